/*
 * Computes the expansion of the working fluid in a subsonic nozzle from the inlet flow rt_O and
 * the available pressure ratio pi_sr. Each >> … << block assigns one result parameter from others.
 * The chain runs from the ambient pressure and the actual ratio, through the exit reduced velocity
 * and sigma, to the exit flow rt_X. Exit velocity, area, temperature, pressure and thrust are then
 * read from rt_X.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow}

class U1_7_NozzleSub_P extends AstraModule {

  ⌘ ID "U1 - Nozzle-Sub - P"
  ⌘ LABEL "Дозвуковое сопло # сопло"
  ⌘ NOTE "Расчет параметров процесса расширения рабочего тела в дозвуковом сопле."

  val rt_O: FncPrmGasFlow = (⌘ GFLOW "Ξ[O]" VALUE GF_MAIN
    NOTE "Параметры потока рабочего тела в сечении на входе")

  val pi_sr: FncPrmFlt = (⌘ FLOAT "Π{с.р}" UNIT PI_SR VALUE 2.0
    NOTE "Располагаемая степень понижения давления в сопле")

  val pi: FncPrmFlt = (⌘ FLOAT "Π{с}" UNIT PI_S
    NOTE "Действительная степень понижения давления в сопле")

  val phi: FncPrmFlt = (⌘ FLOAT "φ{с}" UNIT EFF_COEF VALUE 0.99
    NOTE "Коэффициент скорости")

  val sigma: FncPrmFlt = (⌘ FLOAT "σ{с}" UNIT EFF_SIGMA
    NOTE "Коэффициент восстановления полного давления в сопле")

  val mu: FncPrmFlt = (⌘ FLOAT "μ{с}" UNIT EFF_COEF VALUE 1.0
    NOTE "Коэффициент пропускной способности сопла")

  val frc: FncPrmFlt = (⌘ FLOAT "P{с}" UNIT FORCE_KILO
    NOTE "Тяга сопла")

  val rt_X: FncPrmGasFlow = (⌘ GFLOW "Ξ[С]"
    NOTE "Параметры потока рабочего тела в сечении на выходе")

  val f_X: FncPrmFlt = (⌘ FLOAT "F[С]" UNIT F_AREA
    NOTE "Площадь выходного сечения")

  val lmbd_X: FncPrmFlt = (⌘ FLOAT "λ[С]" UNIT LMBD_SUB
    NOTE "Приведенная скорость истечения потока")

  val c_X: FncPrmFlt = (⌘ FLOAT "c[С]" UNIT VLCT
    NOTE "Скорость истечения потока")

  val t_X: FncPrmFlt = (⌘ FLOAT "T[С]" UNIT TEMP
    NOTE "Статическая температура рабочего тела в сечении на выходе")

  val p_X: FncPrmFlt = (⌘ FLOAT "p[С]" UNIT PRES
    NOTE "Статическое давление рабочего тела в сечении на выходе")

  val p_h: FncPrmFlt = (⌘ FLOAT "p[Н]" UNIT PRES
    NOTE "Давление атмосферного воздуха")

  // The ambient pressure is taken as the inlet's ps divided by pi_sr, so the default pi_sr of 2.0
  // gives half of rt_O.ps.
  ⌘ >> p_h << { p_h := rt_O.ps / pi_sr }
  // When pi_sr exceeds rt_O.πkr, the nozzle realises only πkr.
  ⌘ >> pi << { pi := Math.min(rt_O.πkr, pi_sr) }
  // The min caps λ at 1.0 before phi scales it, so with phi 0.99 lmbd_X stays at or below 0.99.
  ⌘ >> lmbd_X << { lmbd_X := phi * Math.min(1.0, rt_O.λ_arg_ψs(1.0 / pi)) }
  ⌘ >> sigma << { sigma := 1.0 / (pi * rt_O.ψs_arg_λ(lmbd_X)) }
  ⌘ >> rt_X << { rt_X.passing_arg_sigma(rt_O, sigma) }
  ⌘ >> c_X << { c_X := rt_X.v_arg_λ(lmbd_X) }
  ⌘ >> f_X << { f_X := rt_X.f_arg_λ(lmbd_X) / mu }
  ⌘ >> t_X << { t_X := rt_X.t_arg_v(c_X) }
  ⌘ >> p_X << { p_X := rt_X.p_arg_v(c_X) }
  // The 0.001 factor scales only the momentum term; the pressure term adds f_X times the gap
  // between exit static and ambient pressure.
  ⌘ >> frc << { frc := 0.001 * rt_X.gr * c_X + f_X * (p_X - p_h) }
}
