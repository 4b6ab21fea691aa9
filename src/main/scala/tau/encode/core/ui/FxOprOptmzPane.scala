/*
 * Builds the editing pane for an InfOprOptmz. The top grid holds a target selector and six
 * settings rows. Below it, a vertical split shows one cell per entry of infOpr.xs and one row of
 * controls per bound in infOpr.bps. Each numeric field follows one cycle: typing only restyles it
 * through a check method, Enter or losing focus writes the value to the model through a set
 * method, and Escape reloads it through a refresh closure. The host calls reset and the on…
 * notification overrides, which hand those refresh closures to FxTskEnv.fxjob and forward events
 * to the cells held in xCells and bpCells. The refresh closures read fields declared after them,
 * so they may run only once construction has finished.
 */
package tau.encode.core.ui

import scala.collection.mutable.{ArrayBuffer, LinkedHashMap}
import scalafx.Includes._
import scalafx.geometry.Orientation
import scalafx.event.ActionEvent
import scalafx.scene.control._
import scalafx.scene.layout.{BorderPane, GridPane, Priority, VBox}
import scalafx.scene.input.{KeyCode, KeyEvent, MouseEvent}
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon

import tau.encode.core.TskLocale
import tau.encode.core.inf._

/**
 * Extends FxOprPane and assigns its top and center at the end of the body. The constants below
 * size every settings row.
 */
class FxOprOptmzPane(val infOpr: InfOprOptmz) extends FxOprPane {
  /**
   * Shared row height, also passed to each FxOprXCell so the x cells line up with the settings
   * rows.
   */
  val CELL_HEIGHT = 18.0
  val FTR_TITLE_LBL_WIDTH = 330.0
  val FTR_VAL_TF_WIDTH = 65.0

  /**
   * One FxOprXCell per entry of infOpr.xs, in grid-row order. resetXsGrid rebuilds it, and label
   * and value notifications are forwarded to it.
   */
  private val xCells = new ArrayBuffer[FxOprXCell]

  private def changeDivR(): Unit =
    infOpr.divRChange()

  /**
   * Reloads the text from infOpr, clears the error style and selects all the text so the next
   * keystroke replaces it. It is a function value so it can be passed to FxTskEnv.fxjob, and it
   * reads iterLimTF, which is declared later.
   */
  private val refreshIterLimTF: () => Unit = () => {
    iterLimTF.id = "op_ftr_value_tf"
    iterLimTF.text = infOpr.iterLim.toString
    iterLimTF.selectAll()
  }

  /**
   * divrLbl has no editor; its text changes only when this closure runs, not when it is clicked.
   */
  private val refreshDivrLbl: () => Unit = () => {
    divrLbl.id = "op_ftr_value_sel_lbl"
    divrLbl.text = infOpr.divR.toString
  }

  /**
   * Runs on every key release other than Enter and Escape, and only restyles the field. A Long
   * inside ITER_LIM_MIN..ITER_LIM_MAX gets the normal id. An out-of-range value, or text like
   * "12.5" (toLong throws NumberFormatException), gets the error id. The model is not touched.
   */
  private def checkIterLim(): Unit =
    try {
      val value = iterLimTF.text.get().toLong
      if (InfOprOptmz.ITER_LIM_MIN <= value && value <= InfOprOptmz.ITER_LIM_MAX) iterLimTF.id = "op_ftr_value_tf"
      else iterLimTF.id = "op_ftr_value_tf_error"
    } catch {
      case _: NumberFormatException => iterLimTF.id = "op_ftr_value_tf_error"
    }

  /**
   * Commits on Enter or focus loss. Any text that parses as a Long is written to infOpr; the range
   * test in checkIterLim only affects styling. Unparsable text is dropped by reloading the model
   * value.
   */
  private def setIterLim(): Unit =
    try {
      infOpr.iterLim = iterLimTF.text.get().toLong
      iterLimTF.id = "op_ftr_value_tf"
    } catch {
      case _: NumberFormatException =>
        refreshIterLimTF()
    }

