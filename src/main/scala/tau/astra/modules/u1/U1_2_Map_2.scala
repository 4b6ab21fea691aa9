/*
 * Computes a compressor operating point from a relative map. The relative flow density q_l_otn and
 * pressure ratio pi_otn are applied to design values. The map turns them into relative corrected
 * speed and relative efficiency, and these are scaled back to absolute values. Each chain assigns
 * one parameter from the parameters read in its block, so efficiency depends on the speed lookup.
 * Absolute speed rescales corrected speed by sqrt(rt_O.ts / 288.15).
 */
package tau.astra.modules.u1

import tau.astra.maps.MapCTypal.ac_rel_6_8
import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmGasFlow.prmgf2gf
import tau.encode.core.fnc.FncPrmFlt.{ prmflt2double }
import tau.encode.core.fnc.FncPrmMapC.{ prmmapc2mapc }

class U1_2_Map_2 extends AstraModule {

  ⌘ ID "U1 - Map-C - 2" LABEL "Отн. хар. компрессора # хар-к-отн" NOTE "Расчет параметров по характеристике компрессора, заданной в относительном виде."

  // P A R A M E T E R S

  // Газодинамические параметры
  val rt_O = ⌘ GFLOW "Ξ[O]" VALUE GF_MAIN NOTE "Параметры потока рабочего тела в сечении на входе"
  val f_O = ⌘ FLOAT "F[O]" UNIT F_AREA NOTE "Площадь канала проточной части в сечении на входе в компрессор"

  // Характеристика компрессора
  val map = ⌘ MAP_C "хар.к" G_LABEL "q(λ[O])<отн>" G_UNIT COEF_OTN PI_LABEL "П*{к}<отн>" PI_UNIT COEF_OTN N_LABEL "n{пр}<отн>" N_UNIT COEF_OTN E_LABEL "η*{к}<отн>" E_UNIT COEF_OTN VALUE ac_rel_6_8 NOTE "Относительная характеристика компрессора"

  // Относительная плотность тока на входе
  val q_l = ⌘ FLOAT "q(λ[O])" UNIT Q_LMBD_SUB VALUE 0.75 NOTE "Относительная плотность тока в сечении на входе в компрессор"
  val q_l_0 = ⌘ FLOAT "q(λ[O])<0>" UNIT Q_LMBD_SUB VALUE 0.75 NOTE "Проектное значение относительной плотности тока в сечении на входе в компрессор"
  /**
   * Multiplies q_l_0 to give q_l, which is capped at 1.0: 0.75 * 1.5 gives 1.0, not 1.125.
   */
  val q_l_otn = ⌘ FLOAT "q(λ[O])<отн>" UNIT COEF_OTN VALUE 1.0 NOTE "Относительное значение относительной плотности тока в сечении на входе в компрессор"

  // Степень повышения давления
  val pi = ⌘ FLOAT "П*{к}" UNIT PI_K VALUE 4.0 NOTE "Степень повышения давления в компрессоре"
  val pi_0 = ⌘ FLOAT "Π*{к}<0>" UNIT PI_K VALUE 4.0 NOTE "Проектное значение степени повышения давления в компрессоре"
  /**
   * Used as an exponent, not a factor: pi = pi_0 ^ pi_otn.
   */
  val pi_otn = ⌘ FLOAT "Π*{к}<отн>" UNIT COEF_OTN VALUE 1.0 NOTE "Относительное значение степени повышения давления в компрессоре"

  // Изоэнтропический КПД
  val eta = ⌘ FLOAT "η*{к}" UNIT EFF_ETA VALUE 0.88 NOTE "Изоэнтропический КПД компрессора"
  val eta_0 = ⌘ FLOAT "η*{к}<0>" UNIT EFF_ETA VALUE 0.88 NOTE "Проектное значение изоэнтропического КПД компрессора"
  val eta_otn = ⌘ FLOAT "η*{к}<отн>" UNIT COEF_OTN VALUE 1.0 NOTE "Относительное значение изоэнтропического КПД компрессора"

  // Частота вращения ротора
  val nr = ⌘ FLOAT "n" UNIT NRATE_PCT NOTE "Частота вращения ротора"
  val nr_pr = ⌘ FLOAT "n{пр}" UNIT NRATE_PCT_PR NOTE "Приведенная частота вращения ротора"
  val nr_pr_0 = ⌘ FLOAT "n{пр}<0>" UNIT NRATE_PCT_PR VALUE 100.0 NOTE "Проектное значение приведенной частоты вращения ротора"
  val nr_pr_r = ⌘ FLOAT "_n{пр}" UNIT NRATE_PCT_PR NOTE "Приведенная частота вращения ротора (в процентах от проектного значения)"
  /**
   * Has no default value and is set only by the map lookup from q_l_otn and pi_otn.
   */
  val nr_pr_otn = ⌘ FLOAT "n{пр}<отн>" UNIT COEF_OTN NOTE "Относительное значение приведенной частоты вращения ротора"

  // C H A I N S

  ⌘ >> q_l << { q_l := (q_l_0 * q_l_otn) min 1.0 }
  // The inlet area follows from the flow in rt_O and the capped q_l.
  ⌘ >> f_O << { f_O := rt_O.f_arg_κc(q_l) }

  // With pi_0 = 4.0, pi_otn = 1.0 gives 4.0 and pi_otn = 0.5 gives 2.0.
  ⌘ >> pi << { pi := scala.math.pow(pi_0, pi_otn) }

  // Расчет относительной приведенной частоты вращения
  ⌘ >> nr_pr_otn << { nr_pr_otn := map.n(q_l_otn, pi_otn) }
  // Repeats the map lookup behind nr_pr_otn and expresses it in percent, so 0.95 becomes 95.0.
  ⌘ >> nr_pr_r << { nr_pr_r := 100.0 * map.n(q_l_otn, pi_otn) }

  // Расчет приведенной частоты вращения
  ⌘ >> nr_pr << { nr_pr := nr_pr_0 * nr_pr_otn }

  // Расчет абсолютной частоты вращения
  ⌘ >> nr << { nr := nr_pr * scala.math.sqrt(rt_O.ts / 288.15) }

  // Расчет изоэнтропического КПД
  ⌘ >> eta_otn << { eta_otn := map.e(q_l_otn, pi_otn, nr_pr_otn) }
  // eta_otn comes from the map with nr_pr_otn, so efficiency follows the speed lookup; for
  // example, 0.88 * 0.98 gives 0.8624.
  ⌘ >> eta << { eta := eta_0 * eta_otn }

}
