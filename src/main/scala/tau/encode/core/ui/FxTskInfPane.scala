/*
 * Shows the selected container's pane in the centre of a singleton border pane, with a breadcrumb
 * bar on top. Crumb buttons and chevron menu items all route through the selectedSst setter, which
 * builds the new pane and rebuilds the crumbs.
 */
package tau.encode.core.ui

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon
import tau.encode.core.ui.FxTskEnv.aweGlyph

import scalafx.Includes.*
import scalafx.scene.control.{Button, MenuButton, MenuItem}
import scalafx.scene.layout.{BorderPane, FlowPane}

object FxTskInfPane extends BorderPane:
  styleClass += "border-pane"
  id = "tsk_inf_pane"

  val crumbsPane = new FlowPane:
    styleClass += "flow-pane"
    id = "tip_crumbs_pane"
  top = crumbsPane

  /**
   * Clears old crumbs, then adds a button for each entry of the selection's cntrPath and, after
   * any entry with elements, a chevron menu; with no selection the bar stays empty.
   */
  def setCrumbs(): Unit =
    crumbsPane.children.clear()
    _selectedSst.foreach(sst => sst.cntrPath.foreach((elm) =>
      crumbsPane.children += new CrumbButton(crumbSst = elm)
      if elm.get.elms.nonEmpty then
        crumbsPane.children += new ChevronMenuButton(chevronSst = elm)))

  private var _selectedSst: Option[CntrSst] = None
  def selectedSst: Option[CntrSst] = _selectedSst
  // Only switches the shown pane when a different container is selected
  def selectedSst_=(value: Option[CntrSst]): Unit =
    // None, or the container already shown, changes nothing.
    if value.isDefined && !_selectedSst.contains(value.get) then
      _selectedSst = value
      _selectedSst.get.sstPane.create()
      FxTskInfPane.center = _selectedSst.get.sstPane
      setCrumbs()

  class CrumbButton(crumbSst: Option[CntrSst]) extends Button:
    id = "tip_crumbs_btn"
    text = crumbSst.get.infSst.label
    prefHeight = 24
    onAction = handle { FxTskInfPane.selectedSst = crumbSst }

  class ChevronMenuButton(chevronSst: Option[CntrSst]) extends MenuButton:
    id = "tip_chevron_btn"
    prefHeight = 24
    chevronSst.foreach(sst => {
      graphic = aweGlyph(aweIcon = FontAwesomeIcon.CHEVRON_RIGHT, size = 10, color = "#444444")
      // One menu item per element, each selecting that element when chosen.
      sst.elms.foreach(elm => items += new ChevronMenuItem(chevronElm = Some(elm)))})

  class ChevronMenuItem(chevronElm: Option[CntrSst]) extends MenuItem:
    text = chevronElm.get.infSst.label
    onAction = handle { FxTskInfPane.selectedSst = chevronElm }
