/*
 * Binds flow rate, reduced flow rate, total pressure and temperature, and gas composition outputs
 * to the matching fields of a working-fluid flow parameter that defaults to GF_MAIN. The flow, the
 * composition and the reduced rate are marked notREPORTING, while G, p* and T* are not.
 */
package tau.astra.modules.u1e

import tau.astra.modules.*
import tau.encode.core.fnc.*

class U1_A0_RT_11 extends AstraModule:
    ⌘.ID("U1 - RT - 11")
    ⌘.LABEL("РТ ( => G,G{пр},p*,T* ) # [РТ]")
    ⌘.NOTE("Определение параметров потока рабочего тела: расход, полные параметры.")

    val rt = (⌘.GFLOW("Ξ") VALUE (GF_MAIN) NOTE ("Параметры потока рабочего тела")).notREPORTING
    val gas = (⌘.GAS("Γ") NOTE ("Газовый состав рабочего тела")).notREPORTING
    val gr = ⌘.FLOAT("G") UNIT (GR) NOTE ("Расход рабочего тела")
    val gr_pr = (⌘.FLOAT("G{пр}") UNIT (GR_PR) NOTE ("Приведенный расход рабочего тела")).notREPORTING
    val ps = ⌘.FLOAT("p*") UNIT (PRES_S) NOTE ("Полное давление")
    val ts = ⌘.FLOAT("T*") UNIT (TEMP_S) NOTE ("Полная температура")

    ⌘.>>(ts) << (ts := rt.ts)
    ⌘.>>(ps) << (ps := rt.ps)
    ⌘.>>(gr) << (gr := rt.gr)
    ⌘.>>(gr_pr) << (gr_pr := rt.grPr)
    ⌘.>>(gas) << (gas := rt.gas)
