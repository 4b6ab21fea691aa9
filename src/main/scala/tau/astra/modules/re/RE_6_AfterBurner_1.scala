/*
 * Sizes afterburner fuel flow for a prescribed exit temperature: ts_X is an input (default 2000)
 * rather than a result. The fuel fraction follows from the heat balance and then scales the exit
 * mass flow. Total pressure is reduced by a loss factor.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_6_AfterBurner_1 extends AstraEnModule {
  ⌘ ID "AfterBurner - R-E-1"
  ⌘.LABEL("Afterburner # afterburner")
  ⌘.NOTE("Design performance calculation of an afterburner.")

  val ts_O = ⌘ FLOAT "T*[65]" UNIT TEMP_S VALUE 800.0 NOTE "Inlet total temperature"
  val ps_O = ⌘ FLOAT "p*[65]" UNIT PRES_S VALUE 300.0 NOTE "Inlet total pressure"
  val nu_O = ⌘ FLOAT "ν[65]" UNIT GR_OTN VALUE 1.0 NOTE "Inlet relative mass flow rate"

  val sigma = ⌘ FLOAT "σ{ab}" UNIT EFF_SIGMA VALUE 0.95 NOTE "Afterburner total pressure loss factor"
  val eta = ⌘ FLOAT "η{ab}" UNIT EFF_COEF VALUE 0.96 NOTE "Combustion efficiency at the afterburner"
  val qt = ⌘ FLOAT "q{f.ab}" UNIT QT_FUEL NOTE "Relative fuel consumption at the afterburner"

  val ts_X = ⌘ FLOAT "T*[7]" UNIT TEMP_S VALUE 2000.0 NOTE "Exit total temperature"
  val ps_X = ⌘ FLOAT "p*[7]" UNIT PRES_S NOTE "Exit total pressure"
  val nu_X = ⌘ FLOAT "ν[7]" UNIT GR_OTN NOTE "Exit relative mass flow rate"

  ⌘ >> qt << {
    // Heat needed to raise the gas from ts_O to ts_X, divided by effective heat release per unit
    // fuel. A ts_X at or below ts_O yields zero or negative fuel.
    qt := cp_cg * (ts_X - ts_O) / (Hn_kerosine * eta)
  }
  ⌘.>>(ps_X) << {
    ps_X := ps_O * sigma
  }
  ⌘.>>(nu_X) << {
    // qt is per unit inlet flow, so the added fuel raises exit flow proportionally.
    nu_X := nu_O * (1.0 + qt)
  }
}
