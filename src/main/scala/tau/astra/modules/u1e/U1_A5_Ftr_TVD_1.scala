/*
 * Computes the working-process indicators of a turboprop engine module from its inlet,
 * compressor-inlet and compressor-outlet gas flows, the ambient pressure and preset values such as
 * shaft power, fuel flow and nozzle thrust. Each result parameter is paired with a closure that
 * assigns it from other parameters. Some closures read values that other closures produce: j needs
 * gv and v, and both frc_v and np_ekv need v_eta_v. Those results must therefore be computed
 * before the closures that read them.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import tau.ecode.tgd.TGD
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow}

class U1_A5_Ftr_TVD_1 extends AstraModule {

  ⌘ ID "U1 - Ftr-TVD - 1"
  ⌘.LABEL("Показатели ТВД # показатели")
  ⌘.NOTE("Расчет показателей рабочего процесса ТВД.")

  val p_h: FncPrmFlt = ⌘.FLOAT("p[Н]") UNIT PRES VALUE 101.325 NOTE
    "Давление атмосферного воздуха"

  val rt_h: FncPrmGasFlow = ⌘.GFLOW("Ξ[ВХ]") VALUE GF_MAIN NOTE
    "Параметры невозмущенного потока воздуха перед двигателем"

  val rt_v: FncPrmGasFlow = ⌘.GFLOW("Ξ[В]") VALUE GF_MAIN NOTE
    "Параметры потока рабочего тела в сечении на входе в компрессор"

  val rt_k: FncPrmGasFlow = ⌘.GFLOW("Ξ[К]") VALUE GF_MAIN NOTE
    "Параметры потока рабочего тела в сечении на выходе из компрессора"

  val pi_sum: FncPrmFlt = ⌘.FLOAT("Π{Σ}") UNIT PI_SUM NOTE
    "Суммарная степень повышения давления в двигателе"

  val pi_k_sum: FncPrmFlt = ⌘.FLOAT("Π*{кΣ}") UNIT PI_K NOTE
    "Суммарная степень повышения давления в компрессоре"

  val eta_k_sum: FncPrmFlt = ⌘.FLOAT("η*{кΣ}") UNIT EFF_ETA NOTE
    "Суммарный изоэнтропический КПД компрессора"

  val gv: FncPrmFlt = ⌘.FLOAT("G{в}") UNIT GR NOTE
    "Расход воздуха"

  val v: FncPrmFlt = ⌘.FLOAT("V{п}") UNIT VLCT VALUE 0.0 NOTE
    "Скорость полёта"

  val j: FncPrmFlt = ⌘.FLOAT("J{вх}") UNIT FORCE_KILO NOTE
    "Входной динамический импульс"

  val frc_s: FncPrmFlt = ⌘.FLOAT("P{с}") UNIT FORCE_KILO VALUE 10.0 NOTE
    "Тяга выходного устройства"

  val eta_red: FncPrmFlt = ⌘.FLOAT("η{ред}") UNIT EFF_COEF VALUE 0.98 NOTE
    "КПД редуктора"

  val eta_v: FncPrmFlt = ⌘.FLOAT("η{в}") UNIT EFF_COEF VALUE 0.8 NOTE
    "КПД винта"

  val v_eta_v_0: FncPrmFlt = ⌘.FLOAT("(V{п}/η{в}){0}") UNIT V_ETA_VINT VALUE 68.2 NOTE
    "Величина отношения скорости полёта к КПД винта при скорости полёта равной нулю"

  val v_eta_v: FncPrmFlt = ⌘.FLOAT("(V{п}/η{в})") UNIT V_ETA_VINT NOTE
    "Величина отношения скорости полёта к КПД винта"

  val frc_v: FncPrmFlt = ⌘.FLOAT("P{в}") UNIT FORCE_KILO NOTE
    "Тяга винта"

  val np_e: FncPrmFlt = ⌘.FLOAT("N{e}") UNIT POWER_KILO VALUE 1000.0 NOTE
    "Эффективная мощность двигателя"

  val np_e_ud: FncPrmFlt = ⌘.FLOAT("N{e.уд}") UNIT POWER_KILO_SPCF NOTE
    "Удельная эффективная мощность двигателя"

  val np_ekv: FncPrmFlt = ⌘.FLOAT("N{э}") UNIT POWER_KILO NOTE
    "Эквивалентная мощность двигателя"

  val np_ekv_ud: FncPrmFlt = ⌘.FLOAT("N{э.уд}") UNIT POWER_KILO_SPCF NOTE
    "Удельная эквивалентная мощность двигателя"

  val g_t_ch: FncPrmFlt = ⌘.FLOAT("G{т.ч}") UNIT GR_CH_FUEL VALUE 1000.0 NOTE
    "Часовой расход топлива в камере сгорания"

  val c_e: FncPrmFlt = ⌘.FLOAT("C{e}") UNIT C_EFF NOTE
    "Эффективный удельный расход топлива"

  val c_ekv: FncPrmFlt = ⌘.FLOAT("C{э}") UNIT C_EKV NOTE
    "Эквивалентный удельный расход топлива"

  ⌘ >> pi_sum << {
    () =>
      // Overall pressure ratio is the compressor-outlet pressure over the ambient pressure, so it
      // includes any inlet ram rise, unlike pi_k_sum.
      pi_sum := rt_k.ps / p_h
  }

  ⌘ >> pi_k_sum << {
    () =>
      pi_k_sum := rt_k.ps / rt_v.ps
  }

  ⌘ >> eta_k_sum << {
    () =>
      // Efficiency is derived by TGD from the compressor-inlet and compressor-outlet flow states
      // together, not from pi_k_sum alone.
      eta_k_sum := TGD.eta_compression(rt_v, rt_k)
  }

  ⌘ >> gv << { () => gv := rt_h.gr }

  // Flight speed comes from the undisturbed-flow state at the ratio of ambient pressure to that
  // flow's pressure.
  ⌘ >> v << { () => v := rt_h.v_arg_ψs(p_h / rt_h.ps) }

  // The factor 0.001 turns the kilogram-per-second times metre-per-second product into the
  // kilo-force unit declared for j.
  ⌘ >> j << { () => j := 0.001 * gv * v }

  // at zero flight speed the preset ratio is used instead of V/η
  ⌘ >> v_eta_v << {
    () =>
      // Negative speeds also take the preset branch, and v / eta_v would be zero at rest, which
      // would make frc_v divide by zero.
      if (v > 0.0) v_eta_v := v / eta_v
      else v_eta_v := v_eta_v_0
  }

  // With the defaults at rest: 1000 × 0.98 / 68.2 ≈ 14.37.
  ⌘ >> frc_v << { () => frc_v := np_e * eta_red / v_eta_v }

  ⌘ >> np_e_ud << { () => np_e_ud := np_e / gv }

  // At rest j is 0, so the defaults give 1000 + 10 × 68.2 = 1682.
  ⌘ >> np_ekv << { () => np_ekv := np_e + (frc_s - j) * v_eta_v }

  ⌘ >> np_ekv_ud << { () => np_ekv_ud := np_ekv / gv }

  ⌘ >> c_e << { () => c_e := g_t_ch / np_e }

  // With the defaults 1000 / 1682 ≈ 0.595, below the c_e of 1000 / 1000 = 1, because the nozzle
  // thrust adds to the power.
  ⌘ >> c_ekv << { () => c_ekv := g_t_ch / np_ekv }

}
