/*
 * Shows one parameter as a small row: a label with its owning sst's name and a read-only text
 * field with the parameter's own label, laid out in a BorderPane. Next to these, prmTable holds a
 * value cell whose kind is chosen from the parameter's runtime type. Both titles are filled once
 * during construction. The on* methods filter incoming change events: titles refresh only for this
 * cell's own sst or parameter, and those refreshes are handed to FxTskEnv.fxjob.
 */
package tau.encode.core.ui

import scalafx.scene.control.Label
import scalafx.scene.control.TextField
import scalafx.scene.control.Tooltip
import scalafx.scene.layout.BorderPane

import tau.encode.core.inf.InfPrm
import tau.encode.core.inf.InfPrmFlt
import tau.encode.core.inf.InfPrmInt
import tau.encode.core.inf.InfSst
import tau.encode.core.TskLocale.component
import tau.encode.core.TskLocale.parameter

class FxOprXCell(val infPrm:InfPrm,
                 val cellHeight:Double =  18) {

  val xSstLbl:Label = new Label {
    id = "op_x_elm_label_lbl"
    tooltip = new Tooltip {
      text = ""
      wrapText = true
      maxWidth = 500
    }
    prefHeight = cellHeight
    minHeight = cellHeight
  }

  val xPrmTF:TextField = new TextField {
    id = "op_x_prm_label_tf"
    tooltip = new Tooltip {
      text = ""
      wrapText = true
      maxWidth = 500
    }
    prefHeight = cellHeight
    minHeight = cellHeight
    editable = false
  }

  val xPane:BorderPane = new BorderPane {
    styleClass += "border-pane"
    id = "op_x_pane"
    prefWidth = 200
    left = xSstLbl
    center = xPrmTF
 }

  /**
   * Float parameters get a float table cell and integer parameters an integer one; any other
   * InfPrm subtype gets an empty cell.
   */
  val prmTable:FxValCell = infPrm match {
    case flt:InfPrmFlt => new FxValFltTableCell(flt)
    case ipi:InfPrmInt => new FxValIntTableCell(ipi)
    case _             => new FxValEmptyCell()
  }

  //helpers
  private val refreshSstTitle: () => Unit = () => {
    // For an sst labelled "A", the text becomes "A ✱" and the tooltip becomes the localized
    // component word followed by " ≪A≫".
    xSstLbl.text = infPrm.sst.label + " ✱"
    xSstLbl.tooltip.value.setText(component + " ≪" + infPrm.sst.label + "≫")
  }

  private val refreshPrmTitle: () => Unit = () => {
    xPrmTF.text = infPrm.label
    xPrmTF.tooltip.value.setText(parameter + " ≪" + infPrm.label + "≫")
  }

  //constructor
  refresh()

  /**
   * refresh() is called from the constructor after the function vals above it; those vals are
   * initialized in declaration order, so moving that call above them would invoke a null function.
   */
  private def refresh():Unit = {
    refreshSstTitle()
    refreshPrmTitle()
  }
  
  /**
   * The title refresh runs only when sst equals this parameter's sst, but prmTable receives every
   * sst change and filters it itself.
   */
  def onSstLabelChange(sst:InfSst):Unit = {
    if (sst == infPrm.sst) {
      FxTskEnv.fxjob(refreshSstTitle)
      }
    prmTable.onSstLabelChange(sst)
    }

  def onPrmLabelChange(prm:InfPrm):Unit = {
    if (prm == infPrm) {
      FxTskEnv.fxjob(refreshPrmTitle)
      }
    prmTable.onPrmLabelChange(prm)
    }
  
  /**
   * Unlike the label handlers, a value change reaches prmTable only for this cell's own parameter,
   * and it is passed without an argument.
   */
  def onPrmValChange(prm:InfPrm):Unit = {
    if (prm == infPrm) prmTable.onPrmValChange()
  }

}
