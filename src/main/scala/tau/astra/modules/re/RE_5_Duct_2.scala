/*
 * Models a bypass duct that keeps total temperature unchanged and scales total pressure by a loss
 * factor. Unlike the main duct it carries no mass-flow value.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_5_Duct_2 extends AstraEnModule {
  ⌘ ID "Duct - R-E-2"
  ⌘.LABEL("Bypass duct # bypass")
  ⌘.NOTE("Design performance calculation of a bypass duct.")

  val ts_O = ⌘ FLOAT "T*[13]" UNIT TEMP_S VALUE 300.0 NOTE "Inlet total temperature"
  val ps_O = ⌘ FLOAT "p*[13]" UNIT PRES_S VALUE 200.0 NOTE "Inlet total pressure"

  val sigma = ⌘ FLOAT "σ{bypass}" UNIT EFF_SIGMA VALUE 0.99 NOTE "Bypass total pressure factor"

  val ts_X = ⌘ FLOAT "T*[16]" UNIT TEMP_S NOTE "Exit total temperature"
  val ps_X = ⌘ FLOAT "p*[16]" UNIT PRES_S NOTE "Exit total pressure"

  ⌘ >> ts_X << {
    ts_X := ts_O
  }
  ⌘.>>(ps_X) << {
    // With the defaults, 200 · 0.99 gives 198 at the exit.
    ps_X := ps_O * sigma
  }
}
