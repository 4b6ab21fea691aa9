/*
 * Computes a supersonic nozzle's flow and thrust as a chain of bound formulas. It starts from the
 * inlet flow rt_O and the available pressure ratio pi_sr. From these it derives ambient pressure,
 * the subsonic-part pressure ratio, the throat's reduced velocity, the pressure-recovery
 * coefficient, the throat flow and area, and then ideal and actual thrust. Each formula reads
 * parameters produced by the ones bound before it.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_7_NozzleSup_P extends AstraModule {

  ⌘.ID("U1 - Nozzle-Sup - P")
  ⌘.LABEL("Сверхзвуковое сопло # сопло")
  ⌘.NOTE("Расчет параметров процесса расширения рабочего тела в сверхзвуковом сопле. " +
      "Задаётся характеристика сопла в виде зависимости относительного значения коэффициента тяги сопла от " +
      "относительного значения располагаемой степени понижения давления в сопле.")

  val rt_O = ⌘.GFLOW("Ξ[O]").
    VALUE(GF_MAIN).
    NOTE("Параметры потока рабочего тела в сечении на входе")

  val pi_sr = ⌘.FLOAT("Π{с.р}").UNIT(PI_SR).VALUE(2.0)
    .NOTE("Располагаемая степень понижения давления в сопле")

  val pi_d = ⌘.FLOAT("Π{с.д}").UNIT(PI_S)
    .NOTE("Степень понижения давления в дозвуковой части сопла")

  val phi = ⌘.FLOAT("φ{с}").UNIT(EFF_COEF).VALUE(0.99).
    NOTE("Коэффициент скорости дозвуковой части сопла")

  val sigma = ⌘.FLOAT("σ{с}").UNIT(EFF_SIGMA).
    NOTE("Коэффициент восстановления полного давления в дозвуковой части сопла")

  val mu = ⌘.FLOAT("μ{с}").UNIT(EFF_COEF).VALUE(1.0)
    .NOTE("Коэффициент пропускной способности сопла")

  val fr = ⌘.FLOAT("r{с}").UNIT(EFF_COEF).VALUE(0.98)
    .NOTE("Коэффициент тяги сопла")

  val frc_s = ⌘.FLOAT("P{с.s}").UNIT(FORCE_KILO)
    .NOTE("Идеальная тяга сопла")

  val frc = ⌘.FLOAT("P{с}").UNIT(FORCE_KILO)
    .NOTE("Тяга сопла")

  val rt_X = ⌘.GFLOW("Ξ[С.КР]").NOTE("Параметры потока рабочего тела в критическом сечении сопла")
  val f_X = ⌘.FLOAT("F[С.КР]").UNIT(F_AREA).NOTE("Площадь критического сечения сопла")
  val lmbd_X = ⌘.FLOAT("λ[С.КР]").UNIT(LMBD_SUB).NOTE("Приведенная скорость потока в критическом сечении сопла")
  val p_h = ⌘.FLOAT("p[Н]").UNIT(PRES).NOTE("Давление атмосферного воздуха")

  // Each parameter is bound to the formula that computes it
  ⌘ >> p_h << { () => p_h := rt_O.ps / pi_sr }
  // Capping at the inlet flow's πkr limits the subsonic part to the critical ratio. For example,
  // pi_sr 2.0 with πkr 1.85 gives pi_d 1.85.
  ⌘ >> pi_d << { () => pi_d := Math.min(rt_O.πkr, pi_sr) }
  // The min clamps the throat reduced velocity at sonic before phi scales it, so with phi 0.99 a
  // choked throat gives 0.99.
  ⌘ >> lmbd_X << { () => lmbd_X := phi * Math.min(1.0, rt_O.λ_arg_ψs(1.0 / pi_d)) }
  ⌘ >> sigma << { () => sigma := 1.0 / (pi_d * rt_O.ψs_arg_λ(lmbd_X)) }
  ⌘ >> rt_X << { () => rt_X.passing_arg_sigma(rt_O, sigma) }
  ⌘ >> f_X << { () => f_X := rt_X.f_arg_λ(lmbd_X) / mu }
  // The 0.001 factor scales to the FORCE_KILO unit. Velocity here uses the full available ratio
  // pi_sr, not pi_d.
  ⌘ >> frc_s << { () => frc_s := 0.001 * rt_X.gr * rt_X.v_arg_ψs(1.0 / pi_sr) }
  ⌘ >> frc << { () => frc := fr * frc_s }

}
