/*
 * Turns user-set air composition, total pressure, total temperature and flow rate into a corrected
 * flow value and a flow-state record Ξ built from those same four inputs.
 */
package tau.astra.modules.u1e

import tau.astra.modules.*
import tau.encode.core.fnc.*

class U1_1_Air_P extends AstraModule:
  ⌘.ID("U1 - Air - P")
  ⌘.LABEL("Поток воздуха на входе [ВХ] # [ВХ]")
  ⌘.NOTE("Задание параметров потока воздуха, поступающего в двигатель.")
  val air = ⌘.GAS("Γ").VALUE(AIR).NOTE("Газовый состав воздуха")
  val ps = ⌘.FLOAT("p*").UNIT(PRES_S).VALUE(101.325).NOTE("Полное давление потока воздуха")
  val ts = ⌘.FLOAT("T*").UNIT(TEMP_S).VALUE(288.15).NOTE("Полная температура потока воздуха")
  val gr = ⌘.FLOAT("G{в}").UNIT(GR).VALUE(10.0).NOTE("Расход воздуха")
  val gr_pr = ⌘.FLOAT("G{в.пр}").UNIT(GR_PR).VALUE(10.0).NOTE("Приведенный расход воздуха")
  val rt = ⌘.GFLOW("Ξ").NOTE("Параметры потока воздуха")
  // The defaults make both ratios 1, so gr_pr equals gr = 10.0; halving ps doubles gr_pr to 20.0.
  ⌘.>>(gr_pr) << (gr_pr := gr * (101.325 / ps) * math.sqrt(ts / 288.15))
  ⌘.>>(rt) << rt.gas(air).ts(ts).ps(ps).gr(gr)
