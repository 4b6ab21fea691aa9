/*
 * Derives an aircraft's flight-cycle indicators from the mass, range, time and engine-count values
 * declared above. Each block marked with a target value assigns that value by one formula over
 * those inputs.
 */
package tau.astra.modules.f

import tau.astra.modules.AstraModule

class F_8_FtrPlane_1 extends AstraModule {

  ⌘ ID "F - FtrPlane - 2" LABEL "Показатели ПЦ самолёта # показатели пц" NOTE "Определение показателей полетного цикла самолёта."
  val l_m = ⌘ FLOAT "L{п}" UNIT DISTANCE VALUE 5.0E3 NOTE "Дальность полёта самолёта"
  val t_m = ⌘ FLOAT "t{п}" UNIT TIME_CH VALUE 6.0 NOTE "Время полёта"
  val mass_t = ⌘ FLOAT "M{т.п}" UNIT MASS_T VALUE 1.5E1 NOTE "Масса топлива, расходуемого за полёт"
  val mass_su = ⌘ FLOAT "M{су}" UNIT MASS_T VALUE 10 NOTE "Масса силовой установки"
  val mass_kn = ⌘ FLOAT "M{кн}" UNIT MASS_T VALUE 2.0E1 NOTE "Масса коммерческой нагрузки"
  val mass_sn = ⌘ FLOAT "M{сн}" UNIT MASS_T VALUE 20 NOTE "Снаряженная масса самолёта"
  val n_dv = ⌘ INT "n{дв}" UNIT COUNT VALUE 2 NOTE "Количество двигателей на самолете"
  val g_t_ch_sr = ⌘ FLOAT "G{т.ч.дв.ср}" UNIT GR_CH_FUEL VALUE 1.0E3 NOTE "Средний часовой расход топлива в двигателе за полётный цикл"

  val mass_su_t = ⌘ FLOAT ("M{су+т.п}") UNIT MASS_T VALUE 25 NOTE "Суммарная масса силовой установки и расходуемого за полёт топлива"
  val c_t_km = ⌘ FLOAT "С{т·км}" UNIT C_TKM VALUE 1 NOTE "Затраты топлива (в кг) на 1 тонно-километр перевезенного груза"
  val pp = ⌘ FLOAT "П" UNIT PP_EFF VALUE 5.0E2 NOTE "Приведенная производительность самолёта"
  val pp_dv = ⌘ FLOAT "П{дв}" UNIT PP_DV_EFF VALUE 5.0E2 NOTE "Производительность двигателя в системе самолёта"

  ⌘ >> mass_su_t << {
    mass_su_t := mass_t + mass_su
  }

  ⌘ >> c_t_km << {
    // The factor 1.0e3 turns tonnes of fuel into kilograms; with the defaults, 1000·15/(20·5000) =
    // 0.15. Payload and range must be nonzero.
    c_t_km := 1.0e3 * mass_t / (mass_kn * l_m)
  }

  ⌘ >> pp << {
    // Payload share of equipped mass times average speed: 20/20·5000/6 ≈ 833.3.
    pp := mass_kn / mass_sn * l_m / t_m
  }

  ⌘ >> pp_dv << {
    // The payload-distance product is split over flight time and engine count: 20·5000/(6·2) ≈
    // 8333.3.
    pp_dv := (mass_kn * l_m) / (t_m * n_dv)
  }

  ⌘ >> g_t_ch_sr << {
    // Fuel in kilograms per engine per hour: 1000·15/(6·2) = 1250.
    g_t_ch_sr := 1.0e3 * mass_t / (t_m * n_dv)
  }

}
