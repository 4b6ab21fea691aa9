/*
 * Works out how much cooling flow the turbine rotor blades need and how much they get, using the
 * inlet flow rt_O and the cooling flow rt_or. The theta block turns the ts values of both flows
 * and the blade limit t_1r into a cooling depth. The g_or_req block feeds that depth, k_eff and
 * k_g_o1r into an exponential fit. g_or_act is found on its own from the gr values of the two
 * flows.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_4_Cooling_TR_2 extends AstraModule {

  ⌘.ID("U1 - Cooling-T-R - 2")
  ⌘.LABEL("Охлаждение РК турбины # охл-рк")
  ⌘.NOTE("Расчет параметров системы охлаждения рабочих колес турбины.")

  val rt_O = ⌘
    .GFLOW("Ξ[O]")
    .VALUE(GF_MAIN)
    .NOTE("Параметры потока рабочего тела в сечении на входе")

  val rt_or = ⌘
    .GFLOW("Ξ[охл.рк]")
    .VALUE(GF_AUX)
    .NOTE("Параметры потока рабочего тела, поступающего на охлаждение рабочих колес")

  val t_1r = ⌘
    .FLOAT("T{1.рк}")
    .UNIT(TEMP)
    .VALUE(1200.0)
    .NOTE("Предельно допустимая температура лопаток первого рабочего колеса")

  val k_eff = ⌘
    .FLOAT("Ke{охл}")
    .UNIT(COEF_PSTV)
    .VALUE(3.0)
    .NOTE(
      "Коэффициент эффективности системы охлаждения лопаток рабочих колес (1-конвективная; 2-плёночная; 3-конвективно-плёночная)"
    )

  val k_g_o1r = ⌘
    .FLOAT("kg{1.рк}")
    .UNIT(COEF_PSTV_LET1)
    .VALUE(1.0)
    .NOTE(
      "Доля расхода рабочего тела, поступающего на охлаждение лопаток первого рабочего колеса, из общего расхода рабочего тела, поступающего на охлаждение всех рабочих колес"
    )

  val theta_o1r = ⌘
    .FLOAT("Θ{1.рк}")
    .UNIT(COEF_PART)
    .NOTE("Глубина охлаждения лопаток первого рабочего колеса")

  val g_or_act = ⌘
    .FLOAT("g{охл.рк}")
    .UNIT(GR_PART)
    .NOTE("Относительный расход рабочего тела, поступающий на охлаждение рабочих колес")

  val g_or_req = ⌘
    .FLOAT("g{охл.рк.потр}")
    .UNIT(GR_PART)
    .NOTE("Потребная величина относительного расхода рабочего тела на охлаждение рабочих колес")
  // ----------------------------------------------------------------------------------

  ⌘ >> theta_o1r << {
    if ((rt_O.ts - t_1r) > 0)
      // Example: inlet ts 1500, t_1r 1200 and cooling ts 800 give (1450 − 1200) / (1450 − 800) ≈
      // 0.385.
      theta_o1r := (rt_O.ts - 50.0 - t_1r) / (rt_O.ts - 50.0 - rt_or.ts)
    else
      // Zero depth makes g_or_req zero, because exp(0) − 1 is zero.
      theta_o1r := 0.0
  }

  // Example: a cooling gr of 3 against an inlet gr of 50 gives a share of 0.06.
  ⌘ >> g_or_act << (
    g_or_act := rt_or.gr / rt_O.gr
  )

  // Reads theta_o1r from the block above. With k_eff 3 the exponent divisor is 0.8, so theta 0.385
  // gives 0.0029 × (e^1.61 − 1) ≈ 0.0116 before division by k_g_o1r. Negative results become 0 and
  // anything above 0.2 is cut to 0.2.
  ⌘ >> g_or_req << (
    g_or_req :=
      math.min(
        0.2,
        math.max(0.0, (0.0029 * math.exp(3.3507 * theta_o1r / (0.2 + 0.2 * k_eff)) - 0.0029) / k_g_o1r)
      )
  )
}
