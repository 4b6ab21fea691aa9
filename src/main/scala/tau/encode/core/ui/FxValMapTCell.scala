/*
 * Shows a map parameter with two outputs as a read-only label in a cell; clicking the label opens
 * a modal pane that plots the map. The inner pane draws two line charts that share one horizontal
 * scale, one for the a output and one for the e output. Each stored line gets a main series of its
 * known points and an auxiliary series of points computed between them. Change notifications
 * arriving at the cell are handed to FxTskEnv.fxjob as the pane's refresh functions. These
 * functions rebuild either a title or both charts together with the approximation button
 * highlights.
 */
package tau.encode.core.ui

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon
import scalafx.Includes._
import scalafx.event.ActionEvent
import scalafx.geometry.Orientation
import scalafx.scene.chart.{LineChart, NumberAxis, XYChart}
import scalafx.scene.control._
import scalafx.scene.layout.{BorderPane, Priority, VBox}
import tau.encode.core.TskLocale._
import tau.encode.core.inf.{InfPrm, InfPrmMapT, InfSst}
import tau.encode.math.AxisScale

/**
 * Holds one MapPane for its whole life, so every click shows the same pane, rebuilt in place.
 */
class FxValMapTCell(val infPrm: InfPrmMapT) extends FxValCell {
  val mapPane = new MapPane(infPrm)

  val labelTF = new TextField {
    id = "vc_mapt_label_tf"
    text = " ⇒ " + infPrm.aLabel + "," + infPrm.eLabel
    editable = false
    prefHeight = HEIGHT
    // The field is not editable, so a mouse release is its only action: it opens the chart pane
    // modally.
    onMouseReleased = handle {
      FxTskEnv.showModalPane(mapPane)
    }
  }

  center = labelTF

  // MapPane already ran reset in its own constructor, so this call rebuilds the titles and charts
  // a second time during construction.
  refresh()

  override def refresh(): Unit = {
    mapPane.reset()
  }

  override def onSstLabelChange(sst: InfSst): Unit = {
    // Notifications for other components are ignored by comparing against this parameter's own
    // sst.
    if (sst == infPrm.sst) FxTskEnv.fxjob(mapPane.refreshSstTitle)
  }

  override def onPrmLabelChange(prm: InfPrm): Unit = {
    if (prm == infPrm) FxTskEnv.fxjob(mapPane.refreshPrmTitle)
  }

  /**
   * No filter here, so a value change to any parameter rebuilds both charts and the button
   * highlights.
   */
  override def onPrmValChange(): Unit = FxTskEnv.fxjob(mapPane.refreshVal)

  class MapPane(val infPrm: InfPrmMapT) extends BorderPane {
    styleClass += "border-pane"

    val GRID__WIDTH = 320.0
    val CHART_WIDTH = 800.0
    val CHART_HEIGHT = 320.0

    val titleSstLbl = new Label {
      id = "vc_mapt_elm_label_lbl"
      tooltip = new Tooltip {
        text = ""
        wrapText = true
        maxWidth = 500
      }
      prefHeight = 28
    }

    val titlePrmTF = new TextField {
      id = "vc_mapt_prm_label_lbl"
      tooltip = new Tooltip {
        text = ""
        wrapText = true
        maxWidth = 500
      }
      prefHeight = 28
      editable = false
    }

    val loadBtn = new Button {
      id = "vc_mapt_load_btn"
      graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.FOLDER_OPEN_ALT, 28, color = "#45768e")
      tooltip = Tooltip(load_map)
      prefWidth = 40
      prefHeight = 28
      onAction = { (_: ActionEvent) =>
        mapLoad()
      }
    }

    val titlePane = new BorderPane {
      styleClass += "border-pane"
      id = "vc_mapt_title_pane"
      left = titleSstLbl
      center = titlePrmTF
      right = loadBtn
    }

    /**
     * An empty dimension adds nothing, so label "p" with dimension "MPa" gives the caption "p ,
     * MPa" and with no dimension just "p".
     */
    val piDim = if(infPrm.piDim.isEmpty) "" else " , " + infPrm.piDim
    val aDim = if(infPrm.aDim.isEmpty) "" else " , " + infPrm.aDim
    val eDim = if(infPrm.eDim.isEmpty) "" else " , " + infPrm.eDim

    val piCaption = infPrm.piLabel + piDim
    val aCaption = infPrm.aLabel + aDim
    val eCaption = infPrm.eLabel + eDim

    /**
     * These bounds and ticks are only initial; resetChart overwrites them from the map's min and
     * max.
     */
    val aXAxis = new NumberAxis(piCaption, 0.1, 1.0, 0.2)
    val aYAxis = new NumberAxis(aCaption, 0.1, 1.0, 0.2)
    val aChart: LineChart[Number, Number] = new LineChart(aXAxis, aYAxis) {
      id = "vc_mapt_a_chart"
      title = null
      legendVisible = false
      animated = false
      prefWidth = CHART_WIDTH
      prefHeight = CHART_HEIGHT
    }