  val iterLimTF: TextField = new TextField {
    prefHeight = CELL_HEIGHT
    prefWidth = FTR_VAL_TF_WIDTH
    onKeyReleased = (keyEvent: KeyEvent) => {
      keyEvent.code match {
        case KeyCode.Enter =>
          setIterLim()
        case KeyCode.Escape =>
          refreshIterLimTF()
        case _ =>
          checkIterLim()
      }
    }
    // Losing focus commits just like Enter, so tabbing away keeps the typed value. Only Escape
    // reverts without writing.
    focused.onChange((_, _, newValue) => if (!newValue) setIterLim())
  }

  private val refreshEpsTF: () => Unit = () => {
    epsTF.setId("op_ftr_value_tf")
    epsTF.setText(infOpr.eps.toString)
    epsTF.selectAll()
  }

  /**
   * Same style-only check as for the iteration limit, parsed as Double; for example "1e-3" parses
   * to 0.001 and is tested against EPS_MIN..EPS_MAX.
   */
  private def checkEps(): Unit =
    try {
      val value = epsTF.text.get().toDouble
      if (InfOprOptmz.EPS_MIN <= value && value <= InfOprOptmz.EPS_MAX) epsTF.id = "op_ftr_value_tf"
      else epsTF.id = "op_ftr_value_tf_error"
    } catch {
      case _: NumberFormatException => epsTF.id = "op_ftr_value_tf_error"
    }

  private def setEps(): Unit =
    try {
      infOpr.eps = epsTF.text.get().toDouble
      epsTF.id = "op_ftr_value_tf"
    } catch {
      case _: NumberFormatException =>
        refreshEpsTF()
    }

  val epsTF: TextField = new TextField {
    prefHeight = CELL_HEIGHT
    prefWidth = FTR_VAL_TF_WIDTH
    onKeyReleased = (keyEvent: KeyEvent) => {
      keyEvent.code match {
        case KeyCode.Enter =>
          setEps()
        case KeyCode.Escape =>
          refreshEpsTF()
        case _ =>
          checkEps()
      }
    }
    focused.onChange((_, _, newValue) => if (!newValue) setEps())
  }

  private val refreshRstepTF: () => Unit = () => {
    rstepTF.setId("op_ftr_value_tf")
    rstepTF.setText(infOpr.rstep.toString)
    rstepTF.selectAll()
  }

  /**
   * Style-only range check against RSTEP_MIN..RSTEP_MAX, with the same error id for text that is
   * not a number.
   */
  private def checkRstep(): Unit =
    try {
      val value = rstepTF.text.get().toDouble
      if (InfOprOptmz.RSTEP_MIN <= value && value <= InfOprOptmz.RSTEP_MAX) rstepTF.id = "op_ftr_value_tf"
      else rstepTF.id = "op_ftr_value_tf_error"
    } catch {
      case _: NumberFormatException => rstepTF.id = "op_ftr_value_tf_error"
    }

  private def setRstep(): Unit =
    try {
      infOpr.rstep = rstepTF.text.get().toDouble
      rstepTF.id = "op_ftr_value_tf"
    } catch {
      case _: NumberFormatException =>
        refreshRstepTF()
    }

  val rstepTF: TextField = new TextField {
    prefHeight = CELL_HEIGHT
    prefWidth = FTR_VAL_TF_WIDTH
    onKeyReleased = (keyEvent: KeyEvent) => {
      keyEvent.code match {
        case KeyCode.Enter =>
          setRstep()
        case KeyCode.Escape =>
          refreshRstepTF()
        case _ =>
          checkRstep()
      }
    }
    focused.onChange((_, _, newValue) => if (!newValue) setRstep())
  }

  private val refreshDeltazTF: () => Unit = () => {
    deltazTF.setId("op_ftr_value_tf")
    deltazTF.setText(infOpr.deltaZ.toString)
    deltazTF.selectAll()
    // Disabled while infOpr.xs holds fewer than two entries, so with one x the field is greyed
    // out. onElmPrmDtmChange reruns this so the state follows changes to xs.
    deltazTF.disable = infOpr.xs.size < 2
  }

