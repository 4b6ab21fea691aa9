/*
 * Builds a non-closable tab for an InfElms match: three editable numeric settings (iteration
 * limit, maximum error, difference step) sit above a vertical split that lists the xs parameters
 * and the ys parameters, one row per parameter. The tab header shows a chain icon that is whole
 * when xs and ys have equal size and broken otherwise, and its styling changes with selection. The
 * grids are built on first selection through create(), and the onElm… handlers rebuild them from
 * fresh snapshots of infElms.xs and ys. The on…Change methods take model notifications and pass
 * them to the FxOprXCell rows and the nested MatchYCell rows, which schedule their own redraws
 * through FxTskEnv.fxjob.
 */
package tau.encode.core.ui

import scala.collection.mutable.ArrayBuffer
import scala.collection.immutable.Vector
import tau.encode.core.inf.{InfElms, InfSst, InfPrm, InfPrmFlt, DtmType}
import tau.encode.core.TskLocale

import scalafx.Includes._
import scalafx.scene.control.{Tab, SplitPane, Label, TextField, ScrollPane, Tooltip}
import scalafx.scene.layout.{BorderPane, Priority, HBox, VBox, GridPane}
import scalafx.geometry.Orientation

import scalafx.scene.input.{KeyEvent, KeyCode}

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon

/**
 * Wraps the InfElms being shown: the footer fields write directly into its iterLim, eps and rdiff,
 * and the grids read its xs and ys.
 */
class FxOprMatchTab(val infElms: InfElms) extends Tab { opMatchTab =>

  /**
   * A single row height for the footer fields and every grid row keeps the x and y rows aligned;
   * it is also passed to each FxOprXCell.
   */
  private val CELL_HEIGHT = 18.0
  private val FTR_TITLE_LBL_WIDTH = 330.0
  private val FTR_VAL_TF_WIDTH = 65.0
  private val LBL_GLYPH_SIZE = 24.0

  //-- head pane
  //--------------------------------------------------------------------------------------------------------------------
  val chainLbl = new Label {
    prefWidth = 34.0
    prefHeight = 34.0
  }

  val titleBox = new HBox {
    styleClass += "hbox"
    prefHeight = 34.0
    children = Seq(chainLbl)
  }

  //-- footer pane
  //--------------------------------------------------------------------------------------------------------------------
  val iterLimTF: TextField = new TextField {
    prefHeight = CELL_HEIGHT
    prefWidth = FTR_VAL_TF_WIDTH
    // Enter commits the text and Escape reloads the model value. Any other key only re-validates
    // and colours the field, so typing alone never writes to infElms.
    onKeyReleased = (event: KeyEvent) => {
      event.code match {
        case KeyCode.Enter =>
          setIterLim()

        case KeyCode.Escape =>
          refreshIterLimTF()

        case _ =>
          checkIterLim()
      }
    }
    // Losing focus commits the same way Enter does, so an edit is kept when the user clicks
    // elsewhere.
    focused.onChange { (_, _, newValue) =>
      if (!newValue) setIterLim()
    }
  }

  val epsTF: TextField = new TextField {
    prefHeight = CELL_HEIGHT
    prefWidth = FTR_VAL_TF_WIDTH
    onKeyReleased = (event: KeyEvent) => {
      event.code match {
        case KeyCode.Enter =>
          setEps()

        case KeyCode.Escape =>
          refreshEpsTF()

        case _ =>
          checkEps()
      }
    }
    focused.onChange { (_, _, newValue) =>
      if (!newValue) setEps()
    }
  }

  val rdiffTF: TextField = new TextField {
    prefHeight = CELL_HEIGHT
    prefWidth = FTR_VAL_TF_WIDTH
    onKeyReleased = (event: KeyEvent) => {
      event.code match {
        case KeyCode.Enter =>
          setRdiff()

        case KeyCode.Escape =>
          refreshRdiffTF()

        case _ =>
          checkRdiff()
      }
    }
    focused.onChange { (_, _, newValue) =>
      if (!newValue) setRdiff()
    }
  }

