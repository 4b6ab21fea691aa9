package tau.encode.core.ui

import scalafx.scene.control.{Label, ScrollPane}
import scalafx.scene.layout.{GridPane, Priority, VBox}

import tau.encode.core.TskLocale
import tau.encode.core.inf.{InfOprTabul, InfPrm, InfSst}
import tau.encode.core.ui.FxTskEnv.fxjob

/** A tabulation form with a list of X-arguments */
class FxOprTabulPane(val infOpr: InfOprTabul) extends FxOprPane {

  /** A grid of X-tables */
  val xsGrid: GridPane = new GridPane {
    styleClass += "grid-pane"
    id = "op_srv_grid"
  }
  /** A helper label to hold the header of the x-arguments column */
  val xsTitleLbl: Label = new Label() {
    id = "op_srv_title_lbl"
    maxWidth = Double.MaxValue
  }
  /** A list of currently active options cells */
  val xCells: scala.collection.mutable.ArrayBuffer[FxOprXCell] =
    new scala.collection.mutable.ArrayBuffer[FxOprXCell]()

  /** Reset a grid of X-tables from the X-arguments of the tabulation */
  private val resetXsGrid: ()=>Unit = ()=> {
    // Grid and cell list are cleared together so they stay in step and a rebuild never duplicates
    // rows.
    xsGrid.children.clear()
    xCells.clear()
    val xPrms = infOpr.xs
    // The header shows the X-argument count, e.g. three X-arguments give a "(3)" suffix.
    xsTitleLbl.text = s"${TskLocale.tab_xs} (${xPrms.length})"
    var row: Int = 0
    for (xPrm <- xPrms) {
      // CELL_HEIGHT is assigned later in the constructor, so this must only run after construction
      // completes.
      val xCell = new FxOprXCell(xPrm, CELL_HEIGHT)
      xCells += xCell
      // Each X-argument fills one row: its pane in column 0, its table in column 1.
      xsGrid.add(xCell.xPane, 0, row)
      xsGrid.add(xCell.prmTable, 1, row)
      row += 1
    }
  }

  override val reset: () => Unit = ()=> resetXsGrid()

  /**
   * Label and value changes update existing cells in place; deletions and Dtm changes rebuild the
   * whole grid.
   */
  def onSstLabelChange(sst: InfSst): Unit = for (xCell <- xCells) xCell.onSstLabelChange(sst)
  override def onElmDel(): Unit = fxjob(resetXsGrid)
  def onPrmLabelChange(prm: InfPrm): Unit = for (xCell <- xCells) xCell.onPrmLabelChange(prm) // don't destroy row prms
  def onPrmValChange(prm: InfPrm): Unit = for (xCell <- xCells) xCell.onPrmValChange(prm) // never destroy row prms
  def onElmPrmDel(): Unit = fxjob(resetXsGrid)
  def onElmPrmDtmChange(): Unit = fxjob(resetXsGrid)
  override def onOprChange(): Unit = fxjob(reset)
  /**
   * Feature and service changes need no update in the tabulation form.
   */
  override def onFtrChange(): Unit = {}
  override def onOprSrvChange(): Unit = {}
  override def onOprSrvValChange(prm: InfPrm): Unit = {}

  /** The height of the X-argument cells */
  private val CELL_HEIGHT: Double = 18

  /** Set the top title box and the main table box */
  top = new VBox {
    styleClass += "vbox"
    id = "op_srv_title_box"
    children = Seq(xsTitleLbl)
    hgrow = Priority.Always
  }
  center = new ScrollPane() {
    fitToHeight = true
    fitToWidth = true
    content = xsGrid
  }

}
