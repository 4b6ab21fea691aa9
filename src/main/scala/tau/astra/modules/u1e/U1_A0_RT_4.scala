/*
 * Declares a module that derives a set of flow parameters from one gas-flow value and the reduced
 * velocity λ. Only λ carries a default among the float parameters. Each `⌘ >> x << { ... }` rule
 * assigns one parameter, either straight from the flow value `rt` or from other parameters. This
 * makes a dependency chain: λ gives c, c gives M, the static state and τ(λ) and π(λ), and static T
 * and p give the gas properties.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.{
  FncPrmFlt, FncPrmGasFlow
}

class U1_A0_RT_4 extends AstraModule:
  ⌘.ID("U1 - RT - 4")
  ⌘.LABEL("РТ ( -> РТ,(λ≤1) => G,G{пр},p*,T*,тдф, гдф ) # [РТ]")

  ⌘.NOTE("Определение параметров дозвукового потока рабочего тела: расход; полные, статические, термодинамические, газодинамические параметры.")

  /**
   * Shared flow value read by every rule; it starts from GF_MAIN, and its total parameters and
   * consumption are copied out unchanged.
   */
  val rt: FncPrmGasFlow =
    ⌘.GFLOW("Ξ").VALUE(GF_MAIN).NOTE("Параметры потока рабочего тела")

  // consumption
  val gr: FncPrmFlt   =
    ⌘.FLOAT("G").UNIT(GR).NOTE("Расход рабочего тела")
  val gr_pr: FncPrmFlt =
    ⌘.FLOAT("G{пр}").UNIT(GR_PR).NOTE("Приведенный расход рабочего тела")

  // total parameters
  val ps: FncPrmFlt =
    ⌘.FLOAT("p*").UNIT(PRES_S).NOTE("Полное давление")

  val ts: FncPrmFlt =
    ⌘.FLOAT("T*").UNIT(TEMP_S).NOTE("Полная температура")
    
  val is: FncPrmFlt =
    ⌘.FLOAT("i*").UNIT(ENTH_S_TF).NOTE("Полная энтальпия")

  val ss: FncPrmFlt =
    ⌘.FLOAT("s*").UNIT(ENTR_S_TF).NOTE("Полная энтропия")

  // gas dynamic parameters
  val lmbd: FncPrmFlt =
    // The only float input with a value, 0.5; c, F and q(λ) are computed directly from it.
    ⌘.FLOAT("λ").UNIT(LMBD_SUB).VALUE(0.5).NOTE("Приведенная скорость потока")

  val mach: FncPrmFlt =
    ⌘.FLOAT("M").UNIT(MACH).NOTE("Число Маха скорости потока")

  val c: FncPrmFlt =
    ⌘.FLOAT("c").UNIT(VLCT).NOTE("Скорость потока")

  val taus: FncPrmFlt =
    ⌘.FLOAT("τ(λ)").UNIT(TAU_LMBD).NOTE("ГДФ τ(λ)")

  val psis: FncPrmFlt =
    ⌘.FLOAT("π(λ)").UNIT(PSI_LMBD).NOTE("ГДФ π(λ)")

  val kappac: FncPrmFlt =
    ⌘.FLOAT("q(λ)").UNIT(Q_LMBD_SUB).NOTE("ГДФ q(λ) (относительная плотность тока)")

  val f: FncPrmFlt =
    ⌘.FLOAT("F").UNIT(F_AREA).NOTE("Площадь канала")

  // static parameters
  val p: FncPrmFlt =
    ⌘.FLOAT("p").UNIT(PRES).NOTE("Статическое давление")

  val t: FncPrmFlt =
    ⌘.FLOAT("T").UNIT(TEMP).NOTE("Статическая температура")

  val rho: FncPrmFlt       =
    ⌘.FLOAT("ρ").UNIT(DENS).NOTE("Плотность")
  val nu: FncPrmFlt       =
    ⌘.FLOAT("ν").UNIT(SPC_VOL).NOTE("Удельный объем")

  val i: FncPrmFlt =
    ⌘.FLOAT("i").UNIT(ENTH_TF).NOTE("Статическая энтальпия")
  
  val s: FncPrmFlt =
    ⌘.FLOAT("s").UNIT(ENTR_TF).NOTE("Статическая энтропия")

  val cp: FncPrmFlt = ⌘.FLOAT("c{p}").UNIT(CP_TF).NOTE("Изобарная теплоемкость")
  val cv: FncPrmFlt = ⌘.FLOAT("c{v}").UNIT(CV_TF).NOTE("Изохорная теплоемкость")
  val k: FncPrmFlt  = ⌘.FLOAT("k").UNIT(K_TF).NOTE("Показатель изоэнтропы")

  // c is the hub of the chain, so M, T, i, s, p, τ(λ) and π(λ) are all evaluated from c rather
  // than from λ.
  ⌘ >> c << {
    c := rt.v_arg_λ(lmbd)
  }

  ⌘ >> mach << {
    mach := rt.м_arg_v(c)
  }

  // static and total parameters
  ⌘ >> ts << {
    ts := rt.ts
  }

  ⌘ >> t << {
    t := rt.t_arg_v(c)
  }

  ⌘ >> is << {
    is := rt.is
  }

  ⌘ >> i << {
    i := rt.i_arg_v(c)
  }

  ⌘ >> ss << {
    ss := rt.ss
  }

  ⌘ >> s << {
    s := rt.s_arg_v(c)
  }

  ⌘ >> ps << {
    ps := rt.ps
  }

  ⌘ >> p << {
    p := rt.p_arg_v(c)
  }

  // Density takes the derived static T and p, so it depends on the c → T and c → p rules.
  ⌘ >> rho << {
    rho := rt.gas.ρ(
      t,
      p
    )
  }

  ⌘ >> nu << {
    // Specific volume is the reciprocal of density, for example ρ = 2 gives ν = 0.5.
    nu := 1 / rho
  }

  // consumption
  ⌘ >> gr << {
    gr := rt.gr
  }

  ⌘ >> gr_pr << {
    gr_pr := rt.grPr
  }

  // gas dynamics functions
  ⌘ >> f << {
    f := rt.f_arg_λ(lmbd)
  }

  ⌘ >> taus << {
    taus := rt.τs_arg_v(c)
  }

  ⌘ >> psis << {
    psis := rt.ψs_arg_v(c)
  }

  ⌘ >> kappac << {
    kappac := rt.κc_arg_λ(lmbd)
  }

  // c{p}, c{v} and k are all evaluated at the static temperature T, not the total T*.
  ⌘ >> cp << {
    cp := rt.gas.cp(
      t
    )
  }

  ⌘ >> cv << {
    cv := rt.gas.cv(
      t
    )
  }

  ⌘ >> k << {
    k := rt.gas.k(
      t
    )
  }
end U1_A0_RT_4
