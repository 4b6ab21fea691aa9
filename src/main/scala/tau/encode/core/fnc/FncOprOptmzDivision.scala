/*
 * Runs a penalised search over decision variables for one element set, which prsnRank Item
 * candidates share. Each Item binds its XData variables, a ZotData objective (z) and BpData bound
 * penalties (summed into g) to parameters of that set. solve writes the candidate's x values into
 * the parameters, runs sub.solve() and records q = z + g. push copies the current (curr) state
 * into the stored (prev) state and pop copies it back, so prev holds the best point so far. reset,
 * begin, cross and save build candidates from prev values, and findArea traces contour lines of q
 * around the stored point and writes them to a file.
 */
package tau.encode.core.fnc

import scala.concurrent.*
import scala.util.Random

import java.io.File
import java.io.PrintWriter

import tau.encode.math.MathUtils
import tau.encode.core.Tsk
import tau.encode.core.TskLocale

import tau.encode.core.inf.InfOprOptmz
import tau.encode.core.inf.InfSrvOptmzZ
import tau.encode.core.inf.InfSrvBound

import tau.encode.core.vdata.VFlt
import tau.encode.core.vdata.VInt
import tau.encode.core.inf.DtmType

class FncOprOptmzDivision
  ( fncSst: FncSst
  , private val infOpr: InfOprOptmz
  , private val xProps: Vector[FncOprOptmz.XProp]
  , private val infZot: InfSrvOptmzZ
  , private val infBps: Vector[InfSrvBound]
  , prsnRank: Int
  ):

  /**
   * Computed once and passed to every Item, so all items share this one element set and each solve
   * overwrites the parameter values the previous item wrote.
   */
  val sub = infOpr.sst.elms.fnc(fncSst)

  /**
   * idx is unused; each Item gets its own x, objective and bound holders bound to the same sub.
   * With prsnRank 0 the vector is empty and reset fails on head.
   */
  val items: Vector[FncOprOptmzDivision.Item] = (0 until prsnRank).map(
    idx => FncOprOptmzDivision.Item(sub, xProps, infZot, infBps, infOpr.eps)
  ).toVector

  /**
   * Solves the items one after another on the shared sub and counts how many of them had
   * sub.solve() succeed.
   */
  def solve: Int = {
    var result: Int = 0
    for (item <- this.items)
      if (item.solve) result += 1
    result
  }

  /**
   * Runs the same sequential solve on the global execution context; the future's value is the
   * success count.
   */
  def futureSolve: Future[Int] =
    import ExecutionContext.Implicits.global
    Future { solve }

  /**
   * Only the first item is reset; its Boolean tells whether a valid stored point was found or
   * kept.
   */
  def reset: Boolean = this.items.head.reset

