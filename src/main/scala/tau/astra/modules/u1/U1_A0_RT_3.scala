/*
 * Declares a module whose inputs are the gas-flow value rt and the reduced velocity lmbd, and
 * whose other float fields are each filled by a closure registered with ⌘ under that field's name.
 * Velocity c is derived from lmbd through rt. Mach number, the static temperature, enthalpy,
 * entropy and pressure, and τ and π are all derived from c. Density reads the static t and p,
 * specific volume reads density, and cp, cv and k read t, so each of these closures uses whatever
 * those fields hold when it runs.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_A0_RT_3 extends AstraModule {
  ⌘.ID("U1 - RT - 3")
  ⌘.LABEL("РТ ( -> РТ,λ => G,G{пр},p*,T*,тдф, гдф ) # [РТ]")
  ⌘.NOTE("Определение параметров потока рабочего тела: расход; полные, статические,"
    + " термодинамические, газодинамические параметры.")

  val rt = ⌘ GFLOW "Ξ" VALUE GF_MAIN NOTE "Параметры потока рабочего тела"

  val gr = ⌘ FLOAT "G" UNIT GR NOTE "Расход рабочего тела"
  val gr_pr  = ⌘ FLOAT "G{пр}" UNIT GR_PR NOTE "Приведенный расход рабочего тела"

  val ps = ⌘ FLOAT "p*" UNIT PRES_S NOTE "Полное давление"
  val ts = ⌘ FLOAT "T*" UNIT TEMP_S NOTE "Полная температура"
  val is = ⌘ FLOAT "i*" UNIT ENTH_S_TF NOTE "Полная энтальпия"
  val ss = ⌘ FLOAT "s*" UNIT ENTR_S_TF NOTE "Полная энтропия"

  /**
   * lmbd is the only float given a preset value (0.5); c, F and q(λ) are computed from it.
   */
  val lmbd = ⌘ FLOAT "λ" UNIT LMBD VALUE (0.5)  NOTE "Приведенная скорость потока"
  val mach = ⌘ FLOAT "M" UNIT MACH NOTE "Число Маха скорости потока"
  val c = ⌘ FLOAT "c" UNIT VLCT NOTE "Скорость потока"

  val taus = ⌘ FLOAT "τ(λ)" UNIT TAU_LMBD NOTE "ГДФ τ(λ)"
  val psis = ⌘ FLOAT "π(λ)" UNIT PSI_LMBD NOTE "ГДФ π(λ)"
  val kappac = ⌘ FLOAT "q(λ)" UNIT Q_LMBD NOTE "ГДФ q(λ) (относительная плотность тока)"
  val f = ⌘ FLOAT "F" UNIT F_AREA NOTE "Площадь канала"

  val p = ⌘ FLOAT "p" UNIT PRES NOTE "Статическое давление"
  val t = ⌘ FLOAT "T" UNIT TEMP NOTE "Статическая температура"
  val rho = ⌘ FLOAT "ρ" UNIT DENS NOTE "Плотность"
  val nu = ⌘ FLOAT "ν" UNIT SPC_VOL NOTE "Удельный объем"
  val i = ⌘ FLOAT "i" UNIT ENTH_TF NOTE "Статическая энтальпия"
  val s = ⌘ FLOAT "s" UNIT ENTR_TF NOTE "Статическая энтропия"

  val cp = ⌘ FLOAT "c{p}" UNIT CP_TF NOTE "Изобарная теплоемкость"
  val cv = ⌘ FLOAT "c{v}" UNIT CV_TF NOTE "Изохорная теплоемкость"
  val k = ⌘ FLOAT "k" UNIT K_TF NOTE "Показатель изоэнтропы"

  // c feeds the Mach, static-state, τ and π closures, so changing how c is found shifts all of
  // them.
  ⌘ >> `c` << (() => c := rt.v_arg_λ(lmbd))
  ⌘ >> `mach` << (() => mach := rt.м_arg_v(c))

  ⌘ >> `ts` << (() => ts := rt.ts)
  ⌘ >> `t` << (() => t := rt.t_arg_v(c))

  ⌘ >> `is` << (() => is := rt.is)
  ⌘ >> `i` << (() => i := rt.i_arg_v(c))

  ⌘ >> `ss` << (() => ss := rt.ss)
  ⌘ >> `s` << (() => s := rt.s_arg_v(c))

  ⌘ >> `ps` << (() => ps := rt.ps)
  ⌘ >> `p` << (() => p := rt.p_arg_v(c))

  // Density comes from the gas at the static temperature and pressure, not the total ones.
  ⌘ >> `rho` << (() => rho := rt.gas.ρ(t = t, p = p))
  // Specific volume is the reciprocal of density; for example, rho of 1.25 gives nu of 0.8.
  ⌘ >> `nu` << (() => nu := 1.0 / rho)

  ⌘ >> `gr` << (() => gr := rt.gr)
  ⌘ >> `gr_pr` << (() => gr_pr := rt.`grPr`)
  ⌘ >> `f` << (() => f := rt.f_arg_λ(lmbd))

  ⌘ >> `taus` << (() => taus := rt.`τs_arg_v`(c))
  ⌘ >> `psis` << (() => psis := rt.`ψs_arg_v`(c))
  ⌘ >> `kappac` << (() => kappac := rt.`κc_arg_λ`(lmbd))

  // The heat capacities and k are evaluated at the static temperature t, so they depend on the
  // velocity through t.
  ⌘ >> `cp` << (() => cp := rt.gas.cp(t = t))
  ⌘ >> `cv` << (() => cv := rt.gas.cv(t = t))
  ⌘ >> `k` << (() => k := rt.gas.k(t
    = t))
}
