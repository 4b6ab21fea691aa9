/*
 * Estimates the mass of a two-stream turbofan, optionally with a mixing chamber, from airflow,
 * bypass ratio, pressure ratios and gas temperature. Inlet conditions reduce airflow and gas
 * temperature to 101.325 and 288.15. The reduced core airflow picks the band coefficients K{M} and
 * K{G}, and the reduced temperature sets K{T}. Core, outer-stream and mixer masses are summed,
 * then scaled by the resource and design factors.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_A6_Mass_TRDD_sm_1 extends AstraModule {
  ⌘ ID "U1 - Mass-TRDD_sm - 1"
  ⌘.LABEL("Масса ТРДД(см) # масса")
  ⌘.NOTE("Расчет массы ТРДД и ТРДДсм.")
  
  /**
   * When false, the mixer mass is zero, so this flag affects only M{см} and, through it, M{дв}.
   */
  val smtype = ⌘ FLAG "Смешение потоков" UNIT TRDD_SM_TYPE VALUE false NOTE "Наличие камеры смешения"
  
  val (ps_h, ts_h) = (⌘ FLOAT "p*[Н]" UNIT PRES_S NOTE "Полное давление набегающего потока атмосферного воздуха",
                  ⌘ FLOAT "T*[Н]" UNIT TEMP_S NOTE "Полная температура набегающего потока атмосферного воздуха")
  
  val gr = ⌘ FLOAT "G{в}" UNIT GR VALUE 200 NOTE "Расход воздуха через двигатель"
  val m = ⌘ FLOAT "m" UNIT BYPASS_RATIO VALUE 1.0 NOTE "Сстепень двухконтурности"
  val pi_k_sum = ⌘ FLOAT "Π*{кΣ}" UNIT PI_K VALUE 10 NOTE "Суммарная степень повышения давления в компрессоре"
  val pi_k_II  = ⌘ FLOAT "Π*{вII}" UNIT PI_K VALUE 1.5 NOTE "Степень повышения давления в наружном контуре вентилятора"
  
  val ts_g = ⌘ FLOAT "T*{г}" UNIT TEMP_S VALUE 1500 NOTE "Полная температура рабочего тела в сечении на выходе из камеры сгорания"  
  
  val gr_pr = ⌘ FLOAT "G{вΣ.пр}" UNIT GR_PR VALUE 200 NOTE "Приведенный расход воздуха через двигатель"  
  val gr_I_pr = ⌘ FLOAT "G{вI.пр}" UNIT GR_PR VALUE 100 NOTE "Приведенный расход воздуха, проходящий через основной контур двигателя"
  val ts_g_pr = ⌘ FLOAT "T*{г.пр}" UNIT TEMP_S_PR VALUE 288.15 NOTE "Приведенная полная температура рабочего тела в сечении на выходе из камеры сгорания"
  
  val k_res = ⌘ FLOAT "K{рес}" UNIT COEF_OTN VALUE 1.0 NOTE "Коэффициент, учитывающий влияние ресурса на массу двигателя"
  val k_s = ⌘ FLOAT "K{с}" UNIT COEF_OTN VALUE 1.0 NOTE "Коэффициент, характеризующий снижение массы двигателя за счет конструктивно-технологических мероприятий"  
  
  val (k_m, k_g, k_t) = (
          ⌘ FLOAT "K{M}" UNIT COEF NOTE "Коэффициент K{M}",
          ⌘ FLOAT "K{G}" UNIT COEF NOTE "Коэффициент K{G}",
          ⌘ FLOAT "K{T}" UNIT COEF NOTE "Коэффициент K{T}"
  )
  
  val (mass_I, mass_II, mass_sm, mass_dv) = (
      ⌘ FLOAT "M{I}" UNIT MASS NOTE "Масса основного контура двигателя",
      ⌘ FLOAT "M{II}" UNIT MASS NOTE "Масса наружного контура двигателя",
      ⌘ FLOAT "M{см}" UNIT MASS NOTE "Масса камеры смешения",
      ⌘ FLOAT "M{дв}" UNIT MASS NOTE "Масса двигателя"
  )  
  
  // At p*=101.325 and T*=288.15 the reduced airflow equals G{в}, so the default 200 stays 200.
  ⌘ >> gr_pr << (() => gr_pr := gr * 101.325 / ps_h * Math.sqrt(ts_h / 288.15))
  // Splits the reduced flow by bypass ratio: 200 with m=1 gives 100, and m=0 leaves the whole flow
  // in the core.
  ⌘.>>(gr_I_pr) << (() => gr_I_pr := gr_pr / (1.0 + m))
  // With T*[Н]=288.15 the default 1500 stays 1500.
  ⌘.>>(ts_g_pr) << (() => ts_g_pr := ts_g * 288.15 / ts_h)  
  
  ⌘ >> k_m << (() => {
    // Boundary values 5.0 and 50.0 fall into the lower band.
    if (gr_I_pr <= 5.0) k_m := 20.9
    else if (gr_I_pr <= 50.0) k_m := 15.2
    else k_m := 6.96
  })
  ⌘.>>(k_g) << (() => {
    // Uses the same bands as K{M}, so the multiplier and the exponent change together.
    if (gr_I_pr <= 5.0) k_g := 0.8
    else if (gr_I_pr <= 50.0) k_g := 1.0
    else k_g := 1.2
  })
  ⌘.>>(k_t) << (() => {
    // Above 1200 the factor rises linearly: 1500 gives 1 + 0.0002·300 = 1.06.
    if (ts_g_pr <= 1200) k_t := 1.0
    else k_t := 1.0 + 0.0002 * (ts_g_pr - 1200.0)
  })
  
  // A Π*{кΣ} of 1 makes the root zero, and values below 1 give NaN.
  ⌘ >> mass_I << (() => mass_I := k_m * Math.pow(gr_I_pr, k_g) * Math.sqrt(Math.pow(pi_k_sum, 0.286) - 1.0) * k_t)
  // m=0 zeroes the bypass-ratio power, so the outer-stream mass vanishes.
  ⌘.>>(mass_II) << (() => mass_II := 2.86 * Math.pow(gr_pr, 0.903) * Math.pow(m, 0.104) * Math.pow(pi_k_II, 1.193))
  ⌘.>>(mass_sm) << (() => {
    if (smtype.isTrue) mass_sm := 2.32 * Math.pow(gr_pr, 0.753)
    else mass_sm := 0
  })
  
  // The default factors of 1.0 leave the summed mass unchanged.
  ⌘ >> mass_dv << (() => mass_dv := (mass_I + mass_II + mass_sm) * k_res * k_s)
}