  private def checkDeltaz(): Unit =
    try {
      val value = deltazTF.text.get().toDouble
      if (InfOprOptmz.DELTA_Z_MIN <= value && value <= InfOprOptmz.DELTA_Z_MAX) deltazTF.id = "op_ftr_value_tf"
      else deltazTF.id = "op_ftr_value_tf_error"
    } catch {
      case _: NumberFormatException => deltazTF.id = "op_ftr_value_tf_error"
    }

  private def setDeltaz(): Unit =
    try {
      infOpr.deltaZ = deltazTF.text.get().toDouble
      deltazTF.id = "op_ftr_value_tf"
    } catch {
      case _: NumberFormatException =>
        refreshDeltazTF()
    }

  val deltazTF: TextField = new TextField {
    prefHeight = CELL_HEIGHT
    prefWidth = FTR_VAL_TF_WIDTH
    onKeyReleased = (keyEvent: KeyEvent) => {
      keyEvent.code match {
        case KeyCode.Enter =>
          setDeltaz()
        case KeyCode.Escape =>
          refreshDeltazTF()
        case _ =>
          checkDeltaz()
      }
    }
    focused.onChange((_, _, newValue) => if (!newValue) setDeltaz())
  }

  private val refreshIsonTF: () => Unit = () => {
    isonTF.setId("op_ftr_value_tf")
    isonTF.setText(infOpr.isoN.toString)
    isonTF.selectAll()
    isonTF.disable = infOpr.xs.size < 2
  }

  /**
   * Parsed as Int, so text beyond Int range such as "3000000000" throws NumberFormatException and
   * is styled as an error like any non-number.
   */
  private def checkIsoN(): Unit =
    try {
      val value = isonTF.text.get().toInt
      if (InfOprOptmz.ISO_N_MIN <= value && value <= InfOprOptmz.ISO_N_MAX) isonTF.id = "op_ftr_value_tf"
      else isonTF.id = "op_ftr_value_tf_error"
    } catch {
      case _: NumberFormatException => isonTF.id = "op_ftr_value_tf_error"
    }

  private def setIsoN(): Unit =
    try {
      infOpr.isoN = isonTF.text.get().toInt
      isonTF.id = "op_ftr_value_tf"
    } catch {
      case _: NumberFormatException =>
        refreshIsonTF()
    }

  val isonTF: TextField = new TextField {
    prefHeight = CELL_HEIGHT
    prefWidth = FTR_VAL_TF_WIDTH
    onKeyReleased = (keyEvent: KeyEvent) => {
      keyEvent.code match {
        case KeyCode.Enter =>
          setIsoN()
        case KeyCode.Escape =>
          refreshIsonTF()
        case _ =>
          checkIsoN()
      }
    }
    focused.onChange((_, _, newValue) => if (!newValue) setIsoN())
  }

  // Rebuilds the target menu: one submenu per component with its selectable parameters
  private def refreshZMenu(): Unit = {
    // Cleared first so repeated hovers do not stack duplicate submenus.
    zSetBtn.items.clear()
    val possZs = infOpr.possibleZots
    // Submenus follow the iteration order of the keys of infOpr.possibleZots.
    possZs.keys.foreach(srvElm => {
      val elmMenu = new Menu {
        text = srvElm.label
      }

      possZs(srvElm).foreach(srvPrm => elmMenu.items.add(new PossZotMenuItem(srvPrm)))
      zSetBtn.items.add(elmMenu)
    })
    // A placeholder item stops the menu from opening blank when no component offers a selectable
    // parameter.
    if (zSetBtn.items.isEmpty) zSetBtn.items.add(new EmptyMenuItem())
  }

