/*
 * Estimates engine mass from inlet conditions, airflow, pressure ratio and gas temperature.
 * Airflow and gas temperature are first corrected by the inlet pressure and temperature. The
 * corrected airflow selects the K{M} and K{G} steps, and the corrected temperature sets K{T};
 * together they give the core mass. The flag decides whether afterburner mass is added, and the
 * total is scaled by K{рес} and K{с}.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_A6_Mass_TRD_F_1 extends AstraModule {
  ⌘.ID("U1 - Mass-TRD_F - 1")
  ⌘.LABEL("Масса ТРД(Ф) # масса")
  ⌘.NOTE("Расчет массы ТРД и ТРДФ.")

  val etype = ⌘.FLAG("тип ГТД") UNIT TRDF_TYPE VALUE true NOTE "Тип двигателя (ТРД/ТРДФ)"

  val ps_h = ⌘.FLOAT("p*[Н]") UNIT PRES_S NOTE "Полное давление набегающего потока атмосферного воздуха"
  val ts_h = ⌘.FLOAT("T*[Н]") UNIT TEMP_S NOTE "Полная температура набегающего потока атмосферного воздуха"

  val gr_I = ⌘.FLOAT("G{в}") UNIT GR VALUE 200.0 NOTE "Расход воздуха через двигатель"
  val pi_k_sum = ⌘.FLOAT("Π*{кΣ}") UNIT PI_K VALUE 10.0 NOTE "Суммарная степень повышения давления в компрессоре"

  val ts_g = ⌘.FLOAT("T*{г}") UNIT TEMP_S VALUE 1500.0 NOTE "Полная температура рабочего тела в сечении на выходе из камеры сгорания"

  val gr_I_pr = ⌘.FLOAT("G{в.пр}") UNIT GR_PR VALUE 200.0 NOTE "Приведенный расход воздуха через двигатель"
  val ts_g_pr = ⌘.FLOAT("T*{г.пр}") UNIT TEMP_S_PR VALUE 288.15 NOTE "Приведенная полная температура рабочего тела в сечении на выходе из камеры сгорания"

  val k_res = ⌘.FLOAT("K{рес}") UNIT COEF_OTN VALUE 1.0 NOTE "Коэффициент, учитывающий влияние ресурса на массу двигателя"
  val k_s = ⌘.FLOAT("K{с}") UNIT COEF_OTN VALUE 1.0 NOTE "Коэффициент, характеризующий снижение массы двигателя за счет конструктивно-технологических мероприятий"

  val k_m = ⌘.FLOAT("K{M}") UNIT COEF NOTE "Коэффициент K{M}"
  val k_g = ⌘.FLOAT("K{G}") UNIT COEF NOTE "Коэффициент K{G}"
  val k_t = ⌘.FLOAT("K{T}") UNIT COEF NOTE "Коэффициент K{T}"

  val mass_I = ⌘.FLOAT("M{I}") UNIT MASS NOTE "Масса основного контура двигателя"
  val mass_fk = ⌘.FLOAT("M{фк}") UNIT MASS NOTE "Масса форсажной камеры"
  val mass_dv = ⌘.FLOAT("M{дв}") UNIT MASS NOTE "Масса двигателя"

  ⌘ >> gr_I_pr << { () =>
    // At ps_h 101.325 and ts_h 288.15 the factor is 1, so the default 200 stays 200.
    gr_I_pr := gr_I * 101.325 / ps_h * math.sqrt(ts_h / 288.15)
  }
  ⌘.>>(ts_g_pr) << { () =>
    ts_g_pr := ts_g * 288.15 / ts_h
  }
  ⌘.>>(k_m) << { () =>
    // Bounds are inclusive: exactly 5.0 gives 20.9 and exactly 50.0 gives 15.2.
    if (gr_I_pr <= 5.0) k_m := 20.9
    else if (gr_I_pr <= 50.0) k_m := 15.2
    else k_m := 6.96
  }
  ⌘.>>(k_g) << { () =>
    if (gr_I_pr <= 5.0) k_g := 0.8
    else if (gr_I_pr <= 50.0) k_g := 1.0
    else k_g := 1.2
  }
  ⌘.>>(k_t) << { () =>
    // Above 1200 the rise is linear: a corrected 1500 gives 1 + 0.0002·300 = 1.06.
    if (ts_g_pr <= 1200.0) k_t := 1.0
    else k_t := 1.0 + 0.0002 * (ts_g_pr - 1200.0)
  }
  ⌘.>>(mass_I) << { () =>
    // A pi_k_sum below 1.0 makes the square root NaN.
    mass_I := k_m * math.pow(gr_I_pr, k_g) * math.sqrt(math.pow(pi_k_sum, 0.286) - 1.0) * k_t
  }
  ⌘.>>(mass_fk) << { () =>
    if (etype.isTrue) mass_fk := 0.0                  // isTrue если тип ТРД, а не ТРДФ
    else mass_fk := 2.9 * gr_I_pr
  }
  ⌘.>>(mass_dv) << { () =>
    // With the default 1.0 coefficients the sum passes through unchanged.
    mass_dv := (mass_I + mass_fk) * k_res * k_s
  }

}
