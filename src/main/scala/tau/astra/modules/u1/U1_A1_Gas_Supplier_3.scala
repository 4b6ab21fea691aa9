/*
 * Provides the gas composition parameter Γ, preset to argon, for modules that need a working gas.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.ecode.tgd.Gas._

class U1_A1_Gas_Supplier_3 extends AstraModule:
  ⌘.ID      ("U1 - Gas-Supplier - 3")
  ⌘.LABEL   ("Газ - Аргон # аргон")
  ⌘.NOTE    ("Газовый состав аргона")

  val gas = ⌘.GAS ("Γ") VALUE (ARGON) NOTE ("Газовый состав рабочего тела")
  
end U1_A1_Gas_Supplier_3
