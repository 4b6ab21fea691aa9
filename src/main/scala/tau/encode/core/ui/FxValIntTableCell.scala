/*
 * Shows an integer-table parameter as a read-only range field next to its unit label, and opens a
 * modal pane for editing the table when the field is clicked. The field's tooltip lists each
 * defined order with its value. The modal pane combines a title bar, a line chart over orders and
 * a scrolling grid with one row per defined order, each row holding an editable order, an editable
 * value and a delete button. Row edits call cellAdd, cellDel and cellChangeOrder on infPrm
 * directly. The change callbacks queue refreshes through fxjob that rebuild the range text, the
 * grid and the chart from infPrm.table.
 */
package tau.encode.core.ui

import scalafx.scene.Node
import scalafx.scene.chart.XYChart.Data
import scalafx.scene.layout.BorderPane
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon
import scalafx.Includes.{eventClosureWrapperWithParam, handle, jfxActionEvent2sfx, jfxAxis2sfx, jfxKeyEvent2sfx, jfxNode2sfx, jfxText2sfxText, jfxTooltip2sfx}
import scalafx.event.ActionEvent
import scalafx.scene.chart.{LineChart, NumberAxis, XYChart}
import scalafx.scene.control.{Button, Label, ScrollPane, Tooltip}
import scalafx.scene.input.KeyCode.{Enter, Escape}
import scalafx.scene.input.KeyEvent
import scalafx.scene.control.TextField
import scalafx.scene.layout.{GridPane, HBox}
import tau.encode.core.ui.FxTskEnv.{fxjob, showModalPane}

import tau.encode.core.inf.{InfPrm, InfPrmInt, InfSst}
import tau.encode.core.ui.FxTskEnv.aweGlyph

class FxValIntTableCell(val infPrm: InfPrmInt) extends FxValTableCell {

  val tablePane: TablePane = new TablePane(infPrm)

  override val rangeTF = new TextField {
    id          = "vc_int_table_range_tf"
    tooltip     = new Tooltip { text = "" }
    editable    = false
    prefHeight  = HEIGHT
    // The same tablePane instance is shown on every click; its contents are rebuilt by reset and
    // refreshVal rather than by building a new pane.
    onMouseReleased = handle { showModalPane(tablePane) }
  }

  override val dimLbl = new Label {
    id         = "vc_int_dim_lbl"
    text       = infPrm.dim
    tooltip    = new Tooltip { text = infPrm.dim }
    prefHeight = HEIGHT
    prefWidth  = 90
  }

  center = rangeTF
  right  = dimLbl

  //=========================================================================//
  //=== Управление визуализацией ============================================//
  //=========================================================================//

  //===  Обновить поле диапазона и подсказку с таблицей  ===//
  private val refreshRangeTF = () => {
    // Kept as a function value rather than a method so that onPrmValChange can pass it to fxjob
    // unchanged.
    rangeTF.text = infPrm.table.rangeStr

    val tableSB = new StringBuilder("")
    // Header row: "[№]" padded to width 5, then the unit in brackets, or "[-]" when dim is empty;
    // with dim "мм" it reads "  [№]       [мм]".
    tableSB.append(f"${"[№]"}%5s").append("       ").append(s"[${if (infPrm.dim.nonEmpty) infPrm.dim else "-"}]").append("\n")
    // Each defined order gets its own line with the order right-aligned to width 5, so order 3
    // with value 40 becomes "    3   :   40".
    infPrm.table.tblOrders foreach { order =>
      tableSB.append("\n")
        .append(String.format("%5s", order.toString))
        .append("   :   ")
        .append(infPrm.table.num(order).toString)
    }
    rangeTF.tooltip.value.text = tableSB.toString
  }

  // Runs during construction, so it must stay below the initialisation of refreshRangeTF and
  // tablePane; placed higher, it would call vals that are still null.
  refresh()

  override def refresh(): Unit = {
    refreshRangeTF()
    tablePane.reset()
  }

  override def onSstLabelChange(sst: InfSst): Unit =
    // Reacts only when the renamed component is the one owning this parameter; the title update is
    // deferred through fxjob.
    if (sst==infPrm.sst) fxjob(tablePane.refreshSstTitle)

