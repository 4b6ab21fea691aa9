/*
 * Balances turbocompressor shaft power: turbine power after mechanical losses, minus compressor
 * power and the extra consumer's offtake, gives the surplus ΔN.
 */
package tau.astra.modules.u1e

import tau.astra.modules._
import tau.encode.core.fnc._

class U1_4_Transmission_1 extends AstraModule {
  ⌘.ID("U1 - Transmission - 1")
  ⌘.LABEL("Трансмиссия # трансмиссия")
  ⌘.NOTE("Расчет баланса мощности турбокомпрессора.")

  val np_t = FLOAT("N{т}")
    . UNIT(POWER_KILO)
    . VALUE (100)
    . NOTE("Мощность турбины")

  val np_k = FLOAT("N{к}")
    . UNIT(POWER_KILO)
    . VALUE (100)
    . NOTE("Мощность компрессора")

  val np_o = FLOAT("N{отб}")
    . UNIT(POWER_KILO)
    . VALUE (0.0)
    . NOTE("Мощность дополнительного потребителя")

  val eta_m = FLOAT("η{m}")
    . UNIT (EFF_COEF)
    .VALUE(1.0)
    . NOTE("Коэффициент механических потерь")

  val eta_otb = FLOAT("η{отб}")
    . UNIT (COEF_PART)
    . VALUE(1.0)
    . NOTE("Коэффициент отбора мощности")

  val d_np = FLOAT("ΔN")
    . UNIT(POWER_KILO)
    . VALUE(0.0)
    . NOTE("Избыточная мощность на валу ротора")

  // Offtake share is 1 − eta_otb, so the defaults give 0; with eta_otb = 0.9 and 100 kW it is 10
  // kW.
  ⌘ >> np_o << (() => np_o := np_t * eta_m * (1 - eta_otb))
  // Defaults balance to 100 − 100 − 0 = 0; a positive value is surplus power.
  ⌘.>>(d_np) << (() => d_np := np_t * eta_m - np_k - np_o)
}
