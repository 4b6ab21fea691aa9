/*
 * Edits a float parameter whose value is a table of numbers keyed by positive integer orders. The
 * cell shows the table's range string in a read-only field, and its tooltip lists every defined
 * order with its number; releasing the mouse on the field opens a modal TablePane. TablePane holds
 * title labels, a line chart over orders 1 to lastOrder, and a grid of editable rows, one for each
 * defined order. Row edits call infPrm's cellAdd, cellDel and cellChangeOrder. The on*Change
 * callbacks pass refresh functions to FxTskEnv.fxjob, and those functions rebuild the tooltip,
 * grid and chart from the table.
 */
package tau.encode.core.ui

import scala.language.postfixOps

import scalafx.Includes._
import scalafx.event.ActionEvent
import scalafx.scene.chart.{LineChart, NumberAxis}
import scalafx.scene.chart.XYChart.{Data, Series}
import scalafx.scene.control.{Button, Label, ScrollPane, TextField, Tooltip}
import scalafx.scene.input.{KeyCode, KeyEvent}
import scalafx.scene.layout.{BorderPane, GridPane, HBox}

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon

import tau.encode.core.TskLocale
import tau.encode.core.inf._

/** Cell value field */
class FxValFltTableCell(val infPrm: InfPrmFlt) extends FxValTableCell {

  /**
   * Built once, when the cell is constructed; its constructor already calls reset(), and the same
   * pane is shown again each time the field is clicked.
   */
  val tablePane: TablePane = new TablePane(infPrm)
  
  val rangeTF = new TextField {
    id = "vc_flt_table_range_tf"
    // Starts empty so that refreshRangeTF can later replace its text through tooltip.value.
    tooltip = Tooltip("")
    editable = false
    prefHeight = HEIGHT

    onMouseReleased = handle(
      FxTskEnv.showModalPane(tablePane)
    )
  }
  
  val dimLbl: Label = new Label {
    id = "vc_flt_dim_lbl"
    text = infPrm.dim
    tooltip = Tooltip(infPrm.dim)
    prefHeight = HEIGHT
    prefWidth = 90
  }
    
  center = rangeTF
  right = dimLbl
  
  /**
   * Rebuilds the range text and tooltip, then re-reads titles, grid and chart in tablePane.
   */
  def refresh(): Unit = {
    refreshRangeTF()
    tablePane.reset()
  }
  
  /** Set range string with current parameter value and tooltip with value table */
  private val refreshRangeTF: () => Unit = () => {
      
    rangeTF.text = infPrm.table.rangeStr
      
    // The tooltip is a fixed-width text table; for example, order 3 with value 1.5 becomes the
    // line "    3   :   1.5".
    val tableSB: StringBuilder = new StringBuilder("")
    
    // The header's unit column shows "[-]" when the parameter has no dimension.
    tableSB.append("%5s".format("[№]")).
            append("       ").
            append("[" + (if (infPrm.dim nonEmpty) infPrm.dim else "-") + "]").
            append("\n")
    
    // Adds one line for each order in tblOrders, in the order tblOrders yields them.
    for (order <- infPrm.table.tblOrders)
      tableSB.append("\n").
              append("%5s".format(order.toString)).
              append("   :   ").
              append(infPrm.table.num(order).toString)
      
    rangeTF.tooltip.value.text = tableSB.toString
  }

  // Must come after refreshRangeTF is assigned: that function is a val, and it is still null
  // before its own line runs.
  refresh()
    
  /**
   * Ignores label changes of any SST other than this parameter's own.
   */
  def onSstLabelChange(sst: InfSst): Unit = if (sst == infPrm.sst) FxTskEnv.fxjob(tablePane.refreshSstTitle)
    
  def onPrmLabelChange(prm: InfPrm): Unit = if (prm == infPrm) FxTskEnv.fxjob(tablePane.refreshPrmTitle)
    
  /**
   * A value change affects both the closed cell and the pane, so refreshes for both are queued.
   */
  def onPrmValChange(): Unit = {
    FxTskEnv.fxjob(refreshRangeTF)
    FxTskEnv.fxjob(tablePane.refreshVal)
  }
    
  /** Pane with parameter name, cell table and chart */
  class TablePane(val infPrm: InfPrmFlt) extends BorderPane {

    styleClass += "border-pane"
      
    val GRID_HEIGHT = 500.0
    val GRID__WIDTH = 150.0
    val CHART_WIDTH = 700.0
    val CELL_HEIGHT = 18.0
    val ORDER_WIDTH = 32.0
      
    /** Name of SST */
    val titleSstLbl = new Label {
      id = "vc_flt_table_elm_label_lbl"
      tooltip = new Tooltip {
        text = ""
        wrapText = true
        maxWidth = 500
      }
      prefHeight = 28
    }
      
    /** Parameter label with tooltip */
    val titlePrmTF = new TextField {
      id = "vc_flt_table_prm_label_tf"
      tooltip = new Tooltip {
        text = ""
        wrapText = true
        maxWidth = 500
      }
      prefHeight = 28
      editable = false
    }
      
