/*
 * Declares the inlet air parameters (gas composition, total pressure, total temperature and mass
 * flow) with defaults. It derives the corrected flow from them and bundles the gas, T*, p* and
 * flow into the flow record rt.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmGas.prmgas2gas
import tau.encode.core.fnc.FncPrmFlt.prmflt2double
import tau.encode.core.fnc.FncPrmGasFlow.prmgf2gf

class U1_1_Air_P extends AstraModule:
  /*####
  Chain
  ####*/
  ⌘.ID("U1 - Air - P")
  ⌘.LABEL("Поток воздуха на входе [ВХ] # [ВХ]")
  ⌘.NOTE("Задание параметров потока воздуха, поступающего в двигатель.")

  /*####
  Parms
  ####*/
  val air = ⌘.GAS("Γ").VALUE(AIR)
    .NOTE("Газовый состав воздуха")
  val ps = ⌘.FLOAT("p*").UNIT(PRES_S).VALUE(101.325)
    .NOTE("Полное давление потока воздуха")
  val ts = ⌘.FLOAT("T*").UNIT(TEMP_S).VALUE(288.15)
    .NOTE("Полная температура потока воздуха")
  val gr = ⌘.FLOAT("G{в}").UNIT(GR).VALUE(10.0)
    .NOTE("Расход воздуха")
  val gr_pr = ⌘.FLOAT("G{в.пр}").UNIT(GR_PR).VALUE(10.0)
    .NOTE("Приведенный расход воздуха")
  val rt = ⌘.GFLOW("Ξ")
    .NOTE("Параметры потока воздуха")

  /*###########
  Relationships
  ###########*/
  ⌘ >> gr_pr << {
    // Scales flow to the reference state that matches the defaults (101.325 and 288.15). At the
    // defaults gr_pr equals gr, 10.0; doubling ps to 202.65 halves it to 5.0.
    gr_pr := gr * (101.325 / ps) * Math.sqrt(ts / 288.15)
  }

  ⌘ >> rt << {
    rt.gas(air).ts(ts).ps(ps).gr(gr)
  }
