/*
 * Builds an air flow rt from three inputs: flow rate G (default 1.0), total pressure p* (default
 * 101.325) and total temperature T* (default 288.15).
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import tau.ecode.tgd.Gas
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow}

class U1_A1_RT_Supplier_1 extends AstraModule:
  ⌘.ID   ("U1 - RT-Supplier - 1")
  ⌘.LABEL("Источник РТ (воздух) # [РТ]")
  ⌘.NOTE ("Параметры потока воздуха")

  val gr  : FncPrmFlt = ⌘.FLOAT("G") UNIT GR VALUE 1.0 NOTE "Расход воздуха"
  val ps  : FncPrmFlt = ⌘.FLOAT("p*") UNIT PRES_S VALUE 101.325 NOTE "Полное давление потока воздуха"
  val ts  : FncPrmFlt = ⌘.FLOAT("T*") UNIT TEMP_S VALUE 288.15 NOTE "Полная температура потока воздуха"

  val rt: FncPrmGasFlow = ⌘.GFLOW("Ξ") NOTE "Параметры потока воздуха"

  // The gas is fixed here to Gas.AIR_DRY rather than read from a parameter; ts, ps and gr are then
  // applied to rt in one chained call.
  ⌘.>>(rt) << {
    rt
      .gas(Gas.AIR_DRY)
      .ts(ts)
      .ps(ps)
      .gr(gr)
  }
