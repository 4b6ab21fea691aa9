/*
 * Passes flow through a duct that keeps total temperature and mass flow unchanged and only reduces
 * total pressure by a fixed factor.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_5_Duct_1 extends AstraEnModule {
  ⌘ ID "Duct - R-E-1"
  ⌘.LABEL("Duct # duct")
  ⌘.NOTE("Design performance calculation of a duct.")

  val ts_O = ⌘ FLOAT "T*[5]" UNIT TEMP_S VALUE 300.0 NOTE "Inlet total temperature"
  val ps_O = ⌘ FLOAT "p*[5]" UNIT PRES_S VALUE 200.0 NOTE "Inlet total pressure"
  val nu_O = ⌘ FLOAT "ν[5]" UNIT GR_OTN VALUE 1.0 NOTE "Inlet relative mass flow rate"

  val sigma = ⌘ FLOAT "σ{duct}" UNIT EFF_SIGMA VALUE 0.99 NOTE "Duct total pressure factor"

  val ts_X = ⌘ FLOAT "T*[6]" UNIT TEMP_S NOTE "Exit total temperature"
  val ps_X = ⌘ FLOAT "p*[6]" UNIT PRES_S NOTE "Exit total pressure"
  val nu_X = ⌘ FLOAT "ν[6]" UNIT GR_OTN NOTE "Exit relative mass flow rate"

  ⌘ >> ts_X << {
    ts_X := ts_O
  }
  ⌘.>>(ps_X) << {
    // Example: 200 · 0.99 = 198.
    ps_X := ps_O * sigma
  }
  ⌘.>>(nu_X) << {
    nu_X := nu_O
  }
}
