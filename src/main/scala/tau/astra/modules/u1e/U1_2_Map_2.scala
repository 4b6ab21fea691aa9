/*
 * Computes compressor operating parameters from a compressor map given in relative form, where
 * each relative value is the actual value divided by its design value. Each `⌘ >> x << { ... }`
 * block defines how one parameter is derived from the others. Relative flow and relative pressure
 * ratio give relative reduced speed through `map.n`. Relative reduced speed then feeds the
 * efficiency lookup `map.e`, the reduced speed and the physical speed.
 */
package tau.astra.modules.u1e

import tau.astra.maps.MapCTypal
import tau.astra.modules.AstraModule
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow, FncPrmMapC}

class U1_2_Map_2 extends AstraModule {
  ⌘ ID "U1 - Map-C - 2"
  ⌘.LABEL("Отн. хар. компрессора # хар-к-отн")
  ⌘.NOTE("Расчет параметров по характеристике компрессора, заданной в относительном виде.")

  val rt_O: FncPrmGasFlow = ⌘ GFLOW "Ξ[O]" VALUE GF_MAIN NOTE "Параметры потока рабочего тела в сечении на входе"
  val f_O: FncPrmFlt = ⌘ FLOAT "F[O]" UNIT F_AREA NOTE "Площадь канала проточной части в сечении на входе в компрессор"
  val map: FncPrmMapC = ⌘ MAP_C "хар.к" G_LABEL "q(λ[O])<отн>" G_UNIT COEF_OTN PI_LABEL "П*{к}<отн>" PI_UNIT COEF_OTN N_LABEL "n{пр}<отн>" N_UNIT COEF_OTN E_LABEL "η*{к}<отн>" E_UNIT COEF_OTN VALUE MapCTypal.ac_rel_6_8() NOTE "Относительная характеристика компрессора"
  val q_l: FncPrmFlt = ⌘ FLOAT "q(λ[O])" UNIT Q_LMBD_SUB VALUE 0.75 NOTE "Относительная плотность тока в сечении на входе в компрессор"
  val q_l_0: FncPrmFlt = ⌘ FLOAT "q(λ[O])<0>" UNIT Q_LMBD_SUB VALUE 0.75 NOTE "Проектное значение относительной плотности тока в сечении на входе в компрессор"
  val q_l_otn: FncPrmFlt = ⌘ FLOAT "q(λ[O])<отн>" UNIT COEF_OTN VALUE 1.0 NOTE "Относительное значение относительной плотности тока в сечении на входе в компрессор"
  val pi: FncPrmFlt = ⌘ FLOAT "П*{к}" UNIT PI_K VALUE 4.0 NOTE "Степень повышения давления в компрессоре"
  val pi_0: FncPrmFlt = ⌘ FLOAT "Π*{к}<0>" UNIT PI_K VALUE 4.0 NOTE "Проектное значение степени повышения давления в компрессоре"
  val pi_otn: FncPrmFlt = ⌘ FLOAT "Π*{к}<отн>" UNIT COEF_OTN VALUE 1.0 NOTE "Относительное значение степени повышения давления в компрессоре"
  val eta: FncPrmFlt = ⌘ FLOAT "η*{к}" UNIT EFF_ETA VALUE 0.88 NOTE "Изоэнтропический КПД компрессора"
  val eta_0: FncPrmFlt = ⌘ FLOAT "η*{к}<0>" UNIT EFF_ETA VALUE 0.88 NOTE "Проектное значение изоэнтропического КПД компрессора"
  val eta_otn: FncPrmFlt = ⌘ FLOAT "η*{к}<отн>" UNIT COEF_OTN VALUE 1.0 NOTE "Относительное значение изоэнтропического КПД компрессора"
  val nr: FncPrmFlt = ⌘ FLOAT "n" UNIT NRATE_PCT NOTE "Частота вращения ротора"
  val nr_pr: FncPrmFlt = ⌘ FLOAT "n{пр}" UNIT NRATE_PCT_PR NOTE "Приведенная частота вращения ротора"
  val nr_pr_0: FncPrmFlt = ⌘ FLOAT "n{пр}<0>" UNIT NRATE_PCT_PR VALUE 100.0 NOTE "Проектное значение приведенной частоты вращения ротора"
  val nr_pr_r: FncPrmFlt = ⌘ FLOAT "_n{пр}" UNIT NRATE_PCT_PR NOTE "Приведенная частота вращения ротора (в процентах от проектного значения)"
  val nr_pr_otn: FncPrmFlt = ⌘ FLOAT "n{пр}<отн>" UNIT COEF_OTN NOTE "Относительное значение приведенной частоты вращения ротора"

  ⌘ >> q_l << {
    // Capped at 1.0 because q(λ) cannot exceed unity, e.g. 0.75 × 1.4 = 1.05 becomes 1.0.
    q_l := math.min(q_l_0 * q_l_otn, 1.0d)
  }

  ⌘ >> f_O << {
    f_O := rt_O.f_arg_κc(q_l)
  }

  ⌘ >> pi << {
    // Applied as an exponent, not a factor, e.g. 4.0^1.0 = 4.0 and 4.0^0.5 = 2.0.
    pi := math.pow(pi_0, pi_otn)
  }

  ⌘ >> nr_pr_otn << {
    nr_pr_otn := map.n(q_l_otn, pi_otn)
  }

  ⌘ >> nr_pr_r << {
    // Same map lookup as `nr_pr_otn`, scaled to percent, so 0.95 gives 95.
    nr_pr_r := 100.0d * map.n(q_l_otn, pi_otn)
  }

  ⌘ >> nr_pr << {
    nr_pr := nr_pr_0 * nr_pr_otn
  }

  // physical speed from reduced speed, referenced to 288.15 K
  ⌘ >> nr << {
    // At ts = 288.15 the square root is 1, so nr equals nr_pr.
    nr := nr_pr * math.sqrt(rt_O.ts / 288.15d)
  }

  ⌘ >> eta_otn << {
    // The efficiency lookup takes the relative reduced speed as its third argument, so it relies
    // on the `nr_pr_otn` result.
    eta_otn := map.e(q_l_otn, pi_otn, nr_pr_otn)
  }

  ⌘ >> eta << {
    // Linear scaling, e.g. 0.88 × 0.98 = 0.8624.
    eta := eta_0 * eta_otn
  }

}
