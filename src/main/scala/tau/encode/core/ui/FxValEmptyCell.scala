/*
 * Value cell that displays nothing: refresh and every change hook are empty, so all notifications
 * are ignored.
 */
package tau.encode.core.ui

import scalafx.Includes._
import tau.encode.core.inf.{InfPrm, InfSst}

class FxValEmptyCell extends FxValCell {
  def refresh(): Unit = {

  }

  def onSstLabelChange(sst: InfSst): Unit = {

  }

  def onPrmLabelChange(prm: InfPrm): Unit = {

  }

  def onPrmValChange(): Unit = {

  }
}
