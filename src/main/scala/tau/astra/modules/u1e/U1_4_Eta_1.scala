/*
 * Computes the turbine isentropic efficiency as a base value plus two corrections. The small-size
 * correction depends on the flow capacity taken from the inlet flow. The cooling correction
 * depends on the summed coolant fractions for the nozzle vanes and the rotor wheels. Each derived
 * field has its own registered block, which reads the fields it depends on.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_4_Eta_1 extends AstraModule {
  ⌘.ID("U1 - Eta-T - 1")
  ⌘.LABEL("КПД турбины # кпд-т")
  ⌘.NOTE(
    "Расчет изоэнтропического КПД процесса расширения"
      + " рабочего тела в осевой турбине с учетом влияния"
      + " малоразмерности и охлаждения."
  )

  val ttype = ⌘.FLAG("тип").UNIT(TURB_TYPE).VALUE(true).NOTE("Тип турбины")
  val eta_base = ⌘.FLOAT("η*{т.баз}").UNIT(EFF_ETA)
    .VALUE(0.9).NOTE("Базовое значение изоэнтропического КПД турбины")

  val rt_O = ⌘.GFLOW("Ξ[O]").VALUE(GF_MAIN)
    .NOTE("Параметры рабочего тела в сечении на входе")

  val at = ⌘.FLOAT("A{т}").UNIT(A_AREA)
    .NOTE("Пропускная способность турбины")
  val k_eta_a = ⌘.FLOAT("K{Δη{A}}").UNIT(COEF_OTN)
    .VALUE(1.0).NOTE("Коэффициент масштабирования поправки на малоразмерность")
  val d_eta_a = ⌘.FLOAT("Δη{A}").UNIT(COEF_OTN_DELTA)
    .NOTE("Поправка изоэнтропического КПД турбины на малоразмерность")

  val g_os_act = ⌘.FLOAT("g{охл.са}").UNIT(GR_PART)
    .NOTE("Относительный расход рабочего тела, поступающий на"
      + " охлаждение сопловых аппаратов")
  val g_or_act = ⌘.FLOAT("g{охл.рк}").UNIT(GR_PART)
    .NOTE("Относительный расход рабочего тела, поступающий на"
      + " охлаждение рабочих колес")
  val g_o_sum = ⌘.FLOAT("g{охл.Σ}").UNIT(GR_PART)
    .NOTE("Суммарная величина относительного расхода рабочего тела"
      + " на охлаждение турбины")
  val k_eta_o = ⌘.FLOAT("K{Δη{охл}}").UNIT(COEF_OTN)
    .VALUE(1.0).NOTE("Коэффициент масштабирования поправки на охлаждение")
  val d_eta_o = ⌘.FLOAT("Δη{охл}").UNIT(COEF_OTN_DELTA)
    .NOTE("Поправка изоэнтропического КПД турбины на охлаждение")

  val eta = ⌘.FLOAT("η*{т}").UNIT(EFF_ETA).VALUE(0.9)
    .NOTE("Изоэнтропический КПД турбины")

  ⌘ >> at << { () =>
    // The flow capacity comes from the inlet flow, so the small-size correction follows the inlet
    // state.
    at := rt_O.aArea
  }

  // Empirical small-size correction; the formula depends on the turbine type
  ⌘ >> d_eta_a << { () =>
    if (ttype.isTrue) {
      // Example: at = 0.01 gives -0.006 - 0.0022 = -0.0082, then scaled by k_eta_a; the min with
      // 0.0 keeps the raw term non-positive.
      d_eta_a := k_eta_a * Math.min(0.0, -0.00006 / at - 0.0022)
    } else {
      // This branch uses ln(at), so at must be positive: at = 1 gives 0.08471, clipped to 0, and
      // at = 0.01 gives about -0.0096.
      d_eta_a := k_eta_a * Math.min(0.0, 0.02048 * Math.log(at) + 0.08471)
    }
  }

  ⌘ >> g_o_sum << { () =>
    g_o_sum := g_os_act + g_or_act
  }

  ⌘ >> d_eta_o << { () =>
    // With k_eta_o = 1, a total coolant fraction of 0.1 lowers efficiency by 0.075.
    d_eta_o := -0.75 * k_eta_o * g_o_sum
  }

  // The total correction is limited to -0.5
  ⌘ >> eta << { () =>
    // Example: base 0.9 with corrections -0.0082 and -0.075 gives about 0.817.
    eta := eta_base + Math.max(-0.5, d_eta_a + d_eta_o)
  }
}
