/*
 * Derives the exit velocity, static exit temperature and mass-change coefficient for gas expanding
 * in a nozzle, starting from inlet total temperature and pressure and the ambient pressure. Each
 * registered step reads a value set by an earlier one. The pressure ratio feeds the velocity, and
 * the velocity feeds the temperature. ν is copied from inlet to exit unchanged.
 */
package tau.astra.modules.r

import scala.language.postfixOps

import tau.astra.modules.AstraModule

class R_7_Nozzle_1 extends AstraModule:
  ⌘.ID("Сопло - Р-1")
  ⌘.LABEL("Сопло (газ) # сопло")
  ⌘.NOTE("Проектный расчет параметров процесса расширения продуктов сгорания в сопле внутреннего контура.")

  val ts_O  = ⌘.FLOAT("T*[Т]")      UNIT TEMP_S  VALUE 500.0 NOTE "Полная температура газа в сечении на входе" notREPORTING
  val ps_O  = ⌘.FLOAT("p*[Т]")      UNIT PRES_S  VALUE 500.0 NOTE "Полное давление газа в сечении на входе" notREPORTING
  val nu_O  = ⌘.FLOAT("ν[Т]")       UNIT GR_OTN  VALUE 1.0   NOTE "Коэффициент изменения массы рабочего тела в сечении на входе" notREPORTING
  val p_H   = ⌘.FLOAT("p[Н]")       UNIT PRES    VALUE 101.325 NOTE "Давление атмосферного воздуха" notREPORTING
  val phi   = ⌘.FLOAT("φ{с}")       UNIT EFF_COEF VALUE 1.0 NOTE "Коэффициент скорости"

  val pi_sr = ⌘.FLOAT("π{ср}")      UNIT PI_SR NOTE "Располагаемая степень понижения давления в сопле"
  val c_X   = ⌘.FLOAT("c[С]")       UNIT VLCT NOTE "Скорость истечения газа из сопла"
  val t_X   = ⌘.FLOAT("T[С]")       UNIT TEMP NOTE "Статическая температура газа в сечении на выходе"
  val nu_X  = ⌘.FLOAT("ν[С]")       UNIT GR_OTN NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе"

  // With the default inputs, 500 / 101.325 gives a ratio of about 4.93.
  ⌘ >> pi_sr << { () => pi_sr := ps_O/p_H  }
  // A ratio below 1 makes the bracket negative, so math.sqrt yields NaN.
  ⌘.>>(c_X) << { () => c_X := phi * math.sqrt( 2.0*1e3* CPg * ts_O * (1.0 - math.pow(pi_sr, -((Kg-1.0)/Kg))) )  }
  ⌘.>>(t_X) << { () => t_X := ts_O - c_X*c_X/( 2.0*1e3*CPg )  }
  ⌘.>>(nu_X) << { () => nu_X := nu_O  }
