package tau.astra.modules.u1

import tau.astra.maps.LineXYTypal
import tau.astra.modules.AstraModule

import scala.language.implicitConversions
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow, FncPrmLineXY}

class U1_7_NozzleSup_1 extends AstraModule:

  ⌘.ID  ("U1 - Nozzle-Sup - 1")
  ⌘.LABEL ("Сверхзвуковое сопло <O> # сопло")
  ⌘.NOTE ("Расчет параметров процесса расширения рабочего тела в сверхзвуковом сопле. Задаётся характеристика сопла в виде зависимости относительного значения коэффициента тяги сопла от относительного значения располагаемой степени понижения давления в сопле.")

  //  Parameters
  val rt_O: FncPrmGasFlow = ⌘.GFLOW ("Ξ[O]").VALUE(GF_MAIN) // Определим параметры потока рабочего тела на входе в сопло
    .NOTE ("Параметры потока рабочего тела в сечении на входе")
  /**
   * The expression overrides this default with pi_sr_0 raised to pi_sr_otn: 2.0^1.0 = 2.0 with
   * defaults, and 2.0^0.5 ≈ 1.414.
   */
  val pi_sr = ⌘.FLOAT("Π{с.р}").UNIT(PI_SR).VALUE(2.0) //   Задаём потребную степень понижения давления в сопле как отношение давления торможения на входе к статическому давлению на выходе
    .NOTE("Располагаемая степень понижения давления в сопле")
  val pi_sr_0: FncPrmFlt = ⌘.FLOAT("Π{с.р}<0>").UNIT(PI_SR).VALUE(2.0)
    .NOTE("Проектное значение располагаемой степени понижения давления в сопле")
  val pi_sr_otn: FncPrmFlt = ⌘.FLOAT("Π{с.р}<отн>").UNIT(COEF_OTN).VALUE(1.0)
    .NOTE("Относительное значение располагаемой степени понижения давления в сопле")
  val pi_d: FncPrmFlt = ⌘.FLOAT("Π{с.д}").UNIT(PI_S) //  Задаём же располагаемую неполную степень понижения давления, которая ограничена критическим перепадом давления
    .NOTE("Степень понижения давления в дозвуковой части сопла")
  val phi: FncPrmFlt = ⌘.FLOAT("φ{с}").UNIT(EFF_COEF).VALUE(0.99) //   Задаём коэффициент скорости сопла
    .NOTE("Коэффициент скорости дозвуковой части сопла")
  val sigma: FncPrmFlt = ⌘.FLOAT("σ{с}").UNIT(EFF_SIGMA) //   Определим коэффициент восстановления полного давления в дозвуковой части сопла
    .NOTE("Коэффициент восстановления полного давления в дозвуковой части сопла")
  val mu: FncPrmFlt = ⌘.FLOAT("μ{с}").UNIT(EFF_COEF).VALUE(1.0) //   Задаём коэффициент пропускной способности сопла
    .NOTE("Коэффициент пропускной способности сопла")
  val map_fr_otn: FncPrmLineXY = ⌘.LINE_XY("хар(r{с}<отн>)")
    .X_LABEL("Π{с.р}}<отн>").X_UNIT(PI_SR)
    .Y_LABEL("r{с}<отн>").Y_UNIT(EFF_COEF)
    .VALUE(LineXYTypal.fr_arg_pisr_otn)
    .NOTE("Зависимость относительного значения коэффициента тяги сопла от относительного значения располагаемой степени понижения давления в сопле")
  val fr: FncPrmFlt = ⌘.FLOAT("r{с}").UNIT(EFF_COEF).VALUE(0.98) //   Определим потребное значение коэффициента тяги сопла
    .NOTE("Коэффициент тяги сопла")
  val fr_0: FncPrmFlt = ⌘.FLOAT("r{с}<0>").UNIT(EFF_COEF).VALUE(0.98)
    .NOTE("Проектное значение коэффициента тяги сопла")
  val fr_otn: FncPrmFlt = ⌘.FLOAT("r{с}<отн>").UNIT(EFF_COEF)
    .NOTE("Относительное значение коэффициента тяги сопла")
  val frc_s: FncPrmFlt = ⌘.FLOAT("P{с.s}").UNIT(FORCE_KILO) //   Тяга идеального сопла
    .NOTE("Идеальная тяга сопла")
  val frc: FncPrmFlt = ⌘.FLOAT("P{с}").UNIT(FORCE_KILO) //   Тяга сопла
    .NOTE("Тяга сопла")

  val rt_X: FncPrmGasFlow = ⌘.GFLOW ("Ξ[С.КР]") //   Определим параметры потока рабочего тела в критическом сечении сопла
    .NOTE("Параметры потока рабочего тела в критическом сечении сопла")
  val f_X: FncPrmFlt = ⌘.FLOAT("F[С.КР]").UNIT(F_AREA) //   Определим площадь критического сечения сопла
    .NOTE("Площадь критического сечения сопла")
  val lmbd_X: FncPrmFlt = ⌘.FLOAT("λ[С.КР]").UNIT(LMBD_SUB) //   Приведённая скорость потока в критическом сечении
    .NOTE("Приведенная скорость потока в критическом сечении сопла")
  val p_h: FncPrmFlt = ⌘.FLOAT ("p[Н]").UNIT(PRES)
    .NOTE("Давление атмосферного воздуха")

  //  Expressions
  ⌘ >> (pi_sr) << { pi_sr := Math.pow(pi_sr_0, pi_sr_otn) }
  // Ambient pressure is an output, not an input: at the default pi_sr of 2.0 it is half of the
  // inlet ps.
  ⌘ >> (p_h) << { p_h := rt_O.ps / pi_sr } //  Атмосферное давление по давлению на входе и располагаемой степени понижения давления
  // The subsonic part never takes more than the critical ratio. Any excess of pi_sr enters only
  // through the ideal thrust.
  ⌘ >> (pi_d) << { pi_d := Math.min(rt_O.πkr, pi_sr) } //  Из позиции ограничения перепада давления определим располагаемую степень понижения в дозвуковой части сопла.
  // The clamp holds λ from the pressure ratio at or below 1 before phi scales it, so lmbd_X stays
  // at or below phi (0.99 by default).
  ⌘ >> (lmbd_X) << { lmbd_X := phi * Math.min(1.0, rt_O.λ_arg_ψs(1.0 / pi_d)) } //  Приведённая скорость потока в критическом сечении сопла, не выше единицы
  // With phi at 1 and no clamping, lmbd_X is the λ whose ψs equals 1/pi_d, so sigma comes out 1.
  // Phi below 1 lowers λ, and that loss shows up as sigma below 1.
  ⌘ >> (sigma) << { sigma := 1.0 / (pi_d * rt_O.ψs_arg_λ(lmbd_X)) } //   Коэффициент восстановления полного давления в дозвуковой части сопла: отношение полного давления в критическом сечении к полному давлению на входе при одном и том же статическом давлении.
  ⌘ >> (rt_X) << { rt_X.passing_arg_sigma(rt_O, sigma) } //  Параметры потока в критическом сечении с учётом потерь полного давления
  // Dividing by mu enlarges the throat when mu is below 1. A mu of 0 divides by zero.
  ⌘ >> (f_X) << { f_X := (rt_X.f_arg_λ(lmbd_X) / mu) } //  Потребная площадь критического сечения сопла с учётом коэффициента пропускной способности
  // The factor 0.001 brings flow times velocity to the kilo force unit. The full pi_sr is used
  // here, not pi_d.
  ⌘ >> (frc_s) << { frc_s := 0.001 * rt_X.gr * (rt_X.v_arg_ψs(1.0 / pi_sr)) } //   Тяга идеального сопла: расход рабочего тела, умноженный на скорость истечения идеального сопла при располагаемой степени понижения давления.
  // The map is read at the given pi_sr_otn; it is not recomputed from pi_sr and pi_sr_0.
  ⌘ >> (fr_otn) << { fr_otn := map_fr_otn.y(pi_sr_otn) } //  Относительный коэффициент тяги по характеристике сопла
  ⌘ >> (fr) << { fr := fr_0 * fr_otn } //  Коэффициент тяги сопла
  ⌘ >> (frc) << { frc := fr * frc_s } //  Тяга сопла
