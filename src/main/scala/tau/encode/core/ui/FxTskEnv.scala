/*
 * Builds the application's primary JavaFX window and keeps it in step with the task model. A left
 * column of buttons switches the center area between four content panes. Callbacks registered on
 * Tsk update the title, the button states and the panes whenever the model is cleaned, created,
 * changed, saved, started or stopped. User actions such as closing, saving, loading and starting
 * go through methods that ask via dialogs and file choosers and then call into Tsk, which fires
 * the events that refresh the window. The object also holds shared helpers: working-directory
 * lookup with on-demand creation, glyph icons, error and yes/no/cancel dialogs, an undecorated
 * modal window, and ways to run jobs on the FX thread or on a new thread.
 */
package tau.encode.core.ui

import java.io.File

import javafx.scene.control.{Alert => JfxAlert, ButtonBar => JfxButtonBar, ButtonType => JfxButtonType, Dialog => JfxDialog}

import scalafx.Includes._
import scalafx.application.{JFXApp3, Platform}
import scalafx.event.ActionEvent
import scalafx.scene.Scene
import scalafx.scene.control._
import scalafx.scene.input.MouseEvent
import scalafx.scene.layout._
import scalafx.scene.text.FontSmoothingType
import scalafx.stage.{FileChooser, Modality, Stage, StageStyle, WindowEvent}

import de.jensd.fx.glyphs.fontawesome.{FontAwesomeIcon, FontAwesomeIconView}

import tau.encode.core.inf.InfSst
import tau.encode.core.{EvType, Tsk, TskEvent, TskLocale}

object FxTskEnv {
    /**
     * View-mode constants; setMode matches on them as stable identifiers, so each value must stay
     * distinct.
     */
    val mHOM :Int=0
    val mINF :Int=1
    val mFNC :Int=2
    val mRPT :Int=3

    /**
     * Starts at -1, a value no mode constant has, so the first setMode(mHOM) from the stage
     * initializer passes the equality guard and builds the initial layout.
     */
    private var _mode :Int=(-1)
    /**
     * Does nothing when the mode is unchanged; otherwise restyles the three mode buttons and swaps
     * the center pane. Home hides the button column. The running mode (mFNC) disables the inf and
     * close buttons, and the report button is enabled only while Tsk.rpt holds something. Any
     * other value leaves the center empty.
     */
    def setMode(value:Int):Unit= if (_mode!=value) {
        _mode=value
        setInfModeBtnActive(_mode==mINF)
        setFncModeBtnActive(_mode==mFNC)
        setRptModeBtnActive(_mode==mRPT)
        rootPane.left=if (_mode!=mHOM) modePane else(null)
        infBtn.disable=mFNC==_mode
        rptBtn.disable=Tsk.rpt.isEmpty
        closeBtn.disable=mFNC==_mode
        // The backticks make each case compare against the constant rather than bind a fresh
        // variable, which would match everything.
        rootPane.center= _mode match {
            case `mHOM` => FxTskHomePane
            case `mINF` => FxTskInfPane
            case `mFNC` => FxTskFncPane
            case `mRPT` => FxTskRptPane
            case _      => null
        }
    }

