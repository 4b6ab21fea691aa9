/*
 * Derives the full state of a working-fluid flow from an input flow Ξ and a chosen q(λ), which
 * defaults to 0.7. Each parameter is declared with its unit, then bound by `⌘ >> x << closure` to
 * a function that assigns it from Ξ or from other parameters. λ is found from q(λ) on the subsonic
 * branch, the speed c from λ, and the static quantities T, i, s, p, M, τ(λ) and π(λ) from c, so a
 * change to q(λ) reaches them through λ and c. Totals, flow rate and reduced flow rate come
 * straight from Ξ.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.FncPrmGasFlow._

class U1_A0_RT_5 extends AstraModule:
  ⌘.ID      ("U1 - RT - 5")
  ⌘.LABEL   ("РТ ( -> РТ,q(λ≤1) => G,G{пр},p*,T*,тдф, гдф ) # [РТ]")
  ⌘.NOTE    ("Определение параметров дозвукового потока рабочего тела: расход; полные, статические, термодинамические, газодинамические параметры.")

  val rt      = ⌘.GFLOW ("Ξ")      VALUE (GF_MAIN)     NOTE ("Параметры потока рабочего тела")
  val gr      = ⌘.FLOAT ("G")      UNIT (GR)           NOTE ("Расход рабочего тела")
  val gr_pr   = ⌘.FLOAT ("G{пр}")  UNIT (GR_PR)        NOTE ("Приведенный расход рабочего тела")

  val ps      = ⌘.FLOAT ("p*")     UNIT (PRES_S)       NOTE ("Полное давление")
  val ts      = ⌘.FLOAT ("T*")     UNIT (TEMP_S)       NOTE ("Полная температура")

  val is      = ⌘.FLOAT ("i*")     UNIT (ENTH_S_TF)    NOTE ("Полная энтальпия")
  val ss      = ⌘.FLOAT ("s*")     UNIT (ENTR_S_TF)    NOTE ("Полная энтропия")

  val lmbd    = ⌘.FLOAT ("λ")      UNIT (LMBD_SUB)     NOTE ("Приведенная скорость потока")
  val mach    = ⌘.FLOAT ("M")      UNIT (MACH)         NOTE ("Число Маха скорости потока")
  val c       = ⌘.FLOAT ("c")      UNIT (VLCT)         NOTE ("Скорость потока")
  val taus    = ⌘.FLOAT ("τ(λ)")   UNIT (TAU_LMBD)     NOTE ("ГДФ τ(λ)")
  val psis    = ⌘.FLOAT ("π(λ)")   UNIT (PSI_LMBD)     NOTE ("ГДФ π(λ)")
  /**
   * This is the only preset input besides Ξ, and λ depends on it, so c and F do too.
   */
  val kappac  = ⌘.FLOAT ("q(λ)")   UNIT (Q_LMBD_SUB)   VALUE (0.7) NOTE ("ГДФ q(λ) (относительная плотность тока)")

  val f       = ⌘.FLOAT ("F")      UNIT (F_AREA)       NOTE ("Площадь канала")
  val p       = ⌘.FLOAT ("p")      UNIT (PRES)         NOTE ("Статическое давление")
  val t       = ⌘.FLOAT ("T")      UNIT (TEMP)         NOTE ("Статическая температура")
  val rho     = ⌘.FLOAT ("ρ")      UNIT (DENS)         NOTE ("Плотность")
  val nu      = ⌘.FLOAT ("ν")      UNIT (SPC_VOL)      NOTE ("Удельный объем")

  val i       = ⌘.FLOAT ("i")      UNIT (ENTH_TF)      NOTE ("Статическая энтальпия")
  val s       = ⌘.FLOAT ("s")      UNIT (ENTR_TF)      NOTE ("Статическая энтропия")

  val cp      = ⌘.FLOAT ("c{p}")   UNIT (CP_TF)        NOTE ("Изобарная теплоемкость")
  val cv      = ⌘.FLOAT ("c{v}")   UNIT (CV_TF)        NOTE ("Изохорная теплоемкость")
  val k       = ⌘.FLOAT ("k")      UNIT (K_TF)         NOTE ("Показатель изоэнтропы")

  ⌘ >> lmbd    << (() => lmbd    := rt.λsub_arg_κc (kappac))
  ⌘ >> c       << (() => c       := rt.v_arg_λ (lmbd))
  ⌘ >> mach    << (() => mach    := rt.м_arg_v (c))
  ⌘ >> ts      << (() => ts      := rt.ts)
  ⌘ >> t       << (() => t       := rt.t_arg_v (c))
  ⌘ >> is      << (() => is      := rt.is)
  ⌘ >> i       << (() => i       := rt.i_arg_v (c))
  ⌘ >> ss      << (() => ss      := rt.ss)
  ⌘ >> s       << (() => s       := rt.s_arg_v (c))
  ⌘ >> ps      << (() => ps      := rt.ps)
  ⌘ >> p       << (() => p       := rt.p_arg_v (c))
  // Density comes from the gas model of Ξ at the static T and p computed here, not at the total
  // values.
  ⌘ >> rho     << (() => rho     := rt.gas.ρ (t, p))
  // Specific volume is the reciprocal of ρ, so for ρ = 1.2 it is about 0.833.
  ⌘ >> nu      << (() => nu      := 1.0 / rho)
  ⌘ >> gr      << (() => gr      := rt.gr)
  ⌘ >> gr_pr   << (() => gr_pr   := rt.grPr)
  // Channel area is taken from λ directly rather than from c.
  ⌘ >> f       << (() => f       := rt.f_arg_λ (lmbd))
  ⌘ >> taus    << (() => taus    := rt.τs_arg_v (c))
  ⌘ >> psis    << (() => psis    := rt.ψs_arg_v (c))
  // The heat capacities and the isentropic exponent are all evaluated at the static temperature T.
  ⌘ >> cp      << (() => cp      := rt.gas.cp (t))
  ⌘ >> cv      << (() => cv      := rt.gas.cv (t))
  ⌘ >> k       << (() => k       := rt.gas.k (t))
end U1_A0_RT_5
