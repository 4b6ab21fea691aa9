/*
 * Sizes a mixed-flow turbofan for a required thrust P. Specific thrust, taken from the exit and
 * flight velocities, gives the total air flow, which splits by bypass ratio. The primary share and
 * the burner fuel ratio then give the hourly fuel flow and the specific fuel consumption. Each
 * ⌘.>> block binds one computed value to a formula over inputs and other computed values.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

/** Характеристики ГТД. РАСЧЕТ ХАРАКТЕРИСТИК ТРДДсм
 */
class RE_9_Ftr_TFm_1 extends AstraEnModule {
  ⌘ ID "Features TurboFanMix - R-E-1"
  ⌘.LABEL("Features of a mixed turbofan engine # features")
  ⌘.NOTE("Calculation of performance parameters of a mixed turbofan engine")

  // РАСЧЕТ ХАРАКТЕРИСТИК ТРДДсм
  // Исходные данные
  val v = ⌘.FLOAT("V{f}") UNIT VLCT VALUE 0 NOTE "Flight velocity"
  val c_S = ⌘.FLOAT("c[9]") UNIT VLCT VALUE 500 NOTE "Exit velocity at the exhaust nozzle"
  val nu_S = ⌘.FLOAT("ν[9]") UNIT GR_OTN VALUE 1 NOTE "Exit relative mass flow rate at the primary exhaust nozzle"
  val m = ⌘.FLOAT("m") UNIT BYPASS_RATIO VALUE 1 NOTE "Bypass ratio"
  val nu_31 = ⌘.FLOAT("ν[31]") UNIT GR_OTN VALUE 1 NOTE "Relative mass flow rate at the main burner inlet"
  val qt = ⌘.FLOAT("q{f}") UNIT QT_FUEL VALUE 0.01 NOTE "Relative fuel consumption at the main burner"
  val frc = ⌘.FLOAT("P") UNIT FORCE_KILO VALUE 200 NOTE "Thrust"
  // Вычисляемые характеристики
  val frc_ud = ⌘.FLOAT("S{P}") UNIT FORCE_KILO_SPCF NOTE "Specific thrust"
  val g_v = ⌘.FLOAT("G[1]") UNIT GR NOTE "Total air mass flow rate"
  val g_I = ⌘.FLOAT("G[21]") UNIT GR NOTE "Primary air mass flow rate"
  val g_II = ⌘.FLOAT("G[12]") UNIT GR NOTE "Secondary air mass flow rate"
  val g_t_ch = ⌘.FLOAT("G{f}") UNIT GR_CH_FUEL NOTE "Fuel consumption"
  val c_ud = ⌘.FLOAT("S{Gf}") UNIT C_UD NOTE "Specific fuel consumption"
  // Уравнения
  ⌘.>>(frc_ud) << { () => frc_ud := (0.001 * (c_S * nu_S - v)) }
  ⌘.>>(g_v) << { () => g_v := frc / frc_ud }
  // Total flow is split into 1 + m parts and the primary stream takes one of them: with m = 1,
  // 400/2 = 200 for both G[21] and G[12].
  ⌘.>>(g_I) << { () => g_I := (g_v / (1 + m)) }
  ⌘.>>(g_II) << { () => g_II := (g_I * m) }
  ⌘.>>(g_t_ch) << { () =>
    // Only the primary flow G[21] enters the main burner: 3600·0.01·1·200 = 7200, so S{Gf} =
    // 7200/200 = 36.
    g_t_ch := (3600 * qt * nu_31 * g_I)
  }
  ⌘.>>(c_ud) << { () => c_ud := g_t_ch / frc }
}
