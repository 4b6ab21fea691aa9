/*
 * Copies the flow rate, the reduced flow rate and the total (stagnation) state of rt into float
 * parameters. T*, i*, s*, p*, G and G{пр} come straight from rt fields. c*{p}, c*{v} and k* are
 * computed by rt's gas model at the temperature ts.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow}

class U1_A0_RT_2 extends AstraModule {
    ⌘ ID "U1 - RT - 2"
    ⌘ LABEL "РТ ( => G,G{пр},p*,T*,тдф ) # [РТ]"
    ⌘ NOTE "Определение параметров потока рабочего тела: расход, полные параметры, термодинамические параметры."

    // Сущности, используемые в вычислениях
    val rt: FncPrmGasFlow = ⌘ GFLOW "Ξ" VALUE GF_MAIN NOTE "Параметры потока рабочего тела"
    val gr: FncPrmFlt = ⌘ FLOAT "G" UNIT GR NOTE "Расход рабочего тела"
    val gr_pr: FncPrmFlt = ⌘ FLOAT "G{пр}" UNIT GR_PR NOTE "Приведенный расход рабочего тела"    
    val ps: FncPrmFlt = ⌘ FLOAT "p*" UNIT PRES_S NOTE "Полное давление"
    val ts: FncPrmFlt = ⌘ FLOAT "T*" UNIT TEMP_S NOTE "Полная температура"
    /**
     * Enthalpy and entropy are read directly from rt rather than computed through the gas model,
     * unlike the heat capacities below.
     */
    val is: FncPrmFlt = ⌘ FLOAT "i*" UNIT ENTH_S_TF NOTE "Полная энтальпия"
    val ss: FncPrmFlt = ⌘ FLOAT "s*" UNIT ENTR_S_TF NOTE "Полная энтропия"    
    val cps: FncPrmFlt = ⌘ FLOAT "c*{p}" UNIT CP_TF NOTE "Изобарная теплоемкость заторможенного потока"
    val cvs: FncPrmFlt = ⌘ FLOAT "c*{v}" UNIT CV_TF NOTE "Изохорная теплоемкость заторможенного потока"    
    val ks: FncPrmFlt = ⌘ FLOAT "k*" UNIT K_TF NOTE "Показатель изоэнтропы заторможенного потока"

    ⌘ >> ts << (() => ts := rt.ts)
    ⌘ >> is << (() => is := rt.is)
    ⌘ >> ss << (() => ss := rt.ss)     
    ⌘ >> ps << (() => ps := rt.ps)
    ⌘ >> gr << (() => gr := rt.gr)
    ⌘ >> gr_pr << (() => gr_pr := rt.grPr)
    // cp, cv and k receive this module's ts parameter, not rt.ts, so their results follow whatever
    // value ts holds when these lambdas run.
    ⌘ >> cps << (() => cps := rt.gas.cp(ts))
    ⌘ >> cvs << (() => cvs := rt.gas.cv(ts))
    ⌘ >> ks << (() => ks := rt.gas.k(ts))
}
