/*
 * Finds an x in [x_min, x_max] at which a function reaches a required value, using a damped
 * secant-style iteration whose slope comes from a one-sided finite difference. Each overload of
 * solve runs the same two-state loop. CHECK scores the current point with d, then either accepts
 * it or pulls it back toward the last accepted point. NEXT proposes a new point from the
 * difference quotient, caps its size and clamps it to the bounds. The overloads differ only in
 * passing fixed leading constants to fnc, and all loop state is local to a call.
 */
package tau.encode.math

object EqSolver {
  /**
   * State codes for the loop in solve; they are only compared for equality, so only their
   * distinctness matters.
   */
  val CHECK = 1
  val NEXT  = 55555
  val SOLVED = 999999999

  val IT_LIM = 1000 // лимит числа операций поиска решения

  val RLX = 0.789 // параметр снижения шага до получения улучшения

  val EPS = 1e-7 // точность поиска решения

  /**
   * Finite-difference offset: 1% of x when |x| > 1, an absolute 0.01 otherwise.
   */
  val DIFF_STEP = 1e-2

  /**
   * Caps one step at half of |x_prv| when |x_prv| > 1, or at 0.5 in absolute terms otherwise.
   */
  val MAX_STEP_OTN = 0.5

  /**
   * Results closer to zero than this are returned as exactly 0.0.
   */
  val NUM_EPS = 1e-9

  /**
    * Алгоритм метода секущих решения нелинейного алгебраического уравнения
    *
    * @param fnc   - функция, корень которой ищем
    * @param f_req - требуемое значение функции
    * @param x_0   - начальное приближение
    * @param x_min - минимальное значение, которое может принимать аргумент
    * @param x_max - максимальное значение, которое может принимать аргумент
    */
  def solve(fnc: (Double) => Double,
            f_req: Double,
            x_0: Double,
            x_min: Double,
            x_max: Double): Double = {

    var state: Int = CHECK

    var rlx_step: Double = 1.0
    var it_curr: Int     = 0

    // обеспечение нахождения начального приближения в заданных границах
    var x_prv: Double  = Math.max(x_min, Math.min(x_0, x_max))
    var x_cur: Double  = x_prv

    // With MaxValue here, the growth test in the first CHECK cannot fire, since no |d_cur| exceeds
    // it.
    var d_prv: Double = Double.MaxValue
    var d_cur: Double = Double.MaxValue

    var x_diff: Double = 0.0
    var tmp: Double    = 0.0

    while (state != SOLVED) {
      if (CHECK == state) {
        d_cur = d(fnc(x_cur), f_req)
        // Stops on |d_cur| <= EPS or once it_curr passes IT_LIM. it_curr counts accepted points
        // only, so at most 1001 are accepted, and at the limit the last x_cur is returned
        // unconverged.
        if (!(Math.abs(d_cur) <= EPS) && it_curr <= IT_LIM) {
          // A point is rejected when its residual grew or changed sign against d_prv, unless
          // rlx_step has already fallen to 0.234 or below, in which case it is taken anyway. With
          // RLX = 0.789 the factor runs 1, 0.789, 0.623, 0.491, 0.388, 0.306, 0.241, 0.190, so at
          // most seven pull-backs happen per step.
          if (!(rlx_step > 0.234 && (Math.abs(d_cur) > Math.abs(d_prv) || Math.signum(d_cur) != Math.signum(d_prv))))  {
            it_curr = it_curr + 1
            rlx_step = 1.0
            x_prv = x_cur
            d_prv = d_cur
            state = NEXT
          } else {
            // rlx_step is cumulative and multiplies an offset that was already shortened, so the
            // distance from x_prv shrinks faster than geometrically: after two pull-backs a step
            // of 1.0 is about 0.49.
            rlx_step = rlx_step * RLX
            x_cur = x_prv + rlx_step * (x_cur - x_prv)
            state = CHECK
          }
        } else {
          state = SOLVED
        }
      } else if (NEXT == state) {
        // Here x_cur equals x_prv, since CHECK just copied it. The probe goes forward unless that
        // would reach x_max, and then backward: x_cur = 50 and x_max = 50.2 give 50.5 >= x_max, so
        // x_diff = -0.5.
        x_diff =
          if (Math.abs(x_cur) > 1.0)
            if ((1 + DIFF_STEP) * x_cur < x_max) DIFF_STEP * x_cur else -DIFF_STEP * x_cur
          else if (DIFF_STEP + x_cur < x_max) DIFF_STEP
          else -DIFF_STEP

        // Newton step with slope (d(x_prv + x_diff) - d_prv) / x_diff, driving d toward zero; this
        // costs one extra fnc call per step.
        var x_step = -d_prv * x_diff / (d(fnc(x_prv + x_diff), f_req) - d_prv)

        tmp =
          if (Math.abs(x_prv) > 1.0) Math.abs(x_step / x_prv)
          else Math.abs(x_step)

        // Applies the cap: x_prv = 10 and x_step = -8 give tmp = 0.8 > 0.5, so x_cur = 10 - 5 = 5.
        x_cur =
          if (tmp > MAX_STEP_OTN)
            if (Math.abs(x_prv) > 1.0) x_prv + MAX_STEP_OTN * Math.abs(x_prv) * Math.signum(x_step)
            else x_prv + MAX_STEP_OTN * Math.signum(x_step)
          else x_prv + x_step

        // Clamps to the bounds. If the last accepted point already sat on that bound, the search
        // ends there because the step points outside the range.
        if (x_cur > x_max) {
          x_cur = x_max
          state = if(x_prv == x_max) SOLVED else CHECK
        } else if (x_cur < x_min) {
          x_cur = x_min
          state = if(x_prv == x_min) SOLVED else CHECK
        } else state = CHECK
      }
    }
    if (Math.abs(x_cur) > NUM_EPS) x_cur
    else 0.0
  }

