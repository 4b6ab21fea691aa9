/*
 * Shows a read-only text field holding the localized gas-flow caption; parameter value changes
 * re-apply that caption through FxTskEnv.fxjob, and label changes are ignored.
 */
package tau.encode.core.ui

import scalafx.scene.control.TextField
import tau.encode.core.TskLocale
import tau.encode.core.inf.{InfPrm, InfPrmGasFlow, InfSst}

class FxValGasFlowCell(val infPrm: InfPrmGasFlow) extends FxValCell:
  val labelTF: TextField = new TextField:
    id = "vc_gas_flow_tf"
    editable = false
    prefHeight = HEIGHT

  center = labelTF

  private val refreshLabelTF: () => Unit = () => {
    labelTF.text = TskLocale.gas_flow
  }

  def refresh(): Unit = refreshLabelTF()

  def onSstLabelChange(sst: InfSst): Unit = {}

  def onPrmLabelChange(prm: InfPrm): Unit = {}

  def onPrmValChange(): Unit = FxTskEnv.fxjob(refreshLabelTF)

  // Fills the field once at construction, after it is placed.
  refresh()
