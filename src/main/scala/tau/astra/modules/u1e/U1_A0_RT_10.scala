/*
 * Declares a working-fluid flow parameter that defaults to GF_MAIN and four outputs: gas
 * composition, flow rate, total pressure and total temperature. Each output is bound to the
 * same-named field of that flow.
 */
package tau.astra.modules.u1e

import tau.astra.modules.*
import tau.encode.core.fnc.*

class U1_A0_RT_10 extends AstraModule:
    ⌘.ID("U1 - RT - 10")
    ⌘.LABEL("РТ ( => Γ,G,p*,T* ) # [РТ]")
    ⌘.NOTE("Определение параметров потока рабочего тела: газовый состав, расход, полные параметры.")

    val rt = ⌘.GFLOW("Ξ") VALUE (GF_MAIN) NOTE ("Параметры потока рабочего тела")
    /**
     * Unlike the three float outputs, the gas composition is declared without a unit.
     */
    val gas = ⌘.GAS("Γ") NOTE ("Газовый состав рабочего тела")
    val gr = ⌘.FLOAT("G") UNIT (GR) NOTE ("Расход рабочего тела")
    val ps = ⌘.FLOAT("p*") UNIT (PRES_S) NOTE ("Полное давление")
    val ts = ⌘.FLOAT("T*") UNIT (TEMP_S) NOTE ("Полная температура")

    ⌘.>>(gas) << (gas := rt.gas)
    ⌘.>>(ts) << (ts := rt.ts)
    ⌘.>>(ps) << (ps := rt.ps)
    ⌘.>>(gr) << (gr := rt.gr)
