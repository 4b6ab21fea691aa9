/*
 * Computes the design-point heat addition in a combustion chamber. Its inputs are the inlet total
 * temperature and pressure, the cooling bleeds for each turbine, the aircraft offtake, leakage,
 * pressure recovery and combustion efficiency. From these it derives the relative fuel flow, the
 * outlet total pressure and the mass-change factors. The parameters are fields with defaults, and
 * four closures at the end each assign one derived parameter. The last closure reads qt and nu_ks,
 * so it relies on the values the first and third closures produce.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt
import tau.encode.core.fnc.FncPrmFlt._

class R_3_Ks_3() extends AstraModule {
  ⌘.ID("Камера сгорания - Р-3")
  ⌘.LABEL("Камера сгорания (охл. твд, тсд, тнд) # кс")
  ⌘.NOTE("Проектный расчет параметров процесса подвода тепла в камере сгорания. Топливо - СУТ. Учитываются отборы воздуха на охлаждение турбин высокого, среднего и низкого давления, нужды летательного аппарата, а также утечки.")
  val ts_O: FncPrmFlt = ⌘.FLOAT("T*[К]").UNIT(TEMP_S).VALUE(500.0).NOTE("Полная температура воздуха в сечении на входе")
  val ps_O: FncPrmFlt = ⌘.FLOAT("p*[К]").UNIT(PRES_S).VALUE(1000.0).NOTE("Полное давление воздуха в сечении на входе")
  val g_sa_tvd: FncPrmFlt = ⌘.FLOAT("g{охл.са.твд}").UNIT(GR_PART).VALUE(0.0).NOTE("Относительная величина отбора воздуха на охлаждение соплового аппарата турбины высокого давления")
  val g_rk_tvd: FncPrmFlt = ⌘.FLOAT("g{охл.рк.твд}").UNIT(GR_PART).VALUE(0.0).NOTE("Относительная величина отбора воздуха на охлаждение рабочих колёс турбины высокого давления")
  val g_sa_tsd: FncPrmFlt = ⌘.FLOAT("g{охл.са.тсд}").UNIT(GR_PART).VALUE(0.0).NOTE("Относительная величина отбора воздуха на охлаждение соплового аппарата турбины среднего давления")
  val g_rk_tsd: FncPrmFlt = ⌘.FLOAT("g{охл.рк.тсд}").UNIT(GR_PART).VALUE(0.0).NOTE("Относительная величина отбора воздуха на охлаждение рабочих колёс турбины среднего давления")
  val g_sa_tnd: FncPrmFlt = ⌘.FLOAT("g{охл.са.тнд}").UNIT(GR_PART).VALUE(0.0).NOTE("Относительная величина отбора воздуха на охлаждение соплового аппарата турбины низкого давления")
  val g_rk_tnd: FncPrmFlt = ⌘.FLOAT("g{охл.рк.тнд}").UNIT(GR_PART).VALUE(0.0).NOTE("Относительная величина отбора воздуха на охлаждение рабочих колёс турбины низкого давления")
  val g_la: FncPrmFlt = ⌘.FLOAT("g{отб.ЛА}").UNIT(GR_PART).VALUE(0.0).NOTE("Относительная величина отбора воздуха на нужды летательного аппарата")
  val g_ut: FncPrmFlt = ⌘.FLOAT("g{ут}").UNIT(GR_PART).VALUE(0.0).NOTE("Относительная величина утечек воздуха")
  /**
   * Has no default value; its only assignment is the closure that subtracts every bleed and
   * leakage fraction from one.
   */
  val nu_ks: FncPrmFlt = ⌘.FLOAT("ν[КС]").UNIT(GR_OTN_V).NOTE("Коэффициент изменения массы воздуха, проходящего через камеру сгорания")
  val sigma: FncPrmFlt = ⌘.FLOAT("σ{кс}").UNIT(EFF_SIGMA).VALUE(0.95).NOTE("Коэффициент восстановления полного давления в камере сгорания")
  val eta: FncPrmFlt = ⌘.FLOAT("η{г}").UNIT(EFF_COEF).VALUE(0.99).NOTE("Коэффициент полноты сгорания топлива в камере сгорания")
  val qt: FncPrmFlt = ⌘.FLOAT("q{т}").UNIT(QT_FUEL).NOTE("Относительный расход топлива в камере сгорания")
  val ts_X: FncPrmFlt = ⌘.FLOAT("T*[Г]").UNIT(TEMP_S).VALUE(1000.0).NOTE("Полная температура газа в сечении на выходе")
  val ps_X: FncPrmFlt = ⌘.FLOAT("p*[Г]").UNIT(PRES_S).NOTE("Полное давление газа в сечении на выходе")
  val nu_X: FncPrmFlt = ⌘.FLOAT("ν[Г]").UNIT(GR_OTN).NOTE("Коэффициент изменения массы рабочего тела в сечении на выходе")

  // Heat balance: the enthalpy rise from inlet to outlet is divided by the fuel heat actually
  // released (scaled by eta). If CPg*ts_X does not exceed CPv*ts_O, qt comes out zero or negative.
  ⌘ >> qt << { () => qt := (CPg * ts_X - CPv * ts_O) / (Hu_SUT * eta) }
  // With the defaults 1000 and 0.95, ps_X is 950.
  ⌘.>>(ps_X) << { () => ps_X := ps_O * sigma }
  // All eight fractions default to zero, which gives 1.0; fractions summing to 0.1 give 0.9.
  ⌘.>>(nu_ks) << { () => nu_ks := 1.0 - g_sa_tvd - g_rk_tvd - g_sa_tsd - g_rk_tsd - g_sa_tnd - g_rk_tnd - g_la - g_ut }
  // The air left after bleeds, increased by the added fuel: nu_ks 0.9 and qt 0.02 give 0.918.
  ⌘.>>(nu_X) << { () => nu_X := nu_ks * (1.0 + qt) }
}