    def setStageTitle():Unit=stage.title=stageTitle
    /**
     * The active variant drops the hand cursor, since clicking the current mode's button calls
     * setMode with the same value, which the guard ignores.
     */
    private def setInfModeBtnActive(isActive:Boolean): Unit= if (isActive) {
        infBtn.id="tes_mode_btn_active"
        infBtn.graphic=aweGlyph(FontAwesomeIcon.SITEMAP,28,isHandCursor=false, color="#222222")
    } else {
        infBtn.id="tes_mode_btn"
        infBtn.graphic=aweGlyph(FontAwesomeIcon.SITEMAP,28, color="#222222")
    }
    /**
     * fncBtn changes role: when active it shows a stop glyph and stops the task; when inactive it
     * shows a play glyph and starts one. Its tooltip text and onAction are set only here, so the
     * button does nothing until setMode first calls this.
     */
    private def setFncModeBtnActive(isActive:Boolean):Unit= if (isActive) {
        fncBtn.id="tes_fnc_mode_btn_active"
        fncBtn.graphic=aweGlyph(FontAwesomeIcon.STOP,28, color="#222222")
        fncBtn.getTooltip.text=TskLocale.fnc_mode_stop
        fncBtn.onAction=(x:ActionEvent)=>{ Tsk.stop() }
    } else {
        fncBtn.id="tes_mode_btn"
        fncBtn.graphic=aweGlyph(FontAwesomeIcon.PLAY,28, color="#222222")
        fncBtn.getTooltip.text=TskLocale.fnc_mode_calc
        fncBtn.onAction=(x:ActionEvent)=>FxTskEnv.tskStart()
    }
    private def setRptModeBtnActive(isActive:Boolean): Unit= if (isActive) {
        rptBtn.id="tes_mode_btn_active"
        rptBtn.graphic=aweGlyph(FontAwesomeIcon.TABLE,28,isHandCursor=false, color="#222222")
    } else {
        rptBtn.id="tes_mode_btn"
        rptBtn.graphic=aweGlyph(FontAwesomeIcon.TABLE,28, color="#222222")
    }

    /**
     * Hovering swaps the glyph to a darker colour and leaving restores it; clicking runs Save As.
     */
    val bookBtn:Button=new Button {
        id="tes_book_btn"
        graphic=aweGlyph(FontAwesomeIcon.FILE_TEXT,28, color="#53755f")
        tooltip=new Tooltip { text=TskLocale.save_as }
        prefWidth=40
        prefHeight=52
        onAction=(_:ActionEvent)=>FxTskEnv.tskSaveAs()
        onMouseEntered=(_:MouseEvent)=>graphic=aweGlyph(FontAwesomeIcon.FILE_TEXT,28, color="#111111")
        onMouseExited= (_:MouseEvent)=>graphic=aweGlyph(FontAwesomeIcon.FILE_TEXT,28, color="#53755f")
    }
    val saveBtn:Button=new Button {
        id="tes_save_btn"
        graphic=aweGlyph(FontAwesomeIcon.FLOPPY_ALT,28, color="#111111")
        tooltip=new Tooltip { text=TskLocale.save }
        prefWidth=40
        prefHeight=100
        onAction=(x:ActionEvent)=>FxTskEnv.tskSave()
    }
    val infBtn:Button=new Button {
        tooltip=new Tooltip { text=TskLocale.inf_mode }
        prefWidth=40
        prefHeight=96
        onAction=(x:ActionEvent)=>FxTskEnv.setMode(mINF)
    }
    /**
     * Empty tooltip and no action on purpose: setFncModeBtnActive fills both in.
     */
    val fncBtn:Button=new Button {
        tooltip=new Tooltip { text="" }
        prefWidth=40
        prefHeight=96
    }
    val rptBtn:Button=new Button {
        tooltip=new Tooltip { text=TskLocale.rpt_mode }
        prefWidth=40
        prefHeight=96
        onAction=(x:ActionEvent)=>FxTskEnv.setMode(mRPT)
    }
    val closeBtn:Button=new Button {
        id="tes_close_btn"
        graphic=aweGlyph(FontAwesomeIcon.TIMES,24, color="#99534f")
        tooltip=new Tooltip { text=TskLocale.close_model }
        prefWidth=40
        prefHeight=40
        onAction= (x:ActionEvent)=>FxTskEnv.tskClean()
        onMouseEntered=(x:MouseEvent)=>graphic=aweGlyph(FontAwesomeIcon.TIMES,24, color="#990b00")
        onMouseExited= (x:MouseEvent)=>graphic=aweGlyph(FontAwesomeIcon.TIMES,24, color="#99534f")
    }
    /**
     * Two-line label of name and version; the tooltip note is chosen by TskLocale.ru.
     */
    val tskLabel:Label=new Label {
        id="tes_tsk_label"
        text=Tsk.ncoderLabel+"\n"+ Tsk.ncoderVersion
        tooltip=new Tooltip {
            text=if (TskLocale.ru) Tsk.ncoderNote else Tsk.ncoderNoteEn
        }//end tooltip
        prefHeight=80
    }

