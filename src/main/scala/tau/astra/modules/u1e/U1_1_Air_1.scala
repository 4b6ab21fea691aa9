/*
 * Sets the inlet air state from total pressure, total temperature and a corrected flow, which is
 * the design value times a relative value. That corrected flow is converted to actual mass flow,
 * and the composition, p*, T* and flow are packed into rt.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import scala.math._

class U1_1_Air_1 extends AstraModule {


  ID("U1 - Air - 1")
  LABEL("Поток воздуха на входе [ВХ] <O> # [ВХ]")
  NOTE(
    "Задание параметров потока воздуха, поступающего в двигатель."
    )

  val air = GAS("Γ") VALUE AIR NOTE "Газовый состав воздуха"

  val ps = FLOAT("p*") UNIT PRES_S VALUE 101.325 NOTE "Полное давление потока воздуха"

  val ts = FLOAT("T*") UNIT TEMP_S VALUE 288.15 NOTE "Полная температура потока воздуха"

  val gr = FLOAT("G{в}") UNIT GR VALUE 10 NOTE "Расход воздуха"

  val gr_pr = FLOAT("G{в.пр}") UNIT GR_PR VALUE 10 NOTE "Приведенный расход воздуха"

  val gr_pr_0 = FLOAT("G{в.пр}<0>") UNIT GR_PR VALUE 10 NOTE "Проектное значение приведенного расхода воздуха"

  val gr_pr_otn = FLOAT("G{в.пр}<отн>") UNIT COEF_OTN VALUE 1 NOTE "Относительное значение приведенного расхода воздуха"

  val rt = GFLOW("Ξ") NOTE "Параметры потока воздуха"

  >>(gr_pr) << { gr_pr := gr_pr_0 * gr_pr_otn }

  // This undoes the correction to standard conditions. At p* = 101.325 and T* = 288.15 both
  // factors are 1, so G{в} = G{в.пр}, and raising p* to 202.65 doubles G{в} to 20.
  >>(gr) << { gr := gr_pr * ( ps / 101.325 ) * sqrt( 288.15 / ts  ) }

  >>(rt) << { rt.gas(air).ts(ts).ps(ps).gr(gr) }

}
