/*
 * Shows a map parameter whose data is a set of curves, one per z value, as a read-only label cell
 * that opens a modal MapPane when clicked. MapPane holds the chart, the titles, the buttons that
 * pick the approximation type and a load button. Label and value change notices reaching the cell
 * are filtered to this parameter, and the matching MapPane refresh function is handed to
 * FxTskEnv.fxjob. MapPane.reset rebuilds everything from infPrm: both titles, the button highlight
 * and the chart.
 */
package tau.encode.core.ui

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon
import scalafx.Includes._
import scalafx.event.ActionEvent
import scalafx.scene.Node
import scalafx.scene.chart.{LineChart, NumberAxis, XYChart}
import scalafx.scene.control.{Button, Label, TextField, Tooltip}
import scalafx.scene.layout.{BorderPane, Priority, VBox}
import tau.encode.core.TskLocale
import tau.encode.core.inf.{InfPrm, InfPrmMapXYZ, InfSst}
import tau.encode.math.AxisScale

class FxValMapXYZCell(val infPrm: InfPrmMapXYZ) extends FxValCell {
  val mapPane = new MapPane(infPrm)
  val labelTF = new TextField {
    id       = "vc_mapxyz_label_tf"
    text     = s" ⇒ ${infPrm.yLabel}"
    editable = false
    prefHeight = HEIGHT
    // The same MapPane instance is shown on every click, so its state persists between openings
    // and is kept current by the change handlers below.
    onMouseReleased = handle { FxTskEnv.showModalPane(mapPane) }
  }
  center = labelTF
  refresh()

  override def refresh():Unit = mapPane.reset()

  override def onSstLabelChange(sst:InfSst): Unit = {
    // Notices for other components are ignored, so only the title of this cell's component is
    // rewritten.
    if(sst == infPrm.sst) FxTskEnv.fxjob(mapPane.refreshSstTitle)
  }

  override def onPrmLabelChange (prm:InfPrm):Unit = {
    if (prm == infPrm) FxTskEnv.fxjob(mapPane.refreshPrmTitle)
  }

  /**
   * Value changes are not filtered by parameter, so any value change redraws the buttons and the
   * chart.
   */
  override def onPrmValChange(): Unit = FxTskEnv.fxjob(mapPane.refreshVal)

  class MapPane(val infPrm: InfPrmMapXYZ) extends BorderPane {
    styleClass += "border-pane"

    val GRID__WIDTH  = 600.0
    val CHART_WIDTH  = 600.0
    val CHART_HEIGHT = 320.0

    val titleSstLbl = new Label {
      id = "vc_mapxyz_elm_label_lbl"
      tooltip = new Tooltip {
        text = ""
        wrapText = true
        maxWidth = 500
      }
      prefHeight = 28
    }
    val titlePrmTF  = new TextField {
      id = "vc_mapt_prm_label_lbl"
      tooltip = new Tooltip {
        text = ""
        wrapText = true
        maxWidth = 500
      }
      prefHeight = 28
      editable = false
    }
    val loadBtn  = new Button {
      id = "vc_mapxyz_load_btn"
      graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.FOLDER_OPEN_ALT, size = 28, color = "#45768e")
      tooltip = new Tooltip{text = TskLocale.load_table}
      prefWidth = 40
      prefHeight = 28
      onAction = (_:ActionEvent) => { mapLoad() }
    }
    val titlePane  = new BorderPane {
      styleClass += "border-pane"
      id     = "vc_mapxyz_title_pane"
      left   = titleSstLbl
      center = titlePrmTF
      right  = loadBtn
    }

    /**
     * An empty dimension leaves out the suffix, so a label "Speed" with dimension "rpm" gives the
     * caption "Speed , rpm", while an empty dimension gives just "Speed".
     */
    val xDim: String = if(infPrm.xDim.isEmpty) "" else s" , ${infPrm.xDim}"
    val yDim: String = if(infPrm.yDim.isEmpty) "" else s" , ${infPrm.yDim}"
    val zDim: String = if(infPrm.zDim.isEmpty) "" else s" , ${infPrm.zDim}"
    val xCaption = s"${infPrm.xLabel}$xDim"
    val yCaption = s"${infPrm.yLabel}$yDim"
    val zCaption = s"${infPrm.zLabel}$zDim"

    /**
     * These bounds and tick units are only initial values; resetChart replaces them from the map's
     * extent before drawing.
     */
    val xAxis = new NumberAxis(xCaption, 0.1d, 1.0d, 0.2d)
    val yAxis = new NumberAxis(yCaption, 0.1d, 1.0d, 0.2d)

    val chart: LineChart[Number, Number] = new LineChart[Number, Number](xAxis, yAxis) {
      id = "vc_mapxyz_chart"
      title = null
      legendVisible = false
      animated = false
      prefWidth = CHART_WIDTH
      prefHeight = CHART_HEIGHT
    }

    val approxLbl = new Label {
      id = "vc_mapxyz_approx_lbl"
      text       = TskLocale.approx_type
      prefHeight = 24
      maxWidth   = Double.MaxValue
    }
    val apPolygonBtn  = new Button {
      text     = TskLocale.line_approx
      prefHeight = 24
      prefWidth = 200
      onAction = (_: ActionEvent) => { infPrm.setApPolyLine() }
    }
    val apASplineBtn = new Button {
      text     = TskLocale.aspline_approx
      prefHeight = 24
      prefWidth = 200
      onAction = (_: ActionEvent) => { infPrm.setApASpline() }
    }
    val apCSplineBtn = new Button {
      text     = TskLocale.cspline_approx
      prefHeight = 24
      prefWidth = 200
      onAction = (_: ActionEvent) => { infPrm.setApCSpline() }
    }