    val modePane:BorderPane=new BorderPane {
        id="tes_btn_pane"
        top=new VBox {
            styleClass+="vbox"
            id="tes_top_btn_box"
            children=Seq (bookBtn,saveBtn)
        }
        center=new VBox {
            styleClass+="vbox"
            id="tes_mode_btn_box"
            children=Seq (infBtn,fncBtn,rptBtn, tskLabel)
        }
        bottom=new VBox {
            styleClass += "vbox"
            id = "tes_bottom_box"
            children = Seq(closeBtn)
        }
    }
    /**
     * Starts with modePane on the left, but the home mode set during stage construction removes it
     * again.
     */
    val rootPane:BorderPane=new BorderPane {
        styleClass+="border-pane"
        id="tes_root_pane"
        left = modePane
    }
    /**
     * Building this stage registers the Tsk listener and calls setMode, which reads rootPane,
     * modePane and the buttons, so those vals must stay declared above this one or they would
     * still be null when the initializer runs.
     */
    val stage:JFXApp3.PrimaryStage=new JFXApp3.PrimaryStage {
        minWidth=1200
        minHeight=700
        title=stageTitle
        scene=new Scene {
            // Both sheets are looked up next to this object's class on the classpath; a missing
            // one makes getResource return null and toString throw while the stage is built.
            stylesheets=Seq (
                FxTskEnv.getClass.getResource("uifx-class-light.css").toString,
                FxTskEnv.getClass.getResource("uifx-ent-light.css").toString
            )
            root=rootPane
        }
        // The request is always consumed, so the window closes only through hide(). After tskClean
        // the window hides only if Tsk no longer reports changes, so choosing Cancel in the prompt
        // or a failed save keeps it open.
        onCloseRequest=(we:WindowEvent)=>{
            we.consume()
            FxTskEnv.tskClean()
            if (!Tsk.changed) {
                Tsk.clean()
                hide()
            }
        }
        // Only evStop is deferred to the FX thread; every other event is handled at once on
        // whichever thread fires it.
        Tsk.listener= Some({ (event: TskEvent) =>event.evType match {
            case EvType.evClean => onTskClean()
            case EvType.evCreate=> onTskCreate()
            case EvType.evChange=> onTskChange()
            case EvType.evSave  => onTskSave()
            case EvType.evStart => onTskStart()
            case EvType.evStop  => Platform.runLater{
                onTskStop()
            }
        }})
        setMode(mHOM)
    }

    /**
     * Clears the selected node and returns to home, which also hides the button column.
     */
    def onTskClean():Unit={
        setStageTitle()
        FxTskInfPane.selectedSst=None
        FxTskRptPane.refresh()
        setMode(mHOM)
    }
    /**
     * Selects a node built around the model's root (Tsk.inf.get throws if no model is present).
     * The fnc button is reset here as well because setMode skips all restyling when the mode is
     * already mINF.
     */
    def onTskCreate():Unit={
        FxTskInfPane.selectedSst= Some(new CntrSst(Tsk.inf.get,null))
        setStageTitle()
        // A freshly created or loaded model has nothing to save and no report until its first
        // change.
        saveBtn.disable=true
        rptBtn.disable=true
        setFncModeBtnActive(false)
        FxTskRptPane.refresh()
        setMode(mINF)
    }
    /**
     * Any model change enables Save and re-derives the report button from Tsk.rpt.
     */
    def onTskChange():Unit={
        saveBtn.disable=false
        rptBtn.disable=Tsk.rpt.isEmpty
        FxTskInfPane.setCrumbs()
        FxTskRptPane.refresh()
    }
    def onTskSave():Unit={
        setStageTitle()
        saveBtn.disable=true
    }
    /**
     * Entering mFNC turns the fnc button into a stop button and disables the inf and close buttons
     * for the run.
     */
    def onTskStart():Unit={
        setMode(mFNC)
        FxTskFncPane.refresh()
        FxTskRptPane.refresh()
    }
    /**
     * After a run, the button reverts to play and the view moves to the report.
     */
    def onTskStop():Unit={
        setFncModeBtnActive(false)
        FxTskFncPane.refresh()
        FxTskRptPane.refresh()
        setMode(mRPT)
    }

