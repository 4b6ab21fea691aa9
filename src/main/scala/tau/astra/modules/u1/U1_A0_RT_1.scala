/*
 * Exposes the flow rate and the total pressure and temperature held by the main gas-flow entity rt
 * as three float parameters, each with its own unit.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow}

class U1_A0_RT_1 extends AstraModule {
    ⌘ ID "U1 - RT - 1"
    ⌘ LABEL "РТ ( => G,p*,T* ) # [РТ]"
    ⌘ NOTE "Определение параметров потока рабочего тела: расход, полные параметры."

    // Сущности, используемые в вычислениях
    val rt: FncPrmGasFlow = ⌘ GFLOW "Ξ" VALUE GF_MAIN NOTE "Параметры потока рабочего тела"
    val gr: FncPrmFlt = ⌘ FLOAT "G" UNIT GR NOTE "Расход рабочего тела"
    val ps: FncPrmFlt = ⌘ FLOAT "p*" UNIT PRES_S NOTE "Полное давление"
    val ts: FncPrmFlt = ⌘ FLOAT "T*" UNIT TEMP_S NOTE "Полная температура"

    // Each binding's lambda reads one field of rt and assigns it to the matching parameter, with
    // no computation involved.
    ⌘ >> ts << (() => ts := rt.ts)
    ⌘ >> ps << (() => ps := rt.ps)
    ⌘ >> gr << (() => gr := rt.gr)
}
