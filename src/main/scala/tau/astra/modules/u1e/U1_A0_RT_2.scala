/*
 * Binds flow rate, reduced flow rate, total pressure, temperature, enthalpy and entropy outputs to
 * the same-named fields of a working-fluid flow parameter that defaults to GF_MAIN. It also
 * derives the heat capacities and the isentropic exponent from that flow's gas.
 */
package tau.astra.modules.u1e

import tau.astra.modules.*
import tau.encode.core.fnc.*

class U1_A0_RT_2 extends AstraModule:
    ⌘.ID("U1 - RT - 2")
    ⌘.LABEL("РТ ( => G,G{пр},p*,T*,тдф ) # [РТ]")
    ⌘.NOTE("Определение параметров потока рабочего тела: расход, полные параметры, термодинамические параметры.")

    val rt = ⌘.GFLOW("Ξ") VALUE (GF_MAIN) NOTE ("Параметры потока рабочего тела")
    val gr = ⌘.FLOAT("G") UNIT (GR) NOTE ("Расход рабочего тела")
    val gr_pr = ⌘.FLOAT("G{пр}") UNIT (GR_PR) NOTE ("Приведенный расход рабочего тела")
    val ps = ⌘.FLOAT("p*") UNIT (PRES_S) NOTE ("Полное давление")
    val ts = ⌘.FLOAT("T*") UNIT (TEMP_S) NOTE ("Полная температура")
    val is = ⌘.FLOAT("i*") UNIT (ENTH_S_TF) NOTE ("Полная энтальпия")
    val ss = ⌘.FLOAT("s*") UNIT (ENTR_S_TF) NOTE ("Полная энтропия")
    val cps = ⌘.FLOAT("c*{p}") UNIT (CP_TF) NOTE ("Изобарная теплоемкость заторможенного потока")
    val cvs = ⌘.FLOAT("c*{v}") UNIT (CV_TF) NOTE ("Изохорная теплоемкость заторможенного потока")
    val ks = ⌘.FLOAT("k*") UNIT (K_TF) NOTE ("Показатель изоэнтропы заторможенного потока")

    ⌘.>>(ts) << (ts := rt.ts)
    ⌘.>>(is) << (is := rt.is)
    ⌘.>>(ss) << (ss := rt.ss)
    ⌘.>>(ps) << (ps := rt.ps)
    ⌘.>>(gr) << (gr := rt.gr)
    ⌘.>>(gr_pr) << (gr_pr := rt.grPr)
    // These three pass the ts output, itself copied from rt.ts, as the temperature argument, so
    // they describe the gas at the flow's total temperature.
    ⌘.>>(cps) << (cps := rt.gas.cp(ts))
    ⌘.>>(cvs) << (cvs := rt.gas.cv(ts))
    ⌘.>>(ks) << (ks := rt.gas.k(ts))
