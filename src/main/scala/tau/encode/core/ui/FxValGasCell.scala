/*
 * Read-only cell for a gas parameter that always shows the localised TskLocale.gas text rather
 * than any value from infPrm; value changes just reapply that text through FxTskEnv.fxjob.
 */
package tau.encode.core.ui

import scalafx.Includes._
import scalafx.scene.control.TextField
import tau.encode.core.TskLocale
import tau.encode.core.inf.{InfPrm, InfPrmGas, InfSst}

class FxValGasCell(val infPrm: InfPrmGas) extends FxValCell {
  val labelTF = new TextField {
    id = "vc_gas_tf"
    editable = false
    prefHeight = HEIGHT
  }

  private val refreshLabelTF: () => Unit = {
    () => labelTF.text = TskLocale.gas
  }

  center = labelTF
  refresh()

  def refresh(): Unit = {
    refreshLabelTF()
  }

  def onSstLabelChange(sst: InfSst): Unit = {

  }

  def onPrmLabelChange(prm: InfPrm): Unit = {

  }

  def onPrmValChange(): Unit = {
    FxTskEnv.fxjob(refreshLabelTF)
  }
}