  val zSetBtn: MenuButton = new MenuButton {
    id = "op_z_set_btn"
    graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.COG, 22, color = "#cb7600")
    tooltip = new Tooltip {
      text = TskLocale.sel_target
    }
    prefHeight = 24
    prefWidth = 24
    // Rebuilt on each hover, so the menu reflects infOpr.possibleZots at that moment rather than
    // at construction.
    onMouseEntered = (_: MouseEvent) => refreshZMenu()
  }

  /**
   * With a target, shows its component label followed by a marker character and a tooltip naming
   * it; with no target, both are blanked. tooltip.value and getTooltip reach the same Tooltip
   * created in zSstLbl.
   */
  private val refreshZSstLbl: () => Unit = () => {
    infOpr.zot match {
      case Some(srv) =>
        val zPrm = srv.prm
        zSstLbl.text = zPrm.sst.label + " \u2731"
        zSstLbl.tooltip.value.text = TskLocale.component + " \u226a" + zPrm.sst.label + "\u226b"
      case None =>
        zSstLbl.text = ""
        zSstLbl.getTooltip.text = ""
    }
  }

  val zSstLbl = new Label {
    id = "op_z_elm_label_lbl"
    tooltip = new Tooltip {
      text = ""
      wrapText = true
      maxWidth = 500
    }
    prefHeight = 24
  }

  /**
   * Same scheme for the target parameter label. zPrmTF is read-only, so this closure is the only
   * writer of its text.
   */
  private val refreshZPrmLbl: () => Unit = () => {
    infOpr.zot match {
      case Some(srv) =>
        val zPrm = srv.prm
        zPrmTF.text = zPrm.label
        zPrmTF.tooltip.value.text = TskLocale.parameter + " \u226a" + zPrm.label + "\u226b"
      case None =>
        zPrmTF.text = ""
        zPrmTF.getTooltip.text = ""
    }
  }

  val zPrmTF: TextField = new TextField {
    id = "op_z_prm_label_tf"
    tooltip = new Tooltip {
      text = ""
      wrapText = true
      maxWidth = 500
    }
    prefHeight = 24
    editable = false
  }

  private val refreshZLbl: () => Unit = () => {
    refreshZSstLbl()
    refreshZPrmLbl()
    // Hides the whole target box when infOpr.zot is None, so the blanked labels never show.
    zPane.visible = infOpr.zot.isDefined
  }

  val zPane = new BorderPane {
    styleClass += "border-pane"
    id = "op_z_pane"
    prefWidth = 230
    left = zSstLbl
    center = zPrmTF
  }

  val divrLbl = new Label {
    prefHeight = CELL_HEIGHT
    prefWidth = FTR_VAL_TF_WIDTH
    // The click only asks infOpr to change divR; the displayed number updates later through
    // refreshDivrLbl.
    onMouseClicked = handle {
      changeDivR()
    }
  }

  val ftrGrid = new GridPane {
    styleClass += "grid-pane"
    id = "op_ftr_grid"
  }
  // Row 0 holds the target selector; rows 1 to 6 each hold one labelled setting, all in column 0.
  ftrGrid.add(
    new BorderPane {
      styleClass += "border-pane"
      left = new Label {
        id = "op_z_title_lbl"
        text = TskLocale.target
        prefHeight = CELL_HEIGHT
        prefWidth = 134
      }
      center = zSetBtn
      right = zPane
    },
    0,
    0
  )
  ftrGrid.add(
    new BorderPane {
      styleClass += "border-pane"
      left = new Label {
        id = "op_ftr_lbl"
        text = TskLocale.threads_count
        prefHeight = CELL_HEIGHT
        prefWidth = FTR_TITLE_LBL_WIDTH
      }
      center = divrLbl
    },
    0,
    1
  )
  ftrGrid.add(
    new BorderPane {
      styleClass += "border-pane"
      left = new Label {
        id = "op_ftr_lbl"
        text = TskLocale.max_iter
        prefHeight = CELL_HEIGHT
        prefWidth = FTR_TITLE_LBL_WIDTH
      }
      center = iterLimTF
    },
    0,
    2
  )
  ftrGrid.add(
    new BorderPane {
      styleClass += "border-pane"
      left = new Label {
        id = "op_ftr_lbl"
        text = TskLocale.max_err
        prefHeight = CELL_HEIGHT
        prefWidth = FTR_TITLE_LBL_WIDTH
      }
      center = epsTF
    },
    0,
    3
  )
  ftrGrid.add(
    new BorderPane {
      styleClass += "border-pane"
      left = new Label {
        id = "op_ftr_lbl"
        text = TskLocale.rel_variation
        prefHeight = CELL_HEIGHT
        prefWidth = FTR_TITLE_LBL_WIDTH
      }
      center = rstepTF
    },
    0,
    4
  )
  ftrGrid.add(
    new BorderPane {
      styleClass += "border-pane"
      left = new Label {
        id = "op_ftr_lbl"
        text = TskLocale.target_deviation
        prefHeight = CELL_HEIGHT
        prefWidth = FTR_TITLE_LBL_WIDTH
      }
      center = deltazTF
    },
    0,
    5
  )
  ftrGrid.add(
    new BorderPane {
      styleClass += "border-pane"
      left = new Label {
        id = "op_ftr_lbl"
        text = TskLocale.isoline_count
        prefHeight = CELL_HEIGHT
        prefWidth = FTR_TITLE_LBL_WIDTH
      }
      center = isonTF
    },
    0,
    6
  )

  /**
   * Discards every x cell and builds fresh ones from infOpr.xs, one row each, with the x pane in
   * column 0 and its parameter table in column 1; three xs give rows 0..2 and a title ending in
   * "(3)". xCells is cleared with the grid so notifications never reach cells that are no longer
   * shown.
   */
  private val resetXsGrid: () => Unit = () => {
    xsGrid.children.clear()
    xCells.clear()
    val xPrms = infOpr.xs
    xsTitleLbl.text = TskLocale.opt_xs_init + " (" + xPrms.length + ")"
    var row = 0
    xPrms.foreach(xPrm => {
      val xCell = new FxOprXCell(xPrm, CELL_HEIGHT)
      xCells += xCell
      xsGrid.add(xCell.xPane, 0, row)
      xsGrid.add(xCell.prmTable, 1, row)
      row += 1
    })
  }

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
      children = Seq(
        xsTitleLbl
      )
      hgrow = Priority.Always
    }
    center = new ScrollPane {
      fitToHeight = true
      fitToWidth = true
      content = xsGrid
    }
  }

  // Rebuilds the constraint menu: one submenu per component with its selectable parameters
  private def refreshBpMenu(): Unit = {
    bpAddBtn.items.clear()
    // Same rebuild-on-hover scheme as the target menu, but items add a bound instead of replacing
    // the target.
    val possBps = infOpr.possibleBps
    possBps.keys.foreach(srvElm => {
      val elmMenu = new Menu {
        text = srvElm.label
      }

      possBps(srvElm).foreach(srvPrm => elmMenu.items.add(new PossBpMenuItem(srvPrm)))
      bpAddBtn.items.add(elmMenu)
    })
    if (bpAddBtn.items.isEmpty) bpAddBtn.items.add(new EmptyMenuItem())
  }

  val bpAddBtn: MenuButton = new MenuButton {
    id = "op_bp_add_btn"
    graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.PLUS, 18, color = "#2c822f")
    tooltip = new Tooltip {
      text = TskLocale.add_constraint
    }
    prefHeight = 24
    prefWidth = 24
    onMouseEntered = (_: MouseEvent) => refreshBpMenu()
  }

  // Keeps the existing cells of bounds that are still present and creates cells for new ones
  private def refreshBpCells(): Unit = {
    // Cloned before clearing so old cells can still be looked up while bpCells is rebuilt in the
    // order of infOpr.bps. Cells of bounds that are gone are dropped. With cells for a, b, c and
    // bps a, d, cell a is reused, d gets a new cell and c is discarded. Matching relies on the
    // equality and hashing of InfSrvBound.
    val tmpCells = bpCells.clone()
    bpCells.clear()
    infOpr.bps.foreach(bpSrv => {
      val cell = tmpCells.get(bpSrv) match {
        case Some(c) =>
          c
        case None =>
          new BoundCell(
            bpSrv
          )
      }
      bpCells(bpSrv) = cell
    })
  }

  /**
   * Insertion-ordered, so iteration follows infOpr.bps; it is also the set of cells that bound
   * notifications fan out to.
   */
  private val bpCells = new LinkedHashMap[InfSrvBound, BoundCell]

  /**
   * Lays out one row per bound across four columns: label pane, type button, value cell and delete
   * button. A bound without a cell gets one created and stored here, but stale cells are pruned
   * only by refreshBpCells.
   */
  private val refreshBpsGrid: () => Unit = () => {
    bpsGrid.children.clear()
    val bpSrvs = infOpr.bps
    bpsTitleLbl.text = TskLocale.constraints + " (" + bpSrvs.length + ")"
    var row = 0
    bpSrvs.foreach(bpSrv => {
      val bpCell = bpCells.get(bpSrv) match {
        case Some(c) =>
          c
        case None =>
          val c =
            new BoundCell(
              bpSrv
            )
          bpCells(bpSrv) = c
          c
      }
      bpsGrid.add(bpCell.bpPane, 0, row)
      bpsGrid.add(bpCell.typeBtn, 1, row)
      bpsGrid.add(bpCell.valueCell, 2, row)
      bpsGrid.add(bpCell.delBtn, 3, row)
      row += 1
    })
  }

  val bpsTitleLbl = new Label {
    id = "op_srv_title_lbl"
    maxWidth = Double.MaxValue
  }

  val bpsGrid = new GridPane {
    styleClass += "grid-pane"
    id = "op_srv_grid"
  }

  val bpsPane = new BorderPane {
    styleClass += "border-pane"
    id = "op_srv_pane"
    top = new BorderPane {
      styleClass += "border-pane"
      center = new VBox {
        styleClass += "vbox"
        id = "op_srv_title_box"
        children = Seq(
          bpsTitleLbl
        )
        hgrow = Priority.Always
      }
      right = new VBox {
        styleClass += "vbox"
        id = "op_bp_add_hbox"
        children = Seq(
          bpAddBtn
        )
      }
    }
    center = new ScrollPane {
      fitToHeight = true
      fitToWidth = true
      content = bpsGrid
    }
  }

  // Settings go on top; xs and bounds share a vertical split that starts at half each.
  top = ftrGrid
  center = new SplitPane {
    orientation = Orientation.Vertical
    dividerPositions = 0.5
    items += xsPane
    items += bpsPane
  }

  /**
   * Row of controls for one bound. The type and delete buttons act directly on infSrv and infOpr,
   * and the displayed text changes only through refresh or the on… methods below.
   */
  class BoundCell(val infSrv: InfSrvBound) {

    private val refreshSstTitle: () => Unit = () => {
      bpSstLbl.text = infSrv.prm.sst.label + " \u2731"
      bpSstLbl.tooltip.value.setText(TskLocale.component + " \u226a" + infSrv.prm.sst.label + "\u226b")
    }

    val bpSstLbl: Label = new Label {
      id = "op_bp_elm_label_lbl"
      tooltip = new Tooltip {
        text = ""
        wrapText = true
        maxWidth = 500
      }
      prefHeight = CELL_HEIGHT
    }

    private val refreshPrmTitle: () => Unit = () => {
      bpPrmTF.text = infSrv.prm.label
      bpPrmTF.tooltip.value.setText(TskLocale.parameter + " \u226a" + infSrv.prm.label + "\u226b")
    }

    val bpPrmTF: TextField = new TextField {
      id = "op_bp_prm_label_tf"
      tooltip = new Tooltip {
        text = ""
        wrapText = true
        maxWidth = 500
      }
      prefHeight = CELL_HEIGHT
      editable = false
    }

    val bpPane = new BorderPane {
      styleClass += "border-pane"
      id = "op_bp_pane"
      prefWidth = 180
      left = bpSstLbl
      center = bpPrmTF
    }

    val typeBtn: Button = new Button {
      id = "op_bp_type_btn"
      tooltip = new Tooltip {
        text = TskLocale.sel_constraint_type
      }
      prefHeight = 19
      prefWidth = 20
      // Only asks infSrv to switch the bound type; the button text follows when refreshVal runs.
      onAction = (_: ActionEvent) => infSrv.changeBoundType
    }

    val delBtn: Button = new Button {
      id = "pc_del_btn"
      prefHeight = 19
      prefWidth = 20
      graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.TIMES, 10, color = "#99534f")
      tooltip = new Tooltip {
        text = TskLocale.del_constraint
      }
      onAction = (_: ActionEvent) => infOpr.delBp(infSrv)
    }

    /**
     * Reads valueCell, which is declared after this closure; that works because the first refresh
     * runs at the end of the constructor.
     */
    private val refreshVal: () => Unit = () => {
      typeBtn.text.value = infSrv.boundTypeStr
      valueCell.refreshNumTF()
    }

    val valueCell: BoundValueCell = new BoundValueCell(infSrv)

    def refresh(): Unit = {
      refreshSstTitle()
      refreshPrmTitle()
      refreshVal()
    }

    /**
     * Numeric editor with the same Enter, Escape and focus-loss cycle as the settings fields, but
     * with no range: any parsable Double is accepted.
     */
    class BoundValueCell(val infSrv: InfSrvBound) extends BorderPane {
      val HEIGHT: Double = 18.0

      styleClass += "border-pane"
      id = "vc_pane"
      prefWidth = 160

      val refreshNumTF: () => Unit = () => {
        numTF.setId("vc_flt_constant_tf")
        numTF.setText(infSrv.boundVal.toString)
        numTF.selectAll()
      }

      private def checkNum(): Unit =
        try {
          // The parsed value is discarded; only whether parsing succeeds decides the style.
          numTF.text.value.toDouble
          numTF.id = "vc_flt_constant_tf"
        } catch {
          case _: NumberFormatException => numTF.id = "vc_flt_constant_tf_error"
        }

      private def setNum(): Unit =
        try {
          // Writes straight to infSrv.boundVal. Text that fails to parse reloads the current bound
          // value instead.
          infSrv.boundVal = numTF.text.value.toDouble
          numTF.id = "vc_flt_constant_tf"
        } catch {
          case _: NumberFormatException =>
            refreshNumTF()
        }

      val numTF: TextField = new TextField {
        prefHeight = HEIGHT
        onKeyReleased = (keyEvent: KeyEvent) => {
          if (keyEvent.code == KeyCode.Enter)
            setNum()
          else if (keyEvent.code == KeyCode.Escape)
            refreshNumTF()
          else
            checkNum()
        }
        focused.onChange((_, _, newValue) => if (!newValue) setNum())
      }

      val dimLbl: Label = new Label {
        id = "vc_flt_dim_lbl"
        // The unit text is read once at construction, and nothing here refreshes it.
        text = infSrv.prm.dim
        tooltip = new Tooltip {
          text = infSrv.prm.dim
          wrapText = true
          maxWidth = 500
        }
        prefHeight = HEIGHT
        prefWidth = 100
      }

      center = numTF
      right = dimLbl

      def refresh(): Unit =
        refreshNumTF()

      // Must stay after numTF is built, because refreshNumTF dereferences it.
      refresh()
    }

    // Same ordering rule: the labels, typeBtn and valueCell must all exist before this first
    // refresh.
    refresh()

    /**
     * Each cell filters for itself, so only cells whose parameter belongs to a component equal to
     * sst schedule a title refresh.
     */
    def onSstLabelChange(sst: InfSst): Unit =
      if (sst == infSrv.prm.sst) FxTskEnv.fxjob(refreshSstTitle)

    def onPrmLabelChange(prm: InfPrm): Unit =
      if (prm == infSrv.prm) FxTskEnv.fxjob(refreshPrmTitle)

    def onOprSrvValChange(prm: InfPrm): Unit =
      if (prm == infSrv.prm) FxTskEnv.fxjob(refreshVal)
  }

  class PossZotMenuItem(srvPrm: InfPrmFlt) extends MenuItem {
    text = srvPrm.label
    onAction = handle {
      // Only sets the target in infOpr; the target box changes when refreshZLbl is scheduled by
      // onOprSrvChange or reset.
      infOpr.setZot(srvPrm)
    }
  }

  class PossBpMenuItem(srvPrm: InfPrmFlt) extends MenuItem {
    text = srvPrm.label
    onAction = handle {
      // Adds a bound for this parameter in infOpr; its row appears once refreshBpCells and
      // refreshBpsGrid run.
      infOpr.addBp(srvPrm)
    }
  }

  class EmptyMenuItem extends MenuItem {
    text = TskLocale.no_options
  }

  /**
   * Full refresh of every part. refreshBpCells must precede refreshBpsGrid so the grid is built
   * from the pruned cells. onOprChange passes the whole closure to FxTskEnv.fxjob.
   */
  override val reset: () => Unit = () => {
    refreshZLbl()
    refreshDivrLbl()
    refreshIterLimTF()
    refreshEpsTF()
    refreshRstepTF()
    refreshDeltazTF()
    refreshIsonTF()
    resetXsGrid()
    refreshBpCells()
    refreshBpsGrid()
  }

  override def onSstLabelChange(sst: InfSst): Unit = {
    // The Option filter reschedules the target label only when the current target's component
    // equals sst. The cell lists below forward the event to every cell, and each cell filters for
    // itself.
    infOpr.zot
      .withFilter(zotSrv => zotSrv.prm.sst == sst)
      .foreach(_ => FxTskEnv.fxjob(refreshZSstLbl))
    xCells.foreach(cell => cell.onSstLabelChange(sst))
    bpCells.values.foreach(cell => cell.onSstLabelChange(sst))
  }

  override def onElmDel(): Unit =
    FxTskEnv.fxjob(resetXsGrid)

  override def onPrmLabelChange(prm: InfPrm): Unit = {
    // Same filtering for the target parameter: nothing is scheduled when there is no target or it
    // shows a different parameter.
    infOpr.zot.withFilter(zotSrv => zotSrv.prm == prm).foreach(zotSrv => FxTskEnv.fxjob(refreshZPrmLbl))
    xCells.foreach(cell => cell.onPrmLabelChange(prm))
    bpCells.values.foreach(cell => cell.onPrmLabelChange(prm))
  }

  /**
   * Parameter value changes reach only the x cells; bound values arrive through onOprSrvValChange.
   */
  override def onPrmValChange(prm: InfPrm): Unit =
    xCells.foreach(cell => cell.onPrmValChange(prm))

  override def onElmPrmDel(): Unit =
    FxTskEnv.fxjob(resetXsGrid)

  override def onElmPrmDtmChange(): Unit = {
    // A change to xs can cross the two-entry threshold, so the deltaZ and isoN fields are
    // refreshed too to update their disabled state.
    FxTskEnv.fxjob(resetXsGrid)
    FxTskEnv.fxjob(refreshDeltazTF)
    FxTskEnv.fxjob(refreshIsonTF)
  }

  override def onOprChange(): Unit =
    FxTskEnv.fxjob(reset)

  override def onFtrChange(): Unit = {
    FxTskEnv.fxjob(refreshDivrLbl)
    FxTskEnv.fxjob(refreshIterLimTF)
    FxTskEnv.fxjob(refreshEpsTF)
    FxTskEnv.fxjob(refreshRstepTF)
    FxTskEnv.fxjob(refreshDeltazTF)
    FxTskEnv.fxjob(refreshIsonTF)
  }

  override def onOprSrvChange(): Unit = {
    FxTskEnv.fxjob(refreshZLbl)
    // bpCells is rebuilt directly, before the scheduled grid refresh reads it.
    refreshBpCells()
    FxTskEnv.fxjob(refreshBpsGrid)
  }

  override def onOprSrvValChange(prm: InfPrm): Unit =
    // Forwarded to every bound cell, each of which refreshes only if prm equals its own parameter.
    bpCells.values.foreach(bpCell => bpCell.onOprSrvValChange(prm))
}
