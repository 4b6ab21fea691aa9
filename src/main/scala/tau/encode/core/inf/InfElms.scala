package tau.encode.core.inf

import java.io.File

import tau.encode.core.TskEvent._
import tau.encode.core._
import tau.encode.core.fnc.{FncElms, FncSst, Module}

import scala.collection.mutable.ArrayBuffer
import scala.xml.{Elem, Node}

/**
  * Elements container class & actions
  */
class InfElms(val sst: InfSst) {

  import InfElms._

  private val _list = new ArrayBuffer[InfSst]

  /// STATE

  val label: String = if (TskLocale.ru) idRU else InfElms.id
  val note: String = if (TskLocale.ru) noteRu else InfElms.note
  val caption: String = s"${TskLocale.procedure} <$label> - $note"

  /// ACTIONS

  def apply(): Vector[InfSst] =
    _list.toVector

  def apply(id: Int): InfSst = {
    if (id == 0) sst else _list(id - 1)
  }

  private def add(newElm: InfSst): InfSst = {
    var newElmLabel = newElm.label
    var ii = 1
    while (_list.exists(_.label == newElmLabel)) {
      newElmLabel = s"${newElm.label} (${{
        ii += 1; ii
      }})"
    }
    newElm.label = newElmLabel
    _list += newElm
    sst.fireEvent(evElmAdd(newElm))
    newElm
  }

  def add(module: Module): InfSst =
    add(InfSst(module, Some(sst)))

  def add(module: Module, label: String): InfSst =
    add(InfSst(module, Some(sst), label))

  @throws(classOf[Exception])
  def add(file: File): InfSst =
    add(InfSst(file, Some(sst)))

  def add(block: Component): InfSst =
    add(InfSst.fromXml(block.root, Some(sst)))

  def del(delElm: InfSst): Unit = {
    for (delPrm <- delElm.prms()) {
      for (acceptor <- delElm.acceptors(delPrm)) {
        if (delPrm.isSrcOf(acceptor))
          acceptor.sst.prms.del(acceptor)
        else
          acceptor.dtmReset()
      }
    }
    _list -= delElm
    sst.correct()
    sst.fireEvent(evElmDel(delElm))
  }

  def id(elm: InfSst): Int = {
    if (elm == sst) 0
    else _list.indexOf(elm) + 1
  }

  def id(elm: InfSst, newId: Int) = {
    val newIndex = Math.max(0, Math.min(newId - 1, _list.size - 1))
    if (_list.contains(elm) && newIndex != _list.indexOf(elm)) {
      _list -= elm
      _list.insert(newIndex, elm)
      sst.fireEvent(evElmIdChange(elm))
    }
  }

  def nonEmpty: Boolean =
    _list.nonEmpty

  /// SETTINGS

  private var _iterLim: Long = ITER_LIM_DFLT

  def iterLim: Long = _iterLim

  def iterLim_=(value: Long) = {
    _iterLim = Math.max(ITER_LIM_MIN, Math.min(value, ITER_LIM_MAX))
    sst.fireEvent(evMatchFtrChange(sst))
  }

  private var _eps: Double = EPS_DFLT

  def eps: Double = _eps

  def eps_=(value: Double) = {
    _eps = Math.max(EPS_MIN, Math.min(value, EPS_MAX))
    sst.fireEvent(evMatchFtrChange(sst))
  }

  private var _rdiff: Double = RDIFF_DFLT

  def rdiff: Double = _rdiff

  def rdiff_=(value: Double) = {
    _rdiff = Math.max(RDIFF_MIN, Math.min(value, RDIFF_MAX))
    sst.fireEvent(evMatchFtrChange(sst))
  }

  /// EQUATIONS

  def xs: Vector[InfPrmFlt] =
    sst.elms().flatMap(_.prms()
      .filter(elmPrm => elmPrm.dtm == DtmType.CLC_MATCH_X || elmPrm.dtm == DtmType.LNK_MATCH_R)
      .map(_.asInstanceOf[InfPrmFlt]))

  def ys: Vector[InfPrmFlt] =
    sst.elms().flatMap(_.prms()
      .filter(elmPrm => elmPrm.dtm == DtmType.FIX_MATCH_Y
        || elmPrm.dtm == DtmType.LNK_SST_MATCH_Y
        || elmPrm.dtm == DtmType.LNK_ELM_MATCH_Y
        || elmPrm.dtm == DtmType.LNK_MATCH_R
        || elmPrm.dtm == DtmType.OPR_MATCH_Y)
      .map(_.asInstanceOf[InfPrmFlt]))

  def rank: Int = xs.length

  def deactivate(): Unit = {
    xs.foreach(_.dtmReset())
    ys.foreach(_.dtmReset())
  }

  def validate(): Unit = {
    _list.foreach(_.validate())
    val xsCount: Int = xs.size
    val ysCount: Int = ys.size
    if (xsCount > ysCount) throw new Exception(s"<${sst.label}> $label : ${TskLocale.xs_excess}")
    if (xsCount < ysCount) throw new Exception(s"<${sst.label}> $label : ${TskLocale.ys_excess}")
  }

  def isActiveSrv(srvPrm: InfPrm): Boolean =
    sst.opr.isSrvActive(srvPrm)

  /// FORMALIZATION

  def fnc(fncSst: FncSst): FncElms =
    new FncElms(this, fncSst)

  /// XML

  def toXml: Elem =
    <ELMS iter_lim={_iterLim.toString} eps={_eps.toString} rdiff={_rdiff.toString}>
            {_list.map(_.toXml)}
        </ELMS>

  def fromXml(node: Node): Unit = {
    iterLim = (node \ "@iter_lim").text.toLong
    eps = (node \ "@eps").text.toDouble
    rdiff = (node \ "@rdiff").text.toDouble
    val elmNodes = node \ "SST"
    for (elmNode <- elmNodes)
      add(InfSst.fromXml(elmNode, Some(sst)))
  }
}

object InfElms {
  val id = "Matching"
  val idRU = "Согласование"
  val note = "Numerical Solution of Equation System"
  val noteRu = "Численное решение системы уравнений"

  def apply(sst: InfSst) =
    new InfElms(sst)

  val ITER_LIM_DFLT = 1000L
  val ITER_LIM_MAX = 1000000L
  val ITER_LIM_MIN = 100L

  val EPS_DFLT = 1.0E-7
  val EPS_MAX = 0.01
  val EPS_MIN = 1.0E-8

  val RDIFF_DFLT = 0.00333
  val RDIFF_MAX = 0.1
  val RDIFF_MIN = 1.0E-6

}
