/*
 * Copies T*, p*, the flow rate, the reduced flow rate and the gas composition from the main
 * gas-flow entity rt into separate parameters, with one lambda binding per value. rt, gas and
 * gr_pr carry the notREPORTING flag, while G, p* and T* do not.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGas, FncPrmGasFlow}

class U1_A0_RT_11 extends AstraModule {
    ⌘ ID "U1 - RT - 11"
    ⌘ LABEL "РТ ( => G,G{пр},p*,T* ) # [РТ]"
    ⌘ NOTE "Определение параметров потока рабочего тела: расход, полные параметры."

    // Сущности, используемые в вычислениях
    val rt: FncPrmGasFlow = ⌘ GFLOW "Ξ" VALUE GF_MAIN NOTE "Параметры потока рабочего тела" notREPORTING
    val gas: FncPrmGas = ⌘ GAS "Γ" NOTE "Газовый состав рабочего тела" notREPORTING
    val gr: FncPrmFlt = ⌘ FLOAT "G" UNIT GR NOTE "Расход рабочего тела"
    val gr_pr: FncPrmFlt = ⌘ FLOAT "G{пр}" UNIT GR_PR NOTE "Приведенный расход рабочего тела" notREPORTING 
    val ps: FncPrmFlt = ⌘ FLOAT "p*" UNIT PRES_S NOTE "Полное давление"
    val ts: FncPrmFlt = ⌘ FLOAT "T*" UNIT TEMP_S NOTE "Полная температура"

    ⌘ >> ts << (() => ts := rt.ts)
    ⌘ >> ps << (() => ps := rt.ps)
    ⌘ >> gr << (() => gr := rt.gr)
    ⌘ >> gr_pr << (() => gr_pr := rt.grPr)
    // The gas binding comes last but is assigned straight from rt.gas, so it needs no other
    // parameter of this module to be set first.
    ⌘ >> gas << (() => gas := rt.gas)    
}
