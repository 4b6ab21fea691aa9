/*
 * Operation pane whose reset and every FxOprPane callback do nothing, so it adds no content and
 * ignores all element, parameter and operation events.
 */
package tau.encode.core.ui

import scalafx.Includes.*

import tau.encode.core.inf.*

class FxOprCalcPane() extends FxOprPane:
  override val reset: () => Unit = () =>
    ()

  override def onSstLabelChange(sst: InfSst): Unit = ()

  override def onElmDel(): Unit = ()

  override def onPrmLabelChange(prm: InfPrm): Unit = ()

  override def onPrmValChange(prm: InfPrm): Unit = ()

  override def onElmPrmDel(): Unit = ()

  override def onElmPrmDtmChange(): Unit = ()

  override def onOprChange(): Unit = ()

  override def onFtrChange(): Unit = ()

  override def onOprSrvChange(): Unit = ()

  override def onOprSrvValChange(prm: InfPrm): Unit = ()

end FxOprCalcPane
