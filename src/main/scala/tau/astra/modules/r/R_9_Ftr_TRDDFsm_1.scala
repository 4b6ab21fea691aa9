package tau.astra.modules.r

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.*

class R_9_Ftr_TRDDFsm_1 extends AstraModule :

  ⌘.ID("Показатели ТРДДФсм - Р-1")
  ⌘.LABEL("Показатели ТРДДФсм # показатели")
  ⌘.NOTE("Расчет показателей рабочего процесса ТРДДФ со смешением потоков.")

  /**
   * Скорость полёта
   */
  val v:FncPrmFlt = (⌘.FLOAT("V{п}") UNIT VLCT VALUE(0.0)
    NOTE "Скорость полета").notREPORTING

  /**
   * Скорость истечения газа из сопла
   */
  val c_S:FncPrmFlt = (⌘.FLOAT("c[С]") UNIT VLCT VALUE(500)
    NOTE "Скорость истечения газа из сопла").notREPORTING
  /**
   * Коэффициент изменения массы рабочего тела в сечении на выходе из сопла
   */
  val nu_S:FncPrmFlt = (⌘.FLOAT("ν[С]") UNIT GR_OTN VALUE(1.0)
    NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе из сопла").notREPORTING

  /**
   * Степень двухконтурности
   */
  val m:FncPrmFlt = (⌘.FLOAT("m") UNIT BYPASS_RATIO VALUE(1.0)
    NOTE "Степень двухконтурности").notREPORTING

  /**
   * Относительный расход топлива в камере сгорания
   */
  val qt:FncPrmFlt = (⌘.FLOAT("q{т}") UNIT QT_FUEL VALUE(0.01)
    NOTE "Относительный расход топлива в камере сгорания").notREPORTING

  /**
   * Коэффициент изменения массы воздуха, проходящего через камеру сгорания
   */
  val nu_ks:FncPrmFlt = (⌘.FLOAT("ν[КС]") UNIT GR_OTN_V
    NOTE "Коэффициент изменения массы воздуха, проходящего через камеру сгорания").notREPORTING

  /**
   * Относительный расход топлива в форсажной камере
   */
  val qt_f:FncPrmFlt = (⌘.FLOAT("q{т.ф}") UNIT QT_FUEL VALUE(0.02)
    NOTE "Относительный расход топлива в форсажной камере").notREPORTING
  /**
   * Коэффициент изменения массы рабочего тела в сечении на входе в форсажную камеру
   */
  val nu_fk:FncPrmFlt = (⌘.FLOAT("ν[СМ]") UNIT GR_OTN VALUE(1.0)
    NOTE "Коэффициент изменения массы рабочего тела в сечении на входе в форсажную камеру").notREPORTING
  /**
   * Суммарный относительный расход топлива в двигателе
   */
  val qt_sum:FncPrmFlt = (⌘.FLOAT("q{т.Σ}") UNIT QT_FUEL
    NOTE "Суммарный относительный расход топлива в двигателе")

  /**
   * Тяга двигателя
   */
  val frc:FncPrmFlt = ⌘.FLOAT("P") UNIT FORCE_KILO VALUE 200.0 NOTE "Тяга двигателя"
  /**
   * Удельная тяга двигателя
   */
  val frc_ud:FncPrmFlt = ⌘.FLOAT("P{уд}") UNIT FORCE_KILO_SPCF NOTE "Удельная тяга двигателя"

  /**
   * Расход воздуха через двигатель
   */
  val g_v:FncPrmFlt = ⌘.FLOAT("G[В]") UNIT GR NOTE "Расход воздуха через двигатель"
  /**
   * Расход воздуха через внутренний контур двигателя
   */
  val g_I:FncPrmFlt = ⌘.FLOAT("G[ВI]") UNIT GR NOTE "Расход воздуха через внутренний контур двигателя"
  /**
   * Расход воздуха через наружный контур двигателя
   */
  val g_II:FncPrmFlt = ⌘.FLOAT("G[ВII]") UNIT GR NOTE "Расход воздуха через наружный контур двигателя"

  /**
   * Часовой расход топлива в камере сгорания
   */
  val g_t_ch:FncPrmFlt = ⌘.FLOAT("G{т.ч}") UNIT GR_CH_FUEL NOTE "Часовой расход топлива в камере сгорания"

  /**
   * Часовой расход топлива в форсажной камере
   */
  val g_t_f_ch:FncPrmFlt = ⌘.FLOAT("G{т.ф.ч}") UNIT GR_CH_FUEL NOTE "Часовой расход топлива в форсажной камере"

  /**
   * Суммарный часовой расход топлива
   */
  val g_t_sum_ch:FncPrmFlt = ⌘.FLOAT("G{т.Σ.ч}") UNIT GR_CH_FUEL NOTE "Суммарный часовой расход топлива"

  /**
   * Удельный расход топлива
   */
  val c_ud:FncPrmFlt = ⌘.FLOAT("C{уд}") UNIT C_UD NOTE "Удельный расход топлива"

  // The factor 0.001 turns m/s into kN·s/kg so it matches thrust in kN. With defaults, 0.001 ·
  // (500 · 1.0 − 0) gives 0.5.
  ⌘ >> frc_ud << { () => frc_ud := 0.001*(c_S * nu_S - v) }
  // When c_S · ν_S equals v, frc_ud is zero and g_v has no finite value. With defaults, 200 / 0.5
  // gives 400.
  ⌘.>>(g_v) << { () => g_v := frc/frc_ud }
  // m = 1 splits 400 into 200 through each contour. m = −1 divides by zero.
  ⌘.>>(g_I) << { () => g_I := g_v/(1.0 + m) }
  ⌘.>>(g_II) << { () => g_II := g_I * m }
  // Core fuel scales with g_I only, since only the inner-contour air passes the combustion
  // chamber. The factor 3600 turns a per-second flow into an hourly one.
  ⌘.>>(g_t_ch) << { () => g_t_ch := 3600.0 * qt * nu_ks * g_I }
  // Afterburner fuel is taken relative to the whole air flow g_v, not g_I, because it burns in the
  // mixed stream. With defaults, 3600 · 0.02 · 1.0 · 400 gives 28800 per hour.
  ⌘.>>(g_t_f_ch) << { () => g_t_f_ch := 3600.0 * qt_f * nu_fk * g_v }
  ⌘.>>(g_t_sum_ch) << { () => g_t_sum_ch := g_t_ch + g_t_f_ch }

  /**
   * Cуммарный относительный расход топлива в двигателе
   */
  ⌘ >> qt_sum << { () => qt_sum := g_t_sum_ch/(3600.0*g_v) }

  // Hourly fuel over thrust in kN gives fuel per kN per hour.
  ⌘ >> c_ud << { () => c_ud := g_t_sum_ch/frc }