    val titlePane = new BorderPane {
      styleClass += "border-pane"
      id = "vc_flt_table_title_pane"
      left = titleSstLbl
      center = titlePrmTF
    }
      
    val newOrderTF = new TextField {
      tooltip= Tooltip(TskLocale.add_point)
      promptText = "+№"
      prefHeight = CELL_HEIGHT
      prefWidth = ORDER_WIDTH
      focusTraversable = false

      // Enter tries to add the typed order, Escape clears the field, and any other key only
      // re-validates its style.
      onKeyReleased = (event: KeyEvent) =>
        event.code match {
          case KeyCode.Enter =>
            addOrder()
          case KeyCode.Escape =>
            refreshNewOrderTF()
          case _ =>
            checkNewOrder()
         }

      focused.onChange {
        (_, _, newValue) =>
          // Losing focus clears the field without adding anything.
          if (!newValue) refreshNewOrderTF()
      }
    }
      
    val cellGrid: GridPane = new GridPane {
      styleClass += "grid-pane"
      id = "vc_flt_table_grid"
      prefHeight = GRID_HEIGHT
    }
      
    val rightPane = new BorderPane {
      styleClass += "border-pane"
      id = "vc_flt_table_grid_pane"
      prefWidth = GRID__WIDTH
           
      center = new ScrollPane {
        id = "vc_flt_table_grid_scroll"
        fitToHeight = true
        fitToWidth = true
        content = cellGrid
      }
      
      bottom = new HBox {
        styleClass += "hbox"
        id = "vc_flt_table_new_order_hbox"
        children = Seq(newOrderTF)
      }
    }
      
    /** Chart series with defined table points */
    val seriesMain = new Series[Number, Number]
    /** Chart series with the remaining orders */
    val seriesAll = new Series[Number, Number]
      
    /** Chart of table values */
    val chart = new LineChart[Number, Number](new NumberAxis, new NumberAxis) {
      id = "vc_flt_table_chart"
      title = null
      legendVisible = false
      animated = false
      prefWidth = CHART_WIDTH
      // Both series join the same chart, with seriesMain first.
      data.get.addAll(seriesMain, seriesAll)
    }
      
    chart.getXAxis.label = "№"
    chart.getXAxis.autoRanging = true
    // For example, label "P" and dim "bar" give "P  , bar"; with an empty dim only the label and a
    // trailing space remain.
    chart.getYAxis.label = infPrm.label + " " + (if (infPrm.dim isEmpty) "" else " , " + infPrm.dim)
    chart.getYAxis.autoRanging = true
      
    top = titlePane
    center = chart
    right = rightPane
      
    /** Set SST name on title label */
    val refreshSstTitle: () => Unit = () => {
      titleSstLbl.text = infPrm.sst.label + " ✱"
      titleSstLbl.tooltip.value.text = TskLocale.component + " ≪" + infPrm.sst.label + "≫"  
    }
      
    /** Set parameter name on title label */
    val refreshPrmTitle: () => Unit = () => {
      titlePrmTF.text = infPrm.label
      titlePrmTF.tooltip.value.text = TskLocale.parameter + " ≪" + infPrm.label + "≫"  
    }
      
    /** Reset all values and create new cells */
    val refreshVal: () => Unit = () => {
      refreshNewOrderTF()
      resetTable()
      resetChart()
    }

    // Runs after the three refresh function vals above have been assigned, so calling them here
    // does not hit null.
    reset()
  
    def reset(): Unit = {
      refreshSstTitle()
      refreshPrmTitle()
      refreshVal()
    }
      
    /** Recreate table cells */
    private def resetTable(): Unit = {
      // Discards every row; TableCell objects are not kept, and each reset builds new ones from
      // the current table.
      cellGrid.children.clear()
        
      var row: Int = 0
        
      // Row index follows tblOrders; column 0 holds the order field, column 1 the value, column 2
      // the delete button.
      for (order <- infPrm.table.tblOrders) {
        val cell = new TableCell(infPrm, order)
          
        cellGrid.add(cell.orderTF, 0, row)
        cellGrid.add(cell.numPane, 1, row)
        cellGrid.add(cell.delBtn, 2, row)
          
        row = row + 1
      }
    }
      
    /** Reset series with values */
    private def resetChart(): Unit = {
      seriesMain.data.get.clear()
      seriesAll.data.get.clear()
        
      // Covers every order from 1 to lastOrder inclusive. With lastOrder 4 and defined orders {1,
      // 3}, seriesMain gets 1 and 3 and seriesAll gets 2 and 4; the range is empty when lastOrder
      // is below 1.
      for (order <- 1 to infPrm.table.lastOrder) {
        val num = infPrm.table.num(order)
            
        val data = (if (infPrm.table.isDefined(order)) seriesMain else seriesAll).data.get
          
        val datum = Data[Number, Number](order, num)
            
        data.add(datum)
          
        // Each point gets a tooltip such as "№2 :  0.5".
        javafx.scene.control.Tooltip.install(datum.getNode, new Tooltip("№" + order.toString + " :  " + num.toString))
      }
    }
      
    private def refreshNewOrderTF(): Unit = {
      // Clears any error style set by checkNewOrder.
      newOrderTF.id = "pc_place_tf"
      newOrderTF.text = ""
      newOrderTF.selectAll()
    }
      
