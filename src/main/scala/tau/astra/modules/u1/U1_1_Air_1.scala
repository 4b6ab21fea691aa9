/*
 * Sets the state of the air entering the engine. The design corrected flow times its relative
 * value gives the corrected flow, which is scaled to actual flow by p* and T*. The gas, T*, p* and
 * actual flow are then packed into the flow record Ξ.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_1_Air_1 extends AstraModule {
  ⌘.ID("U1 - Air - 1")
  ⌘.LABEL("Поток воздуха на входе [ВХ] <O> # [ВХ]")
  ⌘.NOTE("Задание параметров потока воздуха, поступающего в двигатель.")

  val air = ⌘.GAS("Γ").VALUE(AIR).NOTE("Газовый состав воздуха")

  val ps = ⌘.FLOAT("p*").UNIT(PRES_S).VALUE(101.325).NOTE("Полное давление потока воздуха")
  val ts = ⌘.FLOAT("T*").UNIT(TEMP_S).VALUE(288.15).NOTE("Полная температура потока воздуха")

  val gr = ⌘.FLOAT("G{в}").UNIT(GR).VALUE(10.0).NOTE("Расход воздуха")
  val gr_pr = ⌘.FLOAT("G{в.пр}").UNIT(GR_PR).VALUE(10.0).NOTE("Приведенный расход воздуха")

  val gr_pr_0 = ⌘.FLOAT("G{в.пр}<0>").UNIT(GR_PR).VALUE(10.0).NOTE("Проектное значение приведенного расхода воздуха")

  val gr_pr_otn = ⌘.FLOAT("G{в.пр}<отн>").UNIT(COEF_OTN).VALUE(1.0).NOTE("Относительное значение приведенного расхода воздуха")

  val rt = ⌘.GFLOW("Ξ").NOTE("Параметры потока воздуха")

  ⌘ >> gr_pr << {
    // With the defaults 10.0 and 1.0 this gives 10.0.
    gr_pr := gr_pr_0 * gr_pr_otn
  }

  ⌘ >> gr << {
    // Uses the reference values 101.325 and 288.15. At exactly those p* and T*, G{в} equals
    // G{в.пр}, and doubling p* to 202.65 doubles G{в}.
    gr := gr_pr * (ps / 101.325) * Math.sqrt(288.15 / ts)
  }

  ⌘ >> rt << {
    rt.gas(air).ts(ts).ps(ps).gr(gr)
  }
}
