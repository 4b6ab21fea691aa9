/*
 * Builds the editing view for one InfSst taken from a CntrSst: a left column with a title bar
 * (label field, reporting toggle, save button) above four property tabs, and an FxSstSchemePane in
 * the center. The controls read and write the InfSst directly. The public on... handlers receive
 * model changes and pass each one to the tabs and scheme pane that show it. create() fills the
 * label, the reporting icon and the scheme, and runs its body only once. Reporting icon redraws
 * read the model first and then hand the drawing to FxTskEnv.fxjob.
 */
package tau.encode.core.ui

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon

import scalafx.Includes._
import scalafx.scene.layout.BorderPane
import scalafx.scene.control.TabPane
import scalafx.scene.control.Button
import scalafx.scene.control.Tooltip
import scalafx.scene.input.MouseEvent
import scalafx.event.ActionEvent
import scalafx.scene.control.TextField
import scalafx.scene.input.KeyEvent
import scalafx.scene.input.KeyCode

import tau.encode.core.TskLocale
import tau.encode.core.inf.InfSst
import tau.encode.core.inf.InfPrm

class FxSstPane(cntrSst: CntrSst) extends BorderPane:
 private val infSst: InfSst = cntrSst.infSst

 styleClass += "border-pane"
    
 val labelTF: TextField = new TextField:
  id = "sp_label_tf"
  tooltip = new Tooltip:
   wrapText = true
   maxWidth = 300
  prefHeight = 26 
  
  // Enter writes the typed label to the model, while Escape discards the edit by reloading the
  // model's label into the field.
  onKeyReleased = (event:KeyEvent) => { 
   event.code match
    case KeyCode.Enter => setLabel()
    case KeyCode.Escape => refreshLabelTF()
    case _ =>
  }
  
  // commit the label when the field loses focus
  focused.onChange { (_, _, newValue) =>
   // Because setLabel restores the model label when the text is empty, leaving the field blank and
   // tabbing away never clears the label.
   if (!newValue) setLabel()
  }
    
 val reportingBtn = new Button:
  id = "sp_rpt_btn"
  tooltip = new Tooltip:
   wrapText = true
   maxWidth = 300
  prefWidth = 20
  prefHeight = 27
  onAction = handle { changeReporting() }
    
 val saveBtn = new Button:
  id = "sp_save_btn"
  graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.FLOPPY_ALT, 14, color = "#1e5f19") 
  tooltip = new Tooltip:
      text = TskLocale.save_cmp   
  prefWidth = 26
  prefHeight = 27
  onAction = {(event:ActionEvent) => saveSst()}
  onMouseEntered = { (event:MouseEvent) => graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.FLOPPY_ALT, 14, color = "#111111") }
  onMouseExited = { (event:MouseEvent) => graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.FLOPPY_ALT, 14, color = "#1e5f19") }
    
 val titlePane = new BorderPane: 
  styleClass += "border-pane"
  id = "sp_title_pane"
  center = labelTF
  right = saveBtn
  left = reportingBtn
 
 val prmsTab = new FxSstPrmsTab(infSst)
 val creatorTab = new FxCreatorTab(infSst)
 val matchTab = new FxOprMatchTab(infSst.elms)
 val oprTab = new FxOprTab(infSst)
 
 val propTP = new TabPane:
  tabs = Seq(prmsTab, creatorTab, matchTab, oprTab)
  // The parameters tab opens first when cntrSst.grandOpt is defined; otherwise the creator tab
  // does.
  selectionModel().select( if (cntrSst.grandOpt.isDefined) prmsTab else creatorTab )
  
 val schemePane = new FxSstSchemePane(cntrSst) 
  
 left = new BorderPane: 
  styleClass += "border-pane"
  id = "sp_left_pane"
  prefWidth = 404
  top = titlePane
  center = propTP 
 
 center = schemePane
  
 /**
  * Kept as a function value so it can be passed straight to FxTskEnv.fxjob in onSstLabelChange.
  * The tooltip joins the label, "@ " plus the module id, and the module note, each separated by a
  * blank line.
  */
 private val refreshLabelTF = () =>
  labelTF.text = infSst.label
  labelTF.selectAll()
  labelTF.tooltip.value.text = infSst.label+"\n\n@ "+infSst.module.id+"\n\n"+infSst.module.note
  
 private def setLabel(): Unit =
  if labelTF.text.isNotEmpty.get then infSst.label = labelTF.text.value
  else refreshLabelTF()
  
 /**
  * The first element is reportingExist and the second is notreportingExist, the order
  * refreshReportingBtn destructures.
  */
 private def reporting = (infSst.prms.reportingExist, infSst.prms.notreportingExist)
  
 private def refreshReportingBtn(reporting:(Boolean, Boolean)) =
  val (reportingExist, notreportingExist) = reporting
  val glyphSize = 14
  
  // mixed state: some parameters report, some don't
  if reportingExist & notreportingExist then
   reportingBtn.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.ADJUST, glyphSize, color = "#4f577c")  
   reportingBtn.tooltip.value.text = TskLocale.disable_cmp_prms_rpt
   
  else if reportingExist then
   reportingBtn.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.CIRCLE, glyphSize, color = "#4f577c")
   reportingBtn.tooltip.value.text = TskLocale.disable_cmp_prms_rpt
   
  else
   reportingBtn.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.CIRCLE_ALT, glyphSize, color = "#888888") 
   reportingBtn.tooltip.value.text = TskLocale.enable_cmp_prms_rpt
   
 private def changeReporting() =
  // The button icon is not redrawn here; it changes only when refreshReportingBtn runs from create
  // or one of the handlers below.
  infSst.prms.reportingChange()
  
 private def saveSst(): Unit =
  // A None from the file chooser does nothing. Any Exception from saving is shown to the user as
  // an error alert carrying its message instead of propagating.
  FxTskEnv.chooseSaveFile(FxTskEnv.workDir()) match
   case Some(file) => 
    try
     infSst.save(file)
    catch
     case ex:Exception => FxTskEnv.errorAlert(ex.getMessage)
   case None =>
  
 private var created = false 
 /**
  * Later calls do nothing because created is only set after the label, the reporting button and
  * the scheme pane have been filled.
  */
 def create() =
  if !created then    
   refreshLabelTF()
   refreshReportingBtn(reporting)
   schemePane.create()
   created = true
   
 val onElmIdChange = () => 
   schemePane.onElmIdChange()
   
 val onElmAdd = () => 
   schemePane.onElmAdd()
 
 /**
  * The creator tab is the only child not told about element deletion.
  */
 val onElmDel = () => 
   prmsTab.onElmDel()
   matchTab.onElmDel()
   oprTab.onElmDel()   
   schemePane.onElmDel()
  
 val onPrmPlaceChange = () => 
   prmsTab.onPrmPlaceChange()
  
 val onPrmAdd = () => 
   // The reporting pair is read now, before the redraw is queued, so the icon reflects the model
   // as it was when this notification arrived.
   val reportingStatus = reporting
   FxTskEnv.fxjob(() => refreshReportingBtn(reportingStatus))
   prmsTab.onPrmAdd() 
   schemePane.onPrmAdd()
  
 val onElmPrmAdd = () => 
   schemePane.onElmPrmAdd()
  
 val onPrmDel = () => 
   val reportingStatus = reporting
   FxTskEnv.fxjob(() => refreshReportingBtn(reportingStatus))
   prmsTab.onPrmDel() 
   schemePane.onPrmDel()   
  
 val onElmPrmDel = () => 
   prmsTab.onElmPrmDel()
   matchTab.onElmPrmDel()   
   oprTab.onElmPrmDel()   
   schemePane.onElmPrmDel()
  
 val onElmPrmDtmChange = () => 
   prmsTab.onElmPrmDtmChange()
   matchTab.onElmPrmDtmChange()   
   oprTab.onElmPrmDtmChange()   
   schemePane.onElmPrmDtmChange()
  
 val onMatchFtrChange = () =>
   matchTab.onFtrChange()  
  
 val onOprChange = () =>
   oprTab.onOprChange()    
  
 val onOprFtrChange = () =>
   oprTab.onFtrChange()   
    
 val onOprSrvChange = () =>
   oprTab.onOprSrvChange()    

 def onSstLabelChange(sst:InfSst) =
   prmsTab.onSstLabelChange(sst)
   
   // If this pane's sst is in sst.grand, only the match and operation tabs react. Otherwise, this
   // pane's own label field is reloaded through fxjob.
   if sst.grand.contains(infSst) then
    matchTab.onSstLabelChange(sst)
    oprTab.onSstLabelChange(sst)
   else
    FxTskEnv.fxjob( refreshLabelTF)
  
 def onPrmReportingChange(prm:InfPrm) =
   val reportingStatus = reporting
   FxTskEnv.fxjob(() => refreshReportingBtn(reportingStatus))
   prmsTab.onPrmReportingChange(prm)   
  
 def onPrmsReportingChange() =
   val reportingStatus = reporting
   FxTskEnv.fxjob(() => refreshReportingBtn(reportingStatus))
   prmsTab.onPrmsReportingChange()
  
 def onPrmLabelChange(prm:InfPrm) =
   prmsTab.onPrmLabelChange(prm)
   matchTab.onPrmLabelChange(prm)
   // The operation tab hears of the change only for parameters whose grand contains this pane's
   // sst.
   if prm.grand.contains(infSst) then oprTab.onPrmLabelChange(prm)
  
 def onPrmValChange(prm:InfPrm) = 
   // The parameters tab updates only for parameters owned by this sst, while the match tab is
   // always told.
   if prm.sst == infSst then prmsTab.onPrmValChange(prm)
   matchTab.onPrmValChange(prm)
   if prm.grand.contains(infSst) then oprTab.onPrmValChange(prm)
  
 def onPrmDtmChange(prm:InfPrm) = 
   prmsTab.onPrmDtmChange(prm)   
  
 def onOprSrvValChange(prm:InfPrm) = 
   oprTab.onOprSrvValChange(prm)  
  
 def onSstPaneExpanded = () =>
  schemePane.onSstPaneExpanded()
