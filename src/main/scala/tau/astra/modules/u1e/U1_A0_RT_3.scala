/*
 * Declares a functional unit that takes a gas flow Ξ and a reduced velocity λ (default 0.5), and
 * derives the flow rates, the total and static state, thermodynamic properties and gas-dynamic
 * functions. Each parameter is declared with a label and a unit. Each output then gets a
 * calculator block that assigns it from the flow object. Velocity c is built from λ, and most
 * static quantities are then built from c. Density uses static T and p, and the heat capacities
 * and k use static T.
 */
package tau.astra.modules.u1e

import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow}
import tau.astra.modules.AstraModule

// # Определение параметров потока рабочего тела
class U1_A0_RT_3 extends AstraModule {
  // ## Функциональный узел
  // ### ИД
  ⌘.ID("U1 - RT - 3")
  // ### Метка
  ⌘.LABEL("РТ ( -> РТ,λ => G,G{пр},p*,T*,тдф, гдф ) # [РТ]")
  // ### Примечание
  ⌘.NOTE("Определение параметров потока рабочего тела: расход; полные, статические, термодинамические, газодинамические параметры.")

  // ## Параметры
  // ### Поток рабочего тела
  val rt: FncPrmGasFlow = ⌘.GFLOW("Ξ").VALUE(GF_MAIN)
    .NOTE("Параметры потока рабочего тела")
  // ### Расход
  val gr: FncPrmFlt = ⌘.FLOAT("G").UNIT(GR)
    .NOTE("Расход рабочего тела")
  // ### Расход приведенный
  val gr_pr: FncPrmFlt = ⌘.FLOAT("G{пр}").UNIT(GR_PR)
    .NOTE("Приведенный расход рабочего тела")
  // ### Давление полное
  val ps: FncPrmFlt = ⌘.FLOAT("p*").UNIT(PRES_S)
    .NOTE("Полное давление")
  // ### Температура полная
  val ts: FncPrmFlt = ⌘.FLOAT("T*").UNIT(TEMP_S)
    .NOTE("Полная температура")
  // ### Энтальпия полная
  val is: FncPrmFlt = ⌘.FLOAT("i*").UNIT(ENTH_S_TF)
    .NOTE("Полная энтальпия")
  // ### Энтропия полная
  val ss: FncPrmFlt = ⌘.FLOAT("s*").UNIT(ENTR_S_TF)
    .NOTE("Полная энтропия")
  // ### Скорость приведенная
  val lmbd: FncPrmFlt = ⌘.FLOAT("λ").UNIT(LMBD).VALUE(0.5)
    .NOTE("Приведенная скорость потока")
  // ### Число Маха скорости
  val mach: FncPrmFlt = ⌘.FLOAT("M").UNIT(MACH)
    .NOTE("Число Маха скорости потока")
  // ### Скорость
  val c: FncPrmFlt = ⌘.FLOAT("c").UNIT(VLCT)
    .NOTE("Скорость потока")
  // ### ГДФ тау от лямбда
  val taus: FncPrmFlt = ⌘.FLOAT("τ(λ)").UNIT(TAU_LMBD)
    .NOTE("ГДФ τ(λ)")
  // ### ГДФ пси от лямбда
  val psis: FncPrmFlt = ⌘.FLOAT("π(λ)").UNIT(PSI_LMBD)
    .NOTE("ГДФ π(λ)")
  // ### ГДФ q от лямбда
  val kappac: FncPrmFlt = ⌘.FLOAT("q(λ)").UNIT(Q_LMBD)
    .NOTE("ГДФ q(λ) (относительная плотность тока)")
  // ### Площадь
  val f: FncPrmFlt = ⌘.FLOAT("F").UNIT(F_AREA)
    .NOTE("Площадь канала")
  // ### Статическое давление
  val p: FncPrmFlt = ⌘.FLOAT("p").UNIT(PRES)
    .NOTE("Статическое давление")
  // ### Статическая температура
  val t: FncPrmFlt = ⌘.FLOAT("T").UNIT(TEMP)
    .NOTE("Статическая температура")
  // ### Плотность
  val rho: FncPrmFlt = ⌘.FLOAT("ρ").UNIT(DENS)
    .NOTE("Плотность")
  // ### Удельный объем
  val nu: FncPrmFlt = ⌘.FLOAT("ν").UNIT(SPC_VOL)
    .NOTE("Удельный объем")
  // ### Статическая энтальпия
  val i: FncPrmFlt = ⌘.FLOAT("i").UNIT(ENTH_TF)
    .NOTE("Статическая энтальпия")
  // ### Статическая энтропия
  val s: FncPrmFlt = ⌘.FLOAT("s").UNIT(ENTR_TF)
    .NOTE("Статическая энтропия")
  // ### Изобарная теплоемкость
  val cp: FncPrmFlt = ⌘.FLOAT("c{p}").UNIT(CP_TF)
    .NOTE("Изобарная теплоемкость")
  // ### Изохорная теплоемкость
  val cv: FncPrmFlt = ⌘.FLOAT("c{v}").UNIT(CV_TF)
    .NOTE("Изохорная теплоемкость")
  // ### Показатель изоэнтропы
  val k: FncPrmFlt = ⌘.FLOAT("k").UNIT(K_TF)
    .NOTE("Показатель изоэнтропы")

