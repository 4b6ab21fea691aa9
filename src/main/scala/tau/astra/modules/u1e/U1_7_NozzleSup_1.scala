package tau.astra.modules.u1e

import tau.astra.maps.LineXYTypal
import tau.astra.modules.AstraModule

/**
 * Сверхзвуковое сопло <O> # сопло
 * <p>
 * Расчет параметров процесса расширения рабочего тела в сверхзвуковом сопле. Задаётся характеристика сопла в виде
 * зависимости относительного значения коэффициента тяги сопла от относительного значения располагаемой степени
 * понижения давления в сопле.
 */
class U1_7_NozzleSup_1 extends AstraModule:
  ⌘.

    ID("U1 - Nozzle-Sup - 1").

    LABEL("Сверхзвуковое сопло <O> # сопло").

    NOTE("Расчет параметров процесса расширения рабочего тела в сверхзвуковом сопле." +
      " Задаётся характеристика сопла в виде зависимости относительного значения коэффициента тяги сопла" +
      " от относительного значения располагаемой степени понижения давления в сопле.")

  val rt_O /*## обозначение потока рабочего тела*/ = ⌘.
    GFLOW("Ξ[O]").
    VALUE(GF_MAIN).
    NOTE("Параметры потока рабочего тела в сечении на входе")

  /**
   * The 2.0 default is overwritten by pi_sr_0 raised to the power pi_sr_otn, so the relative value
   * acts as an exponent. For example, 2.0 and 0.5 give about 1.414, and 2.0 and 1.0 give 2.0.
   */
  val pi_sr /*## располагаемая степень понижения давления в сопле*/ = ⌘.
    FLOAT("Π{с.р}").UNIT(PI_SR).
    VALUE(2.0).
    NOTE("Располагаемая степень понижения давления в сопле")

  val pi_sr_0 /*## проектное значение располагаемой степени понижения давления в сопле*/ = ⌘.
    FLOAT("Π{с.р}<0>").UNIT(PI_SR).
    VALUE(2.0).
    NOTE("Проектное значение располагаемой степени понижения давления в сопле")

  val pi_sr_otn /*## относительное значение располагаемой степени понижения давления в сопле*/ = ⌘.
    FLOAT("Π{с.р}<отн>").UNIT(COEF_OTN).
    VALUE(1.0).
    NOTE("Относительное значение располагаемой степени понижения давления в сопле")

  /**
   * This is pi_sr capped at rt_O.πkr, so the subsonic part never exceeds the inlet's critical
   * pressure ratio.
   */
  val pi_d /*## степень понижения давления в дозвуковой части сопла*/ = ⌘.
    FLOAT("Π{с.д}").UNIT(PI_S).
    NOTE("Степень понижения давления в дозвуковой части сопла")

  val phi /*## коэффициент скорости дозвуковой части сопла*/ = ⌘.
    FLOAT("φ{с}").UNIT(EFF_COEF).
    VALUE(0.99).
    NOTE("Коэффициент скорости дозвуковой части сопла")

  /**
   * There is no default, because the value is derived as 1 / (pi_d * ψs(lmbd_X)) from the capped
   * ratio.
   */
  val sigma /*## коэффициент восстановления полного давления в дозвуковой части сопла*/ = ⌘.
    FLOAT("σ{с}").UNIT(EFF_SIGMA).
    NOTE("Коэффициент восстановления полного давления в дозвуковой части сопла")

  val mu /*## коэффициент пропускной способности сопла*/ = ⌘.
    FLOAT("μ{с}").UNIT(EFF_COEF).
    VALUE(1.0).
    NOTE("Коэффициент пропускной способности сопла")

  /**
   * The curve is read at pi_sr_otn, the same exponent used to derive pi_sr.
   */
  val map_fr_otn /*## характеристика сопла в виде зависимости относительного значения коэффициента тяги сопла
  от относительного значения располагаемой степени понижения давления в сопле*/ = ⌘.
    LINE_XY("хар(r{с}<отн>)").
    X_LABEL("Π{с.р}}<отн>").X_UNIT(PI_SR).
    Y_LABEL("r{с}<отн>").Y_UNIT(EFF_COEF).
    VALUE(LineXYTypal.fr_arg_pisr_otn).
    NOTE("Зависимость относительного значения коэффициента тяги сопла" +
      " от относительного значения располагаемой степени понижения давления в сопле")

  /**
   * The 0.98 default is overwritten by fr_0 * fr_otn.
   */
  val fr /*## коэффициент тяги сопла*/ = ⌘.
    FLOAT("r{с}").UNIT(EFF_COEF).
    VALUE(0.98).
    NOTE("Коэффициент тяги сопла")

  val fr_0 /*## проектное значение коэффициента тяги сопла*/ = ⌘.
    FLOAT("r{с}<0>").UNIT(EFF_COEF).
    VALUE(0.98).
    NOTE("Проектное значение коэффициента тяги сопла")

  val fr_otn /*## относительное значение коэффициента тяги сопла*/ = ⌘.
    FLOAT("r{с}<отн>").UNIT(EFF_COEF).
    NOTE("Относительное значение коэффициента тяги сопла")

  /**
   * The 0.001 factor matches the kilo unit. The velocity uses the full pi_sr, not pi_d.
   */
  val frc_s /*## идеальная тяга сопла*/ = ⌘.
    FLOAT("P{с.s}").UNIT(FORCE_KILO).
    NOTE("Идеальная тяга сопла")

  val frc /*## тяга сопла*/ = ⌘.
    FLOAT("P{с}").UNIT(FORCE_KILO).
    NOTE("Тяга сопла")

  val rt_X /*## параметры потока рабочего тела в критическом сечении сопла*/ = ⌘.
    GFLOW("Ξ[С.КР]").
    NOTE("Параметры потока рабочего тела в критическом сечении сопла")

  /**
   * The flow area is divided by mu, so mu must not be zero.
   */
  val f_X /*## площадь критического сечения сопла*/ = ⌘.
    FLOAT("F[С.КР]").UNIT(F_AREA).
    NOTE("Площадь критического сечения сопла")

  /**
   * The flow function result is capped at 1.0 and then scaled by phi, so this never exceeds phi,
   * which defaults to 0.99.
   */
  val lmbd_X /*## приведенная скорость потока в критическом сечении сопла*/ = ⌘.
    FLOAT("λ[С.КР]").UNIT(LMBD_SUB).
    NOTE("Приведенная скорость потока в критическом сечении сопла")

  /**
   * Atmospheric pressure is an output, rt_O.ps / pi_sr, so pi_sr must not be zero.
   */
  val p_h /*## давление атмосферного воздуха*/ = ⌘.
    FLOAT("p[Н]").UNIT(PRES).
    NOTE("Давление атмосферного воздуха")

  /**
   * Расчетная схема
   */

  // Значение пистепени
  (⌘ >> pi_sr) << { pi_sr := Math.pow(pi_sr_0, pi_sr_otn) }

  // Атмосферное давление
  (⌘ >> p_h) << { p_h := rt_O.ps / pi_sr }

  // Степень понижения в дозвуковой части сопла
  (⌘ >> pi_d) << { pi_d := Math.min(rt_O.πkr, pi_sr) }

  // Приведенная скорость в критическом сечении сопла
  (⌘ >> lmbd_X) << { lmbd_X := phi * Math.min(1.0, rt_O.λ_arg_ψs(1.0 / pi_d)) }

  // Коэффициент восстановления полного давления
  (⌘ >> sigma) << { sigma := 1.0 / (pi_d * rt_O.ψs_arg_λ(lmbd_X)) }

  /**
   * Параметры на выходе из сопла
   */

  // Параметры потока в критическом сечении
  (⌘ >> rt_X) << { rt_X.passing_arg_sigma(rt_O, sigma) }

  // Критическая площадь сопла
  (⌘ >> f_X) << { f_X := rt_X.f_arg_λ(lmbd_X) / mu }

  // Идеальная тяга сопла
  (⌘ >> frc_s) << { frc_s := 0.001 * rt_X.gr * rt_X.v_arg_ψs(1.0 / pi_sr) }

  // Коэффициент тяги сопла, привязка к характеристике
  (⌘ >> fr_otn) << { fr_otn := map_fr_otn.y(pi_sr_otn) }

  // Коэффициент тяги сопла
  (⌘ >> fr) << { fr := fr_0 * fr_otn }

  // Тяга
  (⌘ >> frc) << { frc := fr * frc_s }
