/*
 * Declares one gas-composition parameter Γ whose default value is Gas.HELIUM, so it supplies
 * helium as the working-fluid composition.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import tau.ecode.tgd.Gas
import tau.encode.core.fnc.FncPrmGas

class U1_A1_Gas_Supplier_2 extends AstraModule:
  ⌘.ID   ("U1 - Gas-Supplier - 2")
  ⌘.LABEL("Газ - Гелий # гелий")
  ⌘.NOTE ("Газовый состав гелия")

  val gas : FncPrmGas = ⌘.GAS("Γ") VALUE Gas.HELIUM NOTE "Газовый состав рабочего тела"
