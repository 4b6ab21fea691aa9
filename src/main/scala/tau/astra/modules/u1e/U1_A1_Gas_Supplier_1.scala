/*
 * Declares one gas-composition parameter Γ whose default value is Gas.AIR, so it supplies air as
 * the working-fluid composition.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import tau.ecode.tgd.Gas
import tau.encode.core.fnc.FncPrmGas

class U1_A1_Gas_Supplier_1 extends AstraModule:
  ⌘.ID   ("U1 - Gas-Supplier - 1")
  ⌘.LABEL("Газ - Воздух # воздух")
  ⌘.NOTE ("Газовый состав воздуха")

  val gas : FncPrmGas = ⌘.GAS("Γ") VALUE Gas.AIR NOTE "Газовый состав рабочего тела"
