/*
 * Computes working-process indicators for a mixed-flow bypass engine. Inputs marked notREPORTING
 * feed a chain of row formulas, each registered as ⌘ >> target << closure, where the closure
 * assigns one output from inputs or from outputs of other rows. Specific thrust and thrust give
 * total airflow. The bypass ratio splits that airflow between the two circuits, and the
 * inner-circuit flow drives hourly fuel use and specific consumption.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule
import tau.encode.core

class R_9_Ftr_TRDDsm_1 extends AstraModule {
  //Module presentation
  ⌘ ID "Показатели ТРДДсм - Р-1"
  ⌘.LABEL("Показатели ТРДДсм # показатели")
  ⌘.NOTE("Расчет показателей рабочего процесса ТРДД со смешением потоков.")

  //Module parameters
  val v : core.fnc.FncPrmFlt = ⌘ FLOAT "V{п}" UNIT VLCT VALUE 0.0 NOTE "Скорость полета" notREPORTING
  val c_S : core.fnc.FncPrmFlt = ⌘ FLOAT "c[С]" UNIT VLCT VALUE 500.0 NOTE "Скорость истечения газа из сопла" notREPORTING
  val nu_S : core.fnc.FncPrmFlt = ⌘ FLOAT "ν[С]" UNIT GR_OTN VALUE 1.0 NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе из сопла" notREPORTING
  val m: core.fnc.FncPrmFlt = ⌘ FLOAT "m" UNIT BYPASS_RATIO VALUE 1.0 NOTE "Степень двухконтурности" notREPORTING
  val qt : core.fnc.FncPrmFlt = ⌘ FLOAT "q{т}" UNIT QT_FUEL VALUE 0.01 NOTE "Относительный расход топлива в камере сгорания" notREPORTING
  val nu_ks: core.fnc.FncPrmFlt = ⌘ FLOAT "ν[КС]" UNIT GR_OTN_V NOTE "Коэффициент изменения массы воздуха, проходящего через камеру сгорания" notREPORTING

  val frc: core.fnc.FncPrmFlt = ⌘ FLOAT "P" UNIT FORCE_KILO VALUE 200.0 NOTE "Тяга двигателя"
  val frc_ud : core.fnc.FncPrmFlt = ⌘ FLOAT "P{уд}" UNIT FORCE_KILO_SPCF NOTE "Удельная тяга двигателя"
  val g_v: core.fnc.FncPrmFlt = ⌘ FLOAT "G[В]" UNIT GR NOTE "Расход воздуха через двигатель"
  val g_I: core.fnc.FncPrmFlt = ⌘ FLOAT "G[ВI]" UNIT GR NOTE "Расход воздуха через внутренний контур двигателя"
  val g_II : core.fnc.FncPrmFlt = ⌘ FLOAT "G[ВII]" UNIT GR NOTE "Расход воздуха через наружный контур двигателя"
  val g_t_ch: core.fnc.FncPrmFlt = ⌘ FLOAT "G{т.ч}" UNIT GR_CH_FUEL NOTE "Часовой расход топлива в камере сгорания"
  val c_ud: core.fnc.FncPrmFlt = ⌘ FLOAT "C{уд}" UNIT C_UD NOTE "Удельный расход топлива"

  // Row formulas.
  ⌘ >> frc_ud << { () => frc_ud := 0.001*(c_S*nu_S-v) }
  ⌘.>>(g_v) << { () => g_v := frc / frc_ud }
  // Defaults P=200 and m=1 give G[В]=200/0.5=400, then G[ВI]=200 and G[ВII]=200*1=200. An m of -1
  // makes this divisor zero.
  ⌘.>>(g_I) << {() => g_I := g_v/(1.0+m)}
  ⌘.>>(g_II) << {() => g_II := g_I * m}
  // Fuel is tied to the inner-circuit flow g_I, not to g_v, and 3600.0 turns the per-second flow
  // into an hourly rate.
  ⌘.>>(g_t_ch) << { () => g_t_ch := 3600.0*qt*nu_ks*g_I }
  ⌘.>>(c_ud) << { () => c_ud := g_t_ch / frc }
}