  /**
   * Labels go in column 0 and their fields in column 1, with rows 0 to 2 in the same order as the
   * fields: iteration limit, maximum error, difference step.
   */
  val ftrGrid = new GridPane { grid =>
    styleClass += "grid-pane"
    id = "op_ftr_grid"

    add(new Label {
      id = "op_ftr_lbl"
      text = TskLocale.max_iter
      prefHeight = CELL_HEIGHT
      prefWidth = FTR_TITLE_LBL_WIDTH
    }, 0, 0)

    add(new Label {
      id = "op_ftr_lbl"
      text = TskLocale.max_err
      prefHeight = CELL_HEIGHT
      prefWidth = FTR_TITLE_LBL_WIDTH
    }, 0, 1)

    add(new Label {
      id = "op_ftr_lbl"
      text = TskLocale.diff_step
      prefHeight = CELL_HEIGHT
      prefWidth = FTR_TITLE_LBL_WIDTH
    }, 0, 2)

    add(iterLimTF, 1, 0)
    add(epsTF, 1, 1)
    add(rdiffTF, 1, 2)
  }

  //-- xs panel
  //--------------------------------------------------------------------------------------------------------------------
  val xsTitleLbl = new Label {
    id = "op_srv_title_lbl"
    maxWidth = Double.MaxValue
  }

  val xsGrid = new GridPane {
    styleClass += "grid-pane"
    id = "op_srv_grid"
  }

  val xsPane = new BorderPane {
    styleClass += "border-pane"
    id = "op_srv_pane"

    top = new VBox {
      styleClass += "vbox"
      id = "op_srv_title_box"
      children = Seq(xsTitleLbl)
      hgrow = Priority.Always
    }

    // Fitting to both sides lets the grid stretch with the split pane; it scrolls only when the
    // rows are taller than the visible area.
    center = new ScrollPane {
      fitToHeight = true
      fitToWidth = true
      content = xsGrid
    }
  }

  //-- ys panel
  //--------------------------------------------------------------------------------------------------------------------
  val ysTitleLbl = new Label {
    id = "op_srv_title_lbl"
    maxWidth = Double.MaxValue
  }

  val ysGrid = new GridPane {
    styleClass += "grid-pane"
    id = "op_srv_grid"
  }

  val ysPane = new BorderPane {
    styleClass += "border-pane"
    id = "op_srv_pane"

    top = new VBox {
      styleClass += "vbox"
      id = "op_srv_title_box"
      children = Seq(ysTitleLbl)
      hgrow = Priority.Always
    }

    center = new ScrollPane {
      fitToHeight = true
      fitToWidth = true
      content = ysGrid
    }
  }

  /**
   * Kept in step with the grids by resetXsGrid and resetYsGrid, so that notifications reach every
   * row currently shown.
   */
  val xCells = new ArrayBuffer[FxOprXCell]()
  val yCells = new ArrayBuffer[MatchYCell]()

  //--------------------------------------------------------------------------------------------------------------------
  // constructor of FxOprMatchTab
  //--------------------------------------------------------------------------------------------------------------------
  closable = false
  graphic = titleBox
  tooltip = new Tooltip { text = infElms.caption }

  content = new BorderPane {
    styleClass += "border-pane"
    id = "opr_match_pane"
    top = ftrGrid

    center = new SplitPane {
      orientation = Orientation.Vertical
      items += xsPane
      items += ysPane
    }
  }

  // Runs both when the tab is selected and when it is deselected, so the header switches between
  // active and inactive styling each time. create() does work only on its first call.
  onSelectionChanged = handle {
    refreshTitle(infElms.xs.size == infElms.ys.size)
    create()
  }

  /**
   * ok chooses the whole or broken chain; for example, 3 xs and 2 ys give CHAIN_BROKEN. The
   * selection state chooses the glyph colour and the CSS ids of the label and the box.
   */
  private def refreshTitle(ok: Boolean): Unit = {
    val icon = if (ok) FontAwesomeIcon.CHAIN else FontAwesomeIcon.CHAIN_BROKEN
    if (selected.value) {
      chainLbl.id = "omp_lbl_active"
      chainLbl.graphic = FxTskEnv.aweGlyph(icon, size = LBL_GLYPH_SIZE, color = "#df94e2", isHandCursor = false)
      titleBox.id = "omp_title_box_active"
    }
    else {
      chainLbl.id = "omp_lbl"
      chainLbl.graphic = FxTskEnv.aweGlyph(icon, size = LBL_GLYPH_SIZE, color = "#111111")
      titleBox.id = "omp_title_box"
    }
  }

