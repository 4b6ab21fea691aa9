/*
 * Shows a live progress tree for the current task's function next to an empty right pane, with an
 * elapsed-time label above the tree. refresh rebuilds the tree as ProgressCell objects from
 * Tsk.fnc and lays their labels out in prgGrid, one row per cell. It then starts a thread that,
 * while Tsk.solving stays true, schedules a cell and timer update on the FX thread every 100 ms.
 */
package tau.encode.core.ui

import scalafx.Includes._
import scalafx.application.Platform
import scalafx.geometry.{Orientation, Pos}
import scalafx.scene.control.{Label, ScrollPane, SplitPane, Tooltip}
import scalafx.scene.layout.{BorderPane, ColumnConstraints, FlowPane, GridPane}
import tau.encode.core.Tsk
import tau.encode.core.fnc.{FncOpr, FncOprCalc, FncSst}

import scala.collection.immutable.Vector

object FxTskFncPane extends BorderPane {
  val timerLabel: Label = new Label {
    id = "tfp_value_timer_lbl"
    text = "--:--:--"
  }

  val timerPane: FlowPane = new FlowPane {
    orientation = Orientation.Horizontal
    alignment = Pos.CenterRight
    children.add(timerLabel)
  }

  val prgGrid: GridPane = new GridPane {
    styleClass += "grid-pane"
    id = "tfp_prg_grid"
  }

  val prgPane: BorderPane = new BorderPane {
    styleClass += "border-pane"
    id = "tfp_prg_pane"
    minWidth = 160.0
    prefWidth = 160.0
    top = timerPane
    center = new ScrollPane {
      fitToHeight = true
      fitToWidth = true
      content = prgGrid
    }
  }

  val rightPane: BorderPane = new BorderPane {
    styleClass += "border-pane"
    id = "tfp_prg_pane"
  }

  val hSplitPane: SplitPane = new SplitPane() {
    orientation = Orientation.Horizontal
    dividerPositions = 0.2
    items.addAll(prgPane, rightPane)
  }

  center = hSplitPane

  def refresh(): Unit = {
    prgGrid.children.clear()
    prgGrid.columnConstraints.clear()

    Tsk.fnc match {
      case Some(fnc) =>
        val grand_cell = new ProgressCell(fnc)
        val nest = grand_cell.nest
        // One minimum-width column per nesting level, so depth labels indent by rank and the value
        // and percent labels line up in columns nest and nest+1.
        for (i <- 0 until nest) {
          val colConstraint = new ColumnConstraints()
          colConstraint.minWidth = 16.0
          prgGrid.columnConstraints.add(colConstraint)
        }

        setPrgGrid(grand_cell, nest)

        // Each refresh call with a function present starts another polling thread; the loop checks
        // Tsk.solving after scheduling, so one last update always runs.
        new Thread(() => {
          try {
            while {
              Thread.sleep(100)
              Platform.runLater {
                grand_cell.refresh()
                // Example: 3725000 ms gives sec 3725, min 62, c_min 2, c_sec 5, so the label shows
                // 1:02:05.
                val sec = Tsk.currSolveTime / 1000
                val min = sec / 60
                val c_min = min % 60
                val c_sec = sec % 60
                timerLabel.text = s"${min / 60}:${if (c_min <= 9) "0" else ""}${min % 60}:${if (c_sec <= 9) "0" else ""}${sec % 60}"
              }
              Tsk.solving
            } do ()
          } catch {
            case _: InterruptedException =>
          }
        }).start()
      case None =>
        timerLabel.text = "--:--:--"
    }
  }

  // Each cell adds three labels to the grid, so the child count gives the next row.
  private def setPrgGrid(cell: ProgressCell, nest: Int): Unit = {
    val idx = (prgGrid.children.size) / 3
    // The name label spans from column rank to nest; with nest 3 and rank 1 it covers columns 1
    // and 2. Children are added after their parent, so rows follow a depth-first order.
    prgGrid.add(cell.sstLbl, cell.rank, idx, nest - cell.rank, 1)
    prgGrid.add(cell.valLbl, nest, idx, 1, 1)
    prgGrid.add(cell.prcLbl, nest + 1, idx, 1, 1)
    cell.subs.foreach(setPrgGrid(_, nest))
  }

  class ProgressCell(val sst: FncSst, val rank: Int = 0) {
    private val CELL_HEIGHT = 20.0
    private val SST_LBL_WIDTH = 180.0
    private val VAL_LBL_WIDTH = 40.0

    val opr: FncOpr = sst.opr
    /**
     * Only operations that are not FncOprCalc show a percentage and update valLbl.
     */
    val isActive: Boolean = !opr.isInstanceOf[FncOprCalc]
    val subs: Vector[ProgressCell] =
      if (opr.elms != null)
        // Keeps elements whose operation has elms, then drops children that are neither active nor
        // have an active descendant.
        opr.elms.natElms.filter(x => x.opr.elms != null).map(elm => new ProgressCell(elm, rank + 1)).filter(x => x.isActive || x.nonEmpty)
      else
        Vector.empty[ProgressCell]

    def nonEmpty: Boolean = subs.exists(x => x.isActive || x.nonEmpty)

    val sstLbl: Label = new Label {
      id = "tfp_prg_sst_lbl"
      text = sst.label
      tooltip = new Tooltip {
        text = opr.label
      }
      prefHeight = CELL_HEIGHT
      minHeight = CELL_HEIGHT
      prefWidth = SST_LBL_WIDTH
    }

    val valLbl: Label = new Label {
      id = "tfp_prg_val_lbl"
      text = ""
      prefHeight = CELL_HEIGHT
      minHeight = CELL_HEIGHT
      prefWidth = VAL_LBL_WIDTH
    }

    val prcLbl: Label = new Label {
      id = "tfp_prg_prc_lbl"
      text = if (isActive) "%" else ""
      prefHeight = CELL_HEIGHT
      minHeight = CELL_HEIGHT
      prefWidth = CELL_HEIGHT
    }

    /**
     * A leaf counts 1; a cell whose only child is a leaf counts 2.
     */
    def nest: Int = if (subs.nonEmpty) subs.map(_.nest + 1).max else 1

    def refresh(): Unit = {
      // A progress of 0.456 shows as 46.
      if (isActive) valLbl.text = Math.round(opr.progress * 100d).toString
      subs.foreach(_.refresh())
    }
  }
}
