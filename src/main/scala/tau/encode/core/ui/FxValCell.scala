/*
 * Abstract 180-wide pane that value cells extend; subclasses supply refresh and hooks for InfSst
 * label, InfPrm label and value changes.
 */
package tau.encode.core.ui

import scalafx.Includes._
import scalafx.scene.layout._
import tau.encode.core.inf.{InfPrm, InfSst}

abstract class FxValCell extends BorderPane {
  val HEIGHT: Double = 18.0
  styleClass += "border-pane"
  id = "vc_pane"

  this.prefWidth = 180.0

  def refresh(): Unit

  def onSstLabelChange(sst: InfSst): Unit

  def onPrmLabelChange(prm: InfPrm): Unit

  def onPrmValChange(): Unit
}
