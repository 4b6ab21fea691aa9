/*
 * Models an inlet device whose pressure-recovery coefficient follows the Mach number. sigma is
 * read from the σ{вх}(M) curve, which defaults to LineXYTypal.sigma_arg_mach, at the value of
 * mach. The outlet flow rt_X is then built from rt_O and that sigma, giving the chain mach → sigma
 * → rt_X.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.astra.maps.LineXYTypal
import tau.encode.core.fnc.FncPrmGasFlow.prmgf2gf
import tau.encode.core.fnc.FncPrmFlt.prmflt2double
import tau.encode.core.fnc.FncPrmLineXY.prmlinexy2linexy

class U1_1_Intake_2 extends AstraModule:
  /*####
  Chain
  ####*/
  ⌘.ID("U1 - Intake - 2")
  ⌘.LABEL("Входное устройство ( -> M => σ{вх} ) # ву")
  ⌘.NOTE(
    "Расчет параметров процесса во входном устройстве. " +
    "Коэффициент восстановления полного давления во входном устройстве σ{вх} задается в виде зависимости от числа Маха скорости набегающего потока воздуха M."
  )

  /*####
  Parms
  ####*/
  val rt_O = ⌘.GFLOW("Ξ[O]").VALUE(GF_MAIN)
    .NOTE("Параметры потока рабочего тела в сечении на входе")
  val mach = ⌘.FLOAT("M").UNIT(MACH).VALUE(0.0)
    .NOTE("Число Маха скорости набегающего потока воздуха")
  val sigma_arg_m = ⌘.LINE_XY("σ{вх}(M)").X_LABEL("M").X_UNIT(MACH).Y_LABEL("σ").Y_UNIT(EFF_SIGMA).VALUE(LineXYTypal.sigma_arg_mach)
    .NOTE("Зависимость коэффициента восстановления полного давления во входном устройстве от числа Маха скорости набегающего потока воздуха")
  val sigma = ⌘.FLOAT("σ{вх}").UNIT(EFF_SIGMA).VALUE(1.0)
    .NOTE("Коэффициент восстановления полного давления во входном устройстве")
  val rt_X = ⌘.GFLOW("Ξ[X]")
    .NOTE("Параметры потока рабочего тела в сечении на выходе")

  /*###########
  Relationships
  ###########*/
  ⌘ >> sigma << {
    // Takes the curve's y at x = mach. With mach at its default 0.0, sigma gets whatever the curve
    // gives at M = 0, not the 1.0 written as its default.
    sigma := sigma_arg_m.y(mach)
  }  
  ⌘ >> rt_X << {
    // Builds the outlet the same way as the fixed-sigma intake; only the source of sigma differs.
    rt_X.passing_arg_sigma(rt_O)(sigma)
  }
