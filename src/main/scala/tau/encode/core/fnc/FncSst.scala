/*
 * Builds the runnable form of one element from its description. A new module instance supplies
 * parameter objects, which are filled, labelled and linked, and then the operation is built from
 * this instance. Order matters because the source-linking block reads opr.elms, so prms and opr
 * must already exist.
 */
package tau.encode.core.fnc


import tau.encode.core.inf.{DtmType, InfPrm, InfSst}

import tau.encode.core.rpt.RptSst

import scala.collection.immutable.*
import scala.collection.mutable.LinkedHashMap

class FncSst(infSst: InfSst, predefinedPrms: LinkedHashMap[InfPrm, FncPrm]) {

  val id: Int = infSst.id
  val label: String = infSst.label
  /**
   * Reflection calls the module class's no-argument constructor, giving each element its own
   * parameter objects.
   */
  val module: Module = infSst.module.getClass.newInstance()

  val prms: collection.mutable.LinkedHashMap[String, FncPrm] = {
    val map = new collection.mutable.LinkedHashMap[String, FncPrm]
    infSst.prms().foreach(
      infPrm => {
        // The module's declared parameter is reused when its id matches; otherwise the description
        // creates one.
        val fncPrm = module.prms.contains(infPrm.id) match
          case true => module.prms(infPrm.id)
          case false => infPrm.fnc
        infPrm.dtm match
          case DtmType.FIX_INPUT =>
            fncPrm.definedVal(infPrm)
          case _ =>
        fncPrm.label = infPrm.label
        fncPrm.reporting = infPrm.reporting
        map(fncPrm.id) = fncPrm
        // Input parameters share the predefined holder; others go through implicitLnk.
        if predefinedPrms != null && predefinedPrms.contains(infPrm) then
          infPrm.input match
            case true =>
              fncPrm.directLink(predefinedPrms(infPrm))
            case false =>
              fncPrm.implicitLnk(predefinedPrms(infPrm))
      }
    )
    map
  }

  val algs: Vector[FncPrm] = module.alg.toVector

  val opr: FncOpr = infSst.opr.fnc(this)

  // link each parameter to its source parameters in the other elements
  {
    infSst.prms().foreach(
      infPrm => {
        infPrm.src.foreach(
          infSrcPrm => {
            // Source element ids start at 1, hence the -1 when indexing natElms.
            prms(infPrm.id).directLink(opr.elms.natElms(infSrcPrm.sst.id-1).prms(infSrcPrm.id))
          }
        )
      }
    )
  }

  private var stopped: Boolean = false

  def progress: Double = opr.progress

  /**
   * Runs each algorithm step in declaration order before the operation solves.
   */
  def solve(): Boolean = {
    algs.foreach(_.quantum())
    opr.solve()
  }

  def stop(): Unit = {
    opr.stop()
    stopped = true
  }

  def store(): Unit = {
    opr.store()
  }

  def restore(): Unit = {
    opr.restore()
  }

  def rpt: RptSst = RptSst(this)

}
