package tau.encode.core.vdata

import scala.collection.mutable
import tau.encode.math.MathUtils

/** Smart container for a table with numerical values.
 *  It allows to specify the numerical value for a specified order of the component.
 *  If cell for particular order is not set, then the value will be interpolated automatically.
 *  First order is defined by the default.
 *  @constructor Create a new table with first-order value defined.
 *  @param firstNum Numerical value for the first order of the component.
 */
class VFltTable(firstNum: Double) {
    /** Table cell.
     *  @param order component order.
     *  @param num numerical value. 
     */
    case class VFltCell(order: Int, num: Double)

    /** Collection of the table cells. */
    private var cells: mutable.ArrayBuffer[VFltCell] = mutable.ArrayBuffer()
    cells += VFltCell(1, firstNum)

    /** Sort cells in the ascending order. */
    def sort() = cells = cells.sortWith((e1, e2) => e1.order < e2.order)

    /** Establish a value within the table. If the cell for the specified order is already defined, then the value will be overwritten with the new value.
     *  @param newOrder component order.
     *  @param newNum numerical value. 
     */
    def add(newOrder: Int, newNum: Double) = 
        if (newOrder >= 1) {
            // Removing first keeps at most one cell per order.
            cells.find(_.order == newOrder).foreach(cell => cells -= cell)
            cells += VFltCell(newOrder, newNum)
            sort()
        }

    /** Update the table with new cell. Automatically interpolate the value.
     *  @param newOrder component order.
     */
    def add(newOrder: Int) =
        if (newOrder >= 2 && !(cells.exists(_.order == newOrder))) {
            // The interpolated value is stored as a defined cell, rounded to 3 decimals, so later
            // edits to its neighbours do not change it.
            cells += VFltCell(newOrder, MathUtils.round(this.numExtraLine(newOrder), 3))
            sort()
        }
        
    /** Change order of the particular cell of the table.
     *  @param oldOrder old order value.
     *  @param newOrder new order value.
     */
    def changeOrder(oldOrder: Int, newOrder: Int) =
        // The order-1 cell can never be moved or deleted, so the table is never empty and cells(0)
        // stays at order 1.
        if (oldOrder >= 2 && oldOrder != newOrder && newOrder >= 1)
            cells.find(_.order == oldOrder).foreach {
                cell => 
                    val newNum = cell.num
                    cells -= cell
                    // If newOrder already exists, add overwrites that cell's value.
                    add(newOrder, newNum)
            }

    /** Delete particular cell from the table.
     *  @param delOrder order of the cell to be deleted.
     */
    def del(delOrder: Int) =
        if (delOrder >= 2)
            cells.find(_.order == delOrder).foreach(cell => cells -= cell)

    /** Interpolation. 
     *  @param order order of the component to be interpolated.
     *  @return interpolated value of the cell by order.
     */
    def numExtraLine(order: Int): Double = {
        // Beyond the last order, the search narrows to the last two cells, so values are
        // extrapolated along their slope. With cells (1, 10) and (5, 30), order 7 gives 10 + 5 * 6
        // = 40.
        var rightIdx = if (order > 1) cells.length - 1 else math.min(cells.length - 1, 1)
        var leftIdx = if (order < cells.last.order) 0 else math.max(0, rightIdx - 1)
        // Narrows to two adjacent cells that bracket the order. Because leftIdx < rightIdx - 1,
        // currIdx + 1 never passes rightIdx.
        while (leftIdx < rightIdx - 1) {
            val currIdx = (leftIdx + rightIdx) / 2
            if (order < cells(currIdx).order)
                rightIdx = currIdx
            else if (cells(currIdx + 1).order < order)
                leftIdx = currIdx + 1
            else {
                leftIdx = currIdx
                rightIdx = currIdx + 1
            }
        }

        val leftNum = cells(leftIdx).num
        val leftOrder = cells(leftIdx).order
        // A single cell gives a slope of zero, so every order returns the first value.
        val diff = if (leftIdx == rightIdx) 0.0 else (cells(rightIdx).num - leftNum) / (cells(rightIdx).order - leftOrder)
        leftNum + diff * (order - leftOrder)
    }

    /** Check the cell with particular order is defined (but not interpolated). */
    def isDefined(order: Int): Boolean = cells.exists(_.order == order)

    /** Get last defined order in the table. */
    def lastOrder: Int = cells.last.order

    /** Get all defined orders in the table. */
    def tblOrders: Vector[Int] = cells.map(_.order).toVector

    /** Get numerical value for specified order. If value is not defined, then it will be interpolated.
     *  @param order component order.   
     *  @return numeric value of the component coeffciecient.
     */
    def num(order: Int): Double = cells.find(cell => cell.order == order) match {
        case Some(cell) => cell.num
        case None => numExtraLine(order)
    }

    /** Get all defined and interpolated values until the last defined cell. */
    def allNums: scala.collection.immutable.IndexedSeq[Double] = (1 to cells.last.order).map(order => num(order))

    /** Get the string representation for the range of the table. */
    def rangeStr: String = 
        // A table with only the first cell shows just its value.
        if (cells.length == 1) s"[${cells(0).num}]"
        else s"(${cells.last.order}) [${cells(0).num} ...]"
}
