/*
 * Computes power plant mass as engine mass times engine count times a factor for the extra mass of
 * the installation, in a single rule producing mass_su.
 */
package tau.astra.modules.fe

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.{FncPrmFlt, FncPrmInt}

class F_1_MassPwrPlant_1 extends AstraModule {

  ⌘ ID "F - MassPwrPlant - 1" LABEL "Масса силовой установки ЛА # масса су" NOTE "Определение " +
    "массы силовой установки летательного аппарата."

  val n_dv : FncPrmInt = ⌘ INT "n{дв}" UNIT COUNT VALUE 2 NOTE "Количество двигателей в СУ"

  val mass_dv : FncPrmFlt = ⌘ FLOAT "M{дв}" UNIT MASS VALUE 3000 NOTE "Масса двигателя"
  val k_su     : FncPrmFlt = ⌘ FLOAT "K{су}" UNIT COEF_GET1 VALUE 1.5 NOTE "Коэффициент, " +
    "учитывающий увеличение массы силовой установки по сравнению с массой двигателей"

  /**
   * The declared default equals what the rule gives from the other defaults: 0.001 * 3000 * 2 *
   * 1.5 = 9.0.
   */
  val mass_su  : FncPrmFlt = ⌘ FLOAT "M{су}" UNIT MASS_T VALUE 9.0 NOTE "Масса силовой установки"

  // mass_dv is in kg, mass_su in tonnes
  ⌘ >> mass_su << {mass_su := 0.001 * mass_dv * n_dv * k_su}

}
