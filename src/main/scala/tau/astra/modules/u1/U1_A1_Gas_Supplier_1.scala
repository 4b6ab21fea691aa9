/*
 * Provides the gas composition parameter Γ, preset to air, for modules that need a working gas.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.ecode.tgd.Gas._

class U1_A1_Gas_Supplier_1 extends AstraModule:
  ⌘.ID      ("U1 - Gas-Supplier - 1")
  ⌘.LABEL   ("Газ - Воздух # воздух")
  ⌘.NOTE    ("Газовый состав воздуха")

  val gas = ⌘.GAS ("Γ") VALUE (AIR) NOTE ("Газовый состав рабочего тела")

end U1_A1_Gas_Supplier_1
