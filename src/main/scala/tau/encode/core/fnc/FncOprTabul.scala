/*
 * Tabulates an operation by solving its elements once for each combination of listed input values.
 * xProps hold each swept parameter's value list and current index actIN. xs bind those lists to
 * the live VFlt or VInt of the matching element parameter, so loadInit writes the current value
 * into the element before each solve. Reports of successful runs are merged into rptElms, and each
 * run prints a time-stamped line. Indices advance like an odometer with the first parameter
 * fastest, and solve returns true only once every combination has been visited without stop().
 */
package tau.encode.core.fnc

import tau.encode.core.inf.InfOprTabul
import tau.encode.core.inf.InfPrmInt
import tau.encode.core.inf.DtmType
import tau.encode.core.vdata.VInt
import tau.encode.core.inf.InfPrmFlt
import tau.encode.core.vdata.VFlt
import tau.encode.core.rpt.RptElms
import tau.encode.core.TskLocale

class FncOprTabul(infOpr: InfOprTabul, sst: FncSst) extends FncOpr(infOpr) {

  import FncOprTabul._

  val elms: FncElms = infOpr.sst.elms.fnc(sst)

  var rptElms: RptElms = null

  /**
   * Only float and integer parameters can be swept; any other InfPrm type aborts construction with
   * an exception.
   */
  val xProps: Vector[XProp] = {
    val infXs = infOpr.xs
    val rank = infXs.size
    val xsArray = new Array[XProp](rank)
    for(idx <- Range(0, rank)) {
      val prop = infXs(idx) match {
        case p: InfPrmFlt => new XPropFlt(p.sst.id, p.id, p.dtm, p.allNums)
        case p: InfPrmInt => new XPropInt(p.sst.id, p.id, p.dtm, p.allNums)
        case _ => throw new Exception(TskLocale.wrong_tab_x_type)
      }
      xsArray(idx) = prop
    }
    xsArray.toVector
  }

  val xRank: Int = xProps.size

  val xs: Vector[XData] = {
    val xsArray = new Array[XData](xRank)
    for (idx <- Range(0, xRank)) {
      val xProp = xProps(idx)
      // The element is found by id among elms.natElms; if none matches, get throws
      // NoSuchElementException.
      val fncElm = elms.natElms.find(_.id == xProp.elmId).get
      val data = xProp match {
        case p: XPropFlt => 
          val pd = fncElm.prms(xProp.prmId).asInstanceOf[FncPrmFlt]
          xProp.dtm match {
            case DtmType.OPR_X => new XDataFlt(pd.f, p)
            // A float parameter marked OPR_MATCH_Y is driven through its w value instead of f.
            case DtmType.OPR_MATCH_Y => new XDataFlt(pd.w, p)
            case _ => throw new Exception(TskLocale.wrong_prm_type)
          }
        case p: XPropInt =>
          val pd = fncElm.prms(xProp.prmId).asInstanceOf[FncPrmInt]
          xProp.dtm match {
            case DtmType.OPR_X => new XDataInt(pd.f, p)
            case _ => throw new Exception(TskLocale.wrong_prm_type)
          }
        case _ => throw new Exception(TskLocale.wrong_prm_type)
      }
      xsArray(idx) = data
    }
    xsArray.toVector
  }

  /**
   * Step is one over the number of combinations, e.g. sizes 2 and 3 give 1/6, so six runs bring
   * progress to 1; with no swept parameters the product is 1 and a single run reaches 1.
   */
  val PROGRESS_STEP: Double = 1d / xProps.foldLeft(1d)(_ * _.size)

