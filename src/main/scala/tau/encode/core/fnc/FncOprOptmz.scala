/*
 * Runs a population-based search for the best values of the task's parameters. XProp objects wrap
 * each varied parameter with its initial values, bounds and random step. The population is split
 * across DIV_RANK divisions that are solved concurrently. solve calls init and begin, which solves
 * the starting population and records the best quality. It then repeats next, which crosses every
 * item with three other distinct random items and re-solves, and isEnough until stopped or
 * converged. finish loads the best item into mainItem and solves it once more. iter, pBestAlive,
 * bestReprQ, progress and stopped are shared mutable state across these steps.
 */
package tau.encode.core.fnc

import java.util.concurrent.TimeUnit

import scala.concurrent.duration.{Duration, FiniteDuration}
import scala.util.Random

import tau.encode.core.TskLocale
import tau.encode.core.inf._
import tau.encode.core.rpt.RptElms
import tau.encode.math.MathUtils

object FncOprOptmz {

  object XProp{
    /**
     * Float parameters become XPropFlt and integer ones XPropInt, carrying their session element
     * id, initial values and bounds plus the relative step rstep. Any other parameter type throws
     * with a localized message.
     */
    def apply(infX: InfPrm,
              rstep: Double): XProp ={
      infX match {
        case flt : InfPrmFlt => new XPropFlt(
          flt.sst.id,
          flt.id,
          flt.dtm,
          flt.allNums,
          flt.min,
          flt.max,
          rstep)

        case ipi: InfPrmInt => new XPropInt(
          ipi.sst.id,
          ipi.id,
          ipi.dtm,
          ipi.allNums,
          ipi.min,
          ipi.max,
          rstep)

        case _          => throw new Exception(TskLocale.wrong_opt_x_type)
      }
    }
  }

  abstract class XProp(val elmId: Int,
              val prmId: String,
              val dtm: DtmType.Value) {
    /**
     * Selects which entry of inits initNum returns; valid values run from 0 to maxIdx.
     */
    var actIdx: Int = 0

    def maxIdx: Int
  }

  class XPropFlt(
                  elmId: Int,
                  prmId: String,
                  dtm: DtmType.Value,
                  val inits: Vector[Double],
                  val min: Double,
                  val max: Double,
                  val rstep: Double
                ) extends XProp(
                  elmId,
                  prmId,
                  dtm) {

    def maxIdx: Int = inits.size - 1

    def initNum: Double = inits(actIdx)

    /**
     * Starts at the first initial value with a zero step, so random returns num until random_= is
     * assigned.
     */
    private var num: Double = inits(0)

    private var step: Double = 0.0

    /**
     * Sets the base value and a signed spread: rstep*|value| when |value| exceeds 100*rstep,
     * otherwise rstep itself, pointing downward once value plus spread reaches max and never below
     * min-value. Example: rstep 0.01, value 9.99, min 0, max 10 gives tmp 0.0999, and 10.0899 is
     * not under 10, so step is -0.0999.
     */
    def random_= (value: Double): Unit = {
      num = value
      val absNum = Math.abs(value)
      val tmp: Double = if(absNum > 100.0 * rstep){
        rstep * absNum
      } else {
        rstep
      }

      step = Math.max(min - value, if(value + tmp < max){ tmp } else { -tmp })
    }

    /**
     * Uniform draw between num and num+step, in either direction depending on the sign of step.
     */
    def random: Double = num + Math.random() * step
  }