    val eXAxis = new NumberAxis(piCaption, 0.1, 1.0, 0.2)
    val eYAxis = new NumberAxis(eCaption, 0.1, 1.0, 0.2)
    val eChart: LineChart[Number, Number] = new LineChart(eXAxis, eYAxis) {
      id = "vc_mapt_e_chart"
      title = null
      legendVisible = false
      animated = false
      prefWidth = CHART_WIDTH
      prefHeight = CHART_HEIGHT
    }

    val approxLbl = new Label {
      id = "vc_mapt_approx_lbl"
      text = approx_type
      prefHeight = 24
      maxWidth = Double.MaxValue
    }

    val apPolygonBtn = new Button {
      text = line_approx
      prefHeight = 24
      prefWidth = 200
      onAction = { (_: ActionEvent) =>
        // Only updates the parameter. The buttons' highlight changes when refreshVal runs, through
        // refreshApproxBtn.
        infPrm.setApPolyLine()
      }
    }

    val apASplineBtn = new Button {
      text = aspline_approx
      prefHeight = 24
      prefWidth = 200
      onAction = { (_: ActionEvent) =>
        infPrm.setApASpline()
      }
    }

    val apCSplineBtn = new Button {
      text = cspline_approx
      prefHeight = 24
      prefWidth = 200
      onAction = { (_: ActionEvent) =>
        infPrm.setApCSpline()
      }
    }

    top = titlePane
    right = new BorderPane {
      styleClass += "border-pane"
      id = "vc_mapt_grid_pane"

      center = new VBox {
        styleClass += "vbox"
        id = "vc_mapt_approx_vbox"
        children = Seq(approxLbl, apPolygonBtn, apASplineBtn, apCSplineBtn)
        hgrow = Priority.Always
      }
    }
    // The e chart sits above the a chart, each starting with half the height.
    center = new SplitPane {
      orientation = Orientation.Vertical
      dividerPositions = 0.5
      items += eChart
      items += aChart
    }

    /**
     * These are function values so they can be passed to FxTskEnv.fxjob. They must stay declared
     * before the reset() call below, because vals are initialised in order.
     */
    val refreshSstTitle: () => Unit = () => {
      titleSstLbl.text = infPrm.sst.label + " ✱"
      titleSstLbl.tooltip().text = component + " ≪" + infPrm.sst.label + "≫"
    }

    val refreshPrmTitle: () => Unit = () => {
      titlePrmTF.text = infPrm.label
      titlePrmTF.tooltip().text = parameter + " ≪" + infPrm.label + "≫"
    }

    val refreshVal: () => Unit = () => {
      refreshApproxBtn()
      resetChart()
    }

    reset()

    /**
     * Rebuilds everything from the parameter's current state: both titles, the approximation
     * buttons and both charts.
     */
    def reset(): Unit = {
      refreshSstTitle()
      refreshPrmTitle()
      refreshVal()
    }

    private def refreshApproxBtn(): Unit = {
      // The active approximation is marked only by swapping the CSS id, which the stylesheet is
      // expected to style.
      apPolygonBtn.id = if (infPrm.map.isApPolyLine) "vc_mapt_approx_btn_active" else "vc_mapt_approx_btn"
      apASplineBtn.id = if (infPrm.map.isApASpline) "vc_mapt_approx_btn_active" else "vc_mapt_approx_btn"
      apCSplineBtn.id = if (infPrm.map.isApCSpline) "vc_mapt_approx_btn_active" else "vc_mapt_approx_btn"
    }

