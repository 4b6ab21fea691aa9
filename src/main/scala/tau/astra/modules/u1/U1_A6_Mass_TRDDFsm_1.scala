/*
 * Estimates engine mass from airflow, bypass ratio, compressor and fan pressure ratios and
 * combustor-exit temperature. Flight inputs are first reduced to standard conditions (101.325
 * pressure, 288.15 K). The reduced core flow selects the empirical factors k_m and k_g, and the
 * reduced gas temperature sets k_t. Core, bypass and afterburner masses are then summed and scaled
 * by k_res and k_s, with each block assigning one field from the fields it reads.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt

class U1_A6_Mass_TRDDFsm_1 extends AstraModule {
  ⌘ ID "U1 - Mass-TRDDFsm - 1"
  ⌘ LABEL "Масса ТРДДФсм # масса"
  ⌘ NOTE "Расчет массы ТРДДФсм."

  val ps_h    : FncPrmFlt = ⌘ FLOAT "p*[Н]" UNIT PRES_S NOTE "Полное давление набегающего потока атмосферного воздуха"
  val ts_h    : FncPrmFlt = ⌘ FLOAT "T*[Н]" UNIT TEMP_S NOTE "Полная температура набегающего потока атмосферного воздуха"
  val gr      : FncPrmFlt = ⌘ FLOAT "G{в}" UNIT GR VALUE 200.0d NOTE "Расход воздуха через двигатель"
  val m       : FncPrmFlt = ⌘ FLOAT "m" UNIT BYPASS_RATIO VALUE 1d NOTE "Сстепень двухконтурности"
  val pi_k_sum: FncPrmFlt = ⌘ FLOAT "\u03A0*{кΣ}" UNIT PI_K VALUE 10d NOTE "Суммарная степень повышения давления в компрессоре"
  val pi_k_II : FncPrmFlt = ⌘ FLOAT "\u03A0*{вII}" UNIT PI_K VALUE 1.5 NOTE "Степень повышения давления в наружном контуре вентилятора"
  val ts_g    : FncPrmFlt = ⌘ FLOAT "T*{г}" UNIT TEMP_S VALUE 1500.0d NOTE "Полная температура рабочего тела в сечении на выходе из камеры сгорания"
  val gr_pr   : FncPrmFlt = ⌘ FLOAT "G{вΣ.пр}" UNIT GR_PR VALUE 200.0d NOTE "Приведенный расход воздуха через двигатель"
  val gr_I_pr : FncPrmFlt = ⌘ FLOAT "G{вI.пр}" UNIT GR_PR VALUE 100.0d NOTE "Приведенный расход воздуха, проходящий через основной контур двигателя"
  val ts_g_pr : FncPrmFlt = ⌘ FLOAT "T*{г.пр}" UNIT TEMP_S_PR VALUE 288.15 NOTE "Приведенная полная температура рабочего тела в сечении на выходе из камеры сгорания"

  val k_res : FncPrmFlt = ⌘ FLOAT "K{рес}" UNIT COEF_OTN VALUE 1d NOTE "Коэффициент, учитывающий влияние ресурса на массу двигателя"
  val k_s   : FncPrmFlt = ⌘ FLOAT "K{с}" UNIT COEF_OTN VALUE 1d NOTE "Коэффициент, характеризующий снижение массы двигателя за счет конструктивно-технологических мероприятий"
  val k_m   : FncPrmFlt = ⌘ FLOAT "K{M}" UNIT COEF NOTE "Коэффициент K{M}"
  val k_g   : FncPrmFlt = ⌘ FLOAT "K{G}" UNIT COEF NOTE "Коэффициент K{G}"
  val k_t   : FncPrmFlt = ⌘ FLOAT "K{T}" UNIT COEF NOTE "Коэффициент K{T}"

  val mass_I : FncPrmFlt = ⌘ FLOAT "M{I}" UNIT MASS NOTE "Масса основного контура двигателя"
  val mass_II: FncPrmFlt = ⌘ FLOAT "M{II}" UNIT MASS NOTE "Масса наружного контура двигателя"
  val mass_fk: FncPrmFlt = ⌘ FLOAT "M{фк}" UNIT MASS NOTE "Масса форсажной камеры"
  val mass_dv: FncPrmFlt = ⌘ FLOAT "M{дв}" UNIT MASS NOTE "Масса двигателя"

  ⌘ >> gr_pr << {
    // At standard inlet conditions (ps_h 101.325, ts_h 288.15) the factors cancel, so the default
    // gr of 200 gives gr_pr 200.
    gr_pr := gr * 101.325d / ps_h * Math.sqrt(ts_h / 288.15d)
  }

  ⌘ >> gr_I_pr << {
    // With m = 1 the reduced flow splits evenly, so 200 gives 100 for the core.
    gr_I_pr := gr_pr / (1.0d + m)
  }

  ⌘ >> ts_g_pr << {
    // The defaults ts_g 1500 and ts_h 288.15 give ts_g_pr 1500.
    ts_g_pr := ts_g * 288.15d / ts_h
  }

  ⌘ >> k_m << {
    // Bounds are inclusive, so 5 falls in the first band and 50 in the second; k_g uses the same
    // bands and must stay in step.
    if (gr_I_pr <= 5.0d) {
      k_m := 20.9d
    } else if (gr_I_pr <= 50d) {
      k_m := 15.2d
    } else {
      k_m := 6.96d
    }
  }

  ⌘ >> k_g << {
    if (gr_I_pr <= 5.0d) {
      k_g := 0.8d
    } else if (gr_I_pr <= 50d) {
      k_g := 1.0d
    } else {
      k_g := 1.2d
    }
  }

  ⌘ >> k_t << {
    if (ts_g_pr <= 1200.0d) {
      k_t := 1.0d
    } else {
      // The two branches meet at 1200, so k_t is continuous; 1500 gives 1 + 0.0002 * 300 = 1.06.
      k_t := 1.0d + 0.0002d * (ts_g_pr - 1200.0d)
    }
  }

  ⌘ >> mass_I << {
    // gr_I_pr 100 falls in the top band (k_m 6.96, k_g 1.2); pi_k_sum 1 makes the root zero, and
    // below 1 it yields NaN.
    mass_I := k_m * Math.pow(gr_I_pr, k_g) * Math.sqrt(Math.pow(pi_k_sum, 0.286) - 1.0d) * k_t
  }

  ⌘ >> mass_II << {
    // m = 0 makes the m factor zero, so the bypass mass vanishes.
    mass_II := 2.86 * Math.pow(gr_pr, 0.903) * Math.pow(m, 0.104) * Math.pow(pi_k_II, 1.193)
  }

  ⌘ >> mass_fk << {
    mass_fk := 2.9d * gr_pr
  }

  ⌘ >> mass_dv << {
    // With the defaults of 1 for k_res and k_s, the sum passes through unchanged.
    mass_dv := (mass_I + mass_II + mass_fk) * k_res * k_s
  }
}
