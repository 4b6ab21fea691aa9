/*
 * Runs the primary nozzle's chain for the secondary stream, with cp_a and k_a in place of cp_cg
 * and k_cg and no mass-flow output.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule
import tau.encode.core.fnc.FncPrmFlt._

import scala.math._

class RE_7_Nozzle_2 extends AstraEnModule {
    ⌘.ID("Exhaust nozzle - R-E-2")
    ⌘.LABEL("Exhaust nozzle (secondary) # nozzle II")
    ⌘.NOTE("Design performance calculation of a secondary exhaust nozzle.")

    /* ВХОДНЫЕ ПАРАМЕТРЫ */

    val ts_O = ⌘ FLOAT "T*[17]" UNIT TEMP_S VALUE (500.0) NOTE
        "Inlet total temperature"

    val ps_O = ⌘ FLOAT "p*[17]" UNIT PRES_S VALUE (500.0) NOTE
        "Inlet total pressure"

    val p_H = ⌘ FLOAT "p[0]" UNIT PRES VALUE (101.325) NOTE
        "Ambient pressure"

    val phi = ⌘ FLOAT "φ{nII}" UNIT EFF_COEF VALUE (1.0) NOTE
        "Velocity coefficient"

    /* РАСЧЕТ ПАРАМЕТРОВ */

    val pi_sr = ⌘ FLOAT "π{nII.c}" UNIT PI_SR NOTE
        "Available nozzle pressure ratio"

    val c_X = ⌘ FLOAT "c[19]" UNIT VLCT NOTE
        "Exit velocity"

    val t_X = ⌘ FLOAT "T[19]" UNIT TEMP NOTE
        "Exit static temperature"

    ⌘ >> pi_sr << {
        // Ratio of inlet total pressure to ambient pressure; the defaults give 500/101.325 ≈ 4.93.
        pi_sr := ps_O / p_H
    }

    ⌘ >> c_X << {
        c_X := phi * sqrt(
            2000.0 * cp_a * ts_O * (1.0 - pow(pi_sr, - (k_a - 1.0) / k_a))
        )
    }

    ⌘ >> t_X << {
        // Uses c_X from the previous block; cp_a must match in both so the two stay consistent.
        t_X := ts_O - c_X * c_X / (2000.0 * cp_a)
    }
}
