/*
 * Computes working-process indicators for an afterburning engine from ambient pressure, three
 * gas-flow states, and given thrust and fuel flows. Each rule binds one output to an expression,
 * and the outputs chain: air flow feeds the inlet impulse, which feeds net thrust, which feeds
 * specific thrust and specific fuel consumption.
 */
package tau.astra.modules.u1e

import tau.ecode.tgd.TGD.eta_compression
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow}
import tau.astra.modules.AstraModule

class U1_A5_Ftr_TRD_Dsm_F_1 extends AstraModule {
  ⌘.ID("U1 - Ftr-TRD_Dsm_F - 1")
  ⌘.LABEL("Показатели ТРД[Дсм]Ф # показатели")
  ⌘.NOTE("Расчет показателей рабочего процесса ТРДФ и ТРДДФсм.")

  val p_h: FncPrmFlt = ⌘ FLOAT "p[Н]" UNIT PRES VALUE 101.325 NOTE "Давление атмосферного воздуха"
  val rt_h: FncPrmGasFlow = ⌘.GFLOW("Ξ[ВХ]") VALUE GF_MAIN NOTE "Параметры невозмущенного потока воздуха перед двигателем"
  val rt_v: FncPrmGasFlow = ⌘.GFLOW("Ξ[В]") VALUE GF_MAIN NOTE "Параметры потока рабочего тела в сечении на входе в компрессор"
  val rt_k: FncPrmGasFlow = ⌘.GFLOW("Ξ[К]") VALUE GF_MAIN NOTE "Параметры потока рабочего тела в сечении на выходе из компрессора"

  val pi_sum: FncPrmFlt = ⌘ FLOAT "Π{Σ}" UNIT PI_SUM NOTE "Суммарная степень повышения давления в двигателе"
  val pi_k_sum: FncPrmFlt = ⌘ FLOAT "Π*{кΣ}" UNIT PI_K NOTE "Суммарная степень повышения давления в компрессоре"
  val eta_k_sum: FncPrmFlt = ⌘ FLOAT "η*{кΣ}" UNIT EFF_ETA NOTE "Суммарный изоэнтропический КПД компрессора"
  val gv: FncPrmFlt  = ⌘ FLOAT "G{в}"  UNIT GR NOTE "Расход воздуха"
  val j: FncPrmFlt  = ⌘ FLOAT "J{вх}"  UNIT FORCE_KILO NOTE "Входной динамический импульс"
  val frc_s: FncPrmFlt  = ⌘ FLOAT "P{с}"  UNIT FORCE_KILO  VALUE 10.0  NOTE "Тяга выходного устройства"
  val frc: FncPrmFlt  = ⌘ FLOAT "P"  UNIT FORCE_KILO  VALUE 10.0  NOTE "Тяга двигателя"
  val frc_ud: FncPrmFlt  = ⌘ FLOAT "P{уд}"  UNIT FORCE_KILO_SPCF  NOTE "Удельная тяга двигателя"

  val g_t_ch: FncPrmFlt = ⌘ FLOAT "G{т.ч}"  UNIT GR_CH_FUEL VALUE 1000 NOTE "Часовой расход топлива в основной камере сгорания"
  val g_t_ch_f: FncPrmFlt = ⌘ FLOAT "G{т.ч.ф}"  UNIT GR_CH_FUEL VALUE 1000 NOTE "Часовой расход топлива в форсажной камере сгорания"
  val g_t_ch_sum: FncPrmFlt = ⌘ FLOAT "G{т.ч.Σ}"  UNIT GR_CH_FUEL VALUE 1000 NOTE "Суммарный часовой расход топлива"
  val c_ud: FncPrmFlt  = ⌘ FLOAT "C{уд}"  UNIT C_UD  NOTE "Удельный расход топлива"

  // Divides by ambient p_h rather than the compressor-inlet ps, so unlike pi_k_sum it counts any
  // pressure rise ahead of the compressor; 2026.5 over 101.325 gives 20.
  ⌘ >> pi_sum << { pi_sum := rt_k.ps / p_h }
  ⌘.>>(pi_k_sum) << { pi_k_sum := rt_k.ps / rt_v.ps }
  ⌘.>>(eta_k_sum) << { eta_k_sum := eta_compression(rt_v, rt_k) }

  ⌘ >> gv << { gv := rt_h.gr }
  // Air flow times v_arg_ψs of the ambient-to-flow pressure ratio, scaled by 0.001.
  ⌘.>>(j) << { j :=  0.001 * gv * rt_h.v_arg_ψs( p_h / rt_h.ps) }
  // Outlet thrust minus inlet impulse: 10.0 minus a j of 2.0 gives 8.0.
  ⌘.>>(frc) << { frc := frc_s - j }
  ⌘.>>(frc_ud) << { frc_ud := frc / gv }

  ⌘ >> g_t_ch_sum << { g_t_ch_sum := g_t_ch + g_t_ch_f }
  // Uses main plus afterburner flow: the defaults sum to 2000, and over a frc of 8.0 that gives
  // 250.
  ⌘.>>(c_ud) << { c_ud := g_t_ch_sum / frc }
}
