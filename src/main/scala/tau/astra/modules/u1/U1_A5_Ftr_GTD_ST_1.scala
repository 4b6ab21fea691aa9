/*
 * Computes the working-process indicators of a stationary gas-turbine engine from three flow
 * states (free stream, compressor inlet, compressor outlet), ambient pressure, power, hourly fuel
 * flow and fuel heating value. Each ⌘ >> x << (x := …) line pairs one output with its formula.
 * Later formulas read earlier outputs: gv feeds specific power, and c_e feeds efficiency.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.ecode.tgd.TGD

class U1_A5_Ftr_GTD_ST_1 extends AstraModule:

  ⌘.ID("U1 - Ftr-GTD_ST - 1")
  ⌘.LABEL("Показатели ГТД СТ # показатели")
  ⌘.NOTE("Расчет показателей рабочего процесса ГТД СТ.")

  val p_h = ⌘.FLOAT("p[Н]").UNIT(PRES).VALUE(101.325).NOTE("Давление атмосферного воздуха")
  val rt_h = ⌘.GFLOW("Ξ[ВХ]").VALUE(GF_MAIN).NOTE("Параметры невозмущенного потока воздуха перед двигателем")
  val rt_v = ⌘.GFLOW("Ξ[В]").VALUE(GF_MAIN).NOTE("Параметры потока рабочего тела в сечении на входе в компрессор")
  val rt_k = ⌘.GFLOW("Ξ[К]").VALUE(GF_MAIN).NOTE("Параметры потока рабочего тела в сечении на выходе из компрессора")
  val pi_sum = ⌘.FLOAT("Π*{Σ}").UNIT(PI_SUM).NOTE("Суммарная степень повышения давления в двигателе")
  val pi_k_sum = ⌘.FLOAT("Π*{кΣ}").UNIT(PI_K).NOTE("Суммарная степень повышения давления в компрессоре")
  val eta_k_sum = ⌘.FLOAT("η*{кΣ}").UNIT(EFF_ETA).NOTE("Суммарный изоэнтропический КПД компрессора")
  val gv = ⌘.FLOAT("G{в}").UNIT(GR).NOTE("Расход воздуха")
  val np_e = ⌘.FLOAT("N{e}").UNIT(POWER_KILO).VALUE(1e3).NOTE("Эффективная мощность двигателя")
  val np_e_ud = ⌘.FLOAT("N{e.уд}").UNIT(POWER_KILO_SPCF).NOTE("Удельная эффективная мощность двигателя")
  val g_t_ch = ⌘.FLOAT("G{т.ч}").UNIT(GR_CH_FUEL).VALUE(1e3).NOTE("Часовой расход топлива в камере сгорания")
  val hu = ⌘.FLOAT("H{u}").UNIT(HU_FUEL).VALUE(Hn_kerosine).NOTE("Теплота сгорания топлива")
  val c_e = ⌘.FLOAT("C{e}").UNIT(C_EFF).NOTE("Эффективный удельный расход топлива")
  val eta_e = ⌘.FLOAT("η{e}").UNIT(EFF_ETA).NOTE("Эффективный КПД двигателя")

  // The engine pressure ratio uses ambient pressure p_h as its base, while pi_k_sum below uses
  // compressor-inlet pressure.
  ⌘ >> pi_sum << (pi_sum := rt_k.ps / p_h)
  ⌘ >> pi_k_sum << (pi_k_sum := rt_k.ps / rt_v.ps)
  ⌘ >> eta_k_sum << (eta_k_sum := TGD.eta_compression(rt_v, rt_k))
  ⌘ >> gv << (gv := rt_h.gr)
  // Specific power divides by gv, which is the free-stream flow rate rt_h.gr, so a zero flow
  // divides by zero.
  ⌘ >> np_e_ud << (np_e_ud := np_e / gv)
  // With the default inputs, fuel 1e3 over power 1e3 gives c_e = 1.
  ⌘ >> c_e << (c_e := g_t_ch / np_e)
  // The 3600 factor pairs with the hourly fuel flow inside c_e, and a zero c_e or hu divides by
  // zero.
  ⌘ >> eta_e << (eta_e := 3600 / (c_e * hu))
