/*
 * Declares one gas-composition parameter Γ whose default value is Gas.ARGON, so it supplies argon
 * as the working-fluid composition.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import tau.ecode.tgd.Gas
import tau.encode.core.fnc.FncPrmGas

class U1_A1_Gas_Supplier_3 extends AstraModule:
  ⌘.ID   ("U1 - Gas-Supplier - 3")
  ⌘.LABEL("Газ - Аргон # аргон")
  ⌘.NOTE ("Газовый состав аргона")

  val gas : FncPrmGas = ⌘.GAS("Γ") VALUE Gas.ARGON NOTE "Газовый состав рабочего тела"
