/*
 * Provides the gas composition parameter Γ, preset to helium, for modules that need a working gas.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.ecode.tgd.Gas._

class U1_A1_Gas_Supplier_2 extends AstraModule:
  ⌘.ID      ("U1 - Gas-Supplier - 2")
  ⌘.LABEL   ("Газ - Гелий # гелий")
  ⌘.NOTE    ("Газовый состав гелия")

  val gas = ⌘.GAS ("Γ") VALUE (HELIUM) NOTE ("Газовый состав рабочего тела")
  
end U1_A1_Gas_Supplier_2
