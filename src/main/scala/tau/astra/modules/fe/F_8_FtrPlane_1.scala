/*
 * Computes the flight-cycle indicators of an aircraft from its range, flight time, masses and
 * engine count. Each derived value is bound by ⌘ >> x << to a closure that reassigns it from the
 * inputs, so its VALUE is only a starting figure.
 */
package tau.astra.modules.fe

import tau.astra.modules.AstraModule


class F_8_FtrPlane_1 extends AstraModule:
  ⌘.ID("F - FtrPlane - 2")
  ⌘.LABEL("Показатели ПЦ самолёта # показатели пц")
  ⌘.NOTE("Определение показателей полетного цикла самолёта."
  )

  val l_m = ⌘.FLOAT("L{п}")
    .UNIT(DISTANCE).VALUE(5000.0)
    .NOTE("Дальность полёта самолёта")

  val t_m = ⌘.FLOAT("t{п}")
    .UNIT(TIME_CH).VALUE(6)
    .NOTE("Время полёта")

  val mass_t = ⌘.FLOAT("M{т.п}")
    .UNIT(MASS_T).VALUE(15)
    .NOTE("Масса топлива, расходуемого за полёт")

  val mass_su = ⌘.FLOAT("M{су}")
    .UNIT(MASS_T).VALUE(10)
    .NOTE("Масса силовой установки")

  val mass_kn = ⌘.FLOAT("M{кн}")
    .UNIT(MASS_T).VALUE(20)
    .NOTE("Масса коммерческой нагрузки")

  val mass_sn = ⌘.FLOAT("M{сн}")
    .UNIT(MASS_T).VALUE(20)
    .NOTE("Снаряженная масса самолёта")

  val n_dv = ⌘.INT("n{дв}")
    .UNIT(COUNT).VALUE(2)
    .NOTE("Количество двигателей на самолете")

  /**
   * Although it is declared among the inputs, the dependency at the end overwrites this value.
   */
  val g_t_ch_sr = ⌘.FLOAT("G{т.ч.дв.ср}")
    .UNIT(GR_CH_FUEL).VALUE(1000.0)
    .NOTE("Средний часовой расход топлива в двигателе за полётный цикл")

  // расчётные параметры
  val mass_su_t = ⌘.FLOAT("M{су+т.п}")
    .UNIT(MASS_T).VALUE(25)
    .NOTE("Суммарная масса силовой установки и расходуемого за полёт топлива")

  val c_t_km = ⌘.FLOAT("С{т·км}")
    .UNIT(C_TKM).VALUE(1.0)
    .NOTE("Затраты топлива (в кг) на 1 тонно-километр перевезенного груза")

  val pp = ⌘.FLOAT("П")
    .UNIT(PP_EFF).VALUE(500.0)
    .NOTE("Приведенная производительность самолёта")

  val pp_dv = ⌘.FLOAT("П{дв}")
    .UNIT(PP_DV_EFF).VALUE(500.0)
    .NOTE("Производительность двигателя в системе самолёта")

  // зависимости расчётных параметров
  ⌘ >> mass_su_t << { () => mass_su_t := mass_t + mass_su }

  // This is fuel in kilograms per tonne-kilometre. The defaults give 1000·15/(20·5000) = 0.15, and
  // a zero payload or range makes the divisor zero.
  ⌘ >> c_t_km << { () => c_t_km := 1000.0 * mass_t / (mass_kn * l_m) }

  ⌘ >> pp << { () => pp := (mass_kn / mass_sn) * l_m / t_m }

  // The defaults give 20·5000/(6·2) ≈ 8333.3.
  ⌘ >> pp_dv << { () => pp_dv := (mass_kn * l_m) / (t_m * n_dv) }

  // Tonnes are scaled to kilograms by 1000, so the defaults give 1000·15/(6·2) = 1250. A zero
  // flight time or engine count makes the divisor zero.
  ⌘ >> g_t_ch_sr << { () => g_t_ch_sr := 1000.0 * mass_t / (t_m * n_dv) 
  }
