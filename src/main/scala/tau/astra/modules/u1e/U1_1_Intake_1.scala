/*
 * Derives the intake outlet flow state Ξ[X] from the inlet state Ξ[O] and a constant σ{вх} through
 * passing_arg_sigma.
 */
package tau.astra.modules.u1e

import tau.astra.modules.*
import tau.encode.core.fnc.*

class U1_1_Intake_1 extends AstraModule:
  ⌘.ID("U1 - Intake - 1")
  ⌘.LABEL("Входное устройство ( -> σ{вх} ) # ву")
  ⌘.NOTE(
    "Расчет параметров процесса во входном устройстве. Коэффициент восстановления полного давления во входном устройстве σ{вх} задается постоянным значением."
  )
  val rt_O =
    ⌘.GFLOW("Ξ[O]").VALUE(GF_MAIN).NOTE("Параметры потока рабочего тела в сечении на входе")
  /**
   * Unlike the Mach-dependent intake variant, this σ is never recomputed, so whatever value the
   * user enters reaches passing_arg_sigma unchanged.
   */
  val sigma = ⌘.FLOAT("σ{вх}").UNIT(EFF_SIGMA).VALUE(1.0)
    .NOTE("Коэффициент восстановления полного давления во входном устройстве")
  val rt_X =
    ⌘.GFLOW("Ξ[X]").NOTE("Параметры потока рабочего тела в сечении на выходе")
  ⌘.>>(rt_X) << rt_X
    .passing_arg_sigma(rt_O, sigma)
