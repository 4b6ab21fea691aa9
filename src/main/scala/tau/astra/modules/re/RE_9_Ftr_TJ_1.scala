/*
 * Sizes a single-stream turbojet for a required thrust P. Specific thrust, taken from the exit and
 * flight velocities, gives the air flow G[1]. G[1] and the burner fuel ratio then give the hourly
 * fuel flow and the specific fuel consumption.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_9_Ftr_TJ_1 extends AstraEnModule {
  ⌘ ID "Features TurboJet - R-E-1"
  ⌘.LABEL("Features of a turbojet engine # features")
  ⌘.NOTE("Calculation of performance parameters of a turbojet engine.")

  // РАСЧЕТ ХАРАКТЕРИСТИК ТРД
  // Исходные данные
  val v = ⌘.FLOAT("V{f}") UNIT VLCT VALUE 0 NOTE "Flight velocity"
  val c_S = ⌘.FLOAT("c[9]") UNIT VLCT VALUE 500 NOTE "Exit velocity at the exhaust nozzle"
  val nu_S = ⌘.FLOAT("ν[9]") UNIT GR_OTN VALUE 1 NOTE "Exit relative mass flow rate at the exhaust nozzle"
  val nu_31 = ⌘.FLOAT("ν[31]") UNIT GR_OTN VALUE 1 NOTE "Relative mass flow rate at the main burner inlet"
  val qt = ⌘.FLOAT("q{f}") UNIT QT_FUEL VALUE 0.01 NOTE "Relative fuel consumption at the main burner"
  val frc = ⌘.FLOAT("P") UNIT FORCE_KILO VALUE 200 NOTE "Thrust"
  // Вычисляемые характеристики
  val frc_ud = ⌘.FLOAT("S{P}") UNIT FORCE_KILO_SPCF NOTE "Specific thrust"
  val g_v = ⌘.FLOAT("G[1]") UNIT GR NOTE "Air mass flow rate"
  val g_t_ch = ⌘.FLOAT("G{f}") UNIT GR_CH_FUEL NOTE "Fuel consumption"
  val c_ud = ⌘.FLOAT("S{Gf}") UNIT C_UD NOTE "Specific fuel consumption"
  // Уравнения
  ⌘.>>(frc_ud) << { () => frc_ud := (0.001 * (c_S * nu_S - v)) }
  ⌘.>>(g_v) << { () => g_v := frc / frc_ud }
  ⌘.>>(g_t_ch) << { () =>
    // All of G[1] passes the burner, so G{f} = 3600·0.01·1·400 = 14400 and S{Gf} = 14400/200 = 72.
    g_t_ch := (3600 * qt * nu_31 * g_v)
  }
  ⌘.>>(c_ud) << {
    () => c_ud := (g_t_ch / frc)
  }
}
