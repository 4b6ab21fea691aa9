/*
 * Builds the JavaFX controls for one table row bound to an InfPrm: a reporting toggle, a place
 * field, a label field, an input/output indicator, a delete button and a value editor. Place edits
 * are written straight to the parameter, while label and reporting changes go through the owning
 * collection. The public on... methods refresh the matching control, mostly by passing work to
 * FxTskEnv.fxjob. The class body ends with refresh(), which relies on every val above it already
 * being set.
 */
package tau.encode.core.ui

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon
import scalafx.scene.control.TextField.sfxTextField2jfx
import scalafx.Includes._
import scalafx.scene.input.{KeyCode, KeyEvent}
import scalafx.scene.control._
import tau.encode.core.TskLocale
import tau.encode.core.inf._

class FxSstPrmCell(val infPrm: InfPrm) {

  val CELL_HEIGHT = 19.0

  val reportingBtn = new Button {
    id = "pc_rpt_btn"
    tooltip = new Tooltip() {
      wrapText = true
      maxWidth = 400
    }
    prefHeight = CELL_HEIGHT
    minHeight = CELL_HEIGHT
    prefWidth = 20
    onAction = handle { changeReporting() }
  }

  /**
   * Kept as a function value so onPrmReportingChange can pass it straight to FxTskEnv.fxjob. A
   * filled circle with the "disable" tooltip shows that reporting is on, and a thin circle with
   * the "enable" tooltip shows that it is off.
   */
  private val refreshReportingBtn: () => Unit ={
    () => {
      val glyphSize = 11d
      if (infPrm.reporting) {
        reportingBtn.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.CIRCLE, glyphSize, color = "#4f577c")
        reportingBtn.tooltip.value.text = TskLocale.disable_prm_rpt
      } else {
        reportingBtn.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.CIRCLE_THIN, glyphSize, color = "#888888")
        reportingBtn.tooltip.value.text = TskLocale.enable_prm_rpt
      }
    }
  }

  /**
   * Does not flip the flag locally. The icon is redrawn only by refreshReportingBtn, which is
   * reached through refresh or onPrmReportingChange.
   */
  private def changeReporting(): Unit ={
    infPrm.sst.prms.reportingChange(infPrm)
  }

  val placeTF: TextField = new TextField {
    prefHeight = CELL_HEIGHT
    minHeight = CELL_HEIGHT
    // Enter commits and Escape restores the stored place. Any other key only revalidates, so the
    // style id tracks non-integer text as it is typed.
    onKeyReleased = { (event: KeyEvent) =>
      event.code match {
        case KeyCode.Enter =>
          setPlace()
        case KeyCode.Escape =>
          refreshPlaceTF()
        case _ =>
          checkPlace()
      }
    }
    // Losing focus commits just as Enter does, so a typed place is kept when the user clicks away.
    focused.onChange { (_, _, newValue) =>
        if (!newValue) setPlace()
    }
  }

  private val refreshPlaceTF: ()=>Unit = {
    () => {
      placeTF.id = "pc_place_tf"
      placeTF.text = infPrm.place.toString
      placeTF.selectAll()
    }
  }

  /**
   * Parses only to validate. For example, "12" keeps pc_place_tf, while "1a" switches the id to
   * pc_place_tf_error.
   */
  private def checkPlace(): Unit = {
    try {
      placeTF.text.value.toInt
      placeTF.id = "pc_place_tf"
    }catch{
      case _: NumberFormatException => placeTF.id = "pc_place_tf_error"
    }
  }

  /**
   * If parsing fails, infPrm.place keeps its old value and the field keeps the bad text and the
   * error id until Escape or a refresh.
   */
  private def setPlace(): Unit ={
    try{
      infPrm.place = placeTF.text.value.toInt
      placeTF.id = "pc_place_tf"
    }catch{
      case _: NumberFormatException =>
        placeTF.id = "pc_place_tf_error"
    }
  }

  val labelTF: TextField = new TextField {
    id = if(infPrm.free) "pc_label_free_tf" else "pc_label_tf"
    tooltip = if(infPrm.note.nonEmpty) new Tooltip() {
      text = infPrm.note
      wrapText = true
      maxWidth = 500
    } else null
    prefHeight = CELL_HEIGHT
    minHeight = CELL_HEIGHT
    onKeyReleased = { (event: KeyEvent) =>
      event.code match {
        case KeyCode.Enter =>
          setLabel()
        case KeyCode.Escape =>
          refreshLabelTF()
        case _ =>
      }
    }
    focused.onChange { (_, _, newValue) =>
      if (!newValue) setLabel()
    }
  }

  private val refreshLabelTF: () => Unit = () => {
    labelTF.text = infPrm.label
    labelTF.selectAll()
  }

  /**
   * Empty text is never applied; the field is reset to the stored label instead.
   */
  private def setLabel(): Unit = {
    if (labelTF.text.isNotEmpty.get) infPrm.sst.prms.label(infPrm, labelTF.text.value)
    else refreshLabelTF()
  }

  val ioLbl: Label = new Label {
    id = "pc_io_lbl"
    tooltip = new Tooltip() {
      text = ""
      wrapText = true
      maxWidth = 500
    }
    prefHeight = CELL_HEIGHT
    minHeight = CELL_HEIGHT
    prefWidth = 20
  }

  val delBtn: Button = new Button {
    prefHeight = CELL_HEIGHT
    minHeight = CELL_HEIGHT
    prefWidth = 20
    if (infPrm.coupled) {
      id = "pc_nonedel_btn"
    } else {
      id = "pc_del_btn"
      graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.TIMES, 10, color = "#99534f")
      tooltip = new Tooltip() {
        text = TskLocale.del_prm
      }
      onAction = handle { infPrm.del() }
    }
  }

  /**
   * Assigned by resetValCell when refresh runs at the end of construction, and replaced on each
   * later call.
   */
  private var _valCell: FxValCell = _

  def valCell: FxValCell = _valCell

  private def getValCell: FxValCell = {
    // only fixed parameters get a value editor
    infPrm.dtm match {
      case DtmType.FIX_INPUT =>
      case DtmType.FIX_MATCH_Y =>
      case _ => return new FxValEmptyCell
    }
    // Within the fixed types, the runtime subtype chooses the editor, and any unlisted subtype
    // still gets an empty cell.
    infPrm match {
      case prmFlt: InfPrmFlt => new FxValFltCell(prmFlt)
      case prmInt: InfPrmInt => new FxValIntCell(prmInt)
      case prmStr: InfPrmStr => new FxValStrCell(prmStr)
      case prmFlag: InfPrmFlag => new FxValFlagCell(prmFlag)
      case prmFuel: InfPrmFuel => new FxValFuelCell(prmFuel)
      case prmGas: InfPrmGas => new FxValGasCell(prmGas)
      case prmGasFlow: InfPrmGasFlow => new FxValGasFlowCell(prmGasFlow)
      case prmLineXY: InfPrmLineXY => new FxValLineXYCell(prmLineXY)
      case prmMapXYZ: InfPrmMapXYZ => new FxValMapXYZCell(prmMapXYZ)
      case prmMapC: InfPrmMapC => new FxValMapCCell(prmMapC)
      case prmMapT: InfPrmMapT => new FxValMapTCell(prmMapT)
      case _ =>
        new FxValEmptyCell
    }
  }

  /**
   * Returns the icon, its colour and the tooltip text. Outputs name their source, or the algorithm
   * when there is none. Inputs turn light grey only when they are free and have no acceptors. With
   * two acceptors A and B and no coupling, the tooltip reads " ➜   A\n ➜   B\n".
   */
  private def ioLblData: (FontAwesomeIcon, String, String) = {
    if(infPrm.output) (FontAwesomeIcon.CHEVRON_LEFT, "#1f7dc3", (infPrm.src match {case None => "◀ "+TskLocale.algorithm; case Some(src) => "◀ "+src.fullLabel}))
    else {
      val acceptors = infPrm.sst.acceptorsInside(infPrm)
      (FontAwesomeIcon.CHEVRON_RIGHT,if(infPrm.free && acceptors.isEmpty) "#cccccc" else "#444444", {
        val sb: StringBuilder = StringBuilder.newBuilder.append("")
        if (infPrm.coupled) sb.append(" ➜   ").append(TskLocale.algorithm)
        else if (acceptors.isEmpty) sb.append(TskLocale.none)
        acceptors.foreach(acceptor => sb.append(" ➜   ").append(acceptor.fullLabel).append("\n"))
        sb.toString()
      })
    }
  }

  private def refreshIoLbl(data: (FontAwesomeIcon, String, String)): Unit =  {
    ioLbl.graphic = FxTskEnv.aweGlyph(data._1, 16, color = data._2)
    ioLbl.tooltip.value.text = data._3
  }

  private def refreshIoLbl(): Unit = refreshIoLbl(ioLblData)

  private def refresh(): Unit = {
    refreshReportingBtn()
    refreshPlaceTF()
    refreshLabelTF()
    refreshIoLbl()
    resetValCell()
  }

  def resetValCell(): Unit = _valCell = getValCell

  /**
   * ioLblData is computed on the calling thread, and only the widget update is queued. A label
   * change in another sst can alter the full labels shown in the tooltip.
   */
  def onSstLabelChange(sst: InfSst): Unit = {
    _valCell.onSstLabelChange(sst)
    if(sst != infPrm.sst) {
      val data = ioLblData
      FxTskEnv.fxjob(() => refreshIoLbl(data))
    }
  }

  def onPrmReportingChange(): Unit = {
    FxTskEnv.fxjob(refreshReportingBtn)
  }

  def onPrmPlaceChange(): Unit = FxTskEnv.fxjob(refreshPlaceTF)

  /**
   * A change to this parameter's own label refreshes its field. A change in a different sst
   * rebuilds the indicator, because the tooltip lists other parameters' full labels. The value
   * cell is notified in every case.
   */
  def onPrmLabelChange(prm: InfPrm): Unit ={
    if(prm == infPrm) FxTskEnv.fxjob(refreshLabelTF)
    if(prm.sst != infPrm.sst) {
      val data = ioLblData
      FxTskEnv.fxjob(() => refreshIoLbl(data))
    }
    _valCell.onPrmLabelChange(prm)
  }

  def onPrmValChange(): Unit = _valCell.onPrmValChange()

  def onPrmAdd(): Unit = FxTskEnv.fxjob(refreshPlaceTF)

  def onElmPrmDel(): Unit = { val data = ioLblData; FxTskEnv.fxjob(() => refreshIoLbl(data)) }

  def onElmPrmDtmChange(): Unit = { val data = ioLblData; FxTskEnv.fxjob(() => refreshIoLbl(data))}

  // Must stay at the end of the class body, because it reads reportingBtn, placeTF, labelTF and
  // the refresh function vals, which are only set once their declarations have run.
  refresh()
}
