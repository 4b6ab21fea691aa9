/*
 * Models the mixing chamber. Two incoming gas flows, each with its own reduced velocity, and a
 * total-pressure recovery coefficient are declared as parameters with defaults. The outlet flow
 * rt_X is then produced from all five in one registered calculation.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow}

/** Расчет процесса смешения потоков в камере смешения
  *
  * '''ID:''' U1 - Mixer - 1
  *
  * '''Label:''' Камера смешения # смешение
  */
class U1_6_Mixer_1 extends AstraModule:
  ⌘ ID "U1 - Mixer - 1"

  ⌘ LABEL "Камера смешения # смешение"

  ⌘ NOTE "Расчет параметров процесса смешения потоков в камере смешения."

  val rt__I_O : FncPrmGasFlow = ⌘ GFLOW "Ξ[O.I]" VALUE GF_MAIN NOTE "Параметры потока рабочего тела в сечении на выходе из внутреннего контура"
  val rt_II_O : FncPrmGasFlow = ⌘ GFLOW "Ξ[O.II]" VALUE GF_MAIN NOTE "Параметры потока рабочего тела в сечении на выходе из наружного контура"

  /**
   * Both reduced velocities default to 0.4 and carry the subsonic λ unit.
   */
  val lmbd__I_O : FncPrmFlt = ⌘ FLOAT "λ[O.I]" UNIT LMBD_SUB VALUE 0.4 NOTE "Приведенная скорость потока в сечении на выходе из внутреннего контура"
  val lmbd_II_O : FncPrmFlt = ⌘ FLOAT "λ[O.II]" UNIT LMBD_SUB VALUE 0.4 NOTE "Приведенная скорость потока в сечении на выходе из наружного контура"

  /**
   * The default of 1.0 applies no total-pressure loss in the chamber.
   */
  val sigma : FncPrmFlt = ⌘ FLOAT "σ{см}" UNIT EFF_SIGMA VALUE 1.0 NOTE "Коэффициент восстановления полного давления в камере смешения"

  val rt_X : FncPrmGasFlow = ⌘ GFLOW "Ξ[X]" NOTE "Параметры потока рабочего тела в сечении на выходе"

  ⌘ >> rt_X << { () => rt_X.mixing_arg_lmbdI_lmbdII_sigma (rt__I_O, rt_II_O, lmbd__I_O, lmbd_II_O, sigma) }
end U1_6_Mixer_1
