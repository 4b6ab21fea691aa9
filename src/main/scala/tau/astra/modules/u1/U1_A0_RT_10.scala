/*
 * Extracts the same values as module U1 - RT - 1 and adds the gas composition. Here rt supplies
 * gas, T*, p* and G, and a separate lambda binding copies each one into its own parameter.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGas, FncPrmGasFlow}

class U1_A0_RT_10 extends AstraModule {
    ⌘ ID "U1 - RT - 10"
    ⌘ LABEL "РТ ( => Γ,G,p*,T* ) # [РТ]"
    ⌘ NOTE "Определение параметров потока рабочего тела: газовый состав, расход, полные параметры."

    // Сущности, используемые в вычислениях
    val rt: FncPrmGasFlow = ⌘ GFLOW "Ξ" VALUE GF_MAIN NOTE "Параметры потока рабочего тела"
    /**
     * gas is a gas-composition parameter, not a float, so it is declared without a UNIT.
     */
    val gas: FncPrmGas = ⌘ GAS "Γ" NOTE "Газовый состав рабочего тела"
    val gr: FncPrmFlt = ⌘ FLOAT "G" UNIT GR NOTE "Расход рабочего тела"
    val ps: FncPrmFlt = ⌘ FLOAT "p*" UNIT PRES_S NOTE "Полное давление"
    val ts: FncPrmFlt = ⌘ FLOAT "T*" UNIT TEMP_S NOTE "Полная температура"

    ⌘ >> gas << (() => gas := rt.gas)
    ⌘ >> ts << (() => ts := rt.ts)
    ⌘ >> ps << (() => ps := rt.ps)
    ⌘ >> gr << (() => gr := rt.gr)
}