object FncOprOptmzDivision:

  class Item 
    ( val sub: FncElms
    , private val xProps: Vector[FncOprOptmz.XProp]
    , infZot: InfSrvOptmzZ
    , private val infBps: Vector[InfSrvBound]
    , private val eps: Double
    ):

    /**
     * Set by stop; the reset loop, rx, phix and the findArea loop all check it to end early.
     */
    var stopped: Boolean = false
    
    private val xRank = xProps.size
    private val bpRank = infBps.size
    
    /**
     * One XData per XProp, in the same order, so xs(i) pairs with xProps(i). The find(...).get
     * lookup fails if no element has the id. Float props use parameter f for OPR_X and w for
     * OPR_MATCH_Y; int props accept OPR_X only; any other combination throws.
     */
    val xs: Vector[XData] = 
      val xsArray = new Array[XData](xRank)
      for (idx <- 0 until xRank)
        val xProp = xProps(idx)
        val fncElm = sub.natElms.find(_.id == xProp.elmId).get
        xProp match
          case prop: FncOprOptmz.XPropFlt =>
            val fncPrm = fncElm.prms.apply(xProp.prmId).asInstanceOf[FncPrmFlt]
            xsArray(idx) = xProp.dtm match
              case DtmType.OPR_X => XDataFlt(fncPrm.f, prop)
              case DtmType.OPR_MATCH_Y => XDataFlt(fncPrm.w, prop)
              case _ => throw new Exception(TskLocale.wrong_prm_type)
          case prop: FncOprOptmz.XPropInt =>
            val fncPrm = fncElm.prms.apply(xProp.prmId).asInstanceOf[FncPrmInt]
            xsArray(idx) = xProp.dtm match
              case DtmType.OPR_X => XDataInt(fncPrm.f, prop)
              case _ => throw new Exception(TskLocale.wrong_prm_type)
          case _ =>
            throw new Exception(TskLocale.wrong_prm_type)
      xsArray.toVector
    
    /**
     * The objective is read from the float parameter f of the element named by infZot.
     */
    private val zot =
      val infZotPrm = infZot.prm
      val fncElm = sub.natElms.find(_.id == infZotPrm.sst.id).get
      val fncPrm = fncElm.prms.apply(infZotPrm.id).asInstanceOf[FncPrmFlt]
      ZotData(fncPrm.f)

    /**
     * One BpData per bound, each checking the float parameter f of its element against boundVal
     * with tolerance eps.
     */
    private val bps: Vector[BpData] =
      val bpsArray = new Array[BpData](bpRank)
      for (idbp <- 0 until bpRank)
        val infBp = infBps(idbp)
        val infBpPrm = infBp.prm
        val fncElm = sub.natElms.find(_.id == infBpPrm.sst.id).get
        val fncPrm = fncElm.prms.apply(infBpPrm.id).asInstanceOf[FncPrmFlt]
        bpsArray(idbp) = BpData(fncPrm.f, infBp.boundType, infBp.boundVal, eps)
      bpsArray.toVector

    def zPrev: Double = zot.zPrev
    def gPrev: Double = zot.gPrev
    def qPrev: Double = zot.qPrev

    /**
     * Starts at 0, so g and every penalty contribute nothing until resetGGain is called.
     */
    private var gGain: Double = 0

    def resetGGain(gGainInit: Double): Unit =
      gGain = gGainInit
      
    def multiplyGGain(gGainCoef: Double): Unit =
      gGain *= gGainCoef

    /**
     * Sums the bound violations and scales them by gGain; e.g. violations 0.2 and 0 with gGain
     * 1000 give g = 200.
     */
    def g: Double =
      var g: Double = 0
      for (bp <- bps)
        g += bp.gp
      g *= gGain
      g

    /**
     * Records the current candidate (objective and all x values) as the stored point.
     */
    private def push: Unit =
      zot.push
      for (x <- xs) x.push

    private def popX: Unit =
      for (x <- xs) x.pop

    private def initX: Unit =
      for (x <- xs) x.init

    /**
     * Copies another item's stored x values into this item's current ones; for the item itself
     * that is the same as restoring its own stored values.
     */
    def load(item: Item): Unit =
      if (item == this)
        popX
      else
        for (xn <- 0 until xRank)
          xs(xn).load(item.xs(xn))

    /**
     * preset sets z_curr to MAX_NUM first, so a failed sub.solve leaves currIsOK false. fix runs
     * only on success and records the objective and penalty.
     */
    def solve: Boolean =
      zot.preset
      for (x <- xs) x.use
      if (this.sub.solve())
        zot.fix(g)
        true
      else
        false

    /**
     * If the stored point is valid, restore it, re-solve and keep it when it still solves.
     * Otherwise enumerate every combination of actIdx values, solving each and keeping the best
     * through save.
     */
    def reset: Boolean =
      val isOK: Boolean =
        if (zot.prevIsOK)
          popX
          solve
          zot.currIsOK
        else
          false
      if (! isOK)
        for (idx <- 0 until xRank)
          xProps(idx).actIdx = 0
        // Clearing the stored objective to MAX_NUM lets the first finite q pass the comparison in
        // save.
        zot.init
        var selectIter: Int = 0
        var enough: Boolean = false
        // The body runs at least once, because the loop condition is its last expression.
        while
          selectIter += 1
          initX
          solve
          save
          enough = true
          // The enumeration is finished once every actIdx has reached its maxIdx.
          for (idx <- 0 until xRank)
            enough &= (xProps(idx).actIdx == xProps(idx).maxIdx)
          if (! enough)
            var skip: Boolean = false
            // Odometer step: wrap each full counter to 0 and increment the first one that is not
            // full. With both maxIdx at 1 the order is (0,0), (1,0), (0,1), (1,1).
            for (idx <- 0 until xRank)
              if (! skip)
                if (xProps(idx).actIdx == xProps(idx).maxIdx)
                  xProps(idx).actIdx = 0
                else
                  xProps(idx).actIdx += 1
                  skip = true
                end if
              end if
          (! stopped) && (! enough) 
        do ()
        // It succeeds only if some combination produced a valid stored point; resetRandom then
        // copies that point into each xProp.random.
        if (zot.prevIsOK)
          for (x <- xs) x.resetRandom
          true
        else
          false
      else
        // The re-solved stored point is pushed again so the stored z and g match the latest solve.
        push
        for (x <- xs) x.resetRandom
        true
      end if

    /**
     * Forgets the stored objective and loads each x from xProp.random; nothing is solved here.
     */
    def begin: Unit =
      zot.init
      for (x <- xs) x.loadRandom

    /**
     * Strict comparison: a candidate whose q only ties the stored one does not replace it.
     */
    def save: Unit =
      if (zot.qCurr < zot.qPrev) then push

    /**
     * Visits each index once, cyclically from a random dn. For example, with xRank 3 and dn 1 it
     * visits 1, 2 and 0. Index dn is always crossed and the others with probability mChance; an
     * index that is not crossed gets back its own stored value.
     */
    def cross(entA: Item, entB: Item, entC: Item, mChance: Double, mMight: Double): Unit =
      val dn: Int = Random.nextInt(xRank)
      var jn: Int = dn
      var vn: Int = 0
      while
        vn = jn % xRank
        if (math.random() < mChance || jn == dn)
          xs(vn).loadCross(entA.xs(vn), entB.xs(vn), entC.xs(vn), mMight)
        else
          xs(vn).pop
        end if
        jn += 1
        (jn < dn + xRank)
      do ()

    /**
     * Also forwards the stop to sub, so a running sub.solve can end as well as the loops here.
     */
    def stop: Unit =
      this.stopped = true
      this.sub.stop()

    /* Строит изолинии целевой функции вокруг текущего оптимума
     * по первым двум переменным и сохраняет их в файл.
     */
    def findArea(delta_z: Double, iso_count: Int, ndiv: Double = 42.0): Unit =
      // Запомнить текущую точку как опорную.
      this.solve
      // The solved point becomes the stored one, so the popX at the end restores these x values.
      // The solve result is not checked, so z_c may be MAX_NUM.
      this.push
      val z_c = this.zot.qCurr
      val x_0_c = this.xs(0).currAsDbl
      val x_1_c = this.xs(1).currAsDbl
      val x_0_c_abs = math.abs(x_0_c)
      val x_1_c_abs = math.abs(x_1_c)
      // x = x_c + coef·w, so offsets w are relative to |x_c| when it exceeds 1. A negative x_c
      // gives a negative coef, which mirrors that axis.
      val x_0_coef = if x_0_c_abs > 1.0 then x_0_c else 1.0
      val x_1_coef = if x_1_c_abs > 1.0 then x_1_c else 1.0

      // Bound violations are weighted by 1000 in q for every solve that follows.
      resetGGain(1000.0)
      
      // The first free name is used: <book>.iso.1.txt, <book>.iso.2.txt and so on, or
      // task1.iso.txt, task2.iso.txt and so on in the working directory.
      val iso_file = Tsk.book match
        case Some(book_file) =>
          var ii: Int = 1 
          var tmp_file = new File(book_file.getPath + ".iso." + ii.toString + ".txt")
          while
            tmp_file.exists()
          do
            {
              ii += 1
              tmp_file = new File(book_file.getPath + ".iso." + ii.toString + ".txt")
            }
          end while
          tmp_file
        case None =>
          val book_file = new File(System.getProperty("user.dir") + File.separator + "task")
          var ii: Int = 1
          var tmp_file = new File(book_file.getPath + ii.toString + ".iso.txt")
          while
            tmp_file.exists()
          do
            {
              ii += 1
              tmp_file = new File(book_file.getPath + ii.toString + ".iso.txt")
            }
          end while
          tmp_file

      print("\n")
      print(TskLocale.optimum + "    Z{min} = " + "%-10.8g".format(z_c) + "    <=    [ " + "% 10.8g".format(x_0_c) + " ; " + "% 10.8g".format(x_1_c) +" ]\n")
      val str_buffer: StringBuilder = new StringBuilder(TskLocale.optimum + " Z{min} = " + "%-12.8g".format(z_c) + "|  | <= |      X{0}      |      X{1}      |\n")
      str_buffer.append("                             |  |    | " +  "% 14.8g".format(x_0_c) + " | " +  "% 14.8g".format(x_1_c) + " |\n")

      for (nn <- 1 to iso_count)
        // The contour spacing is relative when |z_c| > 1. With z_c = 200, delta_z = 0.01 and nn =
        // 2, dz = 4, z_iso = 204, eps_z = 0.004, and the printed ΔZ is 2 %.
        val dz_iso: Double = math.max(1.0, math.abs(z_c)) * delta_z * nn
        val z_iso: Double = z_c + dz_iso
        val eps_z: Double = 0.001 * dz_iso

        var r_min: Double = MathUtils.MAX_NUM
        var r_max_0: Double = 0.0
        var gamma_0: Double = 0.0
        // Probes eight rays 45° apart. The smallest and largest crossing radius set the step size,
        // and the tracing starts at the farthest crossing.
        for (jj <- 0 to 7)
          val gamma_jj = 45.0 * jj * MathUtils.DEG_TO_RAD
          val r_jj = this.rx(z_iso, eps_z, gamma_jj, x_0_c = x_0_c, x_0_coef = x_0_coef, x_1_c = x_1_c, x_1_coef = x_1_coef)
          r_min = math.min(r_min, r_jj)
          if (r_jj > r_max_0) then
            r_max_0 = r_jj
            gamma_0 = gamma_jj
        // Perimeter of a circle whose radius is the mean of r_min and r_max_0, divided by ndiv, so
        // a closed line takes about ndiv steps.
        val h: Double = math.Pi * (r_min + r_max_0) / ndiv
        val w_0_i: Double = r_max_0 * math.cos(gamma_0)
        val w_1_i: Double = r_max_0 * math.sin(gamma_0)
        val x_iso_0_i: Double = x_0_c + x_0_coef * w_0_i
        val x_iso_1_i: Double = x_1_c + x_1_coef * w_1_i
        
        var xs_iso_count: Int = 0
        var phi: Double = 0.0
        // The first heading is perpendicular to the starting ray, which is roughly tangent to the
        // contour.
        var theta: Double = gamma_0 + math.Pi/2
        var w_0: Double = w_0_i
        var w_1: Double = w_1_i
        var x_iso_0: Double = x_iso_0_i
        var x_iso_1: Double = x_iso_1_i
        
        var is_enough: Boolean = false

        print("\n" + TskLocale.isoline + "    Z = " + "%-10.8g".format(z_iso) + " ( ΔZ = " + (if math.abs(z_c) > 1.0 then 100.0 * delta_z * nn else delta_z * nn)+ " " + (if math.abs(z_c) > 1.0 then "%" else "") + " )\n\n")
        str_buffer.append("\n")
        str_buffer.append(TskLocale.isoline).append(" Z = ").append("%-10.8g".format(z_iso)).append(" ( ΔZ = " + (if math.abs(z_c) > 1.0 then 100.0 * delta_z * nn else delta_z * nn)+ " " + (if math.abs(z_c) > 1.0 then "%" else "") + " )")
        str_buffer.append("\n\n")
        // Each step prints the point, asks phix for the turn that keeps the next point on the
        // contour, then advances h along the new heading.
        while ! is_enough && ! stopped
          do
          {
            print("%5d".format(xs_iso_count))
            print( "% 12.8g".format(this.zot.zCurr))
            print("   <= ")
            print("% 12.8g".format(x_iso_0))
            print( "% 12.8g".format(x_iso_1))
            
            str_buffer.append("%5d".format(xs_iso_count)).append(" | ")
            str_buffer.append("% 14.8g".format(this.zot.zCurr)).append("          |    | ")
            str_buffer.append("% 14.8g".format(x_iso_0)).append(" | ")
            str_buffer.append("% 14.8g".format(x_iso_1)).append(" | ")
            str_buffer.append(" | ")
            
            xs_iso_count += 1

            phi = this.phix(z_iso, eps_z, w_0, w_1, theta, h, x_0_c = x_0_c, x_0_coef = x_0_coef, x_1_c = x_1_c, x_1_coef = x_1_coef)
            // Scala's % keeps the sign, so theta can be negative; only its cos and sin are used.
            theta = (theta + phi) % (math.Pi * 2)
            w_0 += h * math.cos(theta)
            w_1 += h * math.sin(theta)
            x_iso_0 = x_0_c + x_0_coef * w_0
            x_iso_1 = x_1_c + x_1_coef * w_1

            // Stops after more than 4·ndiv points (168 by default), or after more than 10 points
            // once the path is back within h of its start.
            is_enough = ( xs_iso_count > ndiv*4.0 )
              || ( xs_iso_count > 10  &&  (h * h > ((w_0 - w_0_i) * (w_0 - w_0_i) + (w_1 - w_1_i) * (w_1 - w_1_i))) )

            print( "    >>    " )
            print( "%-7.5g".format(theta*MathUtils.RAD_TO_DEG) )
            print( "\n" )
            
            str_buffer.append("% 14.8g".format(theta*MathUtils.RAD_TO_DEG)).append("\n")
          }
        end while
        
        // Each contour block ends with its starting point, labelled 0.
        str_buffer.append("%5d".format(0)).append( " | ")
        str_buffer.append("                        |    | ")
        str_buffer.append("% 14.8g".format(x_iso_0_i)).append(" | ")
        str_buffer.append("% 14.8g".format(x_iso_1_i)).append("\n")
        
      end for
      
      val pw = new PrintWriter(iso_file)
      pw.write(str_buffer.toString)
      pw.close
      
      // Restores the reference x values pushed at the start; the stored objective keeps its last
      // pushed value.
      this.popX
      

    /**
     * Radius along direction gamma where q equals z_iso. It walks outward in steps of r_step_0
     * until d changes sign, then interpolates between the bracketing radii. A failed solve counts
     * as d = 9.9·eps_z, that is outside the contour. It returns the last radius after at most 1024
     * solves.
     */
    private def rx(z_iso: Double, eps_z: Double, gamma: Double, r_step_0: Double = 0.01, x_0_c:Double, x_0_coef: Double, x_1_c:Double, x_1_coef: Double): Double =
      val R_IT_MAX: Int = 1024

      var r_l: Double = 0.0
      var r_h: Double = 0.0
      var r_cur: Double = 0.0

      var d_l: Double = 0.0
      var d_h: Double = 0.0
      var d_cur: Double = MathUtils.MAX_NUM
      var it_cur: Int = 0

      while (it_cur < R_IT_MAX && ! stopped && math.abs(d_cur) > eps_z)

        this.xs(0).load(x_0_c + x_0_coef * r_cur * math.cos(gamma))
        this.xs(1).load(x_1_c + x_1_coef * r_cur * math.sin(gamma))
        this.solve
        d_cur = if this.zot.currIsOK then this.zot.qCurr - z_iso else 9.9 * eps_z

        if (math.abs(d_cur) > eps_z)
          d_l = if d_cur < 0.0 then d_cur else d_l
          r_l = if d_cur < 0.0 then r_cur else r_l
          d_h = if 0.0 < d_cur then d_cur else d_h
          r_h = if 0.0 < d_cur then r_cur else r_h
          // Example: d = -0.5 at r = 0.04 and d = 0.5 at r = 0.05 give r = 0.04 + 0.5/1.0 · 0.01 =
          // 0.045.
          r_cur = if (d_l * d_h < 0.0) then r_l + (- d_l) / (d_h - d_l) * (r_h - r_l) else r_cur + r_step_0
        end if
        
        it_cur += 1
      end while

      return r_cur

    /**
     * Same search for the turn angle: it starts straight ahead at phi 0, turns by π/100 toward
     * increasing phi when inside (d < 0) and decreasing phi when outside, then interpolates once d
     * is bracketed.
     */
    private def phix(z_iso: Double, eps_z: Double,
                     w_0_prv:Double, w_1_prv: Double, theta_prv: Double, h: Double, phi_step_0: Double = math.Pi / 100,
                     x_0_c:Double, x_0_coef: Double, x_1_c:Double, x_1_coef: Double
                     ): Double =

      val PHI_IT_MAX: Int = 1024

      var phi_l: Double = 0
      var phi_h: Double = 0
      var phi_cur: Double = 0

      var d_l: Double = 0
      var d_h: Double = 0
      var d_cur: Double = MathUtils.MAX_NUM
      var it_cur: Int = 0

      // The angle-convergence test applies only from the third pass on, since phi_l and phi_h both
      // start at 0.
      while (it_cur < PHI_IT_MAX
      && ! stopped
      && ( it_cur < 2 || math.abs(math.abs(phi_h) - math.abs(phi_l)) > MathUtils.SMALL_NUM)
      && math.abs(d_cur) > eps_z
      )

        val x_0 = x_0_c + x_0_coef * ( w_0_prv + h * math.cos(theta_prv + phi_cur) )
        val x_1 = x_1_c + x_1_coef * ( w_1_prv + h * math.sin(theta_prv + phi_cur) )
        this.xs(0).load(x_0)
        this.xs(1).load(x_1)
        this.solve
        d_cur = if this.zot.currIsOK then this.zot.qCurr - z_iso else 9.9 * eps_z

        if (math.abs(d_cur) > eps_z)
          d_l = if 0.0 > d_cur then d_cur else d_l
          phi_l = if 0.0 > d_cur then phi_cur else phi_l
          d_h = if 0.0 < d_cur then d_cur else d_h
          phi_h = if 0.0 < d_cur then phi_cur else phi_h
          phi_cur = if d_l * d_h < 0.0 then phi_l + (- d_l) / (d_h - d_l) * (phi_h - phi_l) else phi_cur + math.signum(d_cur).toDouble * phi_step_0
        end if
        it_cur += 1
      end while

      return phi_cur


  /**
   * A decision variable with a candidate (curr) value and a stored (prev) value; use writes the
   * candidate into the parameter.
   */
  abstract class XData:
    def prevAsDbl: Double
    def currAsDbl: Double
    def use: Unit
    def pop: Unit
    def push: Unit
    def resetRandom: Unit
    def loadRandom: Unit
    def init: Unit
    def load(data: XData): Unit
    def loadCross(xA: XData, xB: XData, xC: XData, mMight: Double): Unit
    def load(value: Double): Unit
    def toStr: String
  end XData

  class XDataFlt(val fval: VFlt, val xProp: FncOprOptmz.XPropFlt) extends XData:
    private var prev: Double = 0
    private var curr: Double = 0

    def prevAsDbl: Double = prev
    def currAsDbl: Double = curr

    def use: Unit = fval.num = curr
    def pop: Unit = curr = prev
    def push: Unit = prev = curr
    /**
     * resetRandom and loadRandom pass a stored point to later candidates through xProp.random.
     */
    def resetRandom: Unit = xProp.random = prev
    def loadRandom: Unit = curr = xProp.random
    def init: Unit = curr = xProp.initNum
    def load(data: XData): Unit =
      this.curr = data.asInstanceOf[XDataFlt].prev
    def loadCross(xA: XData, xB: XData, xC: XData, mMight: Double): Unit =
      // C + m·(A − B) from the three stored values; e.g. 1.0 + 0.5·(3.0 − 2.0) = 1.5.
      this.curr = xC.asInstanceOf[XDataFlt].prev 
        + mMight * (
          xA.asInstanceOf[XDataFlt].prev 
            - xB.asInstanceOf[XDataFlt].prev
          )
    def load(value: Double): Unit = this.curr = value
    def toStr: String = f"${prev}% 14.8g"

  /**
   * Integer variant: load(Double) truncates toward zero (2.9 gives 2), and loadCross rounds the
   * scaled difference.
   */
  class XDataInt(val fval: VInt, val xProp: FncOprOptmz.XPropInt) extends XData:
    private var prev: Long = 0
    private var curr: Long = 0

    def prevAsDbl: Double = prev
    def currAsDbl: Double = curr

    def use: Unit = fval.num = curr
    def pop: Unit = curr = prev
    def push: Unit = prev = curr
    def resetRandom: Unit = xProp.random = prev
    def loadRandom: Unit = curr = xProp.random
    def init: Unit = curr = xProp.initNum
    def load(data: XData): Unit =
      this.curr = data.asInstanceOf[XDataInt].prev
    def loadCross(xA: XData, xB: XData, xC: XData, mMight: Double): Unit =
      // Example: C = 4, A = 7, B = 2, m = 0.5 gives 4 + round(2.5) = 7.
      this.curr = xC.asInstanceOf[XDataInt].prev 
        + math.round(mMight * (
          xA.asInstanceOf[XDataInt].prev 
            - xB.asInstanceOf[XDataInt].prev
          )
        )
    def load(value: Double): Unit = this.curr = value.toLong
    def toStr: String = f"${prev}%14d"

  /**
   * Candidate and stored objective z and penalty g; q = z + g. MAX_NUM marks no result, and
   * validity is tested against BIG_NUM using z only.
   */
  class ZotData(val zval: VFlt):

    private var z_prev: Double = MathUtils.MAX_NUM
    private var z_curr: Double = MathUtils.MAX_NUM
    private var g_prev: Double = 0.0
    private var g_curr: Double = 0.0

    def zPrev: Double = this.z_prev
    def zCurr: Double = this.z_curr
    def gPrev: Double = this.g_prev
    def qPrev: Double = this.z_prev + this.g_prev
    def qCurr: Double = this.z_curr + this.g_curr

    /**
     * init clears the stored side only, and preset clears the candidate side only.
     */
    def init: Unit =
      this.z_prev = MathUtils.MAX_NUM
      this.g_prev = 0.0
    
    def preset: Unit =
      this.z_curr = MathUtils.MAX_NUM
      this.g_curr = 0.0
    
    def fix(g: Double): Unit =
      this.z_curr = this.zval.num
      this.g_curr = g

    def push: Unit =
      this.z_prev = this.z_curr
      this.g_prev = this.g_curr
    
    def prevIsOK: Boolean = this.z_prev < MathUtils.BIG_NUM
    def currIsOK: Boolean = this.z_curr < MathUtils.BIG_NUM

  end ZotData

  class BpData(val fval: VFlt, val bpType: Int, val bound: Double, val eps: Double):
    /**
     * Violation is divided by |bound| when |bound| > 1. With bound 200 and value 210 it is 0.05,
     * so LEQ gives 0.05, GEQ gives 0, and any other type gives max(0, 0.05 − eps).
     */
    def gp: Double =
      val absBound: Double = math.abs(bound)
      val bpOtn = if absBound > 1.0 then (fval.num - bound)/absBound else (fval.num - bound)
      return bpType match {
        case InfSrvBound.LEQ => math.max(0, bpOtn)
        case InfSrvBound.GEQ => math.max(0, - bpOtn)
        case _ => math.max(0, math.abs(bpOtn) - eps)
      }
  
  end BpData

end FncOprOptmzDivision
