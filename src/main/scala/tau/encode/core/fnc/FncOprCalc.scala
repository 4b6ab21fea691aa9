/*
 * Runs a single solve over the elements built from the InfOprCalc's sst against the given FncSst.
 * When that sst has no elements, elms stays null, store, restore and stop only set flags or do
 * nothing, and solve reports success at once.
 */
package tau.encode.core.fnc

import tau.encode.core.inf.InfOprCalc
import tau.encode.core.rpt.RptElms

class FncOprCalc(infOpr: InfOprCalc, sst: FncSst) extends FncOpr(infOpr) {
  val nonEmpty = infOpr.sst.elms.nonEmpty
  override val elms = if (nonEmpty) infOpr.sst.elms.fnc(sst) else null

  override def solve(): Boolean = {
    progress = 0d
    val solved = if(nonEmpty) elms.solve() else true
    // Progress is set to 1 only on success, so a failed solve leaves it at 0.
    if(solved) progress = 1d
    solved
  }

  override def stop(): Unit = {
    stopped = true
    if (nonEmpty) elms.stop()
  }

  override def store(): Unit = if (nonEmpty) elms.store()

  override def restore(): Unit = if (nonEmpty) elms.restore()

  def rpt: RptElms = if (nonEmpty) new RptElms(elms) else new RptElms(null)
}