    top = titlePane

    right = new BorderPane {
      styleClass += "border-pane"
      id = "vc_mapxyz_grid_pane"
      center = new VBox {
        styleClass += "vbox"
        id= "vc_mapxyz_approx_vbox"
        children = Seq(approxLbl,apPolygonBtn,apASplineBtn, apCSplineBtn)
        hgrow = Priority.Always
      }
    }

    center = chart

    /**
     * These are function values rather than defs so they can be passed to FxTskEnv.fxjob; they
     * must be defined before the reset() call below, or that call would find them still null
     * during construction.
     */
    val refreshSstTitle: () => Unit = () => {
      titleSstLbl.text = s"${infPrm.sst.label} ✱"
      titleSstLbl.tooltip.value.text = s"${TskLocale.component} ≪${infPrm.sst.label}≫"
    }
    val refreshPrmTitle: () => Unit = () => {
      titlePrmTF.text = infPrm.label
      titlePrmTF.tooltip.value.text = s"${TskLocale.parameter} ≪${infPrm.label}≫"
    }
    val refreshVal: () => Unit = () => {
      refreshApproxBtn()
      resetChart()
    }

    reset()

    def reset():Unit = {
      refreshSstTitle()
      refreshPrmTitle()
      refreshVal()
    }

    private def refreshApproxBtn():Unit = {
      // Only the id changes, so the stylesheet marks whichever approximation the map currently
      // reports as active.
      apPolygonBtn.id = if (infPrm.map.isApPolyLine) "vc_mapxyz_approx_btn_active" else "vc_mapxyz_approx_btn"
      apASplineBtn.id = if (infPrm.map.isApASpline) "vc_mapxyz_approx_btn_active" else "vc_mapxyz_approx_btn"
      apCSplineBtn.id = if (infPrm.map.isApCSpline) "vc_mapxyz_approx_btn_active" else "vc_mapxyz_approx_btn"
    }

    /**
     * Rebuilds the chart from scratch: the old series are cleared, the axes are fitted to the
     * map's min and max corners, and each curve gets one main series through its points plus one
     * auxiliary series sampled from the approximating function.
     */
    private def  resetChart():Unit = {
      val pMin = infPrm.map.min
      val pMax = infPrm.map.max
      val xScale = new AxisScale(pMin.x, pMax.x)
      val yScale = new AxisScale(pMin.y, pMax.y)

      val divCount    = 7   // on aproximation subline count between two main points
      // With 7 divisions, the loop below adds 6 interior samples per segment; a segment from x=0
      // to x=7 gets samples at x=1,2,3,4,5,6.
      val divStep     = 1d/divCount

      val map         = infPrm.map
      chart.data().clear()
      xAxis.lowerBound = xScale.left
      xAxis.upperBound = xScale.right
      xAxis.tickUnit   = xScale.nSpace
      yAxis.lowerBound = yScale.left
      yAxis.upperBound = yScale.right
      yAxis.tickUnit   = yScale.nSpace

      for (line <- map.ls) {

        val auxSeries  = new XYChart.Series[Number, Number]()
        val mainSeries = new XYChart.Series[Number, Number]()
        // Series are added to the chart before getNode is read, because the chart creates the
        // series node when the series is added.
        chart.data().add(mainSeries)
        chart.data().add(auxSeries)

        val auxSeriesNode: Node  = auxSeries.getNode
        val mainSeriesNode: Node = mainSeries.getNode

        auxSeriesNode.id  = "vc_mapxyz_chart_aux_line"
        mainSeriesNode.id = "vc_mapxyz_chart_main_line"

        val auxData  = auxSeries.data()
        val mainData = mainSeries.data()

        for (idx <- line.xys.indices) {
          val point = line.xys(idx)
          val x     = point.x
          val y     = point.y
          // The last point has no following point, so no samples are added after it.
          if (idx < line.xys.size - 1) {
            val x_next = line.xys(idx + 1).x
            for (div <- 1 until divCount) {
              val x_aux         = x + divStep * div * (x_next - x)
              // The y of each sample comes from the curve's own function rather than from
              // straight-line interpolation, so the auxiliary series shows the currently chosen
              // approximation.
              val y_aux         = line.y(x_aux)
              val datum         = XYChart.Data[Number, Number](x_aux, y_aux)
              auxData.add(datum)
              val datumNode: Node = datum.getNode
              datumNode.id  = "vc_mapxyz_chart_aux_line_symbol"
              // Every sample on a curve gets the same tooltip, naming that curve's z value.
              Tooltip.install(datumNode, new Tooltip(s"${infPrm.zLabel} = ${line.z} ${infPrm.zDim}"))
            }
          }

          val datum = XYChart.Data[Number, Number](x, y)
          mainData.add(datum)

          val datumNode: Node = datum.getNode
          datumNode.id = "vc_mapt_a_chart_main_line_symbol"
          Tooltip.install(datumNode, new Tooltip(s"( $x ; $y )"))
        }
      }
    }//resetChart() ------------------------

    def mapLoad():Unit ={
      // If the chooser yields no file, nothing happens; an exception from loading is caught and
      // shown in an error alert instead of escaping the button handler.
      FxTskEnv.chooseMapXYZLoadFile(FxTskEnv.mapDir).foreach(file => try{infPrm.mapLoad(file)} catch {case ex:Exception=> FxTskEnv.errorAlert(ex.getMessage)})
    }
  }//MapPane =========================================================
}
