/*
 * Derives flight time, average speed and mission fuel mass from range, cruise speed, a time
 * correction and the power plant's hourly fuel rate. Time and average speed form a chain, while
 * the fuel mass is computed from range and cruise speed directly.
 */
package tau.astra.modules.fe

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt

class F_4_MissionPlane_0 extends AstraModule {

  ⌘ ID "F - MissionPlane - 0" LABEL "Полётный цикл самолёта (у) # пц" NOTE "Определение " +
    "параметров полётного цикла самолёта."

  val l_m    : FncPrmFlt = ⌘ FLOAT "L{п}" UNIT DISTANCE VALUE 5000 NOTE "Дальность полёта самолёта"
  val v_cr   : FncPrmFlt = ⌘ FLOAT "V{ч.кр}" UNIT VLCT_CH VALUE 850 NOTE "Скорость самолёта на " +
    "крейсерском участке полёта [км/ч]"
  val v_sr   : FncPrmFlt = ⌘ FLOAT "V{ч.ср}" UNIT VLCT_CH NOTE "Средняя скорость самолёта в " +
    "течение полёта [км/ч]"
  val t_m    : FncPrmFlt = ⌘ FLOAT "t{п}" UNIT TIME_CH NOTE "Время полёта"
  val d_t_m  : FncPrmFlt = ⌘ FLOAT "Δt{п}" UNIT TIME_CH VALUE 0 NOTE "Поправка на время полёта"
  val g_t_ch_su : FncPrmFlt = ⌘ FLOAT "G{т.ч.су}" UNIT GR_CH_FUEL VALUE 2000 NOTE "Часовой " +
    "расход топлива в силовой установке"
  val mass_t : FncPrmFlt = ⌘ FLOAT "M{т.п}" UNIT MASS_T NOTE "Масса топлива, расходуемого за полёт"

  // Defaults give 5000 / 850 + 0 ≈ 5.88 hours.
  ⌘ >> t_m << {t_m := l_m / v_cr + d_t_m}
  // Depends on t_m; with zero correction this returns the cruise speed, 850.
  ⌘.>>(v_sr) << {v_sr := l_m / t_m}
  // Uses l_m / v_cr rather than t_m, so d_t_m has no effect here; defaults give about 11.76 t
  // times a factor near 1.033, roughly 12.15 t.
  ⌘.>>(mass_t) << {mass_t := 0.001 * g_t_ch_su * l_m / v_cr * (1 + 45.83 * Math.pow(l_m, -0.85))}

}
