/*
 * Estimates engine mass from airflow, bypass ratio, compressor and fan pressure ratios and the gas
 * temperature after the combustor. Inputs and outputs are declared as fields, and each `>> field
 * << { }` block assigns one derived field from others. Airflow and temperature are first corrected
 * to standard inlet conditions, then drive the banded coefficients and the core, bypass and mixer
 * masses, which are summed and scaled.
 */
package tau.astra.modules.u1

import tau.astra.modules._

class U1_A6_Mass_TRDD_sm_1 extends AstraModule:
  ⌘.ID("U1 - Mass-TRDD_sm - 1")
  ⌘.LABEL("Масса ТРДД(см) # масса")
  ⌘.NOTE("Расчет массы ТРДД и ТРДДсм.")

  val smtype = ⌘.FLAG("Смешение потоков").UNIT(TRDD_SM_TYPE).VALUE(false).NOTE("Наличие камеры смешения")
  val ps_h = ⌘.FLOAT("p*[Н]").UNIT(PRES_S).NOTE("Полное давление набегающего потока атмосферного воздуха")
  val ts_h = ⌘.FLOAT("T*[Н]").UNIT(TEMP_S).NOTE("Полная температура набегающего потока атмосферного воздуха")
  val gr = ⌘.FLOAT("G{в}").UNIT(GR).VALUE(200).NOTE("Расход воздуха через двигатель")
  val m = ⌘.FLOAT("m").UNIT(BYPASS_RATIO).VALUE(1).NOTE("Сстепень двухконтурности")
  val pi_k_sum = ⌘.FLOAT("Π*{кΣ}").UNIT(PI_K).VALUE(10.0).NOTE("Суммарная степень повышения давления в компрессоре")
  val pi_k_II = ⌘.FLOAT("Π*{вII}").UNIT(PI_K).VALUE(1.5).NOTE("Степень повышения давления в наружном контуре вентилятора")
  val ts_g = ⌘.FLOAT("T*{г}").UNIT(TEMP_S).VALUE(1500).NOTE("Полная температура рабочего тела в сечении на выходе из камеры сгорания")
  val gr_pr = ⌘.FLOAT("G{вΣ.пр}").UNIT(GR_PR).VALUE(200.0).NOTE("Приведенный расход воздуха через двигатель")
  val gr_I_pr = ⌘.FLOAT("G{вI.пр}").UNIT(GR_PR).VALUE(100.0).NOTE("Приведенный расход воздуха, проходящий через основной контур двигателя")
  val ts_g_pr = ⌘.FLOAT("T*{г.пр}").UNIT(TEMP_S_PR).VALUE(288.15).NOTE("Приведенная полная температура рабочего тела в сечении на выходе из камеры сгорания")

  val k_res = ⌘.FLOAT("K{рес}").UNIT(COEF_OTN).VALUE(1.0).NOTE("Коэффициент, учитывающий влияние ресурса на массу двигателя")
  val k_s = ⌘.FLOAT("K{с}").UNIT(COEF_OTN).VALUE(1.0).NOTE("Коэффициент, характеризующий снижение массы двигателя за счет конструктивно-технологических мероприятий")

  val k_m = ⌘.FLOAT("K{M}").UNIT(COEF).NOTE("Коэффициент K{M}")
  val k_g = ⌘.FLOAT("K{G}").UNIT(COEF).NOTE("Коэффициент K{G}")
  val k_t = ⌘.FLOAT("K{T}").UNIT(COEF).NOTE("Коэффициент K{T}")

  val mass_I = ⌘.FLOAT("M{I}").UNIT(MASS).NOTE("Масса основного контура двигателя")
  val mass_II = ⌘.FLOAT("M{II}").UNIT(MASS).NOTE("Масса наружного контура двигателя")
  val mass_sm = ⌘.FLOAT("M{см}").UNIT(MASS).NOTE("Масса камеры смешения")
  val mass_dv = ⌘.FLOAT("M{дв}").UNIT(MASS).NOTE("Масса двигателя")

  // Refers airflow to 101.325 pressure and 288.15 temperature: at exactly those inlet values gr_pr
  // equals gr, so the default 200 stays 200.
  ⌘ >> gr_pr << { gr_pr := gr * 101.325 / ps_h * Math.sqrt(ts_h / 288.15) }
  // Core share of the corrected flow; with m = 1 the 200 splits to 100.
  ⌘ >> gr_I_pr << { gr_I_pr := gr_pr / (1 + m) }
  // At ts_h = 288.15 the default 1500 passes unchanged.
  ⌘ >> ts_g_pr << { ts_g_pr := ts_g * 288.15 / ts_h }
  // Bands are inclusive at their upper edge, so exactly 5 or 50 takes the lower band.
  ⌘ >> k_m << {
    // For the default core flow of 100 this gives 6.96.
    if gr_I_pr <= 5.0 then
      k_m := 20.9
    else
      if gr_I_pr <= 50 then
        k_m := 15.2
      else
        k_m := 6.96
  }
  // Uses the same bands as k_m, so 100 gives 1.2.
  ⌘ >> k_g << {
    if gr_I_pr <= 5.0 then
      k_g := 0.8
    else
      if gr_I_pr <= 50 then
        k_g := 1.0
      else
        k_g := 1.2
  }
  // Adds 0.0002 per degree above 1200, so 1500 gives 1.06.
  ⌘ >> k_t << {
    if ts_g_pr <= 1200 then
      k_t := 1.0
    else
      k_t := 1.0 + 0.0002 * (ts_g_pr - 1200)
  }
  // A pi_k_sum below 1 makes the square-root argument negative and Math.sqrt returns NaN.
  ⌘ >> mass_I << { mass_I := k_m * Math.pow(gr_I_pr,k_g) * Math.sqrt(Math.pow(pi_k_sum, 0.286) - 1) * k_t }
  // With m = 0 the factor pow(0, 0.104) is 0, zeroing this mass.
  ⌘ >> mass_II << { mass_II := 2.86 * Math.pow(gr_pr, 0.903) * Math.pow(m,0.104) * Math.pow(pi_k_II, 1.193) }
  ⌘ >> mass_sm << {
    if smtype.isTrue then
      mass_sm := 2.32 * Math.pow(gr_pr, 0.753)
    else
      // Zero keeps the sum below unaffected when there is no mixer.
      mass_sm := 0
  }

  // With both factors at their default 1.0 this is the plain sum.
  ⌘ >> mass_dv << { mass_dv := (mass_I + mass_II + mass_sm) * k_res * k_s }
