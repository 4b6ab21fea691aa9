/*
 * Computes primary-nozzle exit conditions from inlet totals and ambient pressure. The pressure
 * ratio feeds the velocity, the velocity feeds the static temperature, and the flow share passes
 * straight through.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule
import tau.encode.core.fnc.FncPrmFlt._

import scala.math._

class RE_7_Nozzle_1 extends AstraEnModule {
    ⌘.ID("Exhaust nozzle - R-E-1")
    ⌘.LABEL("Exhaust nozzle (primary) # nozzle")
    ⌘.NOTE("Design performance calculation of a primary exhaust nozzle.")

    /* ВХОДНЫЕ ПАРАМЕТРЫ */

    val ts_O = ⌘ FLOAT "T*[7]" UNIT TEMP_S VALUE (500.0) NOTE
        "Inlet total temperature"

    val ps_O = ⌘ FLOAT "p*[7]" UNIT PRES_S VALUE (500.0) NOTE
        "Inlet total pressure"

    val nu_O = ⌘ FLOAT "ν[7]" UNIT GR_OTN VALUE 1.0 NOTE
        "Inlet relative mass flow rate"

    val p_H = ⌘ FLOAT "p[0]" UNIT PRES VALUE (101.325) NOTE
        "Ambient pressure"

    val phi = ⌘ FLOAT "φ{n}" UNIT EFF_COEF VALUE (1.0) NOTE
        "Velocity coefficient"

    /* РАСЧЕТ ПАРАМЕТРОВ */

    val pi_sr = ⌘ FLOAT "π{n.c}" UNIT PI_SR NOTE
        "Available nozzle pressure ratio"

    val c_X = ⌘ FLOAT "c[9]" UNIT VLCT NOTE
        "Exit velocity"

    val t_X = ⌘ FLOAT "T[9]" UNIT TEMP NOTE
        "Exit static temperature"

    val nu_X = ⌘ FLOAT "ν[9]" UNIT GR_OTN NOTE
        "Exit relative mass flow rate"

    ⌘ >> pi_sr << {
        pi_sr := ps_O / p_H
    }

    ⌘ >> c_X << {
        // Isentropic expansion velocity scaled by phi; pi_sr must be at least 1 to keep the
        // radicand non-negative, and the defaults give 500/101.325 ≈ 4.93.
        c_X := phi * sqrt(
            2000.0 * cp_cg * ts_O * (1.0 - pow(pi_sr, - (k_cg - 1.0) / k_cg))
        )
    }

    ⌘ >> t_X << {
        // Subtracts the kinetic term with the same 2000·cp_cg divisor as c_X, so with phi = 1 the
        // velocity maps back to the isentropic static temperature.
        t_X := ts_O - c_X * c_X / (2000.0 * cp_cg)
    }

    ⌘ >> nu_X << {
        nu_X := nu_O
    }
}
