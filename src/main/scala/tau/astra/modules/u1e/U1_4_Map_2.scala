/*
 * Computes turbine operating parameters from a turbine map given in relative form. The relative
 * reduced speed and relative pressure ratio select a point on the map. That point yields relative
 * efficiency and relative flow capacity, which design values and mu scale into absolute ones. The
 * inlet flow rt_O supplies ts for physical speed, plus the flow capacity and the nozzle area.
 */
package tau.astra.modules.u1e

import tau.astra.modules._
import tau.astra.maps
import tau.encode.core.fnc._

class U1_4_Map_2 extends AstraModule {
  ⌘.ID("U1 - Map-T - 2")
  ⌘.LABEL("Отн. хар. турбины # хар-т-отн")
  ⌘.NOTE("Расчет параметров по характеристике турбины, заданной в относительном виде.")

  val rt_O = GFLOW("Ξ[O]")
    . VALUE(GF_MAIN)
    . NOTE("Параметры потока рабочего тела в сечении на входе")

  /**
   * Default map is hpt_rel; its n, Π and η axes are ratios to design values, matching the units of
   * the relative parameters below.
   */
  val map = MAP_T("хар.т")
    . N_LABEL("n{пр}<отн>")
    . N_UNIT(COEF_OTN)
    . PI_LABEL("П*{т}<отн>")
    . PI_UNIT(COEF_OTN)
    . A_LABEL("a{т}<отн>")
    . A_UNIT(COEF_PART)
    . E_LABEL("η*{т}<отн>")
    . E_UNIT(COEF_OTN)
    .VALUE(maps.MapTTypal.hpt_rel)
    . NOTE("Относительная характеристика турбины")

  val nr = FLOAT("n")
    . UNIT(NRATE_PCT)
    . NOTE("Частота вращения ротора")

  val nr_pr = FLOAT("n{пр}")
    . UNIT(NRATE_PCT_PR)
    . NOTE("Приведенная частота вращения ротора")

  val nr_pr_0 = FLOAT("n{пр}<0>")
    . UNIT(NRATE_PCT_PR)
    .VALUE(100.0)
    . NOTE("Проектное значение приведенной частоты вращения ротора")

  val nr_pr_otn = FLOAT("n{пр}<отн>")
    . UNIT(COEF_OTN)
    .VALUE(1.0)
    . NOTE("Относительное значение приведенной частоты вращения ротора")

  val pi = FLOAT("П*{т}")
    . UNIT(PI_T)
    . NOTE("Степень понижения давления в турбине")

  val pi_0 = FLOAT("Π*{т}<0>")
    . UNIT(PI_T)
    .VALUE(2.0)
    . NOTE("Проектное значение степени понижения давления в турбине")

  val pi_otn = FLOAT("Π*{т}<отн>")
    . UNIT(COEF_OTN)
    .VALUE(1.0)
    . NOTE("Относительное значение степени понижения давления в турбине")

  val eta = FLOAT("η*{т}")
    . UNIT(EFF_ETA)
    .VALUE(0.9)
    . NOTE("Изоэнтропический КПД турбины")

  val eta_0 = FLOAT("η*{т}<0>")
    . UNIT(EFF_ETA)
    .VALUE(0.9)
    . NOTE("Проектное значение изоэнтропического КПД турбины")

  val eta_otn = FLOAT("η*{т}<отн>")
    . UNIT(COEF_OTN)
    .VALUE(1.0)
    . NOTE("Относительное значение изоэнтропического КПД турбины")

  val f_sa = FLOAT("F[СА]")
    . UNIT(F_AREA)
    . NOTE("Площадь минимального сечения первого соплового аппарата турбины")

  val at = FLOAT("A{т}")
    . UNIT(A_AREA)
    . NOTE("Пропускная способность турбины")

  val mu = FLOAT("μ{са}")
    . UNIT(EFF_COEF)
    .VALUE(0.97)
    . NOTE("Коэффициент пропускной способности турбины")

  val ar = FLOAT("a{т}")
    . UNIT(A_REL)
    . NOTE("Относительная пропускная способность турбины")

  val ar_otn = FLOAT("a{т}<отн>")
    . UNIT(COEF_PART)
    . NOTE("Относительное значение относительной пропускной способности турбины")

  // Pressure ratio is the design value raised to the power pi_otn, so the defaults 2.0 and 1.0
  // give Π = 2.0.
  ⌘ >> pi << (() => pi := math.pow(pi_0, pi_otn))
  ⌘.>>(nr_pr) << (() => nr_pr := nr_pr_otn * nr_pr_0)
  // Scales reduced speed by the square root of inlet ts over the standard 288.15 K: defaults give
  // nr_pr = 1.0 × 100 = 100, and at ts = 288.15 nr is also 100.
  ⌘.>>(nr) << (() => nr := nr_pr * math.sqrt(rt_O.ts / 288.15))

  // Both map lookups take the same operating point (pi_otn, nr_pr_otn).
  ⌘ >> eta_otn << (() => eta_otn := map.e(pi_otn, nr_pr_otn))
  ⌘.>>(eta) << (() => eta := eta_0 * eta_otn)

  ⌘ >> ar_otn << (() => ar_otn := map.a(pi_otn, nr_pr_otn))
  // For example, 0.97 × 1.0 = 0.97.
  ⌘.>>(ar) << (() => ar := mu * ar_otn)

  ⌘ >> at << (() => at := rt_O.aArea)
  // Nozzle area is derived from the inlet flow together with ar.
  ⌘.>>(f_sa) << (() => f_sa := rt_O.f_arg_ar(ar))
}
