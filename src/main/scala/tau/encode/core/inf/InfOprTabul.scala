/*
 * Gathers every element parameter of the subsystem whose mode is an X or match-Y operand and
 * treats them as its operands. Deactivation resets each of them to its default mode. Validation
 * fails when there are none. Code generation goes to FncOprTabul, and the XML form is a bare OPR
 * element.
 */
package tau.encode.core.inf

import tau.encode.core.TskLocale

import tau.encode.core.fnc.{FncOpr, FncOprTabul, FncSst}

import scala.xml.{Elem, MetaData, Node, Null, TopScope, UnprefixedAttribute}

class InfOprTabul(sst: InfSst) extends InfOpr(sst) {
  def xs: Vector[InfPrm] = for {
    elm <- sst.elms()
    prm <- elm.prms().filter(elmPrm => elmPrm.dtm == DtmType.OPR_X || elmPrm.dtm == DtmType.OPR_MATCH_Y)
  } yield prm

  override def deactivate(): Unit = for (x <- xs) x.dtmReset()
  override def correct(): Unit = {}

  override def validate(): Unit = {
    // xs is recomputed on each call, so this checks the modes as they are now.
    if (xs.isEmpty) throw new Exception(s"<${this.sst.label}> ${InfOprTabul.label} : ${TskLocale.no_tab_xs}")
  }

  override def isSrvActive(srvPrm: InfPrm): Boolean = false

  override def fnc(fncSst: FncSst): FncOpr = new FncOprTabul(this, fncSst)

  override val label: String = InfOprTabul.label

  override def toXml: Elem = {
    var md: MetaData = Null
    // The clazz attribute always takes the id, never the Russian name, so saved files read the
    // same under either locale.
    md = new UnprefixedAttribute("clazz", InfOprTabul.id, md)
    new Elem(null, "OPR", md, TopScope, false)
  }

  override def fromXml(node: Node): Unit = {}
}

object InfOprTabul {
  val id = "Tabulation"
  val idRU = "Табулирование"

  /**
   * Computed once, when the object is first used, so a later change of locale does not change it.
   */
  val label: String = if (TskLocale.ru) idRU else id
}
