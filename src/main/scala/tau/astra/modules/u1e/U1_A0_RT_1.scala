package tau.astra.modules.u1e

import tau.astra.modules.*
import tau.encode.core.fnc.*

class U1_A0_RT_1 extends AstraModule:
    ⌘.ID("U1 - RT - 1")
    ⌘.LABEL("РТ ( => G,p*,T* ) # [РТ]")
    ⌘.NOTE("Определение параметров потока рабочего тела: расход, полные параметры.")

    /**
     * Every output below is copied from this flow, which defaults to GF_MAIN, rather than
     * computed in this module.
     */
    val rt = ⌘.GFLOW("Ξ") VALUE (GF_MAIN) NOTE ("Параметры потока рабочего тела")
    val gr = ⌘.FLOAT("G") UNIT (GR) NOTE ("Расход рабочего тела")
    val ps = ⌘.FLOAT("p*") UNIT (PRES_S) NOTE ("Полное давление")
    val ts = ⌘.FLOAT("T*") UNIT (TEMP_S) NOTE ("Полная температура")

    ⌘.>>(ts) << (ts := rt.ts)
    ⌘.>>(ps) << (ps := rt.ps)
    ⌘.>>(gr) << (gr := rt.gr)
