/*
 * Sizes heat addition in a combustion chamber. From inlet total temperature and pressure, six
 * bleed and leakage fractions, and the pressure-recovery and combustion-efficiency coefficients,
 * it derives relative fuel flow, outlet pressure, the air fraction passing through the chamber,
 * and the outlet mass coefficient. The outlet coefficient is built from the fuel-flow and
 * air-fraction results.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

class R_3_Ks_2 extends AstraModule {

  ⌘ ID "Камера сгорания - Р-2"
  ⌘.LABEL("Камера сгорания (охл. твд, тнд) # кс")
  ⌘.NOTE("Проектный расчет параметров процесса подвода тепла в камере сгорания. Топливо - СУТ. Учитываются отборы воздуха на охлаждение турбин высокого и низкого давления, нужды летательного аппарата, а также утечки.")
  
  val ts_O = ⌘ FLOAT "T*[К]" UNIT TEMP_S VALUE 500.0 NOTE "Полная температура воздуха в сечении на входе"
  val ps_O = ⌘ FLOAT "p*[К]" UNIT PRES_S VALUE 1000.0 NOTE "Полное давление воздуха в сечении на входе"
  
  /**
   * All six bleed and leakage fractions default to 0, so nu_ks starts at 1.
   */
  val g_sa_tvd = ⌘ FLOAT "g{охл.са.твд}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение соплового аппарата турбины высокого давления" // доля
  val g_rk_tvd = ⌘ FLOAT "g{охл.рк.твд}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение рабочих колёс турбины высокого давления"
  val g_sa_tnd = ⌘ FLOAT "g{охл.са.тнд}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение соплового аппарата турбины низкого давления"
  val g_rk_tnd = ⌘ FLOAT "g{охл.рк.тнд}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение рабочих колёс турбины низкого давления"
  
  val g_la = ⌘ FLOAT "g{отб.ЛА}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на нужды летательного аппарата"
  val g_ut = ⌘ FLOAT "g{ут}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина утечек воздуха"
  
  val nu_ks = ⌘ FLOAT "ν[КС]" UNIT GR_OTN_V NOTE "Коэффициент изменения массы воздуха, проходящего через камеру сгорания"
  val sigma = ⌘ FLOAT "σ{кс}" UNIT EFF_SIGMA VALUE 0.95 NOTE "Коэффициент восстановления полного давления в камере сгорания"
  val eta = ⌘ FLOAT "η{г}" UNIT EFF_COEF VALUE 0.99 NOTE "Коэффициент полноты сгорания топлива в камере сгорания"
  
  val qt = ⌘ FLOAT "q{т}" UNIT QT_FUEL NOTE "Относительный расход топлива в камере сгорания"
    
  val ts_X = ⌘ FLOAT "T*[Г]" UNIT TEMP_S VALUE 1000.0 NOTE "Полная температура газа в сечении на выходе"
  val ps_X = ⌘ FLOAT "p*[Г]" UNIT PRES_S NOTE "Полное давление газа в сечении на выходе"
  
  val nu_X = ⌘ FLOAT "ν[Г]" UNIT GR_OTN NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе"
  
  // Fuel ratio is the enthalpy rise divided by the usable fuel heat. With the defaults the
  // numerator is CPg·1000 − CPv·500 and the denominator is Hu_SUT·0.99.
  ⌘ >> qt << {() => qt := ((CPg * ts_X) - (CPv * ts_O)) / (Hu_SUT * eta)}
  // With the defaults this gives 1000 · 0.95 = 950.
  ⌘.>>(ps_X) << {() => ps_X := ps_O * sigma}
  
  // Subtracts every bleed and leak: six fractions of 0.05 each give 0.7. The result is not
  // clamped, so fractions summing above 1 make it negative.
  ⌘ >> nu_ks << {() => nu_ks := 1.0 - g_sa_tvd - g_rk_tvd - g_sa_tnd - g_rk_tnd - g_la - g_ut}
  // Chamber air plus the fuel added to it, for example 0.9 · (1 + 0.02) = 0.918.
  ⌘.>>(nu_X) << {() => nu_X := nu_ks * (1.0 + qt)}
}
