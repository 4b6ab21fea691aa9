/*
 * Derives the full set of subsonic flow quantities from an incoming working-fluid flow rt and one
 * chosen value of q(λ), kappac. The values form a chain: kappac gives lmbd, and lmbd gives
 * velocity c and channel area f. From c come the Mach number, static temperature, enthalpy,
 * entropy and pressure, and the τ and π functions. Static t and p then give density, specific
 * volume, heat capacities and k, while total values and flow rates are copied straight from rt.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow}

class U1_A0_RT_5 extends AstraModule:
  ⌘.ID   ("U1 - RT - 5")
  ⌘.LABEL("РТ ( -> РТ,q(λ≤1) => G,G{пр},p*,T*,тдф, гдф ) # [РТ]")
  ⌘.NOTE ("Определение параметров дозвукового потока рабочего тела: расход; полные, статические, термодинамические, " +
    "газодинамические параметры.")

  val rt: FncPrmGasFlow = ⌘.GFLOW("Ξ") VALUE GF_MAIN NOTE "Параметры потока рабочего тела"

  val gr   : FncPrmFlt = ⌘.FLOAT("G")    UNIT GR     NOTE "Расход рабочего тела"
  val gr_pr: FncPrmFlt = ⌘.FLOAT("G{пр}" ) UNIT GR_PR  NOTE "Приведенный расход рабочего тела"
  val ps   : FncPrmFlt = ⌘.FLOAT("p*")   UNIT PRES_S NOTE "Полное давление"
  val ts   : FncPrmFlt = ⌘.FLOAT("T*")   UNIT TEMP_S NOTE "Полная температура"
  val is   : FncPrmFlt = ⌘.FLOAT("i*")   UNIT ENTH_S_TF NOTE "Полная энтальпия"
  val ss   : FncPrmFlt = ⌘.FLOAT("s*")   UNIT ENTR_S_TF NOTE "Полная энтропия"

  val lmbd : FncPrmFlt = ⌘.FLOAT("λ")    UNIT LMBD_SUB NOTE "Приведенная скорость потока"
  val mach : FncPrmFlt = ⌘.FLOAT("M" )   UNIT MACH NOTE "Число Маха скорости потока"
  val c    : FncPrmFlt = ⌘.FLOAT("c")    UNIT VLCT NOTE "Скорость потока"

  val taus : FncPrmFlt = ⌘.FLOAT("τ(λ)") UNIT TAU_LMBD NOTE "ГДФ τ(λ)"
  val psis : FncPrmFlt = ⌘.FLOAT("π(λ)") UNIT PSI_LMBD NOTE "ГДФ π(λ)"

  /**
   * The only numeric input besides rt, with a default of 0.7, which is below 1 as the q(λ≤1) case
   * in the label requires; every velocity-dependent output traces back to it through lmbd.
   */
  val kappac : FncPrmFlt = ⌘.FLOAT("q(λ)") UNIT Q_LMBD_SUB VALUE 0.7 NOTE "ГДФ q(λ) (относительная плотность тока)"
  val f      : FncPrmFlt = ⌘.FLOAT("F")    UNIT F_AREA   NOTE "Площадь канала"

  val p      : FncPrmFlt = ⌘.FLOAT("p")    UNIT PRES    NOTE "Статическое давление"
  val t      : FncPrmFlt = ⌘.FLOAT("T")    UNIT TEMP    NOTE "Статическая температура"
  val rho    : FncPrmFlt = ⌘.FLOAT("ρ")    UNIT DENS    NOTE "Плотность"
  val nu     : FncPrmFlt = ⌘.FLOAT("ν")    UNIT SPC_VOL NOTE "Удельный объем"
  val i      : FncPrmFlt = ⌘.FLOAT("i")    UNIT ENTH_TF   NOTE "Статическая энтальпия"
  val s      : FncPrmFlt = ⌘.FLOAT("s")    UNIT ENTR_TF   NOTE "Статическая энтропия"
  val cp     : FncPrmFlt = ⌘.FLOAT("c{p}") UNIT CP_TF    NOTE "Изобарная теплоемкость"
  val cv     : FncPrmFlt = ⌘.FLOAT("c{v}") UNIT CV_TF    NOTE "Изохорная теплоемкость"
  val k      : FncPrmFlt = ⌘.FLOAT("k")    UNIT K_TF NOTE "Показатель изоэнтропы"

  ⌘.>>(lmbd) << { lmbd := rt.λsub_arg_κc(kappac) }
  // c is the pivot for the static quantities below, so changing how lmbd maps to c shifts mach, t,
  // i, s, p, taus and psis together.
  ⌘.>>(c) << { c := rt.v_arg_λ(lmbd) }
  ⌘.>>(mach) << { mach := rt.м_arg_v(c) }
  ⌘.>>(ts) << { ts := rt.ts }
  ⌘.>>(t) << { t := rt.t_arg_v(c) }
  ⌘.>>(is) << { is := rt.is }
  ⌘.>>(i) << { i := rt.i_arg_v(c) }
  ⌘.>>(ss) << { ss := rt.ss }
  ⌘.>>(s) << { s := rt.s_arg_v(c) }
  ⌘.>>(ps) << { ps := rt.ps }
  ⌘.>>(p) << { p := rt.p_arg_v(c) }
  // Density needs both static t and p, so it depends on c through both; nu then follows as its
  // inverse, for example rho = 1.25 gives nu = 0.8.
  ⌘.>>(rho) << { rho := rt.gas.ρ(t, p) }
  ⌘.>>(nu) << { nu := 1.0/rho }

  ⌘.>>(gr) << { gr := rt.gr }
  ⌘.>>(gr_pr) << { gr_pr := rt.grPr }
  ⌘.>>(f) << { f := rt.f_arg_λ(lmbd) }

  ⌘.>>(taus) << { taus := rt.τs_arg_v(c) }
  ⌘.>>(psis) << { psis := rt.ψs_arg_v(c) }

  // Heat capacities and k are evaluated at static temperature t, not at total temperature ts.
  ⌘.>>(cp) << { cp := rt.gas.cp(t) }
  ⌘.>>(cv) << { cv := rt.gas.cv(t) }
  ⌘.>>(k) << { k := rt.gas.k(t) }
