/*
 * Declares a working-fluid source module whose gas composition, flow rate, total pressure and
 * total temperature inputs are chained into a single flow output rt.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_A1_RT_Supplier_2 extends AstraModule:
  ⌘.ID("U1 - RT-Supplier - 2")
  ⌘.LABEL(s"Источник РТ # [РТ]")
  ⌘.NOTE("Параметры потока рабочего тела")

  val gas = ⌘.GAS("Γ")
    .VALUE(AIR)
    .NOTE("Газовый состав рабочего тела")

  val gr = ⌘.FLOAT("G")
    .UNIT(GR)
    .VALUE(1.0)
    .NOTE("Расход рабочего тела")

  val ps = ⌘.FLOAT("p*")
    .UNIT(PRES_S)
    .VALUE(101.325)
    .NOTE("Полное давление потока рабочего тела")

  val ts = ⌘.FLOAT("T*")
    .UNIT(TEMP_S)
    .VALUE(288.15)
    .NOTE("Полная температура потока рабочего тела")

  val rt = ⌘.GFLOW("Ξ")
    .NOTE("Параметры потока рабочего тела")

  // All four inputs are attached to rt, so unedited defaults give AIR at G 1.0, p* 101.325 and T*
  // 288.15 in their declared units.
  ⌘ >> rt << rt.gas(gas)
    .ts(ts)
    .ps(ps)
    .gr(gr)
