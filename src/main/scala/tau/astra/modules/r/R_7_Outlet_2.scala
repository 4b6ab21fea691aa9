/*
 * Computes the exit velocity and static temperature of gas leaving a diffuser-type outlet. Unlike
 * the nozzles, the pressure ratio is an input with a default of 1.1 rather than being derived from
 * ambient pressure, so the chain starts at the velocity. ν passes through unchanged.
 */
package tau.astra.modules.r

import scala.language.postfixOps

import tau.astra.modules.AstraModule

class R_7_Outlet_2 extends AstraModule:
  ⌘.ID("Выходное устройство - Р-2")
  ⌘.LABEL("Выходное устройство # вых-ус")
  ⌘.NOTE("Проектный расчет параметров процесса в диффузорном выходном устройстве.")

  val ts_O    = ⌘.FLOAT("T*[ТСВ]")  UNIT TEMP_S   VALUE 500.0 NOTE "Полная температура газа в сечении на входе" notREPORTING
  val nu_O    = ⌘.FLOAT("ν[ТСВ]")   UNIT GR_OTN   VALUE 1.0   NOTE "Коэффициент изменения массы рабочего тела в сечении на входе" notREPORTING
  val phi     = ⌘.FLOAT("φ{с}")     UNIT EFF_COEF VALUE 1.0   NOTE "Коэффициент скорости"
  val pi_sr   = ⌘.FLOAT("π{ср}")    UNIT PI_SR    VALUE 1.1   NOTE "Располагаемая степень понижения давления в выходном устройстве"

  val c_X     = ⌘.FLOAT("c[С]")     UNIT VLCT     NOTE "Скорость истечения газа из выходного устройства"
  val t_X     = ⌘.FLOAT("T[С]")    UNIT TEMP     NOTE "Статическая температура газа в сечении на выходе"
  val nu_X    = ⌘.FLOAT("ν[С]")    UNIT GR_OTN   NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе"

  // Reads pi_sr directly. A ratio of exactly 1 gives zero velocity, and a ratio below 1 gives NaN.
  ⌘ >> c_X << { () => c_X := phi * math.sqrt( 2.0*1e3* CPg * ts_O * (1.0 - math.pow(pi_sr, -((Kg-1.0)/Kg))))  }
  ⌘.>>(t_X) << { () => t_X := ts_O - c_X*c_X/( 2.0*1e3*CPg )  }
  ⌘.>>(nu_X) << { () => nu_X := nu_O }
