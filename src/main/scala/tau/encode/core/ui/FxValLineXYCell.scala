/*
 * Edits an XY line parameter from a table cell. A read-only text field shows "xLabel ⇒ yLabel",
 * and its tooltip holds a text table of every point; releasing the mouse on it opens the nested
 * TablePane as a modal pane. TablePane combines a line chart, a grid of editable point rows with
 * delete buttons, a row for entering a new point, and three buttons that pick the approximation
 * type. All edits go straight to infPrm. The widgets are rebuilt only through refresh() or
 * onPrmValChange, which queue refreshLabelTF and tablePane.refreshVal through FxTskEnv.fxjob.
 */
package tau.encode.core.ui

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon
import scalafx.Includes._
import scalafx.event.ActionEvent
import scalafx.scene.chart.{LineChart, NumberAxis, XYChart}
import scalafx.scene.control._
import scalafx.scene.input.{KeyCode, KeyEvent}
import scalafx.scene.layout.{BorderPane, GridPane, HBox, Priority, VBox}
import tau.encode.core.TskLocale.{add_point, approx_type, aspline_approx, component, cspline_approx, del_point, line_approx, parameter}
import tau.encode.core.inf.{InfPrm, InfPrmLineXY, InfSst}
import tau.encode.math.{AxisScale, Point}

