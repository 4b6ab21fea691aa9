/*
 * Computes turbine expansion from the inlet flow. Specific work comes from the pressure ratio and
 * efficiency, power is the inlet flow rate times that work, and the outlet state is built from the
 * inlet state, pressure ratio and work. Both np and rt_X read lw.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_4_Expansion_1 extends AstraModule {
  ⌘.ID("U1 - Expansion - 1")
  ⌘.LABEL(
    "Расширение в турбине # расширение"
  )
  ⌘.NOTE("Расчет параметров процесса расширения рабочего тела в турбине.")
  val rt_O = ⌘.GFLOW("Ξ[O]").VALUE(GF_MAIN)
    .NOTE("Параметры потока рабочего тела в сечении на входе")
  val pi = ⌘.FLOAT("П*{т}").UNIT(PI_T).VALUE(2.0)
    .NOTE("Степень понижения давления в турбине")
  val eta = ⌘.FLOAT("η*{т}").UNIT(EFF_ETA).VALUE(0.9)
    .NOTE("Изоэнтропический КПД турбины")
  val lw = ⌘.FLOAT("L{т}").UNIT(WORK_SPCF)
    .NOTE("Удельная работа турбины")
  val np = ⌘.FLOAT("N{т}").UNIT(POWER_KILO)
    .NOTE("Мощность турбины")
  val rt_X = ⌘.GFLOW("Ξ[X]")
    .NOTE("Параметры потока рабочего тела в сечении на выходе")

  ⌘ >> lw << { () =>
    lw := rt_O.lw_arg_pi_eta_expansion(pi, eta)
  }

  ⌘ >> np << { () =>
    // Power scales with rt_O.gr, so doubling the inlet flow rate doubles np at the same lw.
    np := rt_O.gr * lw
  }

  ⌘ >> rt_X << { () =>
    // This block updates rt_X through a method call instead of assigning with :=.
    rt_X.expansion_arg_pi_lw(rt_O, pi, lw)
  }
}
