/*
 * Defines a flow source module: four input parameters with default values (gas composition, rate,
 * total pressure and total temperature) feed one flow output, rt, which the rule below builds from
 * them.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_A1_RT_Supplier_2 extends AstraModule:

  ⌘.ID("U1 - RT-Supplier - 2")
  ⌘.LABEL("Источник РТ # [РТ]")
  ⌘.NOTE("Параметры потока рабочего тела")

  val gas = ⌘  GAS    "Γ"        VALUE           AIR NOTE
    "Газовый состав рабочего тела"
  
  val gr = ⌘   FLOAT  "G"  UNIT   GR    VALUE    1.0 NOTE
    "Расход рабочего тела"
  
  val ps = ⌘   FLOAT  "p*" UNIT   PRES_S    VALUE 101.325 NOTE
    "Полное давление потока рабочего тела"
  
  val ts = ⌘   FLOAT  "T*" UNIT   TEMP_S    VALUE 288.15 NOTE
    "Полная температура потока рабочего тела"

  val rt = ⌘ GFLOW "Ξ" NOTE
    "Параметры потока рабочего тела"

  ⌘ >> rt << {
    // The four inputs are applied to rt in one chained call, in the order gas, ts, ps, gr.
    rt.gas(gas).ts(ts).ps(ps).gr(gr)
  }