    /**
     * With unsaved changes the user picks an option. YES cleans only if saving succeeded. NO
     * discards the changes. CANCEL_CLOSE, which includes closing the dialog, leaves the model
     * untouched.
     */
    def tskClean():Unit={
        if (Tsk.changed){
            val response=questionAlert(TskLocale.closing_model,TskLocale.tosave_model)
            if (response==JfxButtonBar.ButtonData.YES){
                if (FxTskEnv.tskSave()){
                    Tsk.clean()
                }
            }else if (response==JfxButtonBar.ButtonData.NO){
                Tsk.clean()
            }//end if
        }else{
            Tsk.clean()
        }//end if
    }
    /**
     * A failure to start is shown with the exception's own message.
     */
    def tskStart():Unit= {
        try {
            Tsk.start()
        }catch {
            case ex:Exception=>errorAlert(ex.getMessage)
        }
    }
    /**
     * With no book file yet this falls back to Save As. It otherwise returns Tsk.save's result,
     * and any exception shows a generic error and yields false.
     */
    def tskSave():Boolean= Tsk.book match {
        case None=>tskSaveAs()
        case _   =>
            try {
                Tsk.save()
            }catch {case _:Exception=>
                errorAlert()
                false
            }
    }
    /**
     * Called with no argument, so the chooser always opens in the model directory; a cancelled
     * chooser returns false.
     */
    def tskSaveAs():Boolean=chooseSaveFile(workDir()) match {
        case None=>false
        case Some(file)=>
            try {
                Tsk.save(file)
            }catch {case _:Exception=>
                errorAlert()
                false
            }
    }
    /**
     * The chooser opens in the current book's folder, or in the model directory when there is
     * none. The for loop over the Option runs at most once, and not at all when cancelled.
     */
    def tskLoad():Unit={
        for (file<-chooseLoadFile(workDir(Tsk.book))){
            try {
                Tsk.create(file)
            }catch {
                case ex:Exception=>
                    errorAlert(ex.getMessage)
            }//end catch
        }//end for
    }
    /**
     * Same chooser as tskLoad, but the chosen file is added to the given node's elements instead
     * of replacing the model.
     */
    def elmLoad(infSst:InfSst):Unit= {
        for (file<-chooseLoadFile(workDir(Tsk.book))) {
            try {
                infSst.elms.add(file)
            }catch {case ex:Exception=>
                errorAlert(ex.getMessage)
            }//end catch
        }//end for
    }

    /**
     * For example, domain title "X" and book path "/a/m" give "X </a/m>".
     */
    def stageTitle:String=Tsk.domainTitle+" <"+Tsk.bookPath+">"
    /**
     * Cursor, fill and effect are set as inline CSS on the icon itself.
     */
    def aweGlyph(aweIcon: FontAwesomeIcon, size:Double, isHandCursor:Boolean=true,
                 color:String="#000000"):FontAwesomeIconView= {
        val icon=new FontAwesomeIconView(aweIcon)
        icon.setGlyphSize(size)
        icon.setGlyphStyle("-fx-cursor: "+ (if (isHandCursor) "hand" else "default") +
            " ; -fx-fill:  "+color+" ; -fx-effect: null")
        icon.setFontSmoothingType(FontSmoothingType.LCD)
        icon
    }

