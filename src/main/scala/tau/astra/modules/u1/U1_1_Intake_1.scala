/*
 * Models an inlet device with a fixed pressure-recovery coefficient. It takes the incoming flow
 * rt_O, defaulting to GF_MAIN, and a constant σ{вх} defaulting to 1.0, and builds the outlet flow
 * rt_X from them.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmGasFlow.prmgf2gf
import tau.encode.core.fnc.FncPrmFlt.prmflt2double

class U1_1_Intake_1 extends AstraModule:
  /*####
  Chain
  ####*/
  ⌘.ID("U1 - Intake - 1")
  ⌘.LABEL("Входное устройство ( -> σ{вх} ) # ву")
  ⌘.NOTE(
    "Расчет параметров процесса во входном устройстве. " +
    "Коэффициент восстановления полного давления во входном устройстве σ{вх} задается постоянным значением."
  )

  /*####
  Parms
  ####*/
  val rt_O = ⌘.GFLOW("Ξ[O]").VALUE(GF_MAIN)
    .NOTE("Параметры потока рабочего тела в сечении на входе")
  val sigma = ⌘.FLOAT("σ{вх}").UNIT(EFF_SIGMA).VALUE(1.0)
    .NOTE("Коэффициент восстановления полного давления во входном устройстве")
  val rt_X = ⌘.GFLOW("Ξ[X]")
    .NOTE("Параметры потока рабочего тела в сечении на выходе")

  /*###########
  Relationships
  ###########*/
  ⌘ >> rt_X << {
    // rt_X depends only on rt_O and sigma, so for a given inlet, sigma is the only setting that
    // changes the outlet.
    rt_X.passing_arg_sigma(rt_O)(sigma)
  }