  /**
   * Resets the field to the model value and clears any error id. Selecting all lets the next
   * keystroke replace the text. It is a val lambda so it can be handed to FxTskEnv.fxjob.
   */
  private val refreshIterLimTF = () => {
    iterLimTF.id = "op_ftr_value_tf"
    iterLimTF.text = infElms.iterLim.toString
    iterLimTF.selectAll()
  }

  /**
   * Only changes the CSS id and leaves the model alone. Text that is not a whole number, or a
   * value outside ITER_LIM_MIN..ITER_LIM_MAX, is marked as an error.
   */
  private def checkIterLim(): Unit = {
    try {
      val value = iterLimTF.text.get.toLong
      iterLimTF.id =
        if (InfElms.ITER_LIM_MIN <= value && value <= InfElms.ITER_LIM_MAX) "op_ftr_value_tf"
        else "op_ftr_value_tf_error"
    } catch {
      case _: NumberFormatException =>
        iterLimTF.id = "op_ftr_value_tf_error"
    }
  }

  /**
   * Any text that parses as a Long is written to the model and the error style is cleared.
   * Unparsable text, such as "12a", is replaced by the current iterLim.
   */
  private def setIterLim(): Unit = {
    try {
      infElms.iterLim = iterLimTF.text.get.toLong
      iterLimTF.id = "op_ftr_value_tf"
    } catch {
      case _: NumberFormatException =>
        refreshIterLimTF()
    }
  }

  private val refreshEpsTF = () => {
    epsTF.setId("op_ftr_value_tf")
    epsTF.setText(infElms.eps.toString)
    epsTF.selectAll()
  }

  private def checkEps(): Unit = {
    try {
      val value = epsTF.text.get.toDouble
      epsTF.id =
        if (InfElms.EPS_MIN <= value && value <= InfElms.EPS_MAX) "op_ftr_value_tf"
        else "op_ftr_value_tf_error"
    } catch {
      case _: NumberFormatException =>
        epsTF.id = "op_ftr_value_tf_error"
    }
  }

  /**
   * Commits any parsable Double to infElms.eps; unparsable text is replaced by the model value.
   */
  private def setEps(): Unit = {
    try {
      infElms.eps = epsTF.text.get.toDouble
      epsTF.id = "op_ftr_value_tf"
    } catch {
      case _: NumberFormatException =>
        refreshEpsTF()
    }
  }

  private val refreshRdiffTF = () => {
    rdiffTF.setId("op_ftr_value_tf")
    rdiffTF.setText(infElms.rdiff.toString)
    rdiffTF.selectAll()
  }

  /**
   * Styles the field as an error when the text is not a Double or lies outside
   * RDIFF_MIN..RDIFF_MAX.
   */
  private def checkRdiff(): Unit = {
    try {
      val value = rdiffTF.text.get.toDouble
      rdiffTF.id =
        if (InfElms.RDIFF_MIN <= value && value <= InfElms.RDIFF_MAX) "op_ftr_value_tf"
        else "op_ftr_value_tf_error"
    } catch {
      case _: NumberFormatException =>
        rdiffTF.id = "op_ftr_value_tf_error"
    }
  }

  /**
   * Commits any parsable Double to infElms.rdiff; unparsable text is replaced by the model value.
   */
  private def setRdiff(): Unit = {
    try {
      infElms.rdiff = rdiffTF.text.get.toDouble
      rdiffTF.id = "op_ftr_value_tf"
    } catch {
      case _: NumberFormatException =>
        refreshRdiffTF()
    }
  }

  //-------------------------------------------------------------------------------------------------------------------
  // resetXsGrid
  //-------------------------------------------------------------------------------------------------------------------
  private def resetXsGrid(xPrms: Vector[InfPrmFlt]): Unit = {
    // Removes every old node and cell before adding new ones, so repeated calls never duplicate
    // rows. The title shows the count; for example, 4 parameters give the match_xs_init text
    // followed by "(4)".
    xsGrid.children.clear()
    xCells.clear()
    xsTitleLbl.text = TskLocale.match_xs_init + " (" + xPrms.length + ")"

    var row = 0
    for (xPrm <- xPrms) {
      val xCell = new FxOprXCell(xPrm, CELL_HEIGHT)
      xCells += xCell
      // Each row puts the x cell's pane in column 0 and its parameter table in column 1.
      xsGrid.add(xCell.xPane, 0, row)
      xsGrid.add(xCell.prmTable, 1, row)
      row += 1
    }
  }

