/*
 * Shows each parameter from infPrms as one grid row of controls, with an FxElmPrmCell per
 * parameter kept in an insertion-ordered map. create builds the rows once. After that, add,
 * delete, place and datatype events are handed to fxjob, which rebuilds children and reuses cells
 * already in the map. Label, value, reporting and sst-label events go straight to existing cells
 * without any relayout. Every rebuild clears children first and then re-adds cells in the order
 * infPrms.apply() returns them.
 */
package tau.encode.core.ui

import scalafx.Includes.*
import scalafx.scene.layout.*

import tau.encode.core.inf.{InfPrm, InfPrms, InfSst}

import scala.collection.mutable.LinkedHashMap
import FxTskEnv.*

class FxElmPrmsPane(val infPrms: InfPrms) extends GridPane:

  styleClass += "grid-pane"
  id = "ep_prm_grid_pane"

  // Min and max width are equal for each column, so these columns keep their width whatever their
  // content.
  columnConstraints = Seq(
    new ColumnConstraints { minWidth = 20.0; maxWidth = 20.0 },
    new ColumnConstraints { minWidth = 24.0; maxWidth = 24.0 },
    new ColumnConstraints { minWidth = 120.0; maxWidth = 120.0 },
    new ColumnConstraints { minWidth = 20.0; maxWidth = 20.0 },
    new ColumnConstraints { minWidth = 180.0; maxWidth = 180.0 },
  )

  /**
   * Keyed by parameter; insertion order decides the order in which the broadcast handlers below
   * visit cells.
   */
  private val cells: LinkedHashMap[InfPrm, FxElmPrmCell] = LinkedHashMap()

  private def cellAdd(cell: FxElmPrmCell): Unit =
    val reportingBtn = cell.reportingBtn
    val placeTF      = cell.placeTF
    val labelTF      = cell.labelTF
    val dtmBtn       = cell.dtmBtn
    val valCell      = cell.valCell
    val addBtn       = cell.addBtn

    // The row is the parameter's own index, not its place in the iteration: index 2 puts all six
    // controls in row 2.
    val row = cell.infPrm.index
    GridPane.setConstraints(reportingBtn, 0, row)
    GridPane.setConstraints(placeTF, 1, row)
    GridPane.setConstraints(labelTF, 2, row)
    GridPane.setConstraints(dtmBtn, 3, row)
    GridPane.setConstraints(valCell, 4, row)
    GridPane.setConstraints(addBtn, 5, row)

    children.addAll(
      reportingBtn,
      placeTF,
      labelTF,
      dtmBtn,
      valCell,
      addBtn,
    )
  end cellAdd

  /**
   * Full rebuild that drops every child and every cached cell, then makes a fresh cell per
   * parameter, so no cell survives.
   */
  private val reset: () => Unit = () =>
    this.children.clear()
    cells.clear()
    infPrms
      .apply()
      .foreach(infPrm =>
        val cell = FxElmPrmCell(infPrm)
        cells.update(infPrm, cell)
        cellAdd(cell)
      )
  end reset

  /**
   * Existing cells handle the addition themselves; unknown parameters get a new cell. Nothing is
   * removed from cells here.
   */
  private val refreshOnPrmAdd: () => Unit = () =>
    this.children.clear()
    infPrms
      .apply()
      .foreach(infPrm =>
        val cell = cells.get(infPrm) match
          case Some(prmCell) =>
            prmCell.onPrmAdd()
            prmCell
          case None =>
            val prmCell = FxElmPrmCell(infPrm)
            cells.update(infPrm, prmCell)
            prmCell
        cellAdd(cell)
      )
  end refreshOnPrmAdd

  private val refreshOnPrmDel: () => Unit = () =>
    this.children.clear()
    // Copy before clearing so surviving cells can still be found while cells is refilled; a
    // parameter absent from infPrms is not re-inserted, so its cell drops out.
    val tmpCells = cells.clone()
    cells.clear()

    // Keep the cells of the remaining parameters, create cells only for unknown ones
    infPrms
      .apply()
      .foreach(infPrm =>
        val cell = tmpCells.get(infPrm) match
          case Some(prmCell) => prmCell
          case None          => FxElmPrmCell(infPrm)
        cells.update(infPrm, cell)
        cellAdd(cell)
      )
  end refreshOnPrmDel

  /**
   * Same reuse-or-create pattern as refreshOnPrmAdd, but reused cells get onPrmPlaceChange
   * instead.
   */
  private val refreshOnPrmPlaceChange: () => Unit = () =>
    children.clear()
    infPrms
      .apply()
      .foreach(infPrm =>
        val cell = cells.get(infPrm) match
          case Some(prmCell) =>
            prmCell.onPrmPlaceChange()
            prmCell
          case None =>
            val prmCell = FxElmPrmCell(infPrm)
            cells.update(infPrm, prmCell)
            prmCell
        cellAdd(cell)
      )
  end refreshOnPrmPlaceChange

  /**
   * Swaps only the value control. The old node is removed before resetValCell, and cell.valCell is
   * read again afterwards so the node it then holds goes back to column 4 on the parameter's row.
   */
  private def refreshOnPrmDtmChange(prm: InfPrm): Unit =
    cells.get(prm) match
      case None => ()
      case Some(cell) =>
        children.remove(cell.valCell)
        cell.resetValCell()
        GridPane.setConstraints(cell.valCell, 4, cell.infPrm.index)
        children.addAll(cell.valCell)
  end refreshOnPrmDtmChange

  /**
   * Makes create build the rows only on its first call.
   */
  private var created = false

  def create(): Unit =
    if !created then
      reset()
      created = true
  end create

  /**
   * Passes the change to every cell rather than looking one up.
   */
  def onSstLabelChange(sst: InfSst): Unit = cells.values.foreach(_.onSstLabelChange(sst))

  def onPrmReportingChange(prm: InfPrm): Unit =
    cells.get(prm) match
      case None       => ()
      case Some(cell) => cell.onPrmReportingChange()

  def onPrmsReportingChange(): Unit = cells.values.foreach(_.onPrmReportingChange())

  def onPrmPlaceChange(): Unit = fxjob(refreshOnPrmPlaceChange)

  /**
   * Label and value changes reach all cells, not only the cell of prm.
   */
  def onPrmLabelChange(prm: InfPrm): Unit = cells.values.foreach(_.onPrmLabelChange(prm))

  def onPrmValChange(prm: InfPrm): Unit = cells.values.foreach(_.onPrmValChange(prm))

  /**
   * These only hand their rebuild to fxjob instead of running it here.
   */
  def onPrmAdd(): Unit = fxjob(refreshOnPrmAdd)
  def onPrmDel(): Unit = fxjob(refreshOnPrmDel)

  def onPrmDtmChange(prm: InfPrm): Unit = fxjob(() => refreshOnPrmDtmChange(prm))
end FxElmPrmsPane
