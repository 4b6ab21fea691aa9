/*
 * Builds the row of JavaFX controls for one parameter: a reporting toggle, a place field, a label
 * field, a menu for the determination type (dtm), an add menu, and a value cell picked from the
 * dtm and the parameter's subtype. User edits are passed to infPrm or to the prms collection of
 * its sst or grand. The on... methods at the end refresh the matching controls, mostly by handing
 * the refresh function vals to FxTskEnv.fxjob. The constructor runs refresh() once, after every
 * field it uses has been initialised, so valCell is set from then on.
 */
package tau.encode.core.ui

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon
import scalafx.Includes.{eventClosureWrapperWithParam, handle, jfxActionEvent2sfx, jfxKeyEvent2sfx, jfxText2sfxText, jfxTooltip2sfx}
import scalafx.event.ActionEvent
import scalafx.scene.control.TextField
import scalafx.scene.control.{Button, Menu, MenuButton, MenuItem, Tooltip}
import scalafx.scene.input.{KeyCode, KeyEvent}
import tau.encode.core
import tau.encode.core.TskLocale
import tau.encode.core.inf.{DtmType, InfOprOptmz, InfOprTabul, InfPrm, InfSst}

/**
 * Shared row height: every control below uses it as its preferred height, and most also use it as
 * their minimum.
 */
object FxElmPrmCell{
  val CELL_HEIGHT: Double = 19.0
}

class FxElmPrmCell(val infPrm: InfPrm) {
  val CELL_HEIGHT: Double = FxElmPrmCell.CELL_HEIGHT

  /**
   * The tooltip starts with no text; refreshReportingBtn fills in both the tooltip text and the
   * icon. A click only asks the model to toggle reporting and does not change the button itself.
   */
  val reportingBtn: Button = new Button {
    id = "pc_rpt_btn"
    tooltip = new Tooltip{
      wrapText = true
      maxWidth = 400
    }
    prefHeight = CELL_HEIGHT
    minHeight = CELL_HEIGHT
    prefWidth = 20.0
    onAction = handle {
      changeReporting()
    }}

  /**
   * Enter commits the place, Escape restores the stored value, and any other key only checks the
   * text and switches the style id. Losing focus also commits.
   */
  val placeTF: TextField = new TextField {
    prefHeight = CELL_HEIGHT
    minHeight = CELL_HEIGHT
    onKeyReleased = {
      (event: KeyEvent) => if (event.code == KeyCode.Enter) {
        setPlace()
      } else if (event.code == KeyCode.Escape) {
        refreshPlaceTF()
      } else {
        checkPlace()
      }
    }
    focused.onChange({
      (_, _, newValue) => {
        if(!newValue) setPlace()
      }
    })
  }

  val labelTF: TextField = new TextField {
    id = if(infPrm.free) "pc_label_free_tf" else "pc_label_tf"
    // A tooltip appears only for a non-empty note; with null the field has none.
    tooltip = if(infPrm.note.nonEmpty){
      new Tooltip{
        text = infPrm.note
        wrapText = true
        maxWidth = 500
      }
    }else{
      null
    }
    prefHeight = CELL_HEIGHT
    minHeight = CELL_HEIGHT
    // Unlike placeTF, there is no checking on each key; only Enter, Escape and focus loss act.
    onKeyReleased = {
      (event: KeyEvent) => if (event.code == KeyCode.Enter) setLabel() else if (event.code == KeyCode.Escape) refreshLabelTF()
    }
    focused.onChange({
      (_, _, newValue) => {
        if(!newValue) setLabel()
      }
    })
  }

  val dtmBtn: MenuButton = new MenuButton {
    id = "pc_dtm_btn"
    tooltip = new Tooltip{
      text = TskLocale.prm_dtm_select
    }
    prefHeight = CELL_HEIGHT
    prefWidth = 20.0
    // The menu items are rebuilt each time the mouse enters, so the options match the model's
    // state when the menu is opened.
    onMouseEntered = handle{
      refreshDtmMenu()
    }}

