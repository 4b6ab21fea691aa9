/*
 * Computes working-process indicators for an afterburning engine with the same row-formula
 * mechanism, where each ⌘ >> target << closure assigns one output. Specific thrust and thrust give
 * total airflow. That airflow, scaled by the combustor and afterburner fuel fractions, gives two
 * hourly fuel rates. Their sum yields the overall relative fuel fraction and specific fuel
 * consumption. No airflow split is made, so all of G[В] enters each fuel-rate row.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule
import tau.encode.core

class R_9_Ftr_TRDF_1 extends AstraModule {
  //Module presentation
  ⌘ ID "Показатели ТРДФ - Р-1"
  ⌘.LABEL("Показатели ТРДФ # показатели")
  ⌘.NOTE("Расчет показателей рабочего процесса ТРДФ.")

  //Module parameters
  val v : core.fnc.FncPrmFlt = ⌘ FLOAT "V{п}" UNIT VLCT VALUE 0.0 NOTE "Скорость полета" notREPORTING
  val c_S : core.fnc.FncPrmFlt = ⌘ FLOAT "c[С]" UNIT VLCT VALUE 500.0 NOTE "Скорость истечения газа из сопла" notREPORTING
  val nu_S : core.fnc.FncPrmFlt = ⌘ FLOAT "ν[С]" UNIT GR_OTN VALUE 1.0 NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе из сопла" notREPORTING
  val qt : core.fnc.FncPrmFlt = ⌘ FLOAT "q{т}" UNIT QT_FUEL VALUE 0.01 NOTE "Относительный расход топлива в камере сгорания" notREPORTING
  val nu_ks: core.fnc.FncPrmFlt = ⌘ FLOAT "ν[КС]" UNIT GR_OTN_V NOTE "Коэффициент изменения массы воздуха, проходящего через камеру сгорания" notREPORTING
  val qt_f : core.fnc.FncPrmFlt = ⌘ FLOAT "q{т.ф}" UNIT QT_FUEL VALUE 0.02 NOTE "Относительный расход топлива в форсажной камере" notREPORTING
  val nu_fk: core.fnc.FncPrmFlt = ⌘ FLOAT "ν[Т]" UNIT GR_OTN VALUE 1.0 NOTE "Коэффициент изменения массы рабочего тела в сечении на входе в форсажную камеру" notREPORTING
  val qt_sum: core.fnc.FncPrmFlt = ⌘ FLOAT "q{т.Σ}" UNIT QT_FUEL NOTE "Суммарный относительный расход топлива в двигателе"

  val frc: core.fnc.FncPrmFlt = ⌘ FLOAT "P" UNIT FORCE_KILO VALUE 200.0 NOTE "Тяга двигателя"
  val frc_ud : core.fnc.FncPrmFlt = ⌘ FLOAT "P{уд}" UNIT FORCE_KILO_SPCF NOTE "Удельная тяга двигателя"
  val g_v: core.fnc.FncPrmFlt = ⌘ FLOAT "G[В]" UNIT GR NOTE "Расход воздуха через двигатель"
  val g_t_ch: core.fnc.FncPrmFlt = ⌘ FLOAT "G{т.ч}" UNIT GR_CH_FUEL NOTE "Часовой расход топлива в камере сгорания"
  val g_t_f_ch: core.fnc.FncPrmFlt = ⌘ FLOAT "G{т.ф.ч}" UNIT GR_CH_FUEL NOTE "Часовой расход топлива в форсажной камере"
  val g_t_sum_ch: core.fnc.FncPrmFlt = ⌘ FLOAT "G{т.Σ.ч}" UNIT GR_CH_FUEL NOTE "Суммарный часовой расход топлива"
  val c_ud: core.fnc.FncPrmFlt = ⌘ FLOAT "C{уд}" UNIT C_UD NOTE "Удельный расход топлива"

  // Row formulas.
  ⌘ >> frc_ud << { () => frc_ud := 0.001*(c_S*nu_S-v) }
  ⌘.>>(g_v) << { () => g_v := frc / frc_ud }
  ⌘.>>(g_t_ch) << { () => g_t_ch := 3600.0*qt*nu_ks*g_v }
  // With defaults q{т.ф}=0.02, ν[Т]=1 and G[В]=400 this is 3600*0.02*1*400 = 28800.
  ⌘.>>(g_t_f_ch) << { () => g_t_f_ch := 3600.0*qt_f*nu_fk*g_v }
  ⌘.>>(g_t_sum_ch) << { () => g_t_sum_ch := g_t_ch+g_t_f_ch }
  // Dividing by the hourly airflow 3600*g_v cancels the factors above, so the result equals
  // qt*nu_ks + qt_f*nu_fk.
  ⌘.>>(qt_sum) << { () => qt_sum := g_t_sum_ch/(3600.0*g_v) }
  // A P of zero makes G[В] zero, so both this row and the q{т.Σ} row divide by zero.
  ⌘.>>(c_ud) << { () => c_ud := g_t_sum_ch / frc }
}