  // ## Вычислитель
  ⌘ >> c << {
    () => {
      // Velocity comes from λ, and Mach, static T, i, s, p, τ(λ) and π(λ) are all computed from
      // this c. A change to λ therefore reaches them through c.
      c := rt.v_arg_λ(lmbd)
    }
  }
  // Mach number is taken from the flow at velocity c, not directly from λ.
  ⌘.>>(mach) << {
    () => {
      mach := rt.м_arg_v(c)
    }
  }
  ⌘.>>(ts) << {
    () => {
      // Total temperature is read straight from the flow, with no use of λ or c. Total enthalpy,
      // total entropy, total pressure and both flow rates below are read the same way.
      ts := rt.ts
    }
  }
  ⌘.>>(t) << {
    () => {
      // Static temperature at velocity c. The density, cp, cv and k blocks read this value of t.
      t := rt.t_arg_v(c)
    }
  }
  ⌘.>>(is) << {
    () => {
      is := rt.is
    }
  }
  ⌘.>>(i) << {
    () => {
      i := rt.i_arg_v(c)
    }
  }
  ⌘.>>(ss) << {
    () => {
      ss := rt.ss
    }
  }
  ⌘.>>(s) << {
    () => {
      s := rt.s_arg_v(c)
    }
  }
  ⌘.>>(ps) << {
    () => {
      ps := rt.ps
    }
  }
  ⌘.>>(p) << {
    () => {
      p := rt.p_arg_v(c)
    }
  }
  ⌘.>>(rho) << {
    () => {
      // Density is obtained from the flow's gas model at the static temperature and pressure
      // assigned by the blocks above.
      rho := rt.gas.ρ(t, p)
    }
  }
  ⌘.>>(nu) << {
    () => {
      // Specific volume is the reciprocal of density: for example, ρ = 2 gives ν = 0.5.
      nu := 1 / rho
    }
  }
  ⌘.>>(gr) << {
    () => {
      gr := rt.gr
    }
  }
  ⌘.>>(gr_pr) << {
    () => {
      gr_pr := rt.grPr
    }
  }
  ⌘.>>(f) << {
    () => {
      // Channel area and q(λ) take λ directly instead of going through c.
      f := rt.f_arg_λ(lmbd)
    }
  }
  ⌘.>>(taus) << {
    () => {
      taus := rt.τs_arg_v(c)
    }
  }
  ⌘.>>(psis) << {
    () => {
      psis := rt.ψs_arg_v(c)
    }
  }
  ⌘.>>(kappac) << {
    () => {
      kappac := rt.κc_arg_λ(lmbd)
    }
  }
  ⌘.>>(cp) << {
    () => {
      // Both heat capacities are evaluated at the static temperature t, not at T*.
      cp := rt.gas.cp(t)
    }
  }
  ⌘.>>(cv) << {
    () => {
      cv := rt.gas.cv(t)
    }
  }
  ⌘.>>(k) << {
    () => {
      // The isentropic exponent uses the same static t as cp and cv.
      k := rt.gas.k(t)
    }
  }
}
