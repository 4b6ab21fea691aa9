package tau.encode.core.rpt

import scala.collection.mutable.ArrayBuffer

import tau.encode.core.fnc._

/** Содержимое порции отчётности.
  *   @constructor создаёт содержимое порции отчёта.
  *     @param fncSst исходная функциональная порция. */
class RptSst (fncSst: FncSst):
    /** Наименование порции отчётности.
      *   @return наименование порции отчёта. */
    val label: String = fncSst.label

    /** Содержимое старшей порции отчётности.
      *   @return содержимое старшей порции отчёта ([[None]], если нижний уровень иерархии). */
    private var grand: Option[RptSst] = None

    /** Набор параметров (скалярных свойств) порции. */
    val prms: Vector[RptPrm] = {
        val buffer: ArrayBuffer[RptPrm] = ArrayBuffer()
        // Only reporting parameters of the five listed kinds are kept, in the order of
        // fncSst.prms. Any other kind is dropped.
        for fncPrm <- fncSst.prms.values if fncPrm.reporting do
            fncPrm match
                case prm: FncPrmFlt => buffer += fncPrm.rpt
                case prm: FncPrmInt => buffer += fncPrm.rpt
                case prm: FncPrmStr => buffer += fncPrm.rpt
                case prm: FncPrmFlag => buffer += fncPrm.rpt
                case prm: FncPrmFuel => buffer += fncPrm.rpt
                case _ => { }
        buffer.toVector
    }

    /** Вспомогательная коллекция элементов порции для построения иерархии. */
    val elms: RptElms = fncSst.opr.rpt
    // Links each element to this portion, so their level counts up from here.
    for elm <- elms() do elm.grand = Some(this)

    /** Данная порция - пустышка?
      *   @return признак пустышки. */
    def empty: Boolean = prms.isEmpty && elms().isEmpty
    
    /** Добавить значения параметров.
      *   @param sst исходные данные для добавления. */
    def add(sst: RptSst): Unit =
        // Parameters are paired by position, so sst must have the same parameter layout. If sst
        // has more entries than this portion, the lookup throws IndexOutOfBoundsException.
        for pp <- sst.prms.indices do this.prms(pp).add(sst.prms(pp))
        this.elms.add(sst.elms)

    /** Уровень вложенности порции отчёта.
      *   @return уровень вложенности порции отчёта. */
    def level: Int =
        this.grand match
            case Some(grand) => grand.level + 1
            // The top portion is level 1, and its direct elements are level 2.
            case None => 1

    /** Глобальный уровень вложенности порции отчёта.
      *   @return глобальный уровень вложенности порции отчёта. */
    def maxLevel: Int =
        this.grand match
            case Some(grand) => grand.maxLevel
            // Climbs to the top, then takes the deepest level in the tree. A top portion with an
            // element that has a sub-element gives 3.
            case None => if this.elms().isEmpty then this.level else this.elmsMaxLevel

    /** Наибольший уровень вложенности среди данной порции и её элементов.
    *   @return наибольший уровень вложенности порции отчёта и её элементов. */
    def elmsMaxLevel: Int =
        var result: Int = this.level
        for elm <- this.elms() do result = Math.max(result, elm.elmsMaxLevel)
        return result

end RptSst