    /**
     * Only changes the style: text that does not parse as an Int, or a value below 1, gets the
     * error id; for example "0" and "x" are errors and "5" is normal.
     */
    private def checkNewOrder(): Unit = {
      try {
        if (newOrderTF.text.value.toInt < 1) throw new Exception
        
        newOrderTF.id = "pc_place_tf"
      }
      catch {
        case _: Exception =>
          newOrderTF.id = "pc_place_tf_error"
       }
    }
      
    /**
     * Any exception, from parsing or from cellAdd, empties the field; on success the text stays
     * until refreshVal clears it.
     */
    private def addOrder(): Unit = {
      try {
        // Single-argument cellAdd taking an order; setNum uses the two-argument form with a Double
        // value.
        infPrm cellAdd newOrderTF.text.value.toInt
      }
      catch {
        case _: Exception =>
          refreshNewOrderTF()
       }
    }
      
    /** Cell with cell number, value and delete button */
    class TableCell(val infPrm: InfPrmFlt, val order: Int) {
      val NUM___WIDTH = 80.0
        
      val orderTF = new TextField {
        prefHeight = CELL_HEIGHT
        minHeight = CELL_HEIGHT
        prefWidth = ORDER_WIDTH
        focusTraversable = false
          
        onKeyReleased = (event: KeyEvent) =>
          event.code match {
            case KeyCode.Enter =>
              changeOrder()
            case KeyCode.Escape =>
              refreshOrderTF()
            case _ =>
              checkOrder()
           } 
           
        focused.onChange {
          (_, _, newValue) =>
            // Focus loss commits like Enter, even when the text is unchanged, which then calls
            // cellChangeOrder with the same order twice.
            if (!newValue) changeOrder()
        }
      }
        
      val numTF: TextField = new TextField {
        tooltip = Tooltip(infPrm rangeStr)
        prefHeight = CELL_HEIGHT
        minHeight = CELL_HEIGHT
        prefWidth = NUM___WIDTH
        focusTraversable = false
          
        onKeyReleased = (event: KeyEvent) =>
          event.code match {
            case KeyCode.Enter =>
              setNum()
            case KeyCode.Escape =>
              refreshNumTF()
            case _ =>
              checkNum()
           } 
          
        focused.onChange {
          (_, _, newValue) =>
            // Focus loss commits the typed value, as Enter does.
            if (!newValue) setNum()
        }
      }
        
      val numPane: BorderPane = new BorderPane {
        styleClass += "border-pane"
        id = "vc_pane"
        center = numTF
      }
        
      val delBtn: Button = new Button {
        prefHeight = CELL_HEIGHT
        prefWidth = CELL_HEIGHT
          
        // Order 1 gets no icon, tooltip or action, so that point cannot be deleted from this
        // button.
        if (order == 1)
          id = "pc_nonedel_btn"
        else {
          id = "pc_del_btn"
          graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.TIMES, 10, color = "#99534f")
          tooltip = Tooltip(TskLocale.del_point)
          onAction = (_: ActionEvent) =>
            infPrm cellDel order
        }
      }
        
      refreshOrderTF()
      refreshNumTF()
        
      private def refreshOrderTF(): Unit = {
        orderTF.id = "pc_place_tf"
        orderTF.text = order.toString
        orderTF.selectAll()
      }
        
      private def checkOrder(): Unit = {
        try {
          if (orderTF.text.get.toInt < 1) throw new Exception
          
          orderTF.id = "pc_place_tf"
        }
        catch {
          case _: Exception =>
            orderTF.id = "pc_place_tf_error"
         } 
      }
        
      /**
       * Any exception, whether a parse failure or one thrown by cellChangeOrder, restores the
       * row's original order text.
       */
      private def changeOrder(): Unit = {
        try {  
          infPrm cellChangeOrder (order, orderTF.text.get.toInt)
        }
        catch {
          case _: Exception =>
            refreshOrderTF()
         }
      }
        
      /**
       * Shows the table's current number for this order and selects it, so the next typing
       * replaces it.
       */
      def refreshNumTF(): Unit = {
        numTF.id = "vc_flt_constant_tf"
        numTF.text = infPrm.table.num(order).toString
        numTF.selectAll()
      }
        
      private def checkNum(): Unit = {
        try {
          val num = numTF.text.value.toDouble
          
          // Marks an error when infPrm.check returns something other than the typed number; a
          // valid number passes through unchanged.
          numTF.id = if ((infPrm check num) != num) "vc_flt_constant_tf_error" else "vc_flt_constant_tf"
        }
        catch {
          case _: NumberFormatException =>
            numTF.id = "vc_flt_constant_tf_error"
         } 
      }
        
      /**
       * Only a parse failure restores the displayed value; unlike changeOrder, exceptions thrown
       * by cellAdd are not caught here.
       */
      private def setNum(): Unit = {
        try {
          infPrm.cellAdd(order, numTF.text.value.toDouble)
        }
        catch {
          case _: NumberFormatException =>
            refreshNumTF()
         }
      }
    }
  }
}
