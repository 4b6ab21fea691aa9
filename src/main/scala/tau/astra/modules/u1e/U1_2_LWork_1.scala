/*
 * Computes two ratios between the outer and inner fan ducts, one for pressure ratio and one for
 * work, and both read only pi_I and pi_II.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_2_LWork_1 extends AstraModule:
  this.⌘ ID "U1 - LWork - 1"
  this.⌘ LABEL "Распределение работы (вент) # распределение работы"
  this.⌘ NOTE "Расчет распределения работы по контурам вентилятора ТРДД."

  val pi_I          = this.⌘ FLOAT "Π*{кнд}" UNIT PI_K    VALUE 1.4  NOTE "Степень повышения давления во внутреннем контуре вентилятора"
  val pi_II         = this.⌘ FLOAT "Π*{кII}" UNIT PI_K    VALUE 1.4  NOTE "Степень повышения давления в наружном контуре вентилятора"

  val k_l_v         = this.⌘ FLOAT   "K{LкII/кнд}"  UNIT      COEF_OTN VALUE 2.0 NOTE "Коэффициент соотношения работ наружного и внутреннего контуров вентилятора"
  val k_pi_v        = this.⌘ FLOAT "K{ΠкII/кнд}"    UNIT      COEF_OTN   NOTE "Коэффициент соотношения степеней повышения давления в наружном и внутреннем контурах вентилятора"

  // The defaults 1.4 and 1.4 give 1.0.
  this.⌘ >> this.k_pi_v << { ()=>
    this.k_pi_v := this.pi_II / this.pi_I
  }

  // Both pressure ratios are raised to the same exponent. pi_II 1.96 with pi_I 1.4 gives k_pi_v
  // 1.4 and k_l_v 0.2120 / 0.1009 ≈ 2.10.
  this.⌘ >> this.k_l_v << { ()=>
    this.k_l_v := (math.pow(this.pi_II, 0.28571428571428575) - 1.0) / (math.pow(this.pi_I, 0.28571428571428575) - 1.0)
  }
