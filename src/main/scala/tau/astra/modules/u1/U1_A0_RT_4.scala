/*
 * Defines a calculation module that derives the parameters of a subsonic working-fluid flow from a
 * flow state and a reduced velocity λ. The class registers an id, label and note, declares a flow
 * parameter and a set of float parameters with units, and then attaches one rule per output.
 * Velocity c comes from λ, and most static and gas-dynamic values are then derived from c; the gas
 * properties use the static temperature.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_A0_RT_4 extends AstraModule:
  this.⌘ ID "U1 - RT - 4"
  this.⌘ LABEL "РТ ( -> РТ,(λ≤1) => G,G{пр},p*,T*,тдф, гдф ) # [РТ]"
  this.⌘ NOTE "Определение параметров дозвукового потока рабочего тела: расход; полные, статические, "
    + "термодинамические, газодинамические параметры."

  /**
   * Preset to GF_MAIN(); the rules read totals, flow rates and the gas model from this flow.
   */
  val rt = ⌘.GFLOW("Ξ") VALUE GF_MAIN() NOTE "Параметры потока рабочего тела"
  val gr = ⌘.FLOAT("G") UNIT GR() NOTE "Расход рабочего тела"
  val gr_pr = ⌘.FLOAT("G{пр}") UNIT GR_PR() NOTE "Приведенный расход рабочего тела"
  val ps = ⌘.FLOAT("p*") UNIT PRES_S() NOTE "Полное давление"
  val ts = ⌘.FLOAT("T*") UNIT TEMP_S() NOTE "Полная температура"
  val is = ⌘.FLOAT("i*") UNIT ENTH_S_TF() NOTE "Полная энтальпия"
  val ss = ⌘.FLOAT("s*") UNIT ENTR_S_TF() NOTE "Полная энтропия"
  /**
   * Only λ and the flow carry a preset value, so λ (0.5 by default) is the second input that
   * drives c, F and q(λ).
   */
  val lmbd = ⌘.FLOAT("λ") UNIT LMBD_SUB() VALUE 0.5 NOTE "Приведенная скорость потока"
  val mach = ⌘.FLOAT("M") UNIT MACH() NOTE "Число Маха скорости потока"
  val c = ⌘.FLOAT("c") UNIT VLCT() NOTE "Скорость потока"
  val taus = ⌘.FLOAT("τ(λ)") UNIT TAU_LMBD() NOTE "ГДФ τ(λ)"
  val psis = ⌘.FLOAT("π(λ)") UNIT PSI_LMBD() NOTE "ГДФ π(λ)"
  val kappac = ⌘.FLOAT("q(λ)") UNIT Q_LMBD_SUB() NOTE "ГДФ q(λ) (относительная плотность тока)"
  val f = ⌘.FLOAT("F") UNIT F_AREA() NOTE "Площадь канала"
  val p = ⌘.FLOAT("p") UNIT PRES() NOTE "Статическое давление"
  val t = ⌘.FLOAT("T") UNIT TEMP() NOTE "Статическая температура"
  val rho = ⌘.FLOAT("ρ") UNIT DENS() NOTE "Плотность"
  val nu = ⌘.FLOAT("ν") UNIT SPC_VOL() NOTE "Удельный объем"
  val i = ⌘.FLOAT("i") UNIT ENTH_TF() NOTE "Статическая энтальпия"
  val s = ⌘.FLOAT("s") UNIT ENTR_TF() NOTE "Статическая энтропия"
  val cp = ⌘.FLOAT("c{p}") UNIT CP_TF() NOTE "Изобарная теплоемкость"
  val cv = ⌘.FLOAT("c{v}") UNIT CV_TF() NOTE "Изохорная теплоемкость"
  val k = ⌘.FLOAT("k") UNIT K_TF() NOTE "Показатель изоэнтропы"

  // Rules that compute each output parameter from the flow state
  this.⌘ >> c << { c := rt.v_arg_λ(lmbd) }
  // Mach, static T, i, s, p, τ and π all take velocity c, so they rely on the rule for c above.
  this.⌘ >> mach << { mach := rt.м_arg_v(c) }
  this.⌘ >> ts << { ts := rt.ts }
  this.⌘ >> t << { t := rt.t_arg_v(c) }
  this.⌘ >> is << { is := rt.is }
  this.⌘ >> i << { i := rt.i_arg_v(c) }
  this.⌘ >> ss << { ss := rt.ss }
  this.⌘ >> s << { s := rt.s_arg_v(c) }
  this.⌘ >> ps << { ps := rt.ps }
  this.⌘ >> p << { p := rt.p_arg_v(c) }
  // Density uses the static T and p computed by the rules above, not the total values.
  this.⌘ >> rho << { rho := rt.gas.ρ(t, p) }
  // Specific volume is the reciprocal of density: ρ = 2 gives ν = 0.5.
  this.⌘ >> nu << { nu := 1.0 / rho }
  this.⌘ >> gr << { gr := rt.gr }
  this.⌘ >> gr_pr << { gr_pr := rt.grPr }
  // Area and q(λ) are taken directly from λ rather than from c.
  this.⌘ >> f << { f := rt.f_arg_λ(lmbd) }
  this.⌘ >> taus << { taus := rt.τs_arg_v(c) }
  this.⌘ >> psis << { psis := rt.ψs_arg_v(c) }
  this.⌘ >> kappac << { kappac := rt.κc_arg_λ(lmbd) }
  // cp, cv and k are evaluated at the static temperature t.
  this.⌘ >> cp << { cp := rt.gas.cp(t) }
  this.⌘ >> cv << { cv := rt.gas.cv(t) }
  this.⌘ >> k << { k := rt.gas.k(t) }
