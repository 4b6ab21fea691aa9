/*
 * Sizes a turbojet with an afterburner, finding the air flow from thrust and specific thrust as in
 * the plain turbojet. The main-burner and afterburner fuel flows are each scaled from that same
 * G[1] by their own fuel ratio and flow ratio. They are summed into the total fuel flow, and from
 * it the total fuel ratio and specific fuel consumption follow.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_9_Ftr_TJab_1 extends AstraEnModule {
  ⌘ ID "Features TurboJetAb - R-E-1"
  ⌘.LABEL("Features of a turbojet engine with an afterburner # features")
  ⌘.NOTE("Calculation of performance parameters of a turbojet engine with an afterburner.")

  // РАСЧЕТ ХАРАКТЕРИСТИК ТРДФ
  // Исходные данные
  val v = ⌘.FLOAT("V{f}") UNIT VLCT VALUE 0 NOTE "Flight velocity"
  val c_S = ⌘.FLOAT("c[9]") UNIT VLCT VALUE 500 NOTE "Exit velocity at the exhaust nozzle"
  val nu_S = ⌘.FLOAT("ν[9]") UNIT GR_OTN VALUE 1 NOTE "Exit relative mass flow rate at the exhaust nozzle"
  val nu_31 = ⌘.FLOAT("ν[31]") UNIT GR_OTN VALUE 1 NOTE "Relative mass flow rate at the main burner inlet"
  val qt = ⌘.FLOAT("q{f}") UNIT QT_FUEL VALUE 0.01 NOTE "Relative fuel consumption at the main burner"
  val nu_6 = ⌘.FLOAT("ν[6]") UNIT GR_OTN VALUE 1 NOTE "Relative mass flow rate at the afterburner inlet"
  val qt_ab = ⌘.FLOAT("q{f.ab}") UNIT QT_FUEL VALUE 0.01 NOTE "Relative fuel consumption at the afterburner"
  /**
   * Listed with the inputs but given no default, because the q{f.Σ} equation below assigns it.
   */
  val qt_sum = ⌘.FLOAT("q{f.Σ}") UNIT QT_FUEL NOTE "Total relative fuel consumption"
  val frc = ⌘.FLOAT("P") UNIT FORCE_KILO VALUE 200 NOTE "Thrust"
  // Вычисляемые характеристики
  val frc_ud = ⌘.FLOAT("S{P}") UNIT FORCE_KILO_SPCF NOTE "Specific thrust"
  val g_v = ⌘.FLOAT("G[1]") UNIT GR NOTE "Air mass flow rate"
  val g_t_ch = ⌘.FLOAT("G{f}") UNIT GR_CH_FUEL NOTE "Fuel consumption at the main burner"
  val g_t_f_ch = ⌘.FLOAT("G{f.ab}") UNIT GR_CH_FUEL NOTE "Fuel consumption at the afterburner"
  val g_t_sum_ch = ⌘.FLOAT("G{f.Σ}") UNIT GR_CH_FUEL NOTE "Total fuel consumption"
  val c_ud = ⌘.FLOAT("S{Gf}") UNIT C_UD NOTE "Specific fuel consumption"
  // Уравнения
  ⌘.>>(frc_ud) << { () => frc_ud := (0.001 * (c_S * nu_S - v)) }
  ⌘.>>(g_v) << { () => g_v := frc / frc_ud }
  ⌘.>>(g_t_ch) << { () =>
    g_t_ch := (3600 * qt * nu_31 * g_v)
  }
  ⌘.>>(g_t_f_ch) << { () =>
    // With the defaults, both burners take 3600·0.01·1·400 = 14400, so G{f.Σ} = 28800.
    g_t_f_ch := (3600 * qt_ab * nu_6 * g_v)
  }
  ⌘.>>(g_t_sum_ch) << { () => g_t_sum_ch := (g_t_ch + g_t_f_ch) }
  // Divides out the 3600 factor: 28800/(3600·400) = 0.02, and S{Gf} below comes to 28800/200 =
  // 144.
  ⌘.>>(qt_sum) << { () => qt_sum := g_t_sum_ch / (3600 * g_v) }
  ⌘.>>(c_ud) << {
    () => c_ud := (g_t_sum_ch / frc)
  }
}