class FxValLineXYCell(val infPrm: InfPrmLineXY) extends FxValCell:
    /**
     * Built once per cell and reused each time the modal pane opens; refresh() resets it so that
     * it matches infPrm.
     */
    val tablePane = new TablePane(infPrm)
    val labelTF: TextField = new TextField:
        id = "vc_linexy_label_tf"
        tooltip = new Tooltip:
            text = ""
        editable = false
        prefHeight = HEIGHT
        onMouseReleased = handle { FxTskEnv.showModalPane(tablePane) }

    center = labelTF

    /**
     * Rebuilds the label text and the tooltip table from infPrm.line.xys. With an empty xDim the
     * header is "[-]", the x column is 14 wide, and the point (2.0, 5.0) becomes a new line of 11
     * spaces, "2.0", "   :   ", "5.0".
     */
    private val refreshLabelTF = () =>
        labelTF.text = s"${infPrm.xLabel} \u21D2 ${infPrm.yLabel}"
        val tableSB: StringBuilder = new StringBuilder("")

        val xDimStr = s"[${if infPrm.xDim.nonEmpty then infPrm.xDim else "-"}]"
        val yDimStr = s"[${if infPrm.yDim.nonEmpty then infPrm.yDim else "-"}]"

        // Keeps the x column at least 14 characters wide so headers and values right-align
        // together; a longer dimension string widens the column.
        val xCellLength = Math.max(14, xDimStr.length)

        val xDimFormat = s"%${xCellLength}s"
        tableSB.append(xDimFormat.format(xDimStr)).append("   |   ")
            .append(yDimStr).append("\n")

        for (point <- infPrm.line.xys)
            tableSB.append("\n").append(xDimFormat.format(point.x.toString))
                .append("   :   ").append(point.y.toString)

        labelTF.tooltip.value.text = tableSB.toString()

    // Must stay below the refreshLabelTF val. Vals initialise in order, so an earlier call would
    // find the function still null.
    refresh()

    override def refresh(): Unit =
        refreshLabelTF()
        tablePane.reset()

    override def onSstLabelChange(sst: InfSst): Unit =
        // Updates only the TablePane title, and only when the changed sst is the one this
        // parameter belongs to.
        if sst == infPrm.sst then FxTskEnv.fxjob(tablePane.refreshSstTitle)
    override def onPrmLabelChange(prm: InfPrm): Unit =
        if prm == infPrm then FxTskEnv.fxjob(tablePane.refreshPrmTitle)
    /**
     * Has no parameter filter, so every value change anywhere rebuilds both the label and the
     * whole table and chart.
     */
    override def onPrmValChange(): Unit =
        FxTskEnv.fxjob(refreshLabelTF)
        FxTskEnv.fxjob(tablePane.refreshVal)

    /**
     * Shown as the modal editor. Its fields are vals initialised in declaration order, so reset()
     * runs only after the widgets and refresh functions exist.
     */
    class TablePane(val infPrm: InfPrmLineXY) extends BorderPane:
        styleClass += "border-pane"

        val GRID_HEIGHT = 500.0
        val GRID__WIDTH = 208.0
        val CHART_WIDTH = 700.0
        val VALUE_WIDTH = 80.0
        val CELL_HEIGHT = 18.0

        /**
         * Used as the prompt text and axis title. Label "T" with dim "K" gives "T  , K" (two
         * spaces, from the outer and inner literals); an empty dim leaves "T " with a trailing
         * space.
         */
        val xCaption = s"${infPrm.xLabel} ${if infPrm.xDim.isEmpty then "" else s" , ${infPrm.xDim}"}"
        val yCaption = s"${infPrm.yLabel} ${if infPrm.yDim.isEmpty then "" else s" , ${infPrm.yDim}"}"

        val titleSstLbl: Label = new Label:
            id = "vc_linexy_elm_label_lbl"
            tooltip = new Tooltip:
                text = ""
                wrapText = true
                maxWidth = 500
            prefHeight = 28
        val titlePrmTF: TextField = new TextField:
            id = "vc_linexy_prm_label_tf"
            tooltip = new Tooltip:
                text = ""
                wrapText = true
                maxWidth = 500
            prefHeight = 28
            editable = false
        val titlePane: BorderPane = new BorderPane:
            styleClass += "border-pane"
            id = "vc_linexy_title_pane"
            left = titleSstLbl
            center = titlePrmTF

        /**
         * Enter submits the new point, Escape re-validates the text, and any other key only
         * restyles the field via checkNewX.
         */
        val newXTF: TextField = new TextField:
            tooltip = new Tooltip:
                text = add_point
            promptText = xCaption
            prefHeight = CELL_HEIGHT
            prefWidth = VALUE_WIDTH
            focusTraversable = false
            onKeyReleased = (key: KeyEvent) =>
                key.code match
                    case KeyCode.Enter => addPoint()
                    case KeyCode.Escape => refreshNewXTF()
                    case _ => checkNewX()
            // On focus loss, text that does not parse as a number is cleared; valid text is kept
            // for a later Enter.
            focused.onChange { (_, _, newValue) =>
                if !newValue then refreshNewXTF()
            }
        /**
         * Same as newXTF, except the value must also survive infPrm.checkY unchanged.
         */
        val newYTF: TextField = new TextField:
            tooltip = new Tooltip:
                text = add_point
            promptText = yCaption
            prefHeight = CELL_HEIGHT
            prefWidth = VALUE_WIDTH
            focusTraversable = false
            onKeyReleased = (key: KeyEvent) =>
                key.code match
                    case KeyCode.Enter => addPoint()
                    case KeyCode.Escape => refreshNewYTF()
                    case _ => checkNewY()
            focused.onChange { (_, _, newValue) =>
                if !newValue then refreshNewYTF()
            }

        val approxLbl: Label = new Label:
            id = "vc_linexy_approx_lbl"
            text = approx_type
            prefHeight = 24
            maxWidth = Double.MaxValue
        /**
         * The approximation buttons only tell infPrm; their active styling is set later by
         * refreshApproxBtn when the value-change callback arrives.
         */
        val apPolygonBtn: Button = new Button:
            text = line_approx
            prefHeight = 24
            prefWidth = 200
            onAction = (ae: ActionEvent) => infPrm.setApPolyLine()
        val apASplineBtn: Button = new Button:
            text = aspline_approx
            prefHeight = 24
            prefWidth = 200
            onAction = (ae: ActionEvent) => infPrm.setApASpline()
        val apCSplineBtn: Button = new Button:
            text = cspline_approx
            prefHeight = 24
            prefWidth = 200
            onAction = (ae: ActionEvent) => infPrm.setApCSpline()

        val cellGrid: GridPane = new GridPane:
            styleClass += "grid-pane"
            id = "vc_linexy_table_grid"
            prefHeight = GRID_HEIGHT

        val rightPane: BorderPane = new BorderPane:
            styleClass += "border-pane"
            id = "vc_linexy_grid_pane"
            center = new BorderPane:
                styleClass += "border-pane"
                id = "vc_linexy_grid_pane"
                prefWidth = GRID__WIDTH
                center = new ScrollPane:
                    id = "vc_linexy_grid_scroll"
                    fitToHeight = true
                    fitToWidth = true
                    content = cellGrid
                bottom = new HBox:
                    styleClass += "hbox"
                    id = "vc_linexy_new_point_hbox"
                    children = Seq(newXTF, newYTF)
            bottom = new BorderPane:
                styleClass += "border-pane"
                id = "vc_linexy_grid_pane"
                prefWidth = GRID__WIDTH
                center = new VBox:
                    styleClass += "vbox"
                    id = "vc_linexy_approx_vbox"
                    children = Seq(approxLbl, apPolygonBtn, apASplineBtn, apCSplineBtn)
                    hgrow = Priority.Always

        /**
         * seriesAux carries the actual points plus interpolated points, drawing the approximated
         * curve. seriesMain carries only the actual points, each with a coordinate tooltip.
         */
        val seriesAux: XYChart.Series[Number, Number] = new XYChart.Series[Number, Number]
        val seriesMain: XYChart.Series[Number, Number] = new XYChart.Series[Number, Number]
        /**
         * Placeholder bounds and tick unit; resetChart replaces them from the data on every
         * refresh.
         */
        val xAxis: NumberAxis = new NumberAxis(xCaption, 0.1, 1.0, 0.2)
        val yAxis: NumberAxis = new NumberAxis(yCaption, 0.1, 1.0, 0.2)
        val chart: LineChart[Number, Number] = new LineChart[Number, Number](xAxis, yAxis):
            id = "vc_linexy_chart"
            title = null
            legendVisible = false
            animated = false
            prefWidth = CHART_WIDTH
            // seriesAux is added first, so seriesMain is drawn on top of it.
            data.get.addAll(seriesAux, seriesMain)

        top = titlePane
        center = chart
        right = rightPane

        /**
         * Stored as function values so they can be handed to FxTskEnv.fxjob from the outer cell.
         */
        val refreshSstTitle: () => Unit = () =>
            titleSstLbl.text = s"${infPrm.sst.label} \u2731"
            titleSstLbl.tooltip.value.text = s"${component} \u226A${infPrm.sst.label}\u226B"
        val refreshPrmTitle: () => Unit = () =>
            titlePrmTF.text = infPrm.label
            titlePrmTF.tooltip.value.text = s"${parameter} \u226A${infPrm.label}\u226B"
        /**
         * Rebuilds the value-dependent parts: the new-point fields, the approximation button
         * styles, the grid and the chart.
         */
        val refreshVal: () => Unit = () =>
            refreshNewXTF()
            refreshNewYTF()
            refreshApproxBtn
            resetTable()
            resetChart()

        reset()

        def reset(): Unit =
            refreshSstTitle()
            refreshPrmTitle()
            refreshVal()

        /**
         * Drops all rows and adds one per point: the editor pane in column 0 and the delete button
         * in column 1. Each PointCell captures its point as it was when the grid was built.
         */
        private def resetTable(): Unit =
            cellGrid.children.clear()
            var row = 0
            for (point <- infPrm.line.xys)
                val cell = new PointCell(infPrm, point)
                cellGrid.add(cell.pointPane, 0, row)
                cellGrid.add(cell.delBtn, 1, row)
                row += 1

        /**
         * Between each point and the next, adds divCount-1 samples of line.y. With divCount 5 and
         * points at x=0 and x=10, samples fall at x=2, 4, 6 and 8. The last point gets no samples
         * after it.
         */
        private def resetChart(): Unit =
            seriesAux.data.get.clear()
            seriesMain.data.get.clear()

            val line = infPrm.line
            val divCount = 5
            val divStep = 1.0 / divCount
            for (idx <- line.xys.indices)
                val xy = line.xys(idx)
                val x = xy.x
                val y = xy.y
                val auxDatum = XYChart.Data[Number, Number](x, y)
                seriesAux.data.get.add(auxDatum)
                // intermediate points along the approximated curve up to the next point
                if idx < (line.xys.size - 1) then
                    for (dx <- 1 until divCount)
                        val x_aux = x + divStep * dx * (line.xys(idx + 1).x - x)
                        seriesAux.data.get.add(XYChart.Data[Number, Number](x_aux, line.y(x_aux)))

                val mainDatum = XYChart.Data[Number, Number](x, y)
                seriesMain.data.get.add(mainDatum)
                javafx.scene.control.Tooltip.install(mainDatum.getNode, new Tooltip(s"( $x ; $y )"))

            // AxisScale turns the data's min and max into the axis bounds and tick spacing for
            // both axes.
            val pMin = line.min
            val pMax = line.max
            val xScale = new AxisScale(pMin.x, pMax.x)
            val yScale = new AxisScale(pMin.y, pMax.y)

            xAxis.tickUnit = xScale.nSpace
            xAxis.lowerBound = xScale.left
            xAxis.upperBound = xScale.right
            yAxis.tickUnit = yScale.nSpace
            yAxis.lowerBound = yScale.left
            yAxis.upperBound = yScale.right

        /**
         * Only the element id changes, so the stylesheet decides how the active button looks.
         */
        private def refreshApproxBtn: Unit =
            apPolygonBtn.id = if infPrm.line.isApPolyLine then "vc_linexy_approx_btn_active" else "vc_linexy_approx_btn"
            apASplineBtn.id = if infPrm.line.isApASpline  then "vc_linexy_approx_btn_active" else "vc_linexy_approx_btn"
            apCSplineBtn.id = if infPrm.line.isApCSpline  then "vc_linexy_approx_btn_active" else "vc_linexy_approx_btn"

        /**
         * Restores the normal style, clears text that does not parse, and selects whatever
         * remains.
         */
        private def refreshNewXTF(): Unit =
            newXTF.id = "vc_linexy_x_tf"
            try
                newXTF.text.value.toDouble
            catch
                case e: NumberFormatException => newXTF.text = ""
            newXTF.selectAll()

        private def checkNewX(): Unit =
            try
                newXTF.text.value.toDouble
                newXTF.id = "vc_linexy_x_tf"
            catch
                case e: Exception => newXTF.id = "vc_linexy_x_tf_error"

        /**
         * Text is also cleared when checkY would change the number, for example a value outside
         * the allowed y range. The style ids differ from the x field's.
         */
        private def refreshNewYTF(): Unit =
            newYTF.id = "vc_flt_constant_tf"
            try
                val num = newYTF.text.value.toDouble
                if infPrm.checkY(num) != num then newYTF.text = ""
            catch
                case e: NumberFormatException => newYTF.text = ""
            newYTF.selectAll()

        private def checkNewY(): Unit =
            try
                val num = newYTF.text.value.toDouble
                newYTF.id = if (infPrm.checkY(num) == num) then "vc_flt_constant_tf" else "vc_flt_constant_tf_error"
            catch
                case e: NumberFormatException => newYTF.id = "vc_flt_constant_tf_error"

        /**
         * X must parse, otherwise both fields are cleaned up and nothing is added. If y fails to
         * parse, or pointAdd(x, y) throws, the inner catch falls back to pointAdd(x). After either
         * add, both fields are emptied.
         */
        private def addPoint(): Unit =
            try
                val x: Double = newXTF.text.value.toDouble
                try
                    val y: Double = newYTF.text.value.toDouble
                    infPrm.pointAdd(x, y)
                catch
                    case e: Exception => infPrm.pointAdd(x)
                newXTF.text = ""
                newYTF.text = ""
            catch
                case e: Exception =>
                    refreshNewXTF()
                    refreshNewYTF()

        /**
         * One grid row editing an existing point. Edits are keyed by point.x, the x held when the
         * row was built.
         */
        class PointCell(val infPrm: InfPrmLineXY, val point: Point):
            val xTF: TextField = new TextField :
                prefHeight = CELL_HEIGHT
                prefWidth = VALUE_WIDTH
                focusTraversable = false
                onKeyReleased = (key: KeyEvent) =>
                    key.code match
                        case KeyCode.Enter => changeX()
                        case KeyCode.Escape => refreshXTF()
                        case _ => checkX()
                focused.onChange { (_, _, newValue) =>
                    // Losing focus commits the x edit even when the text is unchanged.
                    if !newValue then changeX()
                }
            val yTF: TextField = new TextField:
                tooltip = new Tooltip:
                    // The tooltip shows the allowed y range from infPrm.yRangeStr.
                    text = infPrm.yRangeStr
                prefHeight = CELL_HEIGHT
                prefWidth = VALUE_WIDTH
                focusTraversable = false
                onKeyReleased = (key: KeyEvent) =>
                    key.code match
                        case KeyCode.Enter =>
                            setY()
                        case KeyCode.Escape => refreshYTF()
                        case _ => checkY()
                focused.onChange { (_, _, newValue) =>
                    // Losing focus also commits y, so tabbing away acts like Enter.
                    if !newValue then setY()
                }

            val pointPane: BorderPane = new BorderPane:
                styleClass += "border-pane"
                id = "vc_pane"
                prefWidth = 160
                left = xTF
                center = yTF

            val delBtn: Button = new Button:
                id = "pc_del_btn"
                graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.TIMES, 10, color = "#99534f")
                tooltip = new Tooltip:
                    text = del_point
                prefHeight = CELL_HEIGHT
                prefWidth = CELL_HEIGHT
                // Deletes by x value rather than by row position.
                onAction = (ae: ActionEvent) => infPrm.pointDel(point.x)

            private def refreshXTF(): Unit =
                xTF.id = "vc_linexy_x_tf"
                xTF.text = point.x.toString
                xTF.selectAll()

            private def checkX(): Unit =
                try
                    xTF.text.value.toDouble
                    xTF.id = "vc_linexy_x_tf"
                catch
                    // The x error style id here differs from the one checkNewX uses for the
                    // new-point field.
                    case e: NumberFormatException => xTF.id = "vc_linexy_new_x_tf_error"

            private def changeX(): Unit =
                try
                    // Any exception, whether a parse failure or one thrown by changeX, restores
                    // the original x text.
                    infPrm.changeX(point.x, xTF.text.value.toDouble, point.y)
                catch
                    case e: Exception => refreshXTF()

            def refreshYTF(): Unit =
                yTF.id = "vc_flt_constant_tf"
                yTF.text = point.y.toString
                yTF.selectAll()

            private def checkY(): Unit =
                try
                    val num = yTF.text.value.toDouble
                    yTF.id = if (infPrm.checkY(num) == num) then "vc_flt_constant_tf" else "vc_flt_constant_tf_error"
                catch
                    case e: NumberFormatException => yTF.id = "vc_flt_constant_tf_error"

            private def setY(): Unit =
                try
                    // Rewrites y by adding a point at the same x. Only parse errors are caught;
                    // exceptions thrown by pointAdd propagate.
                    infPrm.pointAdd(point.x, yTF.text.value.toDouble)
                catch
                    case e: NumberFormatException => refreshYTF()

            // Fills both fields from the point once, when the row is built.
            refreshYTF()
            refreshXTF()