  val addBtn: MenuButton = new MenuButton {
    id = "pc_add_btn"
    tooltip = new Tooltip{
      text = TskLocale.create_new_prm
    }
    prefHeight = CELL_HEIGHT
    prefWidth = 20.0
    items = Seq(
      new MenuItem{
        text = TskLocale.prm_input
        onAction = handle{
          addInputPrm()
        }
      },
      new MenuItem{
        text = TskLocale.prm_output
        onAction = handle {
          addOutputPrm()
        }
      }
    )
    // The glyph is built once and is shown only while the pointer is over the button.
    private val addGlyph = FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.REPLY,
      size = 11.0, color = "#444444")
    onMouseEntered = handle {
      this.graphic = addGlyph
    }
    onMouseExited = handle {
      this.graphic = null
    }
  }

  /**
   * Kept as a function value rather than a def so it can be passed to FxTskEnv.fxjob. The icon is
   * CIRCLE when reporting is on and CIRCLE_THIN when it is off, and the tooltip names the action a
   * click will take.
   */
  private val refreshReportingBtn:() => Unit = () => {
    val glyphSize = 11.0
    if(infPrm.reporting) {
      reportingBtn.graphic = FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.CIRCLE,
        size = glyphSize, color = "#4f577c")
      reportingBtn.tooltip.value.text = TskLocale.disable_prm_rpt
    }else{
      reportingBtn.graphic = FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.CIRCLE_THIN,
        size = glyphSize, color = "#888888")
      reportingBtn.tooltip.value.text = TskLocale.enable_prm_rpt
    }
  }

  private def changeReporting():Unit = {
    infPrm.sst.prms.reportingChange(infPrm)
  }

  /**
   * Setting the normal id clears any error style left by checkPlace or setPlace.
   */
  private val refreshPlaceTF:() => Unit = () => {
    placeTF.id = "pc_place_tf"
    placeTF.text = infPrm.place.toString
    placeTF.selectAll()
  }

  /**
   * Only validates and never writes the model. For example "12" keeps the normal id, while "12a"
   * or "" fail toInt and set the error id.
   */
  private def checkPlace():Unit = {
    try {
      placeTF.text.get.toInt
      placeTF.id = "pc_place_tf"
    } catch {
      case _: NumberFormatException => placeTF.id = "pc_place_tf_error"
    }
  }

  /**
   * The model is assigned only when parsing succeeds. For "abc", infPrm.place stays unchanged and
   * the field keeps the bad text with the error style.
   */
  private def setPlace():Unit = {
    try {
      infPrm.place = placeTF.text.get.toInt
      placeTF.id = "pc_place_tf"
    } catch {
      case _: NumberFormatException => placeTF.id="pc_place_tf_error"
    }
  }

  private val refreshLabelTF:() => Unit = () => {
    labelTF.text = infPrm.label
    labelTF.selectAll()
  }

  /**
   * An empty label is refused and the stored label is put back; a non-empty one goes through
   * sst.prms.label rather than being assigned here.
   */
  private def setLabel():Unit = {
    if (labelTF.text.isNotEmpty.get) {
      this.infPrm.sst.prms.label(infPrm, labelTF.text.value)
    } else {
      refreshLabelTF()
    }
  }

  /**
   * Does nothing when infPrm has no grand; otherwise grand's prms creates an input parameter
   * relative to infPrm.
   */
  private def addInputPrm():Unit = {
    infPrm.grand.foreach(grandSst => grandSst.prms.add(infPrm,isInput = true))
  }

  private def addOutputPrm():Unit = {
    infPrm.grand.foreach(grandSst => grandSst.prms.add(infPrm,isInput = false))
  }

  private def refreshDtmBtn():Unit = {
    val glyphSize = 16
    val colorInput = "#1f7dc3"
    val colorOutput = "#333333"
    val colorLink = "#444444"
    val colorMatch = "#942bbf"
    val colorOpr = "#cb7600"
    // There is no default case, so only the eleven listed types get a glyph and any other value
    // raises a MatchError. Most icons are size 17, CLC_OUTPUT is 13 and the four plain link types
    // are 16.
    dtmBtn.graphic = infPrm.dtm match {
      case DtmType.FIX_INPUT =>
        FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.BARS,
          size = glyphSize + 1, color = colorInput)

      case DtmType.FIX_MATCH_Y =>
        FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.BARS,
          size = glyphSize + 1, color = colorMatch)

      case DtmType.CLC_OUTPUT =>
        FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.QUESTION,
          size = glyphSize - 3, color = colorOutput)

      case DtmType.CLC_MATCH_X =>
        FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.QUESTION_CIRCLE,
          size = glyphSize + 1, color = colorMatch)

      case DtmType.OPR_X =>
        FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.DOT_CIRCLE_ALT,
          size = glyphSize + 1, color = colorOpr)

      case DtmType.OPR_MATCH_Y =>
        FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.CHEVRON_CIRCLE_LEFT,
          size = glyphSize + 1, color = colorOpr)

      case DtmType.LNK_ELM =>
        FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.ARROW_LEFT,
          size = glyphSize, color = colorLink)

      case DtmType.LNK_SST =>
        FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.CHEVRON_LEFT,
          size = glyphSize, color = colorLink)

      case DtmType.LNK_ELM_MATCH_Y =>
        FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.ARROW_LEFT,
          size = glyphSize, color = colorMatch)

      case DtmType.LNK_SST_MATCH_Y =>
        FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.CHEVRON_LEFT,
          size = glyphSize, color = colorMatch)

      case DtmType.LNK_MATCH_R =>
        FxTskEnv.aweGlyph(aweIcon = FontAwesomeIcon.ARROW_CIRCLE_LEFT,
          size = glyphSize + 1, color = colorMatch)
    }
  }

  private def refreshDtmMenu():Unit = {
    // Clearing first stops the hover-driven rebuild from piling up duplicate entries.
    dtmBtn.items.clear()

    val possibleDtmFix = infPrm.possibleDtmFix
    val possibleDtmClc = infPrm.possibleDtmClc
    val possibleDtmOpr = infPrm.possibleDtmOpr
    val possibleDtmLinks = infPrm.possibleDtmLnks

    // DTM_NONE marks that no option of this kind exists for the parameter.
    if(DtmType.DTM_NONE != possibleDtmFix){
      dtmBtn.items.add(new DtmMenuItem(possibleDtmFix))
    }

    if(DtmType.DTM_NONE != possibleDtmClc){
      dtmBtn.items.add(new DtmMenuItem(possibleDtmClc))
    }

    if(DtmType.DTM_NONE != possibleDtmOpr){
      dtmBtn.items.add(new DtmMenuItem(possibleDtmOpr))
    }

    // Links whose sst is grand itself go straight into the link menu, and links into each of
    // grand's element ssts get one submenu per element. Links into any other sst are not shown.
    // The comparison uses eq, which is reference identity. With no grand, nothing passes the
    // filters, but the empty link menu is still added.
    if(possibleDtmLinks.nonEmpty){
      val lnkMenu = new Menu{text = TskLocale.dtm_link}

      possibleDtmLinks.filter(rec => infPrm.grand.isDefined && (rec._1.sst eq infPrm.grand.get))
        .foreach(rec => lnkMenu.items.add(new DtmLnkMenuItem(rec._1)))
      infPrm.grand.foreach(grandSst => {
        grandSst.elms().foreach(elmSst => {
          val possibleElmLinks = possibleDtmLinks.filter(rec => rec._1.sst eq elmSst)
          if(possibleElmLinks.nonEmpty){
            val elmLnkMenu = new Menu{text = elmSst.label}
            possibleElmLinks.foreach(rec => elmLnkMenu.items.add(new DtmLnkMenuItem(rec._1)))
            lnkMenu.items.add(elmLnkMenu)
          }
        })
      })
      this.dtmBtn.items.add(lnkMenu)
    }

    // A placeholder item keeps the menu from opening empty.
    if(dtmBtn.items.isEmpty){
      this.dtmBtn.items.add(new EmptyMenuItem())
    }
  }

  /**
   * Fixed types get an editor for the concrete InfPrm subtype, and the five link types get
   * FxValLnkCell. Calculated and operation types, as well as unknown subtypes, get FxValEmptyCell.
   */
  private def getValCell:FxValCell = {
    infPrm.dtm match {
      case DtmType.FIX_INPUT | DtmType.FIX_MATCH_Y =>
        infPrm match {
          case prm: core.inf.InfPrmFlt => new FxValFltCell(prm)
          case prm: core.inf.InfPrmInt => new FxValIntCell(prm)
          case prm: core.inf.InfPrmStr => new FxValStrCell(prm)
          case prm: core.inf.InfPrmFlag => new FxValFlagCell(prm)
          case prm: core.inf.InfPrmFuel => new FxValFuelCell(prm)
          case prm: core.inf.InfPrmGas => new FxValGasCell(prm)
          case prm: core.inf.InfPrmGasFlow => new FxValGasFlowCell(prm)
          case prm: core.inf.InfPrmLineXY => new FxValLineXYCell(prm)
          case prm: core.inf.InfPrmMapXYZ => new FxValMapXYZCell(prm)
          case prm: core.inf.InfPrmMapC => new FxValMapCCell(prm)
          case prm: core.inf.InfPrmMapT => new FxValMapTCell(prm)
          case _ => new FxValEmptyCell
        }

      case DtmType.LNK_ELM
           | DtmType.LNK_SST
           | DtmType.LNK_ELM_MATCH_Y
           | DtmType.LNK_SST_MATCH_Y
           | DtmType.LNK_MATCH_R =>
        new FxValLnkCell(infPrm)

      case _ =>
        new FxValEmptyCell
    }
  }

  private def refresh():Unit = {
    refreshReportingBtn()
    refreshPlaceTF()
    refreshLabelTF()
    resetValCell()
  }

  /**
   * Stays null until refresh() runs in the constructor.
   */
  private var _valCell:FxValCell = _
  def valCell:FxValCell = _valCell

  /**
   * Public so callers can rebuild after a dtm change. It updates the dtm glyph and replaces the
   * cell, so callers must read valCell again to get the new instance.
   */
  def resetValCell():Unit = {
    refreshDtmBtn()
    _valCell = getValCell
  }


  // This must stay after the function vals above; if it ran earlier, they would still be null when
  // refresh() calls them.
  refresh()

  /**
   * An inner class so the action can reach the enclosing infPrm; choosing it links infPrm to
   * lnkPrm.
   */
  class DtmLnkMenuItem(val lnkPrm:InfPrm) extends MenuItem{
    text = lnkPrm.label
    onAction = eventClosureWrapperWithParam {
      (x:ActionEvent) => infPrm.dtmSetLnk(lnkPrm)
    }
  }

  /**
   * The text depends on the dtm group; for operation types it also depends on the kind of grand's
   * opr. With no grand, the text is left unset. The action dispatches on the same groups.
   */
  class DtmMenuItem(val dtm:DtmType.Value) extends MenuItem{
    dtm match{
      case DtmType.FIX_INPUT | DtmType.FIX_MATCH_Y =>
        this.text = TskLocale.dtm_set

      case DtmType.CLC_OUTPUT | DtmType.CLC_MATCH_X =>
        this.text = TskLocale.dtm_calc

      case DtmType.OPR_X | DtmType.OPR_MATCH_Y =>
        infPrm.grand.foreach(grandSst => {
          grandSst.opr match {
            case _: InfOprTabul => text = TskLocale.dtm_tabul
            case _: InfOprOptmz => text = TskLocale.dtm_optmz
            case _ => text ="?????????"
          }
        })

      case _ =>
        text = "----?????????----"
    }

    onAction = eventClosureWrapperWithParam{
      (ae: ActionEvent) => dtm match{
        case DtmType.FIX_INPUT | DtmType.FIX_MATCH_Y => infPrm.dtmSetFix()
        case DtmType.CLC_OUTPUT | DtmType.CLC_MATCH_X => infPrm.dtmSetClc()
        case DtmType.OPR_X | DtmType.OPR_MATCH_Y => infPrm.dtmSetOpr()
        case _ => ;
      }
    }
  }

  class EmptyMenuItem extends MenuItem{
    text = TskLocale.no_options
  }

  /**
   * События:
   */

  def onSstLabelChange(sst: InfSst): Unit = {
    // Forwarded to the value cell for every sst, without any filtering.
    this._valCell.onSstLabelChange(sst)
  }

  def onPrmReportingChange(): Unit = {
    FxTskEnv.fxjob(refreshReportingBtn)
  }

  /**
   * The label field is refreshed only for this parameter, but the value cell is told about a label
   * change on any parameter.
   */
  def onPrmLabelChange(prm: InfPrm): Unit = {
    if (prm == infPrm) {
      FxTskEnv.fxjob(refreshLabelTF)
    }
    this._valCell.onPrmLabelChange(prm)
  }

  /**
   * Changes to other parameters are ignored.
   */
  def onPrmValChange(prm: InfPrm): Unit = {
    if (prm == infPrm) {
      this._valCell.onPrmValChange()
    }
  }

  def onPrmPlaceChange(): Unit = {
    FxTskEnv.fxjob(refreshPlaceTF)
  }

  def onPrmAdd():Unit = FxTskEnv.fxjob(refreshPlaceTF)
}
