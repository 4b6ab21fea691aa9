/*
 * Splits a total compressor pressure ratio between the low- and high-pressure compressors of a
 * two-spool engine and computes their pressure and work ratios. pi_vd comes from pi_sum and pi_nd,
 * and k_pi and k_l both read that pi_vd.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_2_LWork_2 extends AstraModule:
  this.⌘ ID "U1 - LWork - 2"
  this.⌘ LABEL "Распределение работы (2в) # распределение работы"
  this.⌘ NOTE "Расчет распределения работы по каскадам компрессора двухвального двигатаеля."

  val pi_sum        = this.⌘ FLOAT "Π*{кΣ}" UNIT PI_K    VALUE 16.0  NOTE "Суммарная степень повышения давления в компрессоре основного контура двигателя"
  val pi_nd         = this.⌘ FLOAT "Π*{кнд}" UNIT PI_K    VALUE 4.0  NOTE "Степень повышения давления в компрессоре низкого давления"
  val pi_vd         = this.⌘ FLOAT "Π*{квд}" UNIT PI_K    VALUE 4.0  NOTE "Степень повышения давления в компрессоре высокого давления"

  val k_pi          = this.⌘ FLOAT "KΠ{кнд/квд}"  UNIT      COEF_OTN VALUE 2.0 NOTE "Коэффициент соотношения степеней повышения давления в компрессорах низкого и высокого давлений"
  val k_l           = this.⌘ FLOAT "KL{кнд/квд}"  UNIT      COEF_OTN VALUE 1.0 NOTE "Коэффициент соотношения работ компрессоров низкого и высокого давлений"

  // The total ratio is the product of the two compressor ratios, so the defaults give 16 / 4 = 4.
  this.⌘ >> this.pi_vd << { ()=>
    this.pi_vd := this.pi_sum / this.pi_nd
  }

  this.⌘ >> this.k_pi << { ()=>
    this.k_pi := this.pi_nd / this.pi_vd
  }

  // pi_nd 8 with pi_sum 16 gives pi_vd 2, k_pi 4 and k_l 0.8114 / 0.2190 ≈ 3.70.
  this.⌘ >> this.k_l << { ()=>
    this.k_l := (math.pow(this.pi_nd, 0.28571428571428575) - 1.0) / (math.pow(this.pi_vd, 0.28571428571428575) - 1.0)
  }