  /**
   * Same iteration as the single-argument solve, with cnst passed as the first argument of fnc on
   * every call.
   */
  def solve(fnc: (Double, Double) => Double,
            f_req: Double,
            cnst: Double,
            x_0: Double,
            x_min: Double,
            x_max: Double): Double = {

    var state: Int = CHECK

    var rlx_step: Double = 1.0
    var it_curr: Int = 0

    // обеспечение нахождения начального приближения в заданных границах
    var x_prv: Double = Math.max(x_min, Math.min(x_0, x_max))
    var x_cur: Double = x_prv

    var d_prv: Double = Double.MaxValue
    var d_cur: Double = Double.MaxValue

    var x_diff: Double = 0.0
    var tmp: Double = 0.0

    while (state != SOLVED) {
      if (CHECK == state) {
        d_cur = d(fnc(cnst, x_cur), f_req)
        if (!(Math.abs(d_cur) <= EPS) && it_curr <= IT_LIM) {
          if (!(rlx_step > 0.234 && (Math.abs(d_cur) > Math.abs(d_prv) || Math.signum(d_cur) != Math.signum(d_prv)))) {
            it_curr = it_curr + 1
            rlx_step = 1.0
            x_prv = x_cur
            d_prv = d_cur
            state = NEXT
          } else {
            rlx_step = rlx_step * RLX
            x_cur = x_prv + rlx_step * (x_cur - x_prv)
            state = CHECK
          }
        } else {
          state = SOLVED
        }
      } else if (NEXT == state) {
        x_diff =
          if (Math.abs(x_cur) > 1.0)
            if ((1 + DIFF_STEP) * x_cur < x_max) DIFF_STEP * x_cur else -DIFF_STEP * x_cur
          else if (DIFF_STEP + x_cur < x_max) DIFF_STEP
          else -DIFF_STEP

        var x_step = -d_prv * x_diff / (d(fnc(cnst, x_prv + x_diff), f_req) - d_prv)

        tmp =
          if (Math.abs(x_prv) > 1.0) Math.abs(x_step / x_prv)
          else Math.abs(x_step)

        x_cur =
          if (tmp > MAX_STEP_OTN)
            if (Math.abs(x_prv) > 1.0) x_prv + MAX_STEP_OTN * Math.abs(x_prv) * Math.signum(x_step)
            else x_prv + MAX_STEP_OTN * Math.signum(x_step)
          else x_prv + x_step

        if (x_cur > x_max) {
          x_cur = x_max
          state = if(x_prv == x_max) SOLVED else CHECK
        } else if (x_cur < x_min) {
          x_cur = x_min
          state = if(x_prv == x_min) SOLVED else CHECK
        } else state = CHECK
      }
    }
    if (Math.abs(x_cur) > NUM_EPS) x_cur
    else 0.0
  }

