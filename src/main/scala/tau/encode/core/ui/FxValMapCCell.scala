/*
 * Shows a map-valued parameter as a read-only label field; releasing the mouse on it opens a modal
 * pane with two line charts built from `infPrm.map`. The N-chart plots pi against g for each
 * N-line, and the E-chart plots e against g for each E-line. Both charts draw interpolated
 * auxiliary points between stored points. The pane's buttons switch the approximation mode or load
 * a map file. Listener overrides push title or chart rebuilds onto the FX thread through
 * `FxTskEnv.fxjob`, and `refresh` delegates to `MapPane.reset`.
 */
package tau.encode.core.ui

import tau.encode.core.TskLocale
import tau.encode.core.inf.{InfPrm, InfPrmMapC, InfSst}
import tau.encode.math.AxisScale

import scalafx.Includes.{eventClosureWrapperWithParam, handle, jfxActionEvent2sfx, jfxNode2sfx, jfxText2sfxText, jfxTooltip2sfx, observableList2ObservableBuffer}
import scalafx.event.ActionEvent
import scalafx.geometry.Orientation
import scalafx.scene.chart.LineChart.sfxLineChart2jfx
import scalafx.scene.chart.{LineChart, NumberAxis}
import scalafx.scene.chart.XYChart.{Data, Series}
import scalafx.scene.chart.XYChart.Series.sfxXYChartSeries2jfx
import scalafx.scene.control.{Button, Label, SplitPane, TextField, Tooltip}
import scalafx.scene.layout.{BorderPane, Priority, VBox}

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon

class FxValMapCCell(val infPrm: InfPrmMapC) extends FxValCell:
  /**
   * One pane instance is created per cell and reused: every reset clears and redraws it instead of
   * building a new pane.
   */
  val mapPane: MapPane = MapPane(infPrm)

  val labelTF: TextField = new TextField:
    this.id = "vc_mapc_label_tf"
    this.text = " ⇒ " + infPrm.nLabel + "," + infPrm.eLabel
    this.editable = false
    this.prefHeight = FxValMapCCell.this.HEIGHT
    // Each mouse release shows this same `mapPane`, so it displays whatever the last reset drew.
    this.onMouseReleased = handle(FxTskEnv.showModalPane(mapPane))

  this.center = labelTF

  // The `MapPane` constructor already calls `reset` at its end, so at creation the charts are
  // built twice.
  this.refresh()

  /**
   * Rebuilds both titles, the approximation button highlights and both charts.
   */
  override def refresh(): Unit = mapPane.reset()

  class MapPane(val infPrm: InfPrmMapC) extends BorderPane:
    this.styleClass += "border-pane"

    val GRID__WIDTH = 320.0
    val CHART_WIDTH = 800.0
    val CHART_HEIGHT = 320.0

    val titleSstLbl: Label = new Label:
      this.id = "vc_mapc_elm_label_lbl"
      this.tooltip = Tooltip("")
      this.tooltip.value.wrapText = true
      this.tooltip.value.setMaxWidth(500.0)
      this.prefHeight = 28.0

    val titlePrmTF: TextField = new TextField:
      this.id = "vc_mapc_prm_label_lbl"
      this.tooltip = Tooltip("")
      this.tooltip.value.wrapText = true
      this.tooltip.value.setMaxWidth(500.0)
      this.prefHeight = 28.0
      this.editable = false

    val loadBtn: Button = new Button:
      this.id = "vc_mapc_load_btn"
      this.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.FOLDER_OPEN_ALT, 28.0, color = "#45768e")
      this.tooltip = Tooltip(TskLocale.load_map)
      this.prefWidth = 40.0
      this.prefHeight = 28.0
      this.onAction = (e: ActionEvent) => mapLoad()

    val titlePane = new BorderPane:
      this.styleClass += "border-pane"
      this.id = "vc_mapc_title_pane"
      this.left = titleSstLbl
      this.center = titlePrmTF
      this.right = loadBtn

    /**
     * A dimension is added after " , " only when it is non-empty: label "G" with dim "kg/s" gives
     * "G , kg/s", and an empty dim leaves just "G".
     */
    val gDim = if infPrm.gDim.isEmpty then "" else " , " + infPrm.gDim
    val piDim = if infPrm.piDim.isEmpty then "" else " , " + infPrm.piDim
    val eDim = if infPrm.eDim.isEmpty then "" else " , " + infPrm.eDim

    val gCaption = infPrm.gLabel + gDim
    val piCaption = infPrm.piLabel + piDim
    val eCaption = infPrm.eLabel + eDim

    /**
     * These bounds and tick unit are initial values only; `resetChart` overwrites them from
     * `AxisScale` on every rebuild.
     */
    val nXAxis = new NumberAxis(gCaption, 0.1, 1.0, 0.2)
    val nYAxis = new NumberAxis(piCaption, 0.1, 1.0, 0.2)

    val nChart = new LineChart[Number, Number](nXAxis, nYAxis):
      this.id = "vc_mapc_n_chart"
      this.title = null
      this.legendVisible = false
      this.animated = false
      this.prefWidth = CHART_WIDTH
      this.prefHeight = CHART_HEIGHT

    val eXAxis = new NumberAxis(gCaption, 0.1, 1.0, 0.2)
    val eYAxis = new NumberAxis(eCaption, 0.1, 1.0, 0.2)

    val eChart = new LineChart[Number, Number](eXAxis, eYAxis):
      this.id = "vc_mapc_e_chart"
      this.title = null
      this.legendVisible = false
      this.animated = false
      this.prefWidth = CHART_WIDTH
      this.prefHeight = CHART_HEIGHT

    val approxLbl: Label = new Label:
      this.id = "vc_mapc_approx_lbl"
      this.text = TskLocale.approx_type
      this.prefHeight = 24.0
      this.maxWidth = Double.MaxValue

    val apPolygonBtn: Button = new Button:
      this.text = TskLocale.line_approx
      this.prefHeight = 24.0
      this.prefWidth = 200.0
      // The approximation buttons only call setters on `infPrm`; their highlight changes only when
      // `refreshApproxBtn` runs through `refreshVal` or `reset`.
      this.onAction = (e: ActionEvent) => infPrm.setApPolyLine()

    val apASplineBtn: Button = new Button:
      this.text = TskLocale.aspline_approx
      this.prefHeight = 24.0
      this.prefWidth = 200.0
      this.onAction = (e: ActionEvent) => infPrm.setApASpline()

    val apCSplineBtn: Button = new Button:
      this.text = TskLocale.cspline_approx
      this.prefHeight = 24.0
      this.prefWidth = 200.0
      this.onAction = (e: ActionEvent) => infPrm.setApCSpline()

    // The title bar sits on top and the approximation selector on the right; the centre split
    // shows the E-chart above the N-chart.
    top = titlePane
    right = new BorderPane:
      this.styleClass += "border-pane"
      this.id = "vc_mapc_grid_pane"
      this.center = new VBox:
        this.styleClass += "vbox"
        this.id = "vc_mapc_approx_vbox"
        this.children = Seq(approxLbl, apPolygonBtn, apASplineBtn, apCSplineBtn)
        this.hgrow = Priority.Always

    center = new SplitPane:
      this.orientation = Orientation.Vertical
      this.dividerPositions = 0.5
      this.items += eChart
      this.items += nChart

    /**
     * These refreshers are function values rather than methods so the listener overrides can hand
     * them to `FxTskEnv.fxjob` unchanged.
     */
    val refreshSstTitle: () => Unit = () =>
      titleSstLbl.text = infPrm.sst.label + " ✱"
      titleSstLbl.tooltip.value.text = TskLocale.component + " ≪" + infPrm.sst.label + "≫"

    val refreshPrmTitle: () => Unit = () =>
      titlePrmTF.text = infPrm.label
      titlePrmTF.tooltip.value.text = TskLocale.parameter + " ≪" + infPrm.label + "≫"

    val refreshVal: () => Unit = () =>
      refreshApproxBtn()
      resetChart()

    def reset(): Unit =
      refreshSstTitle()
      refreshPrmTitle()
      refreshVal()

    private def refreshApproxBtn(): Unit =
      // The id selects the CSS style; each button is checked on its own, so the highlight follows
      // exactly what the map's three flags report.
      apPolygonBtn.id = if infPrm.map.isApPolyLine then "vc_mapc_approx_btn_active" else "vc_mapc_approx_btn"
      apASplineBtn.id = if infPrm.map.isApASpline then "vc_mapc_approx_btn_active" else "vc_mapc_approx_btn"
      apCSplineBtn.id = if infPrm.map.isApCSpline then "vc_mapc_approx_btn_active" else "vc_mapc_approx_btn"

    private def resetChart(): Unit =
      // Минимальное и максимальное значения точек на карте для задания границ координатной сетки
      val pMin = infPrm.map.min
      val pMax = infPrm.map.max
      // Both charts use `gScale` for their x-axes, so the N-chart and E-chart share one g range
      // and tick spacing.
      val gScale = AxisScale(pMin.g, pMax.g)
      val piScale = AxisScale(pMin.pi, pMax.pi)
      val eScale = AxisScale(pMin.e, pMax.e)

      // Each segment between neighbouring points is split into 7 equal parts; `div` runs from 1 to
      // 6, giving 6 interior points. For example, t=0 and t_next=0.7 give t_aux = 0.1, 0.2, …,
      // 0.6.
      val divCount = 7
      val divStep = 1.0 / divCount

      //N-карты
      val map = infPrm.map.nmap
      // Clearing first keeps series from earlier rebuilds off the chart.
      nChart.data.get.clear()

      // Построение осей координат

      nXAxis.lowerBound = gScale.left
      nXAxis.upperBound = gScale.right
      nXAxis.tickUnit = gScale.nSpace
      nYAxis.lowerBound = piScale.left
      nYAxis.upperBound = piScale.right
      nYAxis.tickUnit = piScale.nSpace

      // Построение ломаных для N-кривых
      for line <- map.ls do
        val auxSeries: Series[Number, Number] = new Series
        val mainSeries: Series[Number, Number] = new Series
        // The chart creates a series' line node when the series is added, so the ids below can
        // only be set after these adds. Each line gets a main and an auxiliary series.
        nChart.data.get.add(sfxXYChartSeries2jfx(mainSeries))
        nChart.data.get.add(sfxXYChartSeries2jfx(auxSeries))

        sfxXYChartSeries2jfx(auxSeries).getNode.setId("vc_mapc_n_chart_aux_line")
        sfxXYChartSeries2jfx(mainSeries).getNode.setId("vc_mapc_n_chart_main_line")

        val auxData = auxSeries.data.get
        val mainData = mainSeries.data.get

        for idx <- line.trs.indices do
          val point = line.trs(idx)
          val t = point.t
          val r = point.r

          val g = line.x(t, r)
          val pi = line.y(t, r)

          // The last point has no successor, so a line with k points yields 6·(k−1) auxiliary
          // points.
          if idx < line.trs.size - 1 then
            val t_next = line.trs(idx + 1).t

            for div <- 1 until divCount do
              val t_aux = t + divStep * div * (t_next - t)
              // The auxiliary r comes from the line's own `r(t)`, not from interpolating r, so the
              // auxiliary points follow the line's curve.
              val r_aux = line.r(t_aux)
              val g_aux = line.x(t_aux, r_aux)
              val pi_aux = line.y(t_aux, r_aux)

              val datum = Data[Number, Number](g_aux, pi_aux)
              auxData.add(datum)
              // A datum's symbol node exists only after it is added to a series that is already in
              // a chart, so `getNode` comes after `add`.
              datum.getNode.setId("vc_mapc_n_chart_aux_line_symbol")
              // Auxiliary symbols show the line's N value in their tooltip; main symbols show
              // their (g ; pi) coordinates.
              javafx.scene.control.Tooltip.install(datum.getNode, Tooltip(infPrm.nLabel + " = " + line.z + " " + infPrm.nDim))
            end for
          end if

          val datum = Data[Number, Number](g, pi)
          mainData.add(datum)
          datum.getNode.setId("vc_mapc_n_chart_main_line_symbol")
          javafx.scene.control.Tooltip.install(datum.getNode, Tooltip("( " + g + " ; " + pi + " )"))
        end for
      end for

      //E-карты
      val mapC = infPrm.map
      eChart.data.get.clear()

      // Построение осей координат

      eXAxis.lowerBound = gScale.left
      eXAxis.upperBound = gScale.right
      eXAxis.tickUnit = gScale.nSpace
      eYAxis.lowerBound = eScale.left
      eYAxis.upperBound = eScale.right
      eYAxis.tickUnit = eScale.nSpace

      // Построение ломаных E-кривых
      for line <- mapC.ls do
        val auxSeries: Series[Number, Number] = new Series
        val mainSeries: Series[Number, Number] = new Series
        eChart.data.get.add(sfxXYChartSeries2jfx(mainSeries))
        eChart.data.get.add(sfxXYChartSeries2jfx(auxSeries))

        sfxXYChartSeries2jfx(auxSeries).getNode.setId("vc_mapc_e_chart_aux_line")
        sfxXYChartSeries2jfx(mainSeries).getNode.setId("vc_mapc_e_chart_main_line")

        val auxData = auxSeries.data.get
        val mainData = mainSeries.data.get
        // `n` links this E-line to the N-line used for its auxiliary points. If `mapC.nLine(n)`
        // yields nothing, the E-line gets only its main points.
        val n = line.n

        for nLine <- mapC.nLine(n) do
          for idx <- line.gpies.indices do
            val point = line.gpies(idx)
            val g = point.g
            val pi = point.pi
            // Each stored (g, pi) point is turned into a parameter t with `e_t`. The auxiliary
            // points interpolate t, then take e from `emap.y(t, n)` and g from `e_g` with the
            // N-line's r.
            val t = mapC.e_t(g, pi)
            if idx < line.gpies.size - 1 then
              val point_next = line.gpies(idx + 1)
              val t_next = mapC.e_t(point_next.g, point_next.pi)
              for div <- 1 until divCount do
                val t_aux = t + divStep * div * (t_next - t)
                val r_aux = nLine.r(t_aux)
                val e_aux = mapC.emap.y(t_aux, n)
                val g_aux = mapC.e_g(t_aux, r_aux)
                val datum = Data[Number, Number](g_aux, e_aux)
                auxData.add(datum)
                datum.getNode.setId("vc_mapc_e_chart_aux_line_symbol")
                javafx.scene.control.Tooltip.install(datum.getNode, Tooltip(infPrm.nLabel + " = " + n + " " + infPrm.nDim))
              end for
            end if
          end for
        end for

        // Main E points use the stored g and e directly, not values recomputed from t.
        for idx <- line.gpies.indices do
          val point = line.gpies(idx)
          val g = point.g
          val e = point.e
          val datum = Data[Number, Number](g, e)
          mainData.add(datum)
          datum.getNode.setId("vc_mapc_e_chart_main_line_symbol")
          javafx.scene.control.Tooltip.install(datum.getNode, Tooltip("( " + g + " ; " + e + " )"))
        end for
      end for

    end resetChart

    /**
     * If the file chooser returns nothing, nothing happens. Any exception from `infPrm.mapLoad` is
     * shown only as an error alert with its message; this method does not reset the pane itself.
     */
    def mapLoad(): Unit =
      val file = FxTskEnv.chooseMapCLoadFile(FxTskEnv.mapDir)
      file.foreach: f =>
        try infPrm.mapLoad(f)
        catch
          case ex: Exception =>
            FxTskEnv.errorAlert(ex.getMessage)

    // Runs last in the constructor, after every node and axis it touches has been created.
    reset()

  end MapPane

  /**
   * Refreshes the component title only when the changed component equals this parameter's `sst`;
   * other components' changes are ignored.
   */
  override def onSstLabelChange(sst: InfSst): Unit = if sst == infPrm.sst then FxTskEnv.fxjob(mapPane.refreshSstTitle)
  override def onPrmLabelChange(prm: InfPrm): Unit = if prm == infPrm then FxTskEnv.fxjob(mapPane.refreshPrmTitle)

  /**
   * Rebuilds the button highlights and both charts on every value change, without checking which
   * parameter changed.
   */
  override def onPrmValChange(): Unit = FxTskEnv.fxjob(mapPane.refreshVal)