  override def onPrmLabelChange(prm: InfPrm): Unit =
    if (prm==infPrm) fxjob(tablePane.refreshPrmTitle)

  override def onPrmValChange(): Unit = {
    // Two separate jobs, queued in this order: the range field first, then the pane's grid and
    // chart.
    fxjob(refreshRangeTF)
    fxjob(tablePane.refreshVal)
  }

  //=========================================================================//
  //=== Модальная панель редактирования значения ============================//
  //=========================================================================//

  class TablePane(val infPrm: InfPrmInt) extends BorderPane {
    styleClass += "border-pane"

    /**
     * Fixed pixel sizes shared by the grid, the chart and every row created by TableCell.
     */
    val GRID_HEIGHT = 500.0
    val GRID__WIDTH = 150.0
    val CHART_WIDTH = 700.0
    val CELL_HEIGHT = 19.0
    val ORDER_WIDTH = 32.0

    //=== Наименование параметра ===//
    val titleSstLbl = new Label {
      id = "vc_int_table_elm_label_lbl"
      tooltip = new Tooltip {
        text = ""
        wrapText = true
        maxWidth = 500
      }
      prefHeight = 28
    }

    val titlePrmTF = new TextField {
      id          = "vc_int_table_prm_label_tf"
      tooltip     = new Tooltip {
        text      = ""
        wrapText  = true
        maxWidth  = 500
      }
      prefHeight  = 28
      editable    = false
    }

    val titlePane = new BorderPane {
      styleClass  += "border-pane"
      id          = "vc_int_table_title_pane"
      left        = titleSstLbl
      center      = titlePrmTF
    }

    //=== Таблица ===//

    //  Добавление new cell
    val newOrderTF = new TextField {
      tooltip = new Tooltip { text = "Добавить точку" }
      promptText = "+№"
      prefHeight = CELL_HEIGHT
      prefWidth = ORDER_WIDTH
      focusTraversable = false
      // Enter submits the new order, Escape clears the field, and any other key re-validates the
      // text only to switch its style id.
      onKeyReleased = { (event: KeyEvent) => event.code match {
        case Enter  => addOrder()
        case Escape => refreshNewOrderTF()
        case _      => checkNewOrder()
      }}
      // Leaving the field discards any unsubmitted text.
      focused.onChange { (_, _, newValue) =>
        if (!newValue) { refreshNewOrderTF() }
      }
    }

    //  Таблица ячеек
    val cellGrid = new GridPane {
      styleClass += "grid-pane"
      id = "vc_int_table_grid"
      prefHeight = GRID_HEIGHT
    }

    //  правая панель
    val rightPane = new BorderPane {
      styleClass += "border-pane"
      id = "vc_int_table_grid_pane"
      prefWidth = GRID__WIDTH
      center = new ScrollPane {
        id = "vc_int_table_grid_scroll"
        fitToHeight = true
        fitToWidth  = true
        content = cellGrid
      }
      bottom = new HBox {
        styleClass += "hbox"
        id = "vc_int_table_new_order_hbox"
        children = Seq(newOrderTF)
      }
    }

    //=== График ===//
    val seriesMain  = new XYChart.Series[Number, Number]()
    val seriesAll   = new XYChart.Series[Number, Number]()
    val chart = new LineChart[Number, Number](new NumberAxis(), new NumberAxis()) {
      id            = "vc_int_table_chart"
      title         = null
      legendVisible = false
      animated      = false
      prefWidth     = CHART_WIDTH
      data.get.addAll(seriesMain, seriesAll)
    }

    chart.getXAxis.label = "№"
    chart.getXAxis.autoRanging = true

    // Set once at construction, so later renames shown by refreshPrmTitle do not reach the axis;
    // label "P" with dim "бар" gives "P  , бар".
    chart.getYAxis.label = infPrm.label + " " + (if (infPrm.dim.isEmpty) "" else s" , ${infPrm.dim}")
    chart.getYAxis.autoRanging = true

    //=== Сборка панели ===//
    top    = titlePane
    center = chart
    right  = rightPane

