/*
 * Defines a power-transmission module whose output power is the input power multiplied by the loss
 * coefficient η{N}.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_A3_Transmission_2 extends AstraModule:
  ⌘.ID("U1 - Transmission - 2")
  ⌘.LABEL("N{вх} ⇒ N{вых} # передача мощности")
  ⌘.NOTE("Учет потерь при передаче или преобразовании мощности.")

  val np_O = ⌘.FLOAT("N{вх}")
    .UNIT(POWER_KILO)
    .VALUE(100.0)
    .NOTE("Мощность входная")

  val eta_m = ⌘.FLOAT("η{N}")
    .UNIT(EFF_COEF)
    .VALUE(1.0)
    .NOTE("Коэффициент потерь мощности")

  val np_X = ⌘.FLOAT("N{вых}")
    .UNIT(POWER_KILO)
    .VALUE(100.0)
    .NOTE("Мощность выходная")

  // Example: input 100 with η 0.98 gives 98, and the default η 1.0 passes the power through
  // unchanged.
  ⌘ >> np_X << (np_X := np_O*eta_m)
