/*
 * Splits the total compressor pressure ratio of a three-spool engine among its low, intermediate
 * and high pressure compressors. The combined IP and HP ratio is pi_sum / pi_nd, its work is
 * shared by KL, and each later step reads values that earlier steps assigned.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt

class U1_2_LWork_3 extends AstraModule:
  ⌘ ID "U1 - LWork - 3";
  ⌘ LABEL "Распределение работы (3в) # распределение работы";
  ⌘ NOTE "Расчет распределения работы по каскадам компрессора трехвального двигатаеля."

  // исходные данные
  val pi_sum: FncPrmFlt = ⌘ FLOAT "Π*{кΣ}" UNIT PI_K VALUE 32 NOTE "Суммарная степень повышения давления в компрессоре основного контура двигателя"
  val pi_nd: FncPrmFlt = ⌘ FLOAT "Π*{кнд}" UNIT PI_K VALUE 2 NOTE "Степень повышения давления в компрессоре низкого давления"
  val pi_sd: FncPrmFlt = ⌘ FLOAT "Π*{ксд}" UNIT PI_K VALUE 4 NOTE "Степень повышения давления в компрессоре среднего давления"
  val pi_vd: FncPrmFlt = ⌘ FLOAT "Π*{квд}" UNIT PI_K VALUE 4 NOTE "Степень повышения давления в компрессоре высокого давления"
  val pi_gg: FncPrmFlt = ⌘ FLOAT "Π*{ксд+квд}" UNIT PI_K VALUE 16 NOTE "Суммарная степень повышения давления в компрессорах среднего и высокого давлений"
  /**
   * KL = 1 gives the IP and HP compressors equal work, and with the defaults pi_sd comes out near
   * 5.23.
   */
  val k_l_gg: FncPrmFlt = ⌘ FLOAT "KL{ксд/квд}" UNIT COEF_OTN VALUE 1 NOTE "Коэффициент соотношения работ компрессоров среднего и высокого давлений"
  val k_pi_gg: FncPrmFlt = ⌘ FLOAT "KΠ{ксд/квд}" UNIT COEF_OTN VALUE 2 NOTE "Коэффициент соотношения степеней повышения давления в компрессорах среднего и высокого давлений"

  // расчет
  ⌘ >> pi_gg << { pi_gg := pi_sum / pi_nd }
  // работа каскадов СД и ВД делится в соотношении KL
  ⌘ >> pi_sd << { pi_sd := Math.pow((Math.pow(pi_gg, 0.28571428571428575) - 1.0) * k_l_gg / (k_l_gg + 1.0) + 1.0, 3.4999999999999996) }
  // Keeps pi_sd * pi_vd equal to pi_gg; with the defaults this gives about 16 / 5.23 = 3.06.
  ⌘ >> pi_vd << { pi_vd := pi_gg / pi_sd }
  // Derived output, not an input: about 5.23 / 3.06 = 1.71 with the defaults, replacing the
  // initial 2.
  ⌘ >> k_pi_gg << { k_pi_gg := pi_sd / pi_vd }
