/*
 * Base for named parameters: holds label, note, reporting and input flags plus a quantum step set
 * with <<; subclasses define value loading, linking, conversion to InfPrm and reporting.
 */
package tau.encode.core.fnc

import tau.encode.core.inf.InfPrm
import tau.encode.core.inf.InfSst
import tau.encode.core.rpt.RptPrm
import tau.encode.core.TskLocale

import scala.annotation.targetName

abstract class FncPrm(val id: String) {
  var label: String = id
  var note: String = s"${TskLocale.parameter} ≪${id}≫"
  var reporting: Boolean = true
  var isInput: Boolean = true
  var quantum: () => Unit = (() => {})

  /**
   * By-name form: the block is evaluated anew on each quantum() call, not when << runs.
   */
  def <<(fnc: => Any): Unit = quantum = (() => fnc)

  /**
   * A step written as a function literal, << { () => … }: each later call of quantum() calls it.
   */
  @targetName("ltltFn") def <<(fnc: () => Any): Unit = quantum = (() => fnc())

  def definedVal(infPrm: InfPrm): Unit

  def directLink(lnkPrm: FncPrm): Unit

  def implicitLnk(lnkPrm: FncPrm): Unit

  def inf(elm: InfSst): InfPrm
  
  def rpt: RptPrm
}