  override def solve(): Boolean = {
    progress = 0d
    rptElms = null

    // All indices restart at 0, so each solve sweeps the full table from the first combination.
    for (idx <- Range(0, xRank)) xProps(idx).actIN = 0

    var enough = false
    while {
      for (idx <- Range(0, xRank)) xs(idx).loadInit()

      val subSolveResult = elms.solve()
      
      if(subSolveResult) {
        // The first successful run's report becomes rptElms; reports of later successes are added
        // to it.
        if(rptElms != null) rptElms.add(elms.rpt()) else rptElms = elms.rpt()
        // The current millis are formatted as the hour, minute and second of the wall clock.
        print("%1$tH:%1$tM:%1$tS".format(System.currentTimeMillis()))
        print(" | tab | ")
        for (idx <- Range(0, xRank)) {
          print(xs(idx).str)
          print(" | ")
        }
        println(" ok ")
      } else {
        print("%1$tH:%1$tM:%1$tS".format(System.currentTimeMillis()))
        print(" | tab | ")
        for (idx <- Range(0, xRank)) {
          print(xs(idx).str)
          print(" | ")
        }
        println(" error ")
      }

      progress += PROGRESS_STEP
      
      enough = true
      // Finished only when every index sits at its last position.
      for (idx <- Range(0, xRank)) enough &= xProps(idx).actIN == xProps(idx).maxIN

      if (!enough) {
        // step to the next index combination: reset exhausted positions, advance the first one that is not
        var skip = false
        // E.g. with sizes 2 and 3 the order is (0,0), (1,0), (0,1), (1,1), (0,2), (1,2); an index
        // at its maximum wraps to 0 and carries into the next.
        for(idx <- Range(0, xRank)) if(!skip) {
          if (xProps(idx).actIN == xProps(idx).maxIN) {
            xProps(idx).actIN = 0
          } else {
            xProps(idx).actIN += 1
            skip = true
          }
        }
      }

      // The loop continues while not stopped and combinations remain; failed sub-solves do not end
      // it.
      !stopped && !enough
    } do ()

    // The result reflects whether the sweep completed, not whether individual solves succeeded.
    enough
  }

  override def stop(): Unit = {
    stopped = true
    elms.stop()
  }

  override def store(): Unit = elms.store()

  override def restore(): Unit = elms.restore()

  /**
   * Without any successful run the report is empty.
   */
  def rpt: RptElms = if (rptElms != null) rptElms else new RptElms(null)
}

object FncOprTabul {
  /**
   * actIN indexes the value list; maxIN is its last valid index and size its length.
   */
  abstract class XProp(val elmId: Int, val prmId: String, val dtm: DtmType.Value) {
    var actIN: Int = 0
    def maxIN: Int
    def size: Int
  }

  class XPropFlt(
      elmId: Int, 
      prmId: String, 
      dtm: DtmType.Value, 
      val inits: Vector[Double]
  ) extends XProp(elmId, prmId, dtm) {
    def maxIN: Int = inits.size - 1

    def initNum: Double = inits(actIN)

    def size: Int = inits.size
  }

  class XPropInt(
      elmId: Int,
      prmId: String,
      dtm: DtmType.Value,
      val inits: Vector[Long]
  ) extends XProp(elmId, prmId, dtm) {
    def maxIN: Int = inits.size - 1

    def initNum: Long = inits(actIN)

    def size: Int = inits.size
  }

  abstract class XData {
    def loadInit(): Unit
    def str: String
  }

  /**
   * curr keeps the last value loaded so str can print it after the solve.
   */
  class XDataFlt(val fval: VFlt, val xProp: XPropFlt) extends XData {
    private var _curr: Double = 0d

    def curr: Double = _curr

    def loadInit(): Unit = {
      _curr = xProp.initNum
      fval.num = _curr
    }

    def str: String = "% 14.8g".format(_curr)
  }

  class XDataInt(val fval: VInt, val xProp: XPropInt) extends XData {
    private var _curr: Long = 0

    def curr: Long = _curr

    def loadInit(): Unit = {
      _curr = xProp.initNum
      fval.num = _curr
    }

    def str: String = "%14d".format(_curr)
  }
}
