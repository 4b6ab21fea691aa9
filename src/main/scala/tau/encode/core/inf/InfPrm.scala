/*
 * Base for the parameters of a model element, each with a determination mode and an optional link
 * to another parameter. dtmSet changes both and, if the owning subsystem has a grand subsystem,
 * makes it correct itself and fires a change event. Subclasses decide which mode a fix, calc,
 * operation or link request turns into. possibleDtmLnks collects the link targets allowed under
 * the grand subsystem, and the companion picks the subclass to read from XML by its clazz
 * attribute.
 */
package tau.encode.core.inf

import tau.encode.core.TskEvent
import tau.encode.core.fnc.FncPrm

import scala.collection.mutable
import scala.xml.{Elem, Node}

abstract class InfPrm(
    val sst: InfSst,
    val src: Option[InfPrm],
    val id: String,
    isInput: Boolean,
    val coupled: Boolean,
    val note: String,
    rpt: Boolean
) {
  val input: Boolean = isInput
  val output: Boolean = !input
  val free: Boolean = !coupled
  val sourced: Boolean = src.isDefined

  var label: String = id
  var reporting: Boolean = rpt

  // Инструментарий моделирования
  def isLegalFor(grandSst: InfSst): Boolean = {
    // Legal only while its own subsystem is one of grandSst's elements and this parameter is still
    // among that subsystem's prms.
    if (grandSst.elms().contains(sst)) {
      if (sst.prms().contains(this)) true else false
    } else false
  }

  def del(): Unit = sst.prms.del(this)

  def index: Int = sst.prms.index(this)

  def place: Int = sst.prms.place(this)

  def place_=(newPlace: Int): Unit = sst.prms.place(this, newPlace)

  /**
   * Compares by reference with eq, so an equal but separate parameter does not count as the
   * source.
   */
  def isSrcOf(prm: InfPrm): Boolean = if (prm.sourced) prm.src.get eq this else false

  def fullLabel: String = s"${sst.label} ✱ $label"

  def grand: Option[InfSst] = sst.grand

  // // // Прогоночный вариант

  private var _lnk: Option[InfPrm] = None
  def lnk: Option[InfPrm] = _lnk

  /**
   * Declared after input, so dtmDefault reads the real direction while the object is being built.
   */
  private var _dtm: DtmType.Value = dtmDefault
  def dtm: DtmType.Value = _dtm

  def dtmDefault: DtmType.Value = if (input) DtmType.FIX_INPUT else DtmType.CLC_OUTPUT

  def dtmSet(dtm: DtmType.Value, lnk: Option[InfPrm]): Unit = {
    // DTM_NONE means the request is not possible, so mode and link stay as they are and no event
    // fires.
    if (dtm != DtmType.DTM_NONE) {
      _dtm = dtm
      _lnk = lnk
      // With no grand subsystem the new mode is only stored, with no correction and no event.
      grand match {
        case Some(grandSst) =>
          grandSst.correct()
          grandSst.fireEvent(TskEvent.evElmPrmDtmChange(sst, this))
        case None =>
      }
    }
  }

  def dtmReset(): Unit = dtmSet(dtmDefault, None)

  def dtmSetFix(): Unit = dtmSet(possibleDtmFix, None)

  def dtmSetClc(): Unit = dtmSet(possibleDtmClc, None)

  def dtmSetOpr(): Unit = dtmSet(possibleDtmOpr, None)

  def dtmSetLnk(lnkPrm: InfPrm): Unit = dtmSet(possibleDtmLnk(lnkPrm), Some(lnkPrm))

  def isCompatible(prm: InfPrm): Boolean

  def possibleDtmFix: DtmType.Value

  def possibleDtmClc: DtmType.Value

  def possibleDtmOpr: DtmType.Value

  def possibleDtmLnk(prm: InfPrm): DtmType.Value

  /**
   * Two passes: the grand subsystem's own unsourced parameters, then the parameters of all its
   * elements except this one. Only pairs whose link mode is not DTM_NONE are kept. Insertion order
   * is kept, so the grand's own parameters come first.
   */
  def possibleDtmLnks: mutable.LinkedHashMap[InfPrm, DtmType.Value] = {
    val lnks = new mutable.LinkedHashMap[InfPrm, DtmType.Value]()
    grand match {
      case Some(grandSst) =>
        for {
          lnkPrm <- grandSst.prms()
          if !lnkPrm.sourced && this.isCompatible(lnkPrm)
        } {
          val possDtm = possibleDtmLnk(lnkPrm)
          if (possDtm != DtmType.DTM_NONE) lnks(lnkPrm) = possDtm
        }
      case None =>
    }
    grand match {
      case Some(grandSst) =>
        for {
          elm <- grandSst.elms()
          lnkPrm <- elm.prms()
          if (lnkPrm ne this) && this.isCompatible(lnkPrm)
        } {
          val possDtm = possibleDtmLnk(lnkPrm)
          if (possDtm != DtmType.DTM_NONE) lnks(lnkPrm) = possDtm
        }
      case None =>
    }
    lnks
  }

  // Конструирование

  def copy(sst: InfSst, id: String, coupled: Boolean): InfPrm

  // Кодогенерация

  def fnc: FncPrm

  // Сериализация

  def toXml: Elem

  def fromXml(node: Node): InfPrm
}

object InfPrm {
  def fromXml(node: Node, sst: InfSst): InfPrm = {
    val prmClazz = (node \ "@clazz").text
    prmClazz match {
      case "flt" => InfPrmFlt.fromXml(node, sst)
      case "int" => InfPrmInt.fromXml(node, sst)
      case "flag"     => InfPrmFlag.fromXml(node, sst)
      case "str" => InfPrmStr.fromXml(node, sst)
      case "fuel" => InfPrmFuel.fromXml(node, sst)
      case "gas"      => InfPrmGas.fromXml(node, sst)
      case "gas_flow" => InfPrmGasFlow.fromXml(node, sst)
      case "line_xy"  => InfPrmLineXY.fromXml(node, sst)
      case "map_xyz"  => InfPrmMapXYZ.fromXml(node, sst)
      case "map_c" => InfPrmMapC.fromXml(node, sst)
      case "map_t" => InfPrmMapT.fromXml(node, sst)
      // Any other clazz value stops loading with an exception.
      case _                                                  => throw new Exception(s"??? : prmClazz = $prmClazz")
    }
  }
}