    //=========================================================================//
    //=== Методы и инструменты управления окном ===============================//
    //=========================================================================//

    //===  Обновление меток  ===//
    val refreshSstTitle = () => {
      titleSstLbl.text = infPrm.sst.label + " ✱"
      titleSstLbl.tooltip.value.text = s"Компонент ≪${infPrm.sst.label}≫"
    }
    val refreshPrmTitle = () => {
      titlePrmTF.text = infPrm.label
      titlePrmTF.tooltip.value.text = s"Параметр ≪${infPrm.label}≫"
    }
    /**
     * Rebuilds the value-dependent parts: it clears the new-order field, then rebuilds the grid,
     * then the chart.
     */
    val refreshVal = () => {
      refreshNewOrderTF()
      resetTable()
      resetChart()
    }

    //===  Сброс всех изменений  ===//
    def reset(): Unit = {
      refreshSstTitle()
      refreshPrmTitle()
      refreshVal()
    }

    // Must come after every field above, because reset touches the title controls, newOrderTF,
    // cellGrid and both series.
    reset()

    //=========================================================================//

    //===  Сброс таблицы  ===//
    private def resetTable(): Unit = {
      // The grid is rebuilt from scratch: earlier TableCell objects are dropped along with their
      // handlers, and a new one is made for each order.
      cellGrid.children.clear()
      var row = 0

      // One row per entry of tblOrders, in that order, with columns 0, 1 and 2 holding the order
      // field, the value pane and the delete button.
      infPrm.table.tblOrders foreach { order =>
        val cell = new TableCell(infPrm, order)

        cellGrid.add(cell.orderTF, 0, row)
        cellGrid.add(cell.numPane, 1, row)
        cellGrid.add(cell.delBtn,  2, row)
        row += 1
      }
    }

    //===  Сброс графика  ===//
    private def resetChart(): Unit = {
      seriesMain.data.get.clear()
      seriesAll.data.get.clear()

      // Walks every integer from 1 to lastOrder, not only the defined ones; with defined orders 1
      // and 5, points 1 and 5 land in seriesMain and 2 to 4 in seriesAll. If lastOrder is below 1,
      // the range is empty and the chart stays blank.
      1 to infPrm.table.lastOrder foreach { order =>
        val num = infPrm.table.num(order)
        val data = (if (infPrm.table.isDefined(order)) seriesMain else seriesAll).data.get
        val datum = Data[Number, Number](order, num)
        data.add(datum)
        val node: Node = datum.getNode
        // Each point gets its own hover tooltip, for example "№3 :  40".
        Tooltip.install(node, new Tooltip(s"№$order :  $num"))
      }
    }

    //===  Сброс поля new cell  ===//
    private def refreshNewOrderTF(): Unit = {
      // The style id switches the field between its normal and error CSS looks; "pc_place_tf" is
      // the normal one.
      newOrderTF.id = "pc_place_tf"
      newOrderTF.text = ""
      newOrderTF.selectAll()
    }

    //===  Проверка корректности new cell  ===//
    private def checkNewOrder():Unit = {
      try {
        // Text that is not an integer, or an integer below 1, takes the error style: "0" and "abc"
        // are flagged, "7" is not.
        if (newOrderTF.text.value.toInt < 1) throw new Exception
        newOrderTF.id = "pc_place_tf"
      } catch {
        case _: Exception => newOrderTF.id = "pc_place_tf_error"
      }
    }

    //===  Добавление new cell  ===//
    private def addOrder(): Unit = {
      try {
        // Any exception, whether from parsing or thrown by cellAdd, clears the field; on success
        // the field is left as typed here.
        infPrm.cellAdd(newOrderTF.text.value.toInt)
      } catch {
        case _: Exception => refreshNewOrderTF()
      }
    }

    //-----------------------------------------------------------------------//
    //                  Класс управления табличной ячейкой                   //
    //-----------------------------------------------------------------------//
    class TableCell(val infPrm: InfPrmInt, val order: Int) {

      /**
       * Width of the value field in each row.
       */
      val NUM___WIDTH = 80.0

