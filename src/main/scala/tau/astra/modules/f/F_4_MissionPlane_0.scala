package tau.astra.modules.f

import tau.astra.modules.AstraModule

class F_4_MissionPlane_0 extends AstraModule:
  ⌘.ID("F - MissionPlane - 0")
  ⌘.LABEL("Полётный цикл самолёта (у) # пц")
  ⌘.NOTE("Определение параметров полётного цикла самолёта.")

  val l_m = ⌘.
    FLOAT("L{п}").UNIT(DISTANCE).VALUE(5e3).
    NOTE("Дальность полёта самолёта")

  /* *** Характеристики ЛА *** */

  val v_cr = ⌘.
    FLOAT("V{ч.кр}").UNIT(VLCT_CH).VALUE(850.0).
    NOTE("Скорость самолёта на крейсерском участке полёта [км/ч]")

  val v_sr = ⌘.
    FLOAT("V{ч.ср}").UNIT(VLCT_CH).
    NOTE("Средняя скорость самолёта в течение полёта [км/ч]")

  val t_m = ⌘.
    FLOAT("t{п}").UNIT(TIME_CH).
    NOTE("Время полёта")

  val d_t_m = ⌘.
    FLOAT("Δt{п}").UNIT(TIME_CH).VALUE(0.0).
    NOTE("Поправка на время полёта") // входной параметр

  /* *** Параметры силовой установки *** */

  val g_t_ch_su = ⌘.
    FLOAT("G{т.ч.су}").UNIT(GR_CH_FUEL).VALUE(2000.0).
    NOTE("Часовой расход топлива в силовой установке")

  /* *** Масса ГСМ *** */

  val mass_t = ⌘.
    FLOAT("M{т.п}").UNIT(MASS_T).
    NOTE("Масса топлива, расходуемого за полёт")

  // Cruise time plus the input correction. With the defaults, 5000/850 ≈ 5.88 h.
  ⌘ >> t_m << { t_m := l_m / v_cr + d_t_m }
  // With zero correction the average speed equals cruise speed.
  ⌘ >> v_sr << { v_sr := l_m / t_m }

  // масса топлива за полёт по часовому расходу и времени крейсерского полёта с поправкой на дальность;
  // 0.001 переводит кг в т
  ⌘ >> mass_t << {
    // This uses cruise time without Δt{п}, so the correction leaves fuel mass unchanged. The range
    // factor shrinks as range grows. With the defaults, 11.76 t * 1.033 ≈ 12.15 t.
    mass_t := 0.001 * g_t_ch_su * l_m / v_cr * (1.0 + 45.83 * math.pow(l_m, -0.85))
  }
