package tau.encode.core.inf

import tau.encode.core.TskLocale
import tau.encode.core.fnc.{FncOpr, FncOprCalc, FncSst}

import scala.xml.{Elem, Node}

class InfOprCalc(sst: InfSst) extends InfOpr(sst) {

  import InfOprCalc._

  /// STATE

  override val label: String = InfOprCalc.label

  /// ACTIONS

  override def deactivate(): Unit = {}

  override def correct(): Unit = {}

  override def validate(): Unit = {}

  override def isSrvActive(srvPrm: InfPrm): Boolean = false

  /// FORMALIZATION

  override def fnc(fncSst: FncSst): FncOpr =
    new FncOprCalc(this, fncSst)

  /// XML

  def toXml: Elem =
    <OPR clazz={id}></OPR>

  def fromXml(node: Node): Unit = {}

}

object InfOprCalc {
  val id = "Calculation"
  val idRU = "Простой расчёт"
  val label = if (TskLocale.ru) idRU else id
}
