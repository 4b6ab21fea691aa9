/*
 * Base operation: copies its label from an InfOpr and leaves solving, stopping, storing, restoring
 * and reporting its elms to subclasses.
 */
package tau.encode.core.fnc

import tau.encode.core.inf.InfOpr
import tau.encode.core.rpt.RptElms

abstract class FncOpr(infOpr: InfOpr) {
  protected var stopped = false
  var progress: Double = 0d
  val label: String = infOpr.label
  val elms: FncElms
  
  def solve(): Boolean
  def stop(): Unit
  def store(): Unit
  def restore(): Unit
  def rpt: RptElms
}