  //-------------------------------------------------------------------------------------------------------------------
  // resetYsGrid
  //-------------------------------------------------------------------------------------------------------------------
  private def resetYsGrid(yPrms: Vector[InfPrmFlt]): Unit = {
    ysGrid.children.clear()
    yCells.clear()
    ysTitleLbl.text = TskLocale.ys_eq + " (" + yPrms.length + ")"

    var row = 0
    for (yPrm <- yPrms) {
      val yCell = new MatchYCell(yPrm)
      yCells += yCell
      // Each y row has three columns: the component and parameter labels, the glyph chosen by dtm,
      // and the value cell.
      ysGrid.add(yCell.yPane, 0, row)
      ysGrid.add(yCell.eqvLbl, 1, row)
      ysGrid.add(yCell.wCell, 2, row)
      row += 1
    }
  }

  // Sets the header icon during construction, so the chain state is visible before the tab is
  // first selected.
  refreshTitle(infElms.xs.size == infElms.ys.size)

  // grids are filled lazily on first selection
  private var created = false

  /**
   * Loads the three footer fields from the model and builds both grids once. Later structural
   * changes go through the onElm… handlers, which rebuild whether or not this flag is set.
   */
  def create(): Unit = if (!created) {
    refreshIterLimTF()
    refreshEpsTF()
    refreshRdiffTF()

    resetXsGrid(infElms.xs)
    resetYsGrid(infElms.ys)

    created = true
  }

  /**
   * Reloads all three fields from the model through FxTskEnv.fxjob, which also discards any edit
   * not yet committed.
   */
  def onFtrChange(): Unit = {
    FxTskEnv.fxjob(refreshIterLimTF)
    FxTskEnv.fxjob(refreshEpsTF)
    FxTskEnv.fxjob(refreshRdiffTF)
  }

  /**
   * Passes a component label change to every x and y row; each row checks for itself whether the
   * change concerns it.
   */
  def onSstLabelChange(sst: InfSst): Unit = {
    xCells.foreach(_.onSstLabelChange(sst))
    yCells.foreach(_.onSstLabelChange(sst))
  }

  def onPrmLabelChange(prm: InfPrm): Unit = {
    // x rows are notified only when the parameter's grand is this tab's infElms.sst. y rows are
    // always notified and compare the parameter themselves.
    if (prm.grand.contains(infElms.sst)) xCells.foreach(_.onPrmLabelChange(prm))
    yCells.foreach(_.onPrmLabelChange(prm))
  }

  def onPrmValChange(prm: InfPrm): Unit = {
    if (prm.grand.contains(infElms.sst)) xCells.foreach(_.onPrmValChange(prm))
    yCells.foreach(_.onPrmValChange(prm))
  }

  def onElmDel(): Unit = {
    // xs and ys are read before the job is scheduled, so the rebuild and the chain check both use
    // the same pair of immutable Vectors even if the model changes before the job runs.
    val xPrms = infElms.xs
    val yPrms = infElms.ys
    FxTskEnv.fxjob(() => {
      resetXsGrid(xPrms)
      resetYsGrid(yPrms)
      refreshTitle(xPrms.size == yPrms.size)
    })
  }

  def onElmPrmDel(): Unit = {
    // Takes the same snapshot and rebuilds the same way as onElmDel.
    val xPrms = infElms.xs
    val yPrms = infElms.ys
    FxTskEnv.fxjob(() => {
      resetXsGrid(xPrms)
      resetYsGrid(yPrms)
      refreshTitle(xPrms.size == yPrms.size)
    })
  }

  def onElmPrmDtmChange(): Unit = {
    // Takes the same snapshot and rebuilds the same way as onElmDel.
    val xPrms = infElms.xs
    val yPrms = infElms.ys
    FxTskEnv.fxjob(() => {
      resetXsGrid(xPrms)
      resetYsGrid(yPrms)
      refreshTitle(xPrms.size == yPrms.size)
    })
  }

  /**
   * One row of the ys grid for a single parameter; it builds its widgets when constructed and
   * updates them from the tab's notifications.
   */
  class MatchYCell(val infPrm: InfPrmFlt) {

    val ySstLbl = new Label {
      id = "op_y_elm_label_lbl"
      tooltip = new Tooltip {
        text = ""
        wrapText = true
        maxWidth = 500
      }
      prefHeight = CELL_HEIGHT
    }

