/*
 * Lays out the parameters of infPrms as a grid with one row per parameter and six fixed-width
 * columns. Row cells are kept in a map keyed by InfPrm, so rebuilds reuse existing cells and
 * create only those that are absent. create() builds the grid once. Add, delete, place and dtm
 * changes rebuild children through FxTskEnv.fxjob, while label, reporting and value events are
 * forwarded straight to the cells. Each cell's row comes from its parameter's index, not from
 * iteration order.
 */
package tau.encode.core.ui

import scala.collection.mutable.LinkedHashMap

import scalafx.scene.layout.ColumnConstraints
import scalafx.scene.layout.GridPane

import tau.encode.core.inf.InfPrm
import tau.encode.core.inf.InfPrms
import tau.encode.core.inf.InfSst

class FxSstPrmsPane(val infPrms:InfPrms) extends GridPane {

    /**
     * Insertion-ordered map from parameter to its row cell; the broadcast handlers iterate it, and
     * the rebuild helpers look up existing cells here.
     */
    private val cells = new LinkedHashMap[InfPrm, FxSstPrmCell]()
    private var created = false
    
    styleClass += "grid-pane"
  id = "spp_prm_grid_pane"
  // Widths in cellAdd's column order: reporting button 20, place 24, label 120, value 180, io
  // label 20, delete 20. Because min equals max, each column keeps a fixed width.
  this.columnConstraints = Seq[ColumnConstraints](
    new ColumnConstraints{
          minWidth = 20
      maxWidth = 20},
      new ColumnConstraints{
          minWidth = 24
      maxWidth = 24},
      new ColumnConstraints{
          minWidth = 120
      maxWidth = 120},
    new ColumnConstraints{
      minWidth = 180
      maxWidth = 180},
    new ColumnConstraints{
      minWidth = 20
      maxWidth = 20},
    new ColumnConstraints{
      minWidth = 20
      maxWidth = 20})        
  
  /**public interface*/
  def create():Unit = {
    // created makes reset run only on the first call; later structure changes go through the
    // refreshOn helpers instead.
    if (!created) {
      reset()
      created = true  
    }
  }
  
  def onSstLabelChange(sst:InfSst):Unit = {
    cells.values.foreach(_.onSstLabelChange(sst))
  }
  
  /**
   * Only the cell of prm is notified; a parameter without a cell is ignored.
   */
  def onPrmReportingChange(prm:InfPrm):Unit = {
    cells.get(prm) match {
      case Some(cell) => cell.onPrmReportingChange()
      case _ => //ignore
      }  
  }
  
  def onPrmsReportingChange():Unit = {
    cells.values.foreach(_.onPrmReportingChange())
  }
  
  def onPrmPlaceChange():Unit = {
    FxTskEnv.fxjob(refreshOnPrmPlaceChange)
  }
    
  def onPrmLabelChange(prm:InfPrm):Unit = {
    cells.values.foreach(_.onPrmLabelChange(prm))
  }
    
  def onPrmValChange(prm:InfPrm):Unit = {
    cells.get(prm) match {
      case Some(c) => c.onPrmValChange()
      case _ => //ignore
      }
  }

  def onPrmAdd():Unit = {
    FxTskEnv.fxjob(refreshOnPrmAdd)
    }

  def onPrmDel():Unit = {
    FxTskEnv.fxjob(refreshOnPrmDel) 
    }
  
  def onElmPrmDel():Unit = {
    cells.values.foreach(_.onElmPrmDel())
    }
  
  /**
   * Sends cells the same onElmPrmDel call as onElmPrmDel does.
   */
  def onElmDel():Unit = {cells.values.foreach(_.onElmPrmDel())}
  
  def onPrmDtmChange(prm:InfPrm):Unit = {
    FxTskEnv.fxjob(() => refreshOnPrmDtmChange(prm))
    }
  
  def onElmPrmDtmChange():Unit = {
    cells.values.foreach(_.onElmPrmDtmChange())
  } 
  
  //helpers
  private val reset: () => Unit = () => {
    // Clears the grid's nodes but not the map; entries for the same InfPrm are overwritten with
    // new cells.
    this.children.clear()        
    infPrms().foreach(infPrm =>  {
      val cell = new FxSstPrmCell(infPrm)
      cells(infPrm) = cell
      cellAdd(cell)
      })
  }

  /**
   * Existing cells are reused and told onPrmAdd; missing ones are created. Entries are never
   * removed here.
   */
  private val refreshOnPrmAdd: () => Unit = () => {
    this.children.clear()
    infPrms().foreach(infPrm => {
      val cell = cells.get(infPrm) match {
        case Some(sstCell) => {
          sstCell.onPrmAdd()
          sstCell
              }
        case _ => {
          val sstCell = new FxSstPrmCell(infPrm)
          cells(infPrm) = sstCell
          sstCell
              }
            }
        cellAdd(cell)
      })
  }

  private val refreshOnPrmDel: () => Unit = () => {
    this.children.clear()    
    // The map is copied and cleared so only parameters still returned by infPrms() are kept. For
    // example, cells {a,b,c} with infPrms() giving a,c leaves b's cell out, while a and c get
    // onPrmPlaceChange and rows from their current indices.
    val tmpCells = cells.clone()
    cells.clear()
    infPrms().foreach(infPrm => {
      val cell = tmpCells.get(infPrm) match {
        case Some(prmCell) => {
          prmCell.onPrmPlaceChange()
          prmCell
              }
        case None => {
          new FxSstPrmCell(infPrm)
              }
            }
      cells(infPrm) = cell
        cellAdd(cell)  
      })    
  }
  
  /**
   * Like refreshOnPrmAdd, but reused cells are told onPrmPlaceChange.
   */
  private val refreshOnPrmPlaceChange: () => Unit = () => {
    this.children.clear()
    infPrms().foreach(infPrm => {
      val cell = cells.get(infPrm) match {
        case Some(prmCell) => {
          prmCell.onPrmPlaceChange()
          prmCell
              }
        case None => {
          val prmCell = new FxSstPrmCell(infPrm)
          cells(infPrm) = prmCell
          prmCell
              }
      }
      cellAdd(cell)
      })
  }
  
  /**
   * Only the value column is swapped: the current valCell node is removed, resetValCell is called,
   * and whatever c.valCell then returns is placed at column 3 of the parameter's row.
   */
  private def refreshOnPrmDtmChange(prm:InfPrm):Unit = {
    cells.get(prm) match {
      case Some(c) => {
        this.children.remove(c.valCell)
        c.resetValCell()
        GridPane.setConstraints(c.valCell, 3, c.infPrm.index)
        this.children.addAll(c.valCell)
      }
      case _ => //ignore  
      }  
  }
  
  /**
   * Column indices 0 to 5 must match the six ColumnConstraints, and the row is infPrm.index.
   */
  private def cellAdd(cell:FxSstPrmCell):Unit = {
    import cell._
    val row = infPrm.index
      GridPane.setConstraints(reportingBtn, 0, row)
    GridPane.setConstraints(placeTF, 1, row)
    GridPane.setConstraints(labelTF, 2, row)      
    GridPane.setConstraints(valCell, 3, row)
    GridPane.setConstraints(ioLbl, 4, row)
    GridPane.setConstraints(delBtn, 5, row)
    this.children.addAll(reportingBtn, placeTF, labelTF, valCell, ioLbl, delBtn)
  }
}
