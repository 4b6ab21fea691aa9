/*
 * Derives the turbine's isentropic efficiency by adding two scaled penalties to a base value. The
 * flow capacity, read from the inlet flow, sets a size penalty through one of two formulas chosen
 * by the type flag. The two cooling flow fractions are summed into a cooling penalty.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_4_Eta_1 extends AstraModule {
  ⌘.ID("U1 - Eta-T - 1")
  ⌘.LABEL("КПД турбины # кпд-т")
  ⌘.NOTE("Расчет изоэнтропического КПД процесса расширения рабочего тела в осевой турбине с учетом влияния малоразмерности и охлаждения.")

  val ttype  = ⌘.FLAG("тип").UNIT(TURB_TYPE).VALUE(true).NOTE("Тип турбины")
  val eta_base = ⌘.FLOAT("η*{т.баз}").UNIT(EFF_ETA).VALUE(0.9)
    .NOTE("Базовое значение изоэнтропического КПД турбины")

  val rt_O   = ⌘.GFLOW("Ξ[O]").VALUE(GF_MAIN) // Параметры потока рабочего тела на входе
    .NOTE("Параметры рабочего тела в сечении на входе")

  val at     = ⌘.FLOAT("A{т}").UNIT(A_AREA)
    .NOTE("Пропускная способность турбины")
  val k_eta_a = ⌘.FLOAT("K{Δη{A}}").UNIT(COEF_OTN).VALUE(1.0)
    .NOTE("Коэффициент масштабирования поправки на малоразмерность")
  val d_eta_a = ⌘.FLOAT("Δη{A}") UNIT(COEF_OTN_DELTA) NOTE("Поправка изоэнтропического КПД турбины на малоразмерность")

  val g_os_act = ⌘.FLOAT("g{охл.са}").UNIT(GR_PART).NOTE("Относительный расход рабочего тела, поступающий на охлаждение сопловых аппаратов")
  val g_or_act = ⌘.FLOAT("g{охл.рк}").UNIT(GR_PART).NOTE("Относительный расход рабочего тела, поступающий на охлаждение рабочих колес")
  val g_o_sum  = ⌘.FLOAT("g{охл.Σ}").UNIT(GR_PART).NOTE("Суммарная величина относительного расхода рабочего тела на охлаждение турбины")
  val k_eta_o  = ⌘.FLOAT("K{Δη{охл}}").UNIT(COEF_OTN).VALUE(1.0)
    .NOTE("Коэффициент масштабирования поправки на охлаждение")
  val d_eta_o  = ⌘.FLOAT("Δη{охл}") UNIT(COEF_OTN_DELTA) NOTE("Поправка изоэнтропического КПД турбины на охлаждение")

  val eta     = ⌘.FLOAT("η*{т}") UNIT(EFF_ETA) VALUE(0.9) NOTE("Изоэнтропический КПД турбины")

  ⌘ >> at << { () => at := rt_O.aArea }

  // The size penalty is capped at zero by Math.min. With the flag true, at=0.01 gives
  // -0.006-0.0022 = -0.0082. With it false, 0.02048·ln(0.01)+0.08471 ≈ -0.0096, while at=1 gives
  // +0.0847, which is clipped to 0.
  ⌘ >> d_eta_a << { () => if (ttype.isTrue) {
    d_eta_a := k_eta_a * (Math.min(0.0, -0.00006 / at - 0.0022))
  } else {
    d_eta_a := k_eta_a * (Math.min(0.0, 0.02048 * Math.log(at) + 0.08471))
  }}
  ⌘ >> g_o_sum << { () => g_o_sum := g_os_act + g_or_act }
  // For example, g 0.04 + 0.02 = 0.06 with K=1 gives a penalty of -0.045.
  ⌘ >> d_eta_o << { () => d_eta_o := -0.75 * k_eta_o * g_o_sum }
  // The combined penalty is floored at -0.5, so a total of -0.6 still yields η = base - 0.5.
  ⌘ >> eta << { () => eta := eta_base + Math.max(-0.5, d_eta_a + d_eta_o) }
}
