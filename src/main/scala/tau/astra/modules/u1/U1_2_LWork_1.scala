/*
 * Derives two outer-to-inner ratios for a fan from the pressure ratios of its two ducts. k_pi_v is
 * their plain quotient, and k_l_v compares pow(pi, 0.28571428571428575) - 1 for each duct.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_2_LWork_1 extends AstraModule {
  ⌘.ID("U1 - LWork - 1")
  ⌘.LABEL("Распределение работы (вент) # распределение работы")
  ⌘.NOTE("Расчет распределения работы по контурам вентилятора ТРДД.")

  val pi_I = ⌘.FLOAT("Π*{кнд}")
    .UNIT(PI_K)
    .VALUE(1.4)
    .NOTE("Степень повышения давления во внутреннем контуре вентилятора")

  val pi_II = ⌘.FLOAT("Π*{кII}")
    .UNIT(PI_K)
    .VALUE(1.4)
    .NOTE("Степень повышения давления в наружном контуре вентилятора")

  val k_l_v = ⌘.FLOAT("K{LкII/кнд}")
    .UNIT(COEF_OTN)
    .VALUE(2.0)
    .NOTE("Коэффициент соотношения работ наружного и внутреннего контуров вентилятора")

  val k_pi_v = ⌘.FLOAT("K{ΠкII/кнд}")
    .UNIT(COEF_OTN)
    .NOTE("Коэффициент соотношения степеней повышения давления в наружном и внутреннем контурах вентилятора")

  ⌘ >> k_pi_v << {
    // The defaults give 1.4 / 1.4 = 1.
    k_pi_v := pi_II / pi_I
  }

  // Ratio of the compression works of the outer and inner ducts
  ⌘ >> k_l_v << {
    // With pi_II 1.6 and pi_I 1.4 this is 0.1437 / 0.1009 ≈ 1.42, equal ratios give 1, and pi_I of
    // 1 makes the denominator zero.
    k_l_v := (scala.math.pow(pi_II, 0.28571428571428575) - 1.0) /
      (scala.math.pow(pi_I, 0.28571428571428575) - 1.0)
  }
}
