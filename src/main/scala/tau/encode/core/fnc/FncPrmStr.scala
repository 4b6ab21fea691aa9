/*
 * Wraps a text parameter in a VStr holder using the same pattern as the other parameter types.
 * definedVal and := change the text in place, while directLink swaps in another parameter's holder
 * so both share one text. The + operators and the companion's implicit conversion both read
 * whatever text the current holder has.
 */
package tau.encode.core.fnc

import tau.encode.core.fnc.FncPrmStr.prmstr2string
import tau.encode.core.inf.{InfPrm, InfPrmStr, InfSst}

import tau.encode.core.rpt.{RptPrm, RptPrmStr}
import tau.encode.core.vdata.VStr

import scala.language.implicitConversions

class FncPrmStr(id: String) extends FncPrm (id) {

  var f: VStr = VStr("")

  override def definedVal(infPrm: InfPrm): Unit = {
    if infPrm.input then
      f.text = infPrm.asInstanceOf[InfPrmStr].text
  }

  override def directLink(lnkPrm: FncPrm): Unit = {
    f = lnkPrm.asInstanceOf[FncPrmStr].f
  }

  override def implicitLnk(lnkPrm: FncPrm): Unit = {

  }

  def := (value : String): Unit = {
    f.text = value
  }

  def := (prm : FncPrmStr): Unit = {
    f.text = prm.f.text
  }

  /**
   * Builds a new String and leaves both parameters unchanged.
   */
  def + (value : String): String = {
    this.f.text + value
  }

  def + (prm : FncPrmStr): String = {
    this.f.text + prm.f.text
  }

  def `VALUE`(value: String): FncPrmStr = {
    f.text = value
    this
  }

  def `NOTE`(value: String): FncPrmStr = {
    note = value
    this
  }

  def `REPORTING` (value: Boolean): FncPrmStr = {
    reporting = value
    this
  }

  def `notREPORTING`: FncPrmStr = {
    reporting = false
    this
  }

  override def inf(elm: InfSst): InfPrmStr = {
    InfPrmStr(elm, None, this.id, isInput, true, note, reporting, this.f.text)
  }

  /**
   * The report wraps this parameter itself, so it reflects the text at reporting time.
   */
  override def rpt: RptPrm = RptPrmStr(this)

}

object FncPrmStr {
  implicit def prmstr2string(prm: FncPrmStr): String = {
    prm.f.text
  }
}
