/*
 * Mixes the primary and secondary streams into one exit state. It takes the two inlet totals, the
 * primary relative flow and the bypass ratio m. Each of the three blocks derives one exit
 * parameter from these inputs only, so no block depends on another.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule
import tau.encode.core.fnc.FncPrmFlt._

class RE_6_Mixer_1 extends AstraEnModule {
    ⌘.ID("Mixer - R-E-1")
    ⌘.LABEL("Mixer # mixer")
    ⌘.NOTE("Design performance calculation of a mixer.")

    /* ВХОДНЫЕ ПАРАМЕТРЫ */

    val ts_I_O = ⌘ FLOAT "T*[6]" UNIT TEMP_S VALUE (800.0) NOTE
        "Inlet total temperature at the primary flow"

    val ps_I_O = ⌘ FLOAT "p*[6]" UNIT PRES_S VALUE (200.0) NOTE
        "Inlet total pressure at the primary flow"

    val nu_I_O = ⌘ FLOAT "ν[6]" UNIT GR_OTN VALUE 1.0 NOTE
        "Inlet relative mass flow rate at the primary flow"

    val ts_II_O = ⌘ FLOAT "T*[16]" UNIT TEMP_S VALUE (400.0) NOTE
        "Inlet total temperature at the secondary flow"

    val ps_II_O = ⌘ FLOAT "p*[16]" UNIT PRES_S VALUE (200.0) NOTE
        "Inlet total pressure at the secondary flow"

    val m = ⌘ FLOAT "m" UNIT BYPASS_RATIO VALUE (1.0) NOTE
        "Bypass ratio"

    val sigma = ⌘ FLOAT "σ{m}" UNIT EFF_SIGMA VALUE (0.99) NOTE
        "Mixer total pressure loss factor"

    /* РАСЧЕТ ПАРАМЕТРОВ */

    val ts_X = ⌘ FLOAT "T*[65]" UNIT TEMP_S VALUE (1200.0) NOTE
        "Exit total temperature"

    val ps_X = ⌘ FLOAT "p*[65]" UNIT PRES_S NOTE
        "Exit total pressure"

    val nu_X = ⌘ FLOAT "ν[65]" UNIT GR_OTN NOTE
        "Exit relative mass flow rate"

    ⌘ >> ts_X << {
        // This is a flow-weighted energy balance: each stream's temperature is weighted by its
        // flow share and its own heat capacity, then divided by cp_cg times the total share. With
        // the defaults and equal capacities it gives (800 + 400)/2 = 600.
        ts_X := (
            cp_cg * ts_I_O * nu_I_O + cp_a * ts_II_O * m
        ) / (cp_cg * (nu_I_O + m))
    }

    ⌘ >> ps_X << {
        // The defaults give (200·1 + 200·1)/2 · 0.99 = 198.
        ps_X := (
            ps_I_O * nu_I_O + ps_II_O * m
        ) / (nu_I_O + m) * sigma
    }

    ⌘ >> nu_X << {
        nu_X := (nu_I_O + m) / (1.0 + m)
    }
}
