/*
 * Like the constant-σ intake, but σ{вх} is first read off a σ(M) curve at the free-stream Mach
 * number before passing_arg_sigma turns Ξ[O] into Ξ[X].
 */
package tau.astra.modules.u1e

import tau.astra.maps.*
import tau.astra.modules.*
import tau.encode.core.fnc.*

class U1_1_Intake_2 extends AstraModule:
  ⌘.ID("U1 - Intake - 2")
  ⌘.LABEL("Входное устройство ( -> M => σ{вх} ) # ву")
  ⌘.NOTE(
    "Расчет параметров процесса во входном устройстве. Коэффициент восстановления полного давления во входном устройстве σ{вх} задается в виде зависимости от числа Маха скорости набегающего потока воздуха M."
  )
  val rt_O  = ⌘.GFLOW("Ξ[O]").VALUE(GF_MAIN).NOTE("Параметры потока рабочего тела в сечении на входе")
  val mach  = ⌘.FLOAT("M").UNIT(MACH).VALUE(0.0).NOTE("Число Маха скорости набегающего потока воздуха")
  /**
   * Preloaded with LineXYTypal.sigma_arg_mach; X is Mach and Y is σ, matching the y(mach) lookup
   * below.
   */
  val sigma_arg_m = ⌘.LINE_XY("σ{вх}(M)")
    .X_LABEL("M")
    .X_UNIT(MACH)
    .Y_LABEL("σ")
    .Y_UNIT(EFF_SIGMA)
    .VALUE(LineXYTypal.sigma_arg_mach)
    .NOTE(
      "Зависимость коэффициента восстановления полного давления во входном устройстве от числа Маха скорости набегающего потока воздуха"
    )
  val sigma  = ⌘.FLOAT("σ{вх}").UNIT(EFF_SIGMA).VALUE(1.0)
    .NOTE("Коэффициент восстановления полного давления во входном устройстве")
  val rt_X   = ⌘.GFLOW("Ξ[X]").NOTE("Параметры потока рабочего тела в сечении на выходе")
  // Assigns sigma from the curve, so its 1.0 default gives way to the curve value at mach, which
  // is 0.0 unless set.
  ⌘.>>(sigma) << (sigma := sigma_arg_m.y(mach))
  ⌘.>>(rt_X) << rt_X
    .passing_arg_sigma(rt_O, sigma)
