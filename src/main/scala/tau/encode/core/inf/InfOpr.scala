/*
 * Defines the abstract operation held by an InfSst and rebuilds one from an OPR XML node by
 * matching its clazz attribute, in English or Russian id form, against the calculation, tabulation
 * and optimization kinds.
 */
package tau.encode.core.inf

import tau.encode.core.fnc.{FncOpr, FncSst}

import scala.xml.{Elem, Node}

object InfOpr {

  /**
   * A clazz that matches none of these ids activates nothing, so the element keeps its current
   * operation.
   */
  def fromXml(node: Node, sst: InfSst): Unit = {
    val oprClazz = (node \ "@clazz").text
    if (oprClazz == InfOprCalc.idRU) sst.activateCalc().fromXml(node) else if (oprClazz == InfOprCalc.id) sst.activateCalc().fromXml(node)
    if (oprClazz == InfOprTabul.idRU) {
      sst.activateTabul().fromXml(node)
    }
    else if (oprClazz == InfOprTabul.id) {
      sst.activateTabul().fromXml(node)
    }
    if (oprClazz == InfOprOptmz.idRU || oprClazz == InfOprOptmz.id) {
      sst.activateOptmz().fromXml(node)
    }
  }

}

abstract class InfOpr(val sst: InfSst) {

  /// STATE

  def label: String

  /// ACTIONS

  def deactivate(): Unit

  def correct(): Unit

  def validate(): Unit

  def isSrvActive(srvPrm: InfPrm): Boolean

  /// FORMALIZATION

  def fnc(fncSst: FncSst): FncOpr

  /// XML

  def toXml: Elem

  def fromXml(node: Node): Unit

}
