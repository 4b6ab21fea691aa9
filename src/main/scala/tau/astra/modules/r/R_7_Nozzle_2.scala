/*
 * Runs the same expansion chain as the gas nozzle, but for air in the outer duct, using CPv and Kv
 * where that module uses CPg and Kg. No mass-change coefficient is carried here, so only the
 * pressure ratio, velocity and static temperature are derived.
 */
package tau.astra.modules.r

import scala.language.postfixOps

import tau.astra.modules.AstraModule

class R_7_Nozzle_2 extends AstraModule:
  ⌘.ID("Сопло - Р-2")
  ⌘.LABEL("Сопло (воздух) # сопло II")
  ⌘.NOTE("Проектный расчет параметров процесса расширения воздуха в сопле наружного контура.")

  val ts_O  = ⌘.FLOAT("T*[II]")       UNIT TEMP_S  VALUE 500.0 NOTE "Полная температура воздуха в сечении на входе" notREPORTING
  val ps_O  = ⌘.FLOAT("p*[II]")       UNIT PRES_S  VALUE 500.0 NOTE "Полное давление воздуха в сечении на входе" notREPORTING
  val p_H   = ⌘.FLOAT("p[Н]")       UNIT PRES    VALUE 101.325 NOTE "Давление атмосферного воздуха" notREPORTING
  val phi   = ⌘.FLOAT("φ{сII}")       UNIT EFF_COEF VALUE 1.0 NOTE "Коэффициент скорости"

  val pi_sr = ⌘.FLOAT("π{срII}")      UNIT PI_SR NOTE "Располагаемая степень понижения давления в сопле"
  val c_X   = ⌘.FLOAT("c[СII]")       UNIT VLCT NOTE "Скорость истечения воздуха из сопла"
  val t_X   = ⌘.FLOAT("T[СII]")       UNIT TEMP NOTE "Статическая температура воздуха в сечении на выходе"

  ⌘ >> pi_sr << { () => pi_sr := ps_O/p_H  }
  ⌘.>>(c_X) << { () => c_X := phi * math.sqrt( 2.0*1e3* CPv * ts_O * (1.0 - math.pow(pi_sr, -((Kv-1.0)/Kv))) )  }
  // Substituting c_X gives T* · (1 − φ²(1 − π^−(Kv−1)/Kv)), so with φ = 1 this is the isentropic
  // exit temperature.
  ⌘.>>(t_X) << { () => t_X := ts_O - c_X*c_X/( 2.0*1e3*CPv )  }
