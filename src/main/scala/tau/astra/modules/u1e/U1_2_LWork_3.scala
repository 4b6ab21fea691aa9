/*
 * Splits a three-shaft engine's total compressor pressure ratio among the low-, intermediate- and
 * high-pressure compressors. The inputs are declared as float parameters with defaults. Each rule
 * then fills one value from values computed by the rules before it: the combined
 * intermediate-plus-high ratio, the intermediate ratio from the work ratio, the high-pressure
 * remainder, and the intermediate-to-high ratio.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_2_LWork_3 extends AstraModule {
  ⌘ ID "U1 - LWork - 3"
  ⌘.LABEL("Распределение работы (3в) " +
    "# распределение работы")
  ⌘.NOTE(
    "Расчет распределения работы " +
      "по каскадам компрессора трехвального двигателя.")

  val pi_sum = ⌘ FLOAT("Π*{кΣ}") UNIT PI_K VALUE 32.0 NOTE
    "Суммарная степень повышения давления в компрессоре основного " +
      "контура двигателя"

  val pi_nd = ⌘ FLOAT("Π*{кнд}") UNIT PI_K VALUE 2.0 NOTE "Степень " +
    "повышения давления в компрессоре низкого давления"

  val pi_sd = ⌘ FLOAT("Π*{ксд}") UNIT PI_K VALUE 4.0 NOTE "Степень " +
    "повышения давления в компрессоре среднего давления"

  val pi_vd = ⌘ FLOAT("Π*{квд}") UNIT PI_K VALUE 4.0 NOTE "Степень " +
    "повышения давления в компрессоре высокого давления"

  val pi_gg = ⌘ FLOAT("Π*{ксд+квд}") UNIT PI_K VALUE 16.0 NOTE "Суммарная " +
    "степень повышения давления в компрессорах среднего и высокого " +
    "давлений"

  val k_l_gg = ⌘ FLOAT("KL{ксд/квд}") UNIT COEF_OTN VALUE 1.0 NOTE "Коэффициент " +
    "соотношения работ компрессоров среднего и высокого давлений"

  val k_pi_gg = ⌘ FLOAT("KΠ{ксд/квд}") UNIT COEF_OTN VALUE 2.0 NOTE "Коэффициент " +
    "соотношения степеней повышения давления в компрессорах " +
    "среднего и высокого давлений"

  // Divides the total ratio by the low-pressure ratio to get the combined intermediate-plus-high
  // ratio, 16 with the defaults (32 / 2).
  ⌘ >> pi_gg << { () => pi_gg := pi_sum / pi_nd }
  // share of the combined work taken by the intermediate-pressure compressor, by the work ratio k_l_gg
  ⌘.>>(pi_sd) << { () => pi_sd :=
    Math.pow((Math.pow(pi_gg, 0.28571428571428575) - 1.0) * k_l_gg / (k_l_gg + 1.0) + 1.0, 3.4999999999999996)
  }
  // Taking the remainder keeps pi_sd times pi_vd equal to pi_gg. With the defaults, pi_sd comes to
  // about 5.23, so pi_vd is about 3.06.
  ⌘.>>(pi_vd) << { () => pi_vd := pi_gg / pi_sd }
  // With the defaults this gives about 5.23 / 3.06 ≈ 1.71.
  ⌘.>>(k_pi_gg) << { () => k_pi_gg := pi_sd / pi_vd }
}