  class XPropInt(
                  elmId: Int,
                  prmId: String,
                  dtm: DtmType.Value,
                  val inits: Vector[Long],
                  val min: Long,
                  val max: Long,
                  val rstep: Double
                ) extends XProp(
                  elmId,
                  prmId,
                  dtm) {

    def maxIdx: Int = inits.size - 1

    def initNum: Long = inits(actIdx)

    private var num: Long = inits(0)

    private var step: Long = 1

    def random_= (value: Long): Unit = {
      num = value
      val absNum = Math.abs(value)
      // The spread is rounded and kept at least 1, so integer parameters always move.
      val tmp: Long = if(absNum > 100.0 * rstep){
        Math.max(1, Math.round(rstep * absNum))
      } else {
        1
      }

      step = Math.max(min - value, if(value + tmp < max){ tmp } else { -tmp })
    }

    /**
     * ceil(random-0.5) adds 0 or 1 to floor(random*step). Example: step 3 gives offsets from 0 to
     * 3.
     */
    def random: Long = num + Math.round( Math.ceil(Math.random - 0.5) + Math.floor(Math.random * step) )
  }
}

/**
 * Класс функционала оптимизации
 */
class FncOprOptmz(
                   infOpr: InfOprOptmz,
                   sst: FncSst)
  extends FncOpr(infOpr) {

  /**
   * M_CHANCE and M_MIGHT are passed to every cross. GP_SCALE_INIT is the starting penalty gain,
   * and GP_SCALE_COEF multiplies it on each restart.
   */
  val M_CHANCE      = 0.7
  val M_MIGHT       = 0.7
  val GP_SCALE_INIT = 10
  val GP_SCALE_COEF = 2

  /**
   * Number of consecutive near-identical best qualities treated as stagnation; it also scales
   * progress.
   */
  val ALIVE_ENOUGTH = 32

  val DIV_RANK  : Int     = infOpr.divR
  val ITER_LIM  : Long    = infOpr.iterLim
  val EPS       : Double  = infOpr.eps
  val RSTEP     : Double  = infOpr.rstep
  val DELTA_Z   : Double  = infOpr.deltaZ
  val ISO_N     : Int     = infOpr.isoN

  /**
   * Negative when EPS < 1, so progress reaches 1 exactly when discr falls to EPS. Example: EPS
   * 1e-6 and discr 1e-3 give 0.5.
   */
  val PROGRESS_COEF : Double = 1.0 / Math.log10(EPS)

  private var iter : Long = 0

  var pBestAlive  : Int     = 0
  var bestReprQ   : Double  = MathUtils.MAX_NUM

  val xProps : Vector[FncOprOptmz.XProp] = {
    val infXs = infOpr.xs
    val rank  = infXs.size
    (0 until rank).map(idx => FncOprOptmz.XProp(infXs(idx), RSTEP)).toVector
  }

  val X_RANK : Int = xProps.size

  /**
   * Example: four parameters and two divisions give round(2*32/2) = 32.
   */
  val DIV_CAPACITY : Int = Math.round(Math.sqrt(X_RANK) * 32 / DIV_RANK).toInt

  val divs : Vector[FncOprOptmzDivision] = {
    // Option.get, so an optimization without zot fails here.
    val infZot = infOpr.zot.get
    val infBps = infOpr.bps
    (0 until DIV_RANK).map(idx => new FncOprOptmzDivision(sst, infOpr, xProps, infZot, infBps, DIV_CAPACITY)).toVector
  }
  val mainDiv : FncOprOptmzDivision = divs.head

  override val elms : FncElms = mainDiv.sub

  /**
   * Flattened in division order, so the random partners chosen in next may come from any division.
   */
  val items : Vector[FncOprOptmzDivision.Item] = {
    (0 until DIV_RANK).flatMap(idx => divs(idx).items).toVector
  }
  val ITEM_COUNT = items.size

  val mainItem : FncOprOptmzDivision.Item = mainDiv.items.head

  /**
   * Инициализация функционала
   * @return Признак успешности инициализации
   */
  private def init() : Boolean = {
    // Resets progress and the iteration count; the result comes from mainDiv.reset.
    progress = 0.0
    iter = 0

    items.foreach(_.resetGGain(GP_SCALE_INIT))
    mainDiv.reset
  }

  implicit val timeout: FiniteDuration = Duration(7, TimeUnit.DAYS)

  /**
   * Системный сеанс моделирования для всех объектов в популяции
   */
  private def entSolve(isSilence : Boolean = false) : Unit = {
    // All futures start before any is awaited, so divisions run in parallel. Await.result throws
    // if the implicit timeout passes.
    val futureSolves = new Array[scala.concurrent.Future[Int]](DIV_RANK)
    (0 until DIV_RANK).foreach(dn => futureSolves(dn) = divs(dn).futureSolve)
    (0 until DIV_RANK).foreach { dn =>
      val result = scala.concurrent.Await.result(futureSolves(dn), timeout)
      if (!isSilence) {
        print(result.toString)
      }
    }
  }

  /**
   * Старт итераций оптимизации
   */
  private def begin() : Unit = {
    pBestAlive  = 0
    bestReprQ   = MathUtils.MAX_NUM

    items.foreach(_.begin)

    entSolve(true)

    save()
  }

  /**
   * Сохранение параметров лучшего элемента
   */
  private def save() : Unit = {
    // The best quality is read before items save.
    val bestQ = bestItem.qPrev

    items.foreach(_.save)

    // Relative change, with the denominator floored at 1 so qualities near zero compare
    // absolutely. Example: EPS 1e-3, 200 then 199.9999 gives 5e-7 < 1e-4, so it counts as
    // unchanged.
    if(Math.abs((bestQ - bestReprQ) / Math.max(1.0, Math.abs(bestReprQ))) < 0.1 * EPS) {
      pBestAlive += 1
    } else {
      bestReprQ   = bestQ
      pBestAlive  = 0
    }
  }

  /**
   * Итерация оптимизации
   */
  private def next(): Unit = {
    iter += 1

    (0 until ITEM_COUNT).foreach { pn =>
      var an: Int = 0
      var bn: Int = 0
      var cn: Int = 0

      // Rejection sampling picks three indices distinct from pn and from each other; this ends
      // only when ITEM_COUNT is at least four.
      while {
        an = Random.nextInt(ITEM_COUNT)
        an == pn
      } do ()

      while {
        bn = Random.nextInt(ITEM_COUNT)
        (bn == pn) || (bn == an)
      } do ()

      while {
        cn = Random.nextInt(ITEM_COUNT)
        (cn == pn) || (cn == an) || (cn == bn)
      } do ()

      items(pn).cross(items(an), items(bn), items(cn), M_CHANCE, M_MIGHT)
    }

    entSolve()

    save()
  }

  /**
   * Оценка достижения ограничивающих условий оптимизации
   * @return Признак выполнения ограничивающих условий оптимизации
   */
  private def isEnough: Boolean = {
    val best_item = bestItem
    val discr_value = discr

    // The larger of the clamped spread progress and the stagnation fraction.
    progress = Math.max(
      Math.max(
        0.0,
        Math.min(Math.log10(discr_value) * PROGRESS_COEF, 1.0)),
      1.0 * pBestAlive / ALIVE_ENOUGTH)

    print("|   ")
    print("%1$tH:%1$tM:%1$tS".format(System.currentTimeMillis()))
    print("    ")
    print("% 14.8g".format(discr_value))
    print("%10s".format("-->  "))
    print("[ " + "%8d".format(iter) + " ]")
    System.out.print(" ( ")
    System.out.print("% 14.8g".format(avrQ))
    System.out.print(" ) ")
    System.out.print(" < ")
    System.out.print("% 14.8g".format(best_item.gPrev))
    System.out.print(" > ")
    System.out.print("% 14.8g".format(best_item.zPrev))
    System.out.print("%10s".format("<--"))
    (0 until X_RANK).foreach { xn =>
      print(best_item.xs(xn).toStr)
      if (xn < X_RANK - 1) {
        print(" , ")
      } else {
        print("\n")
      }
    }

    // On convergence the run ends if the penalty is zero or the limit is passed. Otherwise the
    // penalty gains grow and begin restarts, while iter keeps counting toward ITER_LIM.
    if ((discr_value < EPS) || (pBestAlive > ALIVE_ENOUGTH)) {
      if ((best_item.gPrev == 0.0) || (ITER_LIM < iter)) {
        true
      } else {
        // Популяция сошлась при ненулевом штрафе: усиливаем штраф и начинаем заново
        items.foreach(_.multiplyGGain(GP_SCALE_COEF))
        best_item.reset

        begin()

        false
      }
    } else {
      ITER_LIM < iter
    }
  }

  /**
   * Завершающий расчет по лучшему элементу популяции
   */
  private def finish() : Boolean = {
    if (!stopped) {
      mainItem.load(bestItem)

      // The area search runs only when the first two parameters are floats and ISO_N is at least
      // 1.
      if ((2 <= X_RANK) &&
        (ISO_N >= 1) &&
        xProps(0).isInstanceOf[FncOprOptmz.XPropFlt] &&
        xProps(1).isInstanceOf[FncOprOptmz.XPropFlt]) {
        mainItem.findArea(DELTA_Z, ISO_N)
      }

      mainItem.solve
    } else {
      false
    }
  }

  /**
   * Lowest qPrev wins; on ties the earliest item is kept.
   */
  private def bestItem: FncOprOptmzDivision.Item = {
    var bestQ = items(0).qPrev
    var result = items(0)

    for (item <- items) {
      if (item.qPrev < bestQ) {
        bestQ = item.qPrev
        result = item
      }
    }

    result
  }

  private def avrQ: Double = {
    var q_sum: Double = 0.0

    for (item <- items) {
      q_sum += item.qPrev
    }

    q_sum / ITEM_COUNT.toDouble
  }

  private def avrX(xn: Int): Double = {
    var x_sum: Double = 0.0

    for (item <- items) {
      x_sum += item.xs(xn).prevAsDbl
    }

    x_sum / ITEM_COUNT.toDouble
  }

  /**
   * Наибольший относительный разброс параметров и критерия по популяции
   */
  private def discr: Double = {
    var x_r_sko_max: Double = 0.0
    for (xn <- 0 until X_RANK) {
      var x_r_sko: Double = 0.0
      val x_base = avrX(xn)

      for (item <- items) {
        val tmp = item.xs(xn).prevAsDbl - x_base
        x_r_sko += tmp * tmp
      }

      // sqrt of the summed squares divided by N times max(1,|mean|). Example: values 1 and 3 give
      // sqrt(2)/(2*2) ≈ 0.354.
      x_r_sko = Math.sqrt(x_r_sko) / (ITEM_COUNT.toDouble * Math.max(1.0, Math.abs(x_base)))
      x_r_sko_max = Math.max(x_r_sko_max, x_r_sko)
    }

    var q_r_sko: Double = 0.0
    val q_base = avrQ

    for (item <- items) {
      val tmp = item.qPrev - q_base
      q_r_sko += tmp * tmp
    }

    q_r_sko = Math.sqrt(q_r_sko) / (ITEM_COUNT.toDouble * Math.max(1.0, Math.abs(q_base)))

    Math.max(x_r_sko_max, q_r_sko)
  }

  /**
   * Решение оптимизационной задачи
   * @return Признак успешности найденного решения
   */
  override def solve(): Boolean = {
    if(init()){
      begin()

      // next runs at least once before the stop and convergence checks.
      while {
        next()
        (!stopped) && (!isEnough)
      } do ()

      finish()
    } else {
      false
    }
  }

  /**
   * Останов оптимизационного расчета
   */
  override def stop(): Unit = {
    stopped = true
    // Besides the flag, each item is told to stop.
    items.foreach(_.stop)
  }

  def store(): Unit = {
    // Delegates to every division's sub-elements.
    divs.foreach(_.sub.store())
  }

  def restore(): Unit = {
    divs.foreach(_.sub.restore())
  }

  def rpt: RptElms = new RptElms(elms)
}