    /**
     * The x axes of both charts use one piScale, taken from the map's overall min and max, so the
     * a and e plots line up horizontally.
     */
    private def resetChart(): Unit = {
      val pMin = infPrm.map.min
      val pMax = infPrm.map.max
      val piScale = new AxisScale(pMin.pi, pMax.pi)
      val aScale = new AxisScale(pMin.a, pMax.a)
      val eScale = new AxisScale(pMin.e, pMax.e)

      // each segment between neighbouring map points is split into divCount parts
      val divCount = 7
      // With 7 parts, the inner points are at k/7 for k = 1..6. For a segment from pi = 1 to pi =
      // 2 this gives 1.143, 1.286 … 1.857, so six auxiliary points per segment.
      val divStep = 1.0 / divCount

      val amap = infPrm.map.amap
      aChart.data().clear()

      aXAxis.lowerBound = piScale.left
      aXAxis.upperBound = piScale.right
      aXAxis.tickUnit = piScale.nSpace
      aYAxis.lowerBound = aScale.left
      aYAxis.upperBound = aScale.right
      aYAxis.tickUnit = aScale.nSpace

      // For each line, the series are added to the chart before their ids are set, because JavaFX
      // creates a series node only once the series is in a chart.
      amap.ls.foreach(line => {
        val auxSeries = new XYChart.Series[Number, Number]
        val mainSeries = new XYChart.Series[Number, Number]

        aChart.data().add(mainSeries)
        aChart.data().add(auxSeries)
        auxSeries.node().id = "vc_mapt_a_chart_aux_line"
        mainSeries.node().id = "vc_mapt_a_chart_main_line"

        val auxData = auxSeries.delegate.getData
        val mainData = mainSeries.delegate.getData

        // The auxiliary points for the segment that starts at idx are added before that point's
        // main datum. The last point has no following point, so it contributes only its main
        // datum.
        line.xys.indices.foreach(idx => {
          val pi = line.xys(idx).x
          val a = line.xys(idx).y

          if (idx < line.xys.size - 1) {
            val pi_next = line.xys(idx + 1).x

            for (div <- 1 until divCount) {
              val pi_aux = pi + divStep * div * (pi_next - pi)
              // Auxiliary values come from line.y rather than from stored points, so this curve
              // shows the line's approximation between the known points.
              val a_aux = line.y(pi_aux)

              val datum = XYChart.Data[Number, Number](pi_aux, a_aux)
              auxData.add(datum)
              // The symbol node exists only after the datum is added to a series inside the chart,
              // so the id and tooltip must come after the add.
              datum.getNode.id = "vc_mapt_a_chart_aux_line_symbol"
              // Auxiliary points show the line's z value with nLabel and nDim, which identifies
              // the line rather than the point.
              javafx.scene.control.Tooltip.install(datum.getNode, new Tooltip(s"${infPrm.nLabel} = ${line.z} ${infPrm.nDim}"))
            }
          }

          val datum = XYChart.Data[Number, Number](pi, a)
          mainData.add(datum)
          datum.getNode.id = "vc_mapt_a_chart_main_line_symbol"
          javafx.scene.control.Tooltip.install(datum.getNode, new Tooltip("( " + pi + " ; " + a + " )"))
        })

      })

      // Repeats the a-chart procedure for the e output, reusing the same piScale and divStep.
      val emap = infPrm.map.emap
      eChart.data().clear()

      eXAxis.lowerBound = piScale.left
      eXAxis.upperBound = piScale.right
      eXAxis.tickUnit = piScale.nSpace
      eYAxis.lowerBound = eScale.left
      eYAxis.upperBound = eScale.right
      eYAxis.tickUnit = eScale.nSpace

      emap.ls.foreach(line => {
        val auxSeries = new XYChart.Series[Number, Number]
        val mainSeries = new XYChart.Series[Number, Number]

        eChart.data().add(mainSeries)
        eChart.data().add(auxSeries)
        auxSeries.node().id = "vc_mapt_e_chart_aux_line"
        mainSeries.node().id = "vc_mapt_e_chart_main_line"

        val auxData = auxSeries.delegate.getData
        val mainData = mainSeries.delegate.getData

        line.xys.indices.foreach(idx => {
          val pi = line.xys(idx).x
          val e = line.xys(idx).y

          if (idx < line.xys.size - 1) {
            val pi_next = line.xys(idx + 1).x

            for (div <- 1 until divCount) {
              val pi_aux = pi + divStep * div * (pi_next - pi)
              val e_aux = line.y(pi_aux)

              val datum = XYChart.Data[Number, Number](pi_aux, e_aux)
              auxData.add(datum)
              datum.getNode.id = "vc_mapt_e_chart_aux_line_symbol"
              javafx.scene.control.Tooltip.install(datum.getNode, new Tooltip(s"${infPrm.nLabel} = ${line.z} ${infPrm.nDim}"))
            }
          }

          val datum = XYChart.Data[Number, Number](pi, e)
          mainData.add(datum)
          datum.getNode.id = "vc_mapt_e_chart_main_line_symbol"
          javafx.scene.control.Tooltip.install(datum.getNode, new Tooltip("( " + pi + " ; " + e + " )"))
        })
      })

    }

    def mapLoad(): Unit = {
      // If the chooser returns nothing, foreach does nothing. Any exception from loading is shown
      // in an error alert instead of propagating, and nothing here refreshes the charts.
      FxTskEnv.chooseMapTLoadFile(FxTskEnv.mapDir) foreach { file =>
        try {
          infPrm.mapLoad(file)
        } catch {
          case ex: Exception =>
            FxTskEnv.errorAlert(ex.getMessage)
        }
      }
    }

  }

}