  /**
   * Same iteration, with cnst_1 and cnst_2 passed as the first two arguments of fnc.
   */
  def solve(fnc: (Double, Double, Double) => Double,
            f_req: Double,
            cnst_1: Double,
            cnst_2: Double,
            x_0: Double,
            x_min: Double,
            x_max: Double): Double = {

    var state: Int = CHECK

    var rlx_step: Double = 1.0
    var it_curr: Int = 0

    // обеспечение нахождения начального приближения в заданных границах
    var x_prv: Double = Math.max(x_min, Math.min(x_0, x_max))
    var x_cur: Double = x_prv

    var d_prv: Double = Double.MaxValue
    var d_cur: Double = Double.MaxValue

    var x_diff: Double = 0.0
    var tmp: Double = 0.0

    while (state != SOLVED) {
      if (CHECK == state) {
        d_cur = d(fnc(cnst_1, cnst_2, x_cur), f_req)
        if (!(Math.abs(d_cur) <= EPS) && it_curr <= IT_LIM) {
          if (!(rlx_step > 0.234 && (Math.abs(d_cur) > Math.abs(d_prv) || Math.signum(d_cur) != Math.signum(d_prv)))) {
            it_curr = it_curr + 1
            rlx_step = 1.0
            x_prv = x_cur
            d_prv = d_cur
            state = NEXT
          } else {
            rlx_step = rlx_step * RLX
            x_cur = x_prv + rlx_step * (x_cur - x_prv)
            state = CHECK
          }
        } else {
          state = SOLVED
        }
      } else if (NEXT == state) {
        x_diff =
          if (Math.abs(x_cur) > 1.0)
            if ((1 + DIFF_STEP) * x_cur < x_max) DIFF_STEP * x_cur else -DIFF_STEP * x_cur
          else if (DIFF_STEP + x_cur < x_max) DIFF_STEP
          else -DIFF_STEP

        var x_step = -d_prv * x_diff / (d(fnc(cnst_1, cnst_2, x_prv + x_diff), f_req) - d_prv)

        tmp =
          if (Math.abs(x_prv) > 1.0) Math.abs(x_step / x_prv)
          else Math.abs(x_step)

        x_cur =
          if (tmp > MAX_STEP_OTN)
            if (Math.abs(x_prv) > 1.0) x_prv + MAX_STEP_OTN * Math.abs(x_prv) * Math.signum(x_step)
            else x_prv + MAX_STEP_OTN * Math.signum(x_step)
          else x_prv + x_step

        if (x_cur > x_max) {
          x_cur = x_max
          state = if (x_prv == x_max) SOLVED else CHECK
        } else if (x_cur < x_min) {
          x_cur = x_min
          state = if (x_prv == x_min) SOLVED else CHECK
        } else state = CHECK
      }
    }
    if (Math.abs(x_cur) > NUM_EPS) x_cur
    else 0.0
  }

  /**
    * Функция вычисления провязки: относительное отклонение абсолютного значения от 1, если оно больше 1 -
    * и абсолютное отклонение - в противном случае
    *
    * @param y - текущее значение
    * @param f - требуемое значение
    */
  def d(y: Double, f: Double): Double =
    // For |f| > 1 the residual is relative, so EPS acts as a relative tolerance: f = 200 and y =
    // 190 give 0.05. Otherwise it is absolute: f = 0.5 and y = 0.4 give 0.1.
    if (Math.abs(f) > 1.0) 1.0 - y / f
    else f - y

}
