package tau.encode.core.ui

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon

import scalafx.Includes.{eventClosureWrapperWithParam, handle, jfxActionEvent2sfx, jfxText2sfxText}
import scalafx.event.ActionEvent
import scalafx.scene.control.{Label, MenuButton, MenuItem, Tab, Tooltip}
import scalafx.scene.layout.HBox

import tau.encode.core.TskLocale
import tau.encode.core.inf.{InfOpr, InfOprCalc, InfOprOptmz, InfOprTabul, InfPrm, InfSst}
import tau.encode.core.ui.FxTskEnv.{aweGlyph, fxjob}

/**
 * A tab holding the procedure of a system.
 * Can represent all 3 different options, can switch between them:
 *   - Calculation
 *   - Tabulation on X-argument values
 *   - Optimization
 */
class FxOprTab(val infSst: InfSst) extends Tab {

  /** The size of the procedure button glyph */
  private val LBL_GLYPH_SIZE: Double = 25

  /** A helper field to make a tiny title row with the procedure sort button */
  val oprBtn: MenuButton = new MenuButton() {
    id = "op_btn"
    graphic = aweGlyph(FontAwesomeIcon.PUZZLE_PIECE, size = LBL_GLYPH_SIZE, color = "#111111")
    tooltip = new Tooltip() { text = TskLocale.add_procedure }
    prefWidth = 36
    prefHeight = 34
  }
  /** A helper field to make a tiny title row with the procedure sort label */
  val oprLbl: Label = new Label() {
    prefHeight = 34
  }
  /** A tiny title row with a buttons and labels to set the procedure type and label */
  val titleBox: HBox = new HBox {
    styleClass += "hbox"
    prefHeight = 34
    children = Seq(oprBtn, oprLbl)
  }
  /** Switch to computation */
  val calcMenuItem: MenuItem = new MenuItem {
    text = InfOprCalc.label
    onAction = (_: ActionEvent) => infSst.activateCalc()
  }
  /** Switch to tabulation */
  val tabulMenuItem: MenuItem = new MenuItem {
    text = InfOprTabul.label
    onAction = (_: ActionEvent) => infSst.activateTabul()
  }
  /** Switch to optimization */
  val optmzMenuItem: MenuItem = new MenuItem {
    text = InfOprOptmz.label
    onAction = (_: ActionEvent) => infSst.activateOptmz()
  }

  /** A procedure tab is never closeable */
  closable = false
  graphic = titleBox
  /** The first time selected we create the tab content, later selections only refresh the title */
  onSelectionChanged = handle {
    // The handler fires on deselection as well as selection, so the ids follow both ways; create()
    // does its work only on the first call.
    refreshTitle()
    create()
  }

  /** The pane-form of the currently selected procedure type */
  private var oprPane: FxOprPane = _
  /** Change the pane-form of the currently selected procedure type */
  private val resetOprPane: ()=>Unit = ()=> {
    val infOpr: InfOpr = infSst.opr
    infOpr match {
      // Calculation shows no label: the text is emptied, the tooltip removed and the label hidden.
      case _: InfOprCalc => oprLbl.text = ""; oprLbl.tooltip = null; oprLbl.visible = false
      // Other procedure types show their label in angle brackets, padded with a space on each
      // side.
      case _ => oprLbl.text = s" <${infOpr.label}> "
        oprLbl.tooltip = new Tooltip() { text = s"${TskLocale.procedure} <${infOpr.label}>" }; oprLbl.visible = true
    }
    oprPane = infSst.opr match {
      case opr: InfOprTabul => new FxOprTabulPane(opr)
      case opr: InfOprOptmz => new FxOprOptmzPane(opr)
      case _ => new FxOprCalcPane()
    }
    // The menu items are vals declared above, so they are set when this first runs at
    // construction. Clearing first keeps repeated resets from duplicating items, and the menu then
    // lists only the two types other than the current one.
    oprBtn.items.clear()
    infOpr match {
      case _: InfOprCalc =>
      case _ => oprBtn.items.add(calcMenuItem)
    }
    infOpr match {
      case _: InfOprTabul =>
      case _ => oprBtn.items.add(tabulMenuItem)
    }
    infOpr match {
      case _: InfOprOptmz =>
      case _ => oprBtn.items.add(optmzMenuItem)
    }
    content = oprPane
  }

  /** Tune the new tab on its creation */
  resetOprPane()
  private def refreshTitle(): Unit = {
    // Swapping ids switches the CSS styling between the active and inactive title.
    if (selected.value) {
      oprLbl.id = "op_lbl_active"
      titleBox.id = "op_title_box_active"
    }
    else {
      oprLbl.id = "op_lbl"
      titleBox.id = "op_title_box"
    }
  }
  // Runs at construction so the title has its inactive ids before any selection event.
  refreshTitle()

  /** To postpone tab content creation until the tab is selected first time */
  private var created: Boolean = false
  /** Once created by first selection the tab never creates again,
   * see the tab selection handler and onSelectionChanged */
  def create(): Unit = {
    if (!created) {
      // oprPane was set by resetOprPane at construction, so it is not null here.
      oprPane.reset()
      created = true
    }
  }

  /**
   * Every notification goes to the pane that resetOprPane most recently installed.
   */
  def onSstLabelChange(sst: InfSst): Unit = oprPane.onSstLabelChange(sst)
  def onElmDel(): Unit = oprPane.onElmDel()
  def onPrmLabelChange(prm: InfPrm): Unit = oprPane.onPrmLabelChange(prm)
  def onPrmValChange(prm: InfPrm): Unit = oprPane.onPrmValChange(prm)
  def onElmPrmDel(): Unit = oprPane.onElmPrmDel()
  def onElmPrmDtmChange(): Unit = oprPane.onElmPrmDtmChange()
  /**
   * The label, menu and pane are rebuilt through fxjob before the pane is told of the change.
   */
  def onOprChange(): Unit = { fxjob(resetOprPane); oprPane.onOprChange() }
  def onFtrChange(): Unit = oprPane.onFtrChange()
  def onOprSrvChange(): Unit = oprPane.onOprSrvChange()
  def onOprSrvValChange(prm: InfPrm): Unit = oprPane.onOprSrvValChange(prm)

}
