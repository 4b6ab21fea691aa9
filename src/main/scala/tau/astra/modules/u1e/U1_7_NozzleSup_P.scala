package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

/**
 * РАСЧЕТ ПАРАМЕТРОВ ПРОЦЕССА РАСШИРЕНИЯ РАБОЧЕГО ТЕЛА В СВЕРХЗВУКОВОМ СОПЛЕ
 *
 * Задаётся характеристика сопла в виде зависимости относительного значения коэффициента тяги сопла
 * от относительного значения располагаемой степени понижения давления в сопле.
 *
 */
class U1_7_NozzleSup_P extends AstraModule {

  ⌘.ID("U1 - Nozzle-Sup - P")
  ⌘.LABEL("Сверхзвуковое сопло # сопло")
  ⌘.NOTE(
    "Расчет параметров процесса расширения рабочего тела в сверхзвуковом сопле. " +
      "Задаётся характеристика сопла в виде зависимости относительного значения коэффициента тяги сопла " +
      "от относительного значения располагаемой степени понижения давления в сопле.")

  // Параметры рабочего тела в сечении на входе
  val rt_O = ⌘.GFLOW("Ξ[O]")
    .VALUE(GF_MAIN)
    .NOTE("Параметры потока рабочего тела в сечении на входе")

  // Располагаемая степень понижения давления в сопле
  val pi_sr = ⌘.FLOAT("Π{с.р}")
    .UNIT(PI_SR)
    .VALUE(2.0)
    .NOTE("Располагаемая степень понижения давления в сопле")

  // Степень понижения давления в дозвуковой части сопла
  val pi_d = ⌘.FLOAT("Π{с.д}")
    .UNIT(PI_S)
    .NOTE("Степень понижения давления в дозвуковой части сопла")

  // Коэффициент скорости дозвуковой части сопла
  val phi = ⌘.FLOAT("φ{с}")
    .UNIT(EFF_COEF)
    .VALUE(0.99)
    .NOTE("Коэффициент скорости дозвуковой части сопла")

  // Коэффициент восстановления полного давления в дозвуковой части сопла
  val sigma = ⌘.FLOAT("σ{с}")
    .UNIT(EFF_SIGMA)
    .NOTE("Коэффициент восстановления полного давления в дозвуковой части сопла")

  // Коэффициент пропускной способности сопла
  val mu = ⌘.FLOAT("μ{с}")
    .UNIT(EFF_COEF)
    .VALUE(1.0)
    .NOTE("Коэффициент пропускной способности сопла")

  // Коэффициент тяги сопла
  val fr = ⌘.FLOAT("r{с}")
    .UNIT(EFF_COEF)
    .VALUE(0.98)
    .NOTE("Коэффициент тяги сопла")

  // Идеальная тяга сопла
  val frc_s = ⌘.FLOAT("P{с.s}")
    .UNIT(FORCE_KILO)
    .NOTE("Идеальная тяга сопла")

  // Тяга сопла
  val frc = ⌘.FLOAT("P{с}")
    .UNIT(FORCE_KILO)
    .NOTE("Тяга сопла")

  // Параметры рабочего тела в критическом сечении
  val rt_X = ⌘.GFLOW("Ξ[С.КР]")
    .NOTE("Параметры потока рабочего тела в критическом сечении сопла")

  // Площадь критического сечения сопла
  val f_X = ⌘.FLOAT("F[С.КР]")
    .UNIT(F_AREA)
    .NOTE("Площадь критического сечения сопла")

  // Приведенная скорость потока в критическом сечении
  val lmbd_X = ⌘.FLOAT("λ[С.КР]")
    .UNIT(LMBD_SUB)
    .NOTE("Приведенная скорость потока в критическом сечении сопла")

  // Давление атмосферного воздуха
  val p_h = ⌘.FLOAT("p[Н]")
    .UNIT(PRES)
    .NOTE("Давление атмосферного воздуха")

  // For example, ps 200 with the default pi_sr of 2.0 gives p_h 100.
  ⌘ >> p_h << { p_h := rt_O.ps / pi_sr }
  // Once pi_sr passes rt_O.πkr, pi_d stays at rt_O.πkr.
  ⌘.>>(pi_d) << { pi_d := rt_O.πkr min pi_sr }
  // The ratio is capped at 1 before phi is applied, so with the default phi of 0.99 lmbd_X never
  // exceeds 0.99.
  ⌘.>>(lmbd_X) << { lmbd_X := phi * (1.0 min rt_O.λ_arg_ψs(1.0 / pi_d)) }
  // Sigma is the reciprocal of pi_d times ψs at lmbd_X, so the three multiply to exactly 1.
  ⌘.>>(sigma) << { sigma := 1.0 / (pi_d * rt_O.ψs_arg_λ(lmbd_X)) }
  ⌘.>>(rt_X) << { rt_X.passing_arg_sigma(rt_O, sigma) }
  // A mu of zero divides by zero; the default of 1.0 leaves the area unchanged.
  ⌘.>>(f_X) << { f_X := rt_X.f_arg_λ(lmbd_X) / mu }
  // Ideal thrust uses the full pi_sr, not pi_d; the 0.001 factor scales the result to FORCE_KILO.
  ⌘.>>(frc_s) << { frc_s := 0.001 * rt_X.gr * rt_X.v_arg_ψs(1.0 / pi_sr) }
  // The default fr of 0.98 keeps 98% of ideal thrust.
  ⌘.>>(frc) << { frc := fr * frc_s }

}