      //===  Создание компонентов  ===//

      //  Метка с номером точки
      val orderTF = new TextField {
        prefHeight = CELL_HEIGHT
        minHeight  = CELL_HEIGHT
        prefWidth  = ORDER_WIDTH
        focusTraversable = false
        onKeyReleased = { (event: KeyEvent) => event.code match {
          case Enter  => changeOrder()
          case Escape => refreshOrderTF()
          case _      => checkOrder()
        }}
        // Losing focus submits the typed order just as Enter does, instead of discarding it.
        focused.onChange { (_, _, newValue) =>
          if (!newValue) { changeOrder() }
        }
      }

      //  Метка со значением
      val numTF = new TextField() {
        tooltip = new Tooltip { text = infPrm.rangeStr }
        prefHeight = CELL_HEIGHT
        minHeight = CELL_HEIGHT
        prefWidth = NUM___WIDTH
        focusTraversable = false
        onKeyReleased = { (event: KeyEvent) => event.code match {
          case Enter => setNum()
          case Escape => refreshNumTF()
          case _ => checkNum()
        }}
        focused.onChange { (_, _, newValue) =>
          if (!newValue) { setNum() }
        }
      }

      //  Строка значения
      val numPane = new BorderPane {
        styleClass += "border-pane"
        id = "vc_pane"
        center = numTF
      }

      //  Кнопка удаления строки
      val delBtn = new Button {
        prefHeight = CELL_HEIGHT
        prefWidth  = CELL_HEIGHT
        // Row 1 gets no glyph, tooltip or action, so the first point cannot be deleted from this
        // pane.
        if (order == 1) { id = "pc_nonedel_btn" }
        else {
          id = "pc_del_btn"
          graphic = aweGlyph(FontAwesomeIcon.TIMES, size=10, color="#99534f")
          tooltip = new Tooltip { text = "Удалить точку" }
          onAction = { (_: ActionEvent) => infPrm.cellDel(order) }
        }
      }

      //=== Инструменты управления ===//
      refreshOrderTF()
      refreshNumTF()

      //  Сброс поля order
      private def refreshOrderTF(): Unit = {
        orderTF.id = "pc_place_tf"
        orderTF.text = String.valueOf(order)
        orderTF.selectAll()
      }

      //  Проверка корректности order
      private def checkOrder(): Unit = {
        try {
          if (orderTF.text.get().toInt < 1) throw new Exception
          orderTF.id = "pc_place_tf"
        } catch {
          case _: Exception =>
            orderTF.id = "pc_place_tf_error"
        }
      }

      //  Применение нового порядка
      private def changeOrder(): Unit = {
        try {
          // Moves the point from its current order to the typed one; a parse failure or an
          // exception from cellChangeOrder puts the old order back in the field.
          infPrm.cellChangeOrder(order, orderTF.text.get().toInt)
        } catch {
          case _: Exception => refreshOrderTF()
        }
      }

      //  Сброс поля значения
      def refreshNumTF(): Unit = {
        // The value field uses the "vc_flt_constant_tf" style ids for both its normal and its
        // error look.
        numTF.id = "vc_flt_constant_tf"
        numTF.text = s"${infPrm.table.num(order)}"
        numTF.selectAll()
      }

      //  Проверка корректности значения
      private def checkNum(): Unit = {
        try {
          val num = numTF.text.value.toInt
          // A number is shown as valid only when infPrm.check returns it unchanged; any other
          // result from check marks the field as an error.
          numTF.id = if (infPrm.check(num) == num) "vc_flt_constant_tf" else "vc_flt_constant_tf_error"
        } catch {
          case _: NumberFormatException => numTF.id = "vc_flt_constant_tf_error"
        }
      }

      //  Изменение значения ячейки таблицы
      private def setNum(): Unit = {
        try {
          // Unlike addOrder and changeOrder, only NumberFormatException is caught here, so other
          // exceptions from cellAdd are not absorbed.
          infPrm.cellAdd(order, numTF.text.value.toInt)
        } catch {
          case _: NumberFormatException => refreshNumTF()
        }
      }
    }
  }
}
