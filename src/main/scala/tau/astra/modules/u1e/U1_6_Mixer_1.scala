/*
 * Combines the inner and outer exit flows into one outlet flow. Both inlet streams default to the
 * main gas-flow value and each has its own reduced velocity. A total pressure recovery coefficient
 * is passed into the same mixing step.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_6_Mixer_1 extends AstraModule {
  ⌘ ID "U1 - Mixer - 1"
  ⌘.LABEL("Камера смешения # смешение")
  ⌘.NOTE("Расчет параметров процесса смешения потоков в камере смешения.")
  //===========================================================================

  val rt__I_O = ⌘ GFLOW "Ξ[O.I]" VALUE GF_MAIN NOTE
    "Параметры потока рабочего тела в сечении на выходе из внутреннего контура"

  val rt_II_O = ⌘ GFLOW "Ξ[O.II]" VALUE GF_MAIN NOTE
    "Параметры потока рабочего тела в сечении на выходе из наружного контура"

  /**
   * Both reduced velocities start at 0.4, and sigma starts at 1.0, which its note defines as full
   * pressure recovery.
   */
  val lmbd__I_O = ⌘ FLOAT "λ[O.I]" UNIT LMBD_SUB VALUE 0.4 NOTE
    "Приведенная скорость потока в сечении на выходе из внутреннего контура"

  val lmbd_II_O = ⌘ FLOAT "λ[O.II]" UNIT LMBD_SUB VALUE 0.4 NOTE
    "Приведенная скорость потока в сечении на выходе из наружного контура"

  val sigma = ⌘ FLOAT "σ{см}" UNIT EFF_SIGMA VALUE 1.0 NOTE
    "Коэффициент восстановления полного давления в камере смешения"

  //===========================================================================

  val rt_X = ⌘ GFLOW "Ξ[X]" NOTE
    "Параметры потока рабочего тела в сечении на выходе"

  // Параметры рабочего тела на выходе
  ⌘ >> rt_X << {
    // The outlet flow is filled in one call from both inlet flows, their λ values and sigma, so a
    // change to any of these five inputs reaches rt_X.
    rt_X.mixing_arg_lmbdI_lmbdII_sigma(rt__I_O, rt_II_O, lmbd__I_O, lmbd_II_O, sigma)
  }

}
