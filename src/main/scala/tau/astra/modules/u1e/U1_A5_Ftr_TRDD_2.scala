/*
 * Computes TRDD working-process indicators: pressure ratios, compressor efficiency, air flow, net
 * thrust, specific thrust and specific fuel consumption. Net thrust adds the inner- and
 * outer-circuit nozzle thrusts and subtracts the inlet momentum j, which is itself computed from
 * gv. frc_ud and c_ud both divide by the derived frc, so they chain off it.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_A5_Ftr_TRDD_2 extends AstraModule:

  ⌘.ID("U1 - Ftr-TRDD - 2")
  ⌘.LABEL("Показатели ТРДД # показатели")
  ⌘.NOTE("Расчет показателей рабочего процесса ТРДД.")

  // Атмосферное давление

  val p_h = ⌘ FLOAT ("p[Н]") UNIT PRES VALUE 101.325 NOTE "Давление атмосферного воздуха"

  // Поток на входе

  val rt_h = ⌘ GFLOW ("Ξ[ВХ]") VALUE GF_MAIN NOTE
    "Параметры невозмущенного потока воздуха перед двигателем"

  // Сечения компрессора

  val rt_v = ⌘ GFLOW ("Ξ[В]") VALUE GF_MAIN NOTE
    "Параметры потока рабочего тела в сечении на входе в компрессор"
  val rt_k = ⌘ GFLOW ("Ξ[К]") VALUE GF_MAIN NOTE
    "Параметры потока рабочего тела в сечении на выходе из компрессора"

  // Суммарные параметры

  val pi_sum = ⌘ FLOAT ("Π{Σ}") UNIT PI_SUM NOTE "Суммарная степень повышения давления в двигателе"
  val pi_k_sum = ⌘ FLOAT ("Π*{кΣ}") UNIT PI_K NOTE "Суммарная степень повышения давления в компрессоре"
  val eta_k_sum = ⌘ FLOAT ("η*{кΣ}") UNIT EFF_ETA NOTE "Суммарный изоэнтропический КПД компрессора"

  // Расходные

  val gv = ⌘ FLOAT ("G{в}") UNIT GR NOTE "Расход воздуха"

  // Импульс, тяга и удельные показатели

  val j = ⌘ FLOAT "J{вх}" UNIT FORCE_KILO NOTE "Входной динамический импульс"

  /**
   * Inner and outer nozzle thrusts each default to 10 and are summed in frc.
   */
  val frc_s__I = ⌘ FLOAT "P{с}" UNIT FORCE_KILO VALUE 10 NOTE
    "Тяга выходного устройства внутреннего контура"

  val frc_s_II = ⌘ FLOAT "P{сII}" UNIT FORCE_KILO VALUE 10 NOTE
    "Тяга выходного устройства наружного контура"

  val frc = ⌘ FLOAT "P" UNIT FORCE_KILO VALUE 10 NOTE
    "Тяга двигателя"

  val frc_ud = ⌘ FLOAT "P{уд}" UNIT FORCE_KILO_SPCF NOTE
    "Удельная тяга двигателя"

  val g_t_ch = ⌘ FLOAT "G{т.ч}" UNIT GR_CH_FUEL VALUE 10 NOTE
    "Часовой расход топлива в камере сгорания"

  val c_ud = ⌘ FLOAT "C{уд}" UNIT C_UD NOTE
    "Удельный расход топлива"

  // Расчет параметров

  ⌘ >> pi_sum << {
    pi_sum := (rt_k.ps) / p_h
  }

  ⌘ >> pi_k_sum << {
    pi_k_sum := (rt_k.ps) / (rt_v.ps)
  }

  ⌘ >> eta_k_sum << {
    import tau.ecode.tgd.{TGD => tgd}
    eta_k_sum := tgd.eta_compression(rt_v, rt_k)
  }

  ⌘ >> gv << {
    gv := rt_h.gr
  }

  ⌘ >> j << {
    // Inlet momentum is gv times rt_h's v_arg_ψs, evaluated at the ratio of ambient p_h to rt_h's
    // own ps. The 1e-3 factor matches j's kilo force unit.
    j := 1e-3 * gv * (rt_h v_arg_ψs (p_h / (rt_h.ps)))
  }

  ⌘ >> frc << {
    // Net thrust subtracts the inlet momentum; for example, 10 + 10 - 5 gives 15.
    frc := frc_s__I + frc_s_II - j
  }

  ⌘ >> frc_ud << {
    // The divisor is the derived gv, so this value tracks the mass flow of rt_h.
    frc_ud := frc / gv
  }

  ⌘ >> c_ud << {
    // This uses the computed frc rather than its default; with g_t_ch = 10 and frc = 15, c_ud ≈
    // 0.667.
    c_ud := g_t_ch / frc
  }