    val yPrmTF = new TextField {
      id = "op_y_prm_label_tf"
      tooltip = new Tooltip {
        text = ""
        wrapText = true
        maxWidth = 500
      }
      prefHeight = CELL_HEIGHT
      editable = false
    }

    val yPane = new BorderPane {
      styleClass += "border-pane"
      id = "op_y_pane"
      prefWidth = 180

      left = ySstLbl
      center = yPrmTF
    }

    val eqvLbl = new Label {
      id = "op_y_eqv_lbl"
      prefHeight = CELL_HEIGHT
      prefWidth = 20

      private val glyphSize = 16
      private val colorMatch = "#942bbf"
      private val colorOpr = "#cb7600"

      // Each handled DtmType has its own glyph. Only OPR_MATCH_Y uses the orange colour, and three
      // of the types draw their glyph at size 17 instead of 16.
      graphic = infPrm.dtm match {
        case DtmType.FIX_MATCH_Y =>
          FxTskEnv.aweGlyph(FontAwesomeIcon.BARS, glyphSize + 1, false, colorMatch)
        case DtmType.OPR_MATCH_Y =>
          FxTskEnv.aweGlyph(FontAwesomeIcon.CHEVRON_CIRCLE_LEFT, glyphSize + 1, false, colorOpr)
        case DtmType.LNK_ELM_MATCH_Y =>
          FxTskEnv.aweGlyph(FontAwesomeIcon.ARROW_LEFT, glyphSize, false, colorMatch)
        case DtmType.LNK_SST_MATCH_Y =>
          FxTskEnv.aweGlyph(FontAwesomeIcon.CHEVRON_LEFT, glyphSize, false, colorMatch)
        case DtmType.LNK_MATCH_R =>
          FxTskEnv.aweGlyph(FontAwesomeIcon.ARROW_CIRCLE_LEFT, glyphSize + 1, false, colorMatch)
      }
    }

    /**
     * FIX_MATCH_Y gets a read-only float cell and the three link types share FxValLnkCell. Every
     * other dtm, including OPR_MATCH_Y, gets an empty cell.
     */
    val wCell: FxValCell = infPrm.dtm match {
      case DtmType.FIX_MATCH_Y => new FxValFltCell(infPrm, isEditable = false)
      case DtmType.LNK_ELM_MATCH_Y => new FxValLnkCell(infPrm)
      case DtmType.LNK_SST_MATCH_Y => new FxValLnkCell(infPrm)
      case DtmType.LNK_MATCH_R => new FxValLnkCell(infPrm)
      case _ => new FxValEmptyCell()
    }

    private val refreshPrmTitle = () => {
      yPrmTF.text = infPrm.label
      // The tooltip repeats the label inside ≪ ≫ after the localized parameter word, so a label
      // cut off in the narrow field can still be read.
      yPrmTF.tooltip.value.setText(TskLocale.parameter + " ≪" + infPrm.label + "≫")
    }

    val refreshSstTitle = () => {
      // The ✱ is added after the component name, which is shown to the left of the parameter
      // field.
      ySstLbl.text = infPrm.sst.label + " ✱"
      ySstLbl.tooltip.value.setText(TskLocale.component + " ≪" + infPrm.sst.label + "≫")
    }

    // This call must stay after the two refresh lambdas, because as vals they are still null until
    // their definitions run, and calling them earlier would throw.
    refresh()

    def refresh(): Unit = {
      refreshSstTitle()
      refreshPrmTitle()
    }

    def onSstLabelChange(sst: InfSst): Unit = {
      // Only this row's own component triggers a redraw of the label, but the value cell is always
      // passed the change and handles it itself.
      if (sst == infPrm.sst) {
        FxTskEnv.fxjob(refreshSstTitle)
      }
      wCell.onSstLabelChange(sst)
    }

    def onPrmLabelChange(prm: InfPrm): Unit = {
      if (prm == infPrm) {
        FxTskEnv.fxjob(refreshPrmTitle)
      }
      wCell.onPrmLabelChange(prm)
    }

    def onPrmValChange(prm: InfPrm): Unit = {
      // Value changes reach the value cell only for this row's own parameter, whereas label
      // changes are always forwarded.
      if (prm == infPrm) {
        wCell.onPrmValChange()
      }
    }

  } // end of class MatchYCell

} // end of tab FxOprMatchTab
