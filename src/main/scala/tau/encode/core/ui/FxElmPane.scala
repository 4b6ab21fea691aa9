/*
 * Builds a ScalaFX pane for one element held by a CntrSst. Its title row lets the user edit the
 * element's numeric id and label, toggle parameter reporting, mark the element as selected, save
 * it to a file or delete it, and the centre holds a parameter pane only while expanded. create()
 * fills the controls from the element once. After that, the on… callbacks schedule control
 * refreshes through FxTskEnv.fxjob and pass parameter events on to the parameter pane.
 */
package tau.encode.core.ui

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon
import scalafx.Includes.*
import scalafx.event.ActionEvent
import scalafx.scene.control.{Button, TextField, Tooltip}
import scalafx.scene.input.{KeyCode, KeyEvent}
import scalafx.scene.layout.{HBox, BorderPane}
import tau.encode.core.TskLocale
import tau.encode.core.inf.{InfPrm, InfSst}

class FxElmPane(val cntrElm: CntrSst) extends BorderPane:
  val infElm = cntrElm.infSst
  val BLOCK_HEIGHT = 19.0

  private var _expanded: Boolean = false
  def expanded = _expanded
  /**
   * _expanded is stored first, so that paneHeight and the glyph and tooltip choices below see the
   * new state when the container is notified last.
   */
  def expanded_=(value: Boolean): Unit =
    _expanded = value
    center = if expanded then prmsPane else null
    expandedBtn.graphic = if this.expanded then FxTskEnv.aweGlyph(FontAwesomeIcon.CHEVRON_UP,12,color = "#4f577c") else FxTskEnv.aweGlyph(FontAwesomeIcon.CHEVRON_DOWN,12,color = "#4f577c")
    expandedBtn.tooltip.value.text = if this.expanded then TskLocale.hide_parameters else TskLocale.show_parameters
    cntrElm.onSstPaneExpanded()
  /**
   * The title row plus one cell per parameter while expanded; with three parameters this gives 19
   * plus three times FxElmPrmCell.CELL_HEIGHT.
   */
  def paneHeight: Double =
    if expanded then
      BLOCK_HEIGHT + FxElmPrmCell.CELL_HEIGHT * cntrElm.infSst.prms.apply().size
    else BLOCK_HEIGHT

  val idTF: TextField = new TextField:
    prefHeight = BLOCK_HEIGHT
    prefWidth = 24
    // Enter commits the id, Escape restores the element's id, and any other key only revalidates
    // the text to restyle the field.
    onKeyReleased = (e: KeyEvent) =>
      if e.code == KeyCode.Enter then setId()
      else if e.code == KeyCode.Escape then refreshIdTF()
      else checkId()
    // On losing focus the text is committed and then reloaded from the element, so unparsable text
    // is replaced by the id the element still holds.
    focused.onChange { (_, oldValue, newValue) =>
      if !newValue.booleanValue() then
        setId()
        refreshIdTF()
    }

  /**
   * Pair of flags: whether any parameter reports, and whether any does not.
   */
  private def reporting = infElm.prms.reportingExist -> infElm.prms.notreportingExist
  private def refreshReportingBtn(reporting: (Boolean,Boolean)): Unit =
    val (reportingExist, notreportingExist) = reporting
    val glyphSize = 14
    // Both flags give the half-filled ADJUST icon, reporting-only gives a filled circle, and every
    // other case gives a grey outline whose tooltip offers enabling instead of disabling.
    if reportingExist && notreportingExist then
      reportingBtn.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.ADJUST,glyphSize,color = "#4f577c")
      reportingBtn.tooltip.value.text = TskLocale.disable_cmp_prms_rpt
    else if reportingExist then
      reportingBtn.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.CIRCLE,glyphSize,color = "#4f577c")
      reportingBtn.tooltip.value.text = TskLocale.disable_cmp_prms_rpt
    else
      reportingBtn.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.CIRCLE_ALT,glyphSize,color = "#888888")
      reportingBtn.tooltip.value.text = TskLocale.enable_cmp_prms_rpt

  val reportingBtn: Button = new Button:
    id = "ep_rpt_btn"
    tooltip = new Tooltip:
      wrapText = true
      maxWidth = 300
    prefHeight = BLOCK_HEIGHT
    prefWidth = 20
    onAction = (e: ActionEvent) =>
      changeReporting()

  val expandedBtn: Button = new Button:
    id = "ep_expanded_btn"
    graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.CHEVRON_DOWN, 14,color = "#4f577c")
    tooltip = new Tooltip:
      text = TskLocale.show_parameters
    prefHeight = BLOCK_HEIGHT
    prefWidth = 24
    onAction = (e: ActionEvent) =>
      expanded = !expanded

  val labelTF: TextField = new TextField:
    id = "ep_label_tf"
    tooltip = new Tooltip:
      wrapText = true
      maxWidth = 500
    prefHeight = BLOCK_HEIGHT
    minHeight = BLOCK_HEIGHT
    prefWidth = 194
    // Unlike the id field, keys here do no per-key validation; only Enter commits and Escape
    // reverts.
    onKeyReleased = (e: KeyEvent) =>
      if e.code == KeyCode.Enter then setLabel()
      else if e.code == KeyCode.Escape then refreshLabelTF()
    // Losing focus commits the label without reloading the field.
    focused.onChange { (_, oldValue, newValue) =>
      if !newValue.booleanValue() then setLabel()
    }

  val selBtn: Button = new Button:
    id = "ep_sel_btn"
    graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.CROSSHAIRS,14)
    tooltip = new Tooltip:
      text = TskLocale.show_cmp_structure
    prefHeight = BLOCK_HEIGHT
    prefWidth = 48
    onAction = handle {
      FxTskInfPane.selectedSst = Some(cntrElm)
    }

  val saveBtn: Button = new Button:
    id = "ep_save_btn"
    tooltip = new Tooltip:
      text = TskLocale.save_cmp
    prefHeight = BLOCK_HEIGHT
    prefWidth = 48
    // The glyph is built once and shown only while the pointer is over the button.
    val saveGlyth = FxTskEnv.aweGlyph(FontAwesomeIcon.FLOPPY_ALT,14,color = "#111111")
    onAction = handle {saveSst()}
    onMouseEntered = handle {graphic = saveGlyth}
    onMouseExited = handle {graphic = null}

  val delBtn: Button = new Button:
    id = "ep_del_btn"
    tooltip = new Tooltip:
      text = TskLocale.del_cmp
    prefHeight = BLOCK_HEIGHT
    prefWidth = 48
    // The glyph appears on hover only, like the save button's glyph.
    val delGlyth = FxTskEnv.aweGlyph(FontAwesomeIcon.TIMES,14,color = "#990b00")
    onAction = handle {delete()}
    onMouseEntered = handle {graphic = delGlyth}
    onMouseExited = handle {graphic = null}

  val prmsPane = new FxElmPrmsPane(cntrElm.infSst.prms)

  top = new HBox:
    styleClass += "hbox"
    id = "ep_title_pane"
    children = Seq(
      idTF,
      reportingBtn,
      expandedBtn,
      labelTF,
      selBtn,
      saveBtn,
      delBtn
    )

  private def refreshIdTF(): Unit =
    idTF.id = "ep_id_tf"
    idTF.text = infElm.id.toString
    idTF.selectAll()

  /**
   * Only parses the text to pick the style id; the element's id is not changed here.
   */
  private def checkId(): Unit =
    try
      val id = idTF.text.value.toInt
      idTF.id = "ep_id_tf"
    catch
      case ex: java.lang.NumberFormatException =>
        idTF.id = "ep_id_tf_error"
  /**
   * A parse failure leaves the element's id untouched and switches the field to the error style.
   */
  private def setId(): Unit =
    try
      infElm.id = idTF.text.value.toInt
      idTF.id = "ep_id_tf"
    catch
      case ex: java.lang.NumberFormatException =>
        idTF.id = "ep_id_tf_error"

  /**
   * Held as a function value so it can be handed straight to fxjob. The tooltip combines the
   * label, the module id and the module note.
   */
  private val refreshLabelTF: () => Unit = () =>
    labelTF.text = infElm.label
    labelTF.selectAll()
    labelTF.tooltip.value.text = s"${infElm.label}\n\n@ ${infElm.module.id}\n\n${infElm.module.note}"
  /**
   * Empty text is rejected by restoring the element's current label.
   */
  private def setLabel(): Unit =
    if(labelTF.text.isNotEmpty.get())
      infElm.label = labelTF.text.value
    else refreshLabelTF()

  /**
   * A cancelled chooser does nothing; any exception from saving is shown in an error alert with
   * its message.
   */
  private def saveSst(): Unit =
    FxTskEnv.chooseSaveFile(FxTskEnv.workDir()) match
      case Some(file) =>
        try
          infElm.save(file)
        catch
          case ex: Exception => FxTskEnv.errorAlert(ex.getMessage)
      case _ =>

  import javafx.scene.control.ButtonBar.ButtonData
  /**
   * Removal happens only on a YES answer, and only when grand is defined.
   */
  private def delete(): Unit =
    val response = FxTskEnv.questionAlert(TskLocale.deleting_cmp,TskLocale.todel_cmp)
    if response == ButtonData.YES then
      infElm.grand.foreach(_.elms.del(infElm))

  private def changeReporting(): Unit =
    infElm.prms.reportingChange()

  /**
   * Guards create() so that repeated calls do not refill the controls or recreate the parameter
   * pane.
   */
  private var created: Boolean = false
  def create(): Unit = if !created then
    refreshIdTF()
    refreshReportingBtn(reporting)
    refreshLabelTF()
    prmsPane.create()
    created = true

  def onSstIdChange(): Unit = FxTskEnv.fxjob(() => refreshIdTF())
  /**
   * The title refresh runs only for this pane's own element, but the event always reaches the
   * parameter pane.
   */
  def onSstLabelChange(sst: InfSst): Unit =
    if sst == infElm then
      FxTskEnv.fxjob(refreshLabelTF)
    prmsPane.onSstLabelChange(sst)
  def onSstAdd(): Unit = FxTskEnv.fxjob(() => refreshIdTF())
  def onSstDel(): Unit = FxTskEnv.fxjob(() => refreshIdTF())
  def onPrmReportingChange(prm: InfPrm): Unit =
    // The reporting flags are read on the calling thread before scheduling, so the button shows
    // the state at event time.
    val reportingStatus = reporting
    FxTskEnv.fxjob(
      () => refreshReportingBtn(reportingStatus)
    )
    prmsPane.onPrmReportingChange(prm)
  def onPrmsReportingChange(): Unit =
    val reportingStatus = reporting
    FxTskEnv.fxjob(
      () => refreshReportingBtn(reportingStatus))
    prmsPane.onPrmsReportingChange()
  /**
   * Defined as a function value, like onPrmAdd and onPrmDel, and forwards directly with no title
   * refresh.
   */
  val onPrmPlaceChange = () => prmsPane.onPrmPlaceChange()
  def onPrmLabelChange(prm: InfPrm): Unit = prmsPane.onPrmLabelChange(prm)
  def onPrmValChange(prm: InfPrm): Unit = prmsPane.onPrmValChange(prm)
  /**
   * A parameter added can change both reporting flags, so the button is refreshed before
   * forwarding.
   */
  val onPrmAdd = () =>
    val reportingStatus = reporting
    FxTskEnv.fxjob(
      () => refreshReportingBtn(reportingStatus)
    )
    prmsPane.onPrmAdd()
  val onPrmDel = () =>
    val reportingStatus = reporting
    FxTskEnv.fxjob(
      () => refreshReportingBtn(reportingStatus)
    )
    prmsPane.onPrmDel()
  def onPrmDtmChange(prm: InfPrm): Unit = prmsPane.onPrmDtmChange(prm)

  styleClass += "border-pane"

object FxElmPane:
  val PANE_WIGTH = 408.0
