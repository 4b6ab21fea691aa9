/*
 * Abstract BorderPane base for operation panes: it sets the shared style and id, and declares
 * reset plus the change callbacks that each subclass must implement.
 */
package tau.encode.core.ui

import scalafx.Includes.*
import scalafx.scene.layout.*

import tau.encode.core.inf.{InfSst, InfPrm}

abstract class FxOprPane extends BorderPane:
  styleClass += "border-pane"
  id = "opr_pane"

  def reset: () => Unit

  def onSstLabelChange(sst: InfSst): Unit

  def onElmDel(): Unit

  def onPrmLabelChange(prm: InfPrm): Unit

  def onPrmValChange(prm: InfPrm): Unit

  def onElmPrmDel(): Unit

  def onElmPrmDtmChange(): Unit

  def onOprChange(): Unit

  def onFtrChange(): Unit

  def onOprSrvChange(): Unit

  def onOprSrvValChange(prm: InfPrm): Unit

end FxOprPane