    /**
     * Keeps a name only if it ends with Tsk.BOOK_EXT and that suffix starts after index 1;
     * otherwise "." and the extension are appended. With extension E: "m.E" has E at index 2,
     * which also equals length minus its length, so it is kept. "m" becomes "m.E", and ".E" (index
     * 1) becomes ".E.E".
     */
    def correctBookFile(ofile:Option[File]):Option[File]= {
        if (ofile.isEmpty) {
            None
        }else{
            val name=ofile.get.getName
            if (1<name.lastIndexOf(Tsk.BOOK_EXT) &&
                name.lastIndexOf(Tsk.BOOK_EXT)==(name.length-Tsk.BOOK_EXT.length)) {
                ofile
            }else{
                Some(new File(ofile.get.getPath+"."+Tsk.BOOK_EXT))
            }
        }
    }
    /**
     * With a file given, returns its parent folder; otherwise returns MOD__DIR under the process's
     * working directory, creating it if missing. Exceptions during creation yield None.
     */
    def  workDir(ofile:Option[File]=None):Option[File]= if (ofile.isDefined) {
        Some(ofile.get.getParentFile)
    }else{
        // Unlike the three directory helpers below, this checks only existence, not whether the
        // path is a directory.
        val dir=new File(System.getProperty("user.dir") + File.separator+Tsk.MOD__DIR)
        if (dir.exists) {
            Some(dir)
        }else{
            try {
                dir.mkdirs()
                Some(dir)
            }catch {case ex:Exception=>None}
        }
    }
    /**
     * Same pattern as genDir and mapDir: reuse the folder under user.dir when it exists as a
     * directory, else try to create it, and map exceptions to None.
     */
    def  mdlDir:Option[File]= {
        val dir=new File(System.getProperty("user.dir") + File.separator+Tsk.MDL__DIR)
        if (dir.exists && dir.isDirectory) {
            Some(dir)
        }else{
            try {
                dir.mkdirs()
                Some(dir)
            }catch {case ex:Exception=>None}
        }
    }
    def  genDir:Option[File]= {
        val dir=new File(System.getProperty("user.dir")+ File.separator+Tsk.GEN__DIR)
        if (dir.exists && dir.isDirectory) {
            Some(dir)
        }else{
            try {
                dir.mkdirs()
                Some(dir)
            }catch {case ex:Exception=>None}
        }
    }
    def  mapDir:Option[File]= {
        val dir=new File(System.getProperty("user.dir")+ File.separator+Tsk.MAP__DIR)
        if (dir.exists && dir.isDirectory) {
            Some(dir)
        }else{
            try {
                dir.mkdirs()
                Some(dir)
            }catch {case ex:Exception=>None}
        }
    }
    /**
     * With no directory no dialog opens. A typed name without the book extension gets it through
     * correctBookFile.
     */
    def  chooseSaveFile(odir:Option[File]):Option[File]= {
        if (odir.isEmpty) { None } else {
            val fileChooser=new FileChooser
            fileChooser.setTitle(TskLocale.saving_model)
            fileChooser.setInitialDirectory(odir.get)
            fileChooser.extensionFilters.add(new FileChooser.ExtensionFilter("Model file","*."+Tsk.BOOK_EXT))
            val file=fileChooser.showSaveDialog(stage)
            if (file==null) None else correctBookFile(Some(file))
        }
    }
    /**
     * The chosen file also passes through correctBookFile, so a pick lacking the extension comes
     * back with it appended, naming a path that may not exist.
     */
    def  chooseLoadFile(odir:Option[File]):Option[File]= {
        if (odir.isEmpty) {None}else{
            val fileChooser=new FileChooser
            fileChooser.setTitle(TskLocale.loading_model)
            fileChooser.setInitialDirectory(odir.get)
            fileChooser.extensionFilters.add(new FileChooser.ExtensionFilter("Model file","*."+Tsk.BOOK_EXT))
            val file=fileChooser.showOpenDialog(stage)
            if (file!=null) correctBookFile(Some(file)) else None
        }
    }
    /**
     * Map choosers return the picked file unchanged; only the title text and the extension filter
     * differ between the three.
     */
    def  chooseMapCLoadFile(odir:Option[File]):Option[File]= {
        if (odir.isEmpty) {None}else{
            val fileChooser=new FileChooser
            fileChooser.setTitle(TskLocale.mapc_loading)
            fileChooser.setInitialDirectory(odir.get)
            fileChooser.extensionFilters.add(new FileChooser.ExtensionFilter("Compressor map file", "*." + Tsk.MAPC___EXT))
            val file = fileChooser.showOpenDialog(stage)
            if (file != null) Some(file) else None
        }
    }
    def  chooseMapTLoadFile(odir:Option[File]):Option[File]= {
        if (odir.isEmpty) {None} else {
            val fileChooser=new FileChooser
            fileChooser.setTitle(TskLocale.mapxyz_loading)
            fileChooser.setInitialDirectory(odir.get)
            fileChooser.extensionFilters.add(new FileChooser.ExtensionFilter("Turbine map file","*." + Tsk.MAPT___EXT))
            val file = fileChooser.showOpenDialog(stage)
            if (file != null) Some(file) else None
        }
    }
    def  chooseMapXYZLoadFile(odir:Option[File]):Option[File]= {
        if (odir.isEmpty) {None} else {
            val fileChooser=new FileChooser
            fileChooser.setTitle(TskLocale.mapxyz_loading)
            fileChooser.setInitialDirectory(odir.get)
            fileChooser.extensionFilters.add(new FileChooser.ExtensionFilter("Table function file","*." + Tsk.MAPXYZ_EXT))
            val file = fileChooser.showOpenDialog(stage)
            if (file!=null) Some(file) else None
        }
    }

