/*
 * Splits a total pressure ratio between the low and high pressure compressors. pi_vd is taken from
 * pi_sum and pi_nd, and k_pi and k_l are then formed from pi_nd and that derived pi_vd, so
 * changing pi_sum or pi_nd affects all three outputs.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_2_LWork_2 extends AstraModule {
  ⌘.ID("U1 - LWork - 2")
  ⌘.LABEL("Распределение работы (2в) # распределение работы")
  ⌘.NOTE("Расчет распределения работы по каскадам компрессора двухвального двигатаеля.")

  val pi_sum = ⌘.FLOAT("Π*{кΣ}")
    .UNIT(PI_K)
    .VALUE(16.0)
    .NOTE("Суммарная степень повышения давления в компрессоре основного контура двигателя")

  val pi_nd = ⌘.FLOAT("Π*{кнд}")
    .UNIT(PI_K)
    .VALUE(4.0)
    .NOTE("Степень повышения давления в компрессоре низкого давления")

  val pi_vd = ⌘.FLOAT("Π*{квд}")
    .UNIT(PI_K)
    .VALUE(4.0)
    .NOTE("Степень повышения давления в компрессоре высокого давления")

  val k_pi = ⌘.FLOAT("KΠ{кнд/квд}")
    .UNIT(COEF_OTN)
    .VALUE(2.0)
    .NOTE("Коэффициент соотношения степеней повышения давления в компрессорах низкого и высокого давлений")

  val k_l = ⌘.FLOAT("KL{кнд/квд}")
    .UNIT(COEF_OTN)
    .VALUE(1.0)
    .NOTE("Коэффициент соотношения работ компрессоров низкого и высокого давлений")

  ⌘ >> pi_vd << {
    // This keeps pi_nd * pi_vd equal to pi_sum, and the defaults give 16 / 4 = 4.
    pi_vd := pi_sum / pi_nd
  }

  ⌘ >> k_pi << {
    // This reads the derived pi_vd, so pi_nd 8 gives pi_vd 2 and k_pi 4.
    k_pi := pi_nd / pi_vd
  }

  // Ratio of the compression works of the low and high pressure cascades
  ⌘ >> k_l << {
    // For pi_nd 8 and pi_vd 2 this is 0.811 / 0.219 ≈ 3.71, and when pi_nd equals pi_sum, pi_vd is
    // 1 and the denominator is zero.
    k_l := (scala.math.pow(pi_nd, 0.28571428571428575) - 1.0) /
      (scala.math.pow(pi_vd, 0.28571428571428575) - 1.0)
  }
}
