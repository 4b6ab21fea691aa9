/*
 * Works out how much cooling flow the turbine nozzle vanes need and how much they get, using the
 * inlet flow rt_O and the cooling flow rt_os. The theta block turns the ts values of both flows
 * and the vane limit t_1s into a cooling depth. The g_os_req block feeds that depth, k_eff and
 * k_g_o1s into the same exponential fit as the rotor module. g_os_act is the ratio of the two
 * flows' gr values.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_4_Cooling_TS_1 extends AstraModule {

  ⌘.ID("U1 - Cooling-T-S - 1")
  ⌘.LABEL("Охлаждение СА турбины # охл-са")
  ⌘.NOTE("Расчет параметров системы охлаждения сопловых аппаратов турбины.")

  val rt_O = ⌘
    .GFLOW("Ξ[O]")
    .VALUE(GF_MAIN)
    .NOTE("Параметры потока рабочего тела в сечении на входе")

  val rt_os = ⌘
    .GFLOW("Ξ[охл.са]")
    .VALUE(GF_AUX)
    .NOTE("Параметры потока рабочего тела, поступающего на охлаждение сопловых аппаратов")

  val t_1s = ⌘
    .FLOAT("T{1.са}")
    .UNIT(TEMP)
    .VALUE(1300.0)
    .NOTE("Предельно допустимая температура лопаток первого соплового аппарата")

  val k_eff = ⌘
    .FLOAT("Ke{охл}")
    .UNIT(COEF_PSTV)
    .VALUE(3.0)
    .NOTE(
      "Коэффициент эффективности системы охлаждения лопаток сопловых аппаратов (1-конвективная; 2-плёночная; 3-конвективно-плёночная)"
    )

  val k_g_o1s = ⌘
    .FLOAT("kg{1.са}")
    .UNIT(COEF_PSTV_LET1)
    .VALUE(1.0)
    .NOTE(
      "Доля расхода рабочего тела, поступающего на охлаждение лопаток первого соплового аппарата, из общего расхода рабочего тела, поступающего на охлаждение всех сопловых аппаратов"
    )

  val theta_o1s = ⌘
    .FLOAT("Θ{1.са}")
    .UNIT(COEF_PART)
    .NOTE("Глубина охлаждения лопаток первого соплового аппарата")

  val g_os_act = ⌘
    .FLOAT("g{охл.са}")
    .UNIT(GR_PART)
    .NOTE("Относительный расход рабочего тела, поступающий на охлаждение сопловых аппаратов")

  val g_os_req = ⌘
    .FLOAT("g{охл.са.потр}")
    .UNIT(GR_PART)
    .NOTE("Потребная величина относительного расхода рабочего тела на охлаждение сопловых аппаратов")
  // ----------------------------------------------------------------------------------

  ⌘ >> theta_o1s << {
    if ((rt_O.ts - t_1s) > 0)
      // Unlike the rotor module, no offset is taken from the inlet ts. Example: ts 1500, t_1s 1300
      // and cooling ts 800 give 200 / 700 ≈ 0.286.
      theta_o1s := (rt_O.ts - t_1s) / (rt_O.ts - rt_os.ts)
    else
      // At or below the vane limit the depth is zero, which drives g_os_req to zero.
      theta_o1s := 0.0
  }

  ⌘ >> g_os_act << (
    g_os_act := rt_os.gr / rt_O.gr
  )

  // Depends on theta_o1s. With k_eff 3, theta 0.286 gives 0.0029 × (e^1.197 − 1) ≈ 0.0067, divided
  // by k_g_o1s, then held within 0 to 0.2.
  ⌘ >> g_os_req << (
    g_os_req :=
      math.min(
        0.2,
        math.max(0.0, (0.0029 * math.exp(3.3507 * theta_o1s / (0.2 + 0.2 * k_eff)) - 0.0029) / k_g_o1s)
      )
  )
}