    /**
     * Blocks the calling code until the user dismisses it.
     */
    def errorAlert(text:String=TskLocale.error):Unit={
        new JfxAlert(JfxAlert.AlertType.ERROR) {
            setTitle(TskLocale.error_msg)
            setHeaderText(null)
            setContentText(text)
        }.showAndWait()
    }

    /**
     * Dismissing the dialog without a button leaves the result empty, which is reported as
     * CANCEL_CLOSE, so callers must treat that the same as Cancel.
     */
    def questionAlert(title:String, text:String):JfxButtonBar.ButtonData={ //YES, NO, CANCEL_CLOSE
        val dialog=new JfxDialog[JfxButtonType]() {
            setTitle(title)
            setHeaderText(null)
            setContentText(text)
        }
        dialog.getDialogPane.getButtonTypes.addAll(
            new JfxButtonType(TskLocale.yes,JfxButtonBar.ButtonData.YES),
            new JfxButtonType(TskLocale.no,JfxButtonBar.ButtonData.NO),
            new JfxButtonType(TskLocale.cancel, JfxButtonBar.ButtonData.CANCEL_CLOSE)
        )
        val result = dialog.showAndWait()
        if (result.isPresent) {
            result.get().getButtonData
        }else{
            JfxButtonBar.ButtonData.CANCEL_CLOSE
        }
    }

    /**
     * Wraps the pane in an undecorated window that blocks the rest of the application, with a
     * full-height exit button on the right that hides it. show() returns at once rather than
     * waiting for the window to close.
     */
    def showModalPane(pane:Pane):Unit={
        val auxStage=new Stage() {
            initOwner(FxTskEnv.stage)
            initModality(Modality.ApplicationModal)
            initStyle(StageStyle.Undecorated)
            scene = new Scene {
                stylesheets = Seq(
                    FxTskEnv.getClass.getResource("uifx-class-light.css").toString,
                    FxTskEnv.getClass.getResource("uifx-ent-light.css").toString
                )
                root = new BorderPane {
                    styleClass += "border-pane"
                    id = "modal_pane"
                    center = pane
                    right = new HBox {
                        vgrow = Priority.Always
                        children = new Button {
                            id = "modal_btn"
                            graphic = aweGlyph(FontAwesomeIcon.SIGN_OUT, 28)
                            tooltip = new Tooltip { text = TskLocale.close }
                            prefWidth = 40
                            maxHeight = Double.MaxValue
                            onAction = (x: ActionEvent) => {
                                hide()
                            }
                        }// end button
                    }// end hbox
                }// end pane
            }// end scene
        }//end stage
        auxStage.show()
    }

    /**
     * Runs the job immediately when already on the FX thread, otherwise queues it there, so
     * callers on any thread can touch the scene graph.
     */
    def fxjob(job: () => Unit):Unit = if (Platform.isFxApplicationThread) {
        job()
    }else{
        Platform.runLater{job()}
    }

    /**
     * Starts a new maximum-priority thread and returns without waiting; exceptions thrown by
     * target are not caught here.
     */
    def parallel(target: () => Unit):Unit= {
        val thread:Thread=new Thread(new Runnable {
            override def run():Unit=target()
        })
        thread.setPriority(Thread.MAX_PRIORITY)
        thread.start()
    }
}
