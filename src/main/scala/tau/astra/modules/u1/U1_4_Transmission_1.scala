/*
 * Computes the shaft power balance. Turbine power reduced by mechanical losses drives the
 * compressor and an extra consumer, and whatever remains is reported as excess power.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_4_Transmission_1 extends AstraModule {
  ⌘.ID("U1 - Transmission - 1")
  ⌘.LABEL("Трансмиссия # трансмиссия")

  ⌘.NOTE("Расчет баланса мощности турбокомпрессора.")

  val np_t = ⌘.FLOAT("N{т}").UNIT(POWER_KILO).VALUE(100.0).NOTE("Мощность турбины")
  val np_k = ⌘.FLOAT("N{к}").UNIT(POWER_KILO).VALUE(100.0).NOTE("Мощность компрессора")
  val np_o = ⌘.FLOAT("N{отб}").UNIT(POWER_KILO).VALUE(0.0).NOTE("Мощность дополнительного потребителя")

  val eta_m = ⌘.FLOAT("η{m}").UNIT(EFF_COEF).VALUE(1.0).NOTE("Коэффициент механических потерь")
  val eta_otb = ⌘.FLOAT("η{отб}").UNIT(COEF_PART).VALUE(1.0).NOTE("Коэффициент отбора мощности")
  val d_np = ⌘.FLOAT("ΔN").UNIT(POWER_KILO).VALUE(0.0).NOTE("Избыточная мощность на валу ротора")

  ⌘ >> np_o << { () =>
    // The consumer takes the (1 − eta_otb) share, so the default eta_otb = 1.0 gives np_o = 0.
    np_o := np_t * eta_m * (1.0 - eta_otb)
  }

  ⌘ >> d_np << { () =>
    // With the defaults, 100 × 1.0 − 100 − 0 = 0, a balanced shaft.
    d_np := np_t * eta_m - np_k - np_o
  }
}
