/*
 * Exhaust-diffuser variant of the primary nozzle, in which the pressure ratio is an input rather
 * than derived from pressures. Velocity, static temperature and flow share follow from that ratio.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule
import tau.encode.core.fnc.FncPrmFlt._

import scala.math._

class RE_7_Outlet_1 extends AstraEnModule {
    ⌘.ID("Exhaust diffuser - R-E-1")
    ⌘.LABEL("Exhaust diffuser # exhauster")
    ⌘.NOTE("Design performance calculation of a exhaust diffuser.")

    /* ВХОДНЫЕ ПАРАМЕТРЫ */

    val ts_O = ⌘ FLOAT "T*[7]" UNIT TEMP_S VALUE (500.0) NOTE
        "Inlet total temperature"

    val ps_O = ⌘ FLOAT "p*[7]" UNIT PRES_S VALUE (110.0) NOTE
        "Inlet total pressure"

    val nu_O = ⌘ FLOAT "ν[7]" UNIT GR_OTN VALUE 1.0 NOTE
        "Inlet relative mass flow rate"

    val phi = ⌘ FLOAT "φ{n}" UNIT EFF_COEF VALUE (1.0) NOTE
        "Velocity coefficient"

    /**
     * The default 1.05 sits just above 1, which keeps the velocity radicand non-negative.
     */
    val pi_sr = ⌘ FLOAT "π{n.c}" UNIT PI_SR VALUE 1.05 NOTE
        "Available nozzle pressure ratio"

    /* РАСЧЕТ ПАРАМЕТРОВ */

    val c_X = ⌘ FLOAT "c[9]" UNIT VLCT NOTE
        "Exit velocity"

    val t_X = ⌘ FLOAT "T[9]" UNIT TEMP NOTE
        "Exit static temperature"

    val nu_X = ⌘ FLOAT "ν[9]" UNIT GR_OTN NOTE
        "Exit relative mass flow rate"

    ⌘ >> c_X << {
        c_X := phi * sqrt(
            2000.0 * cp_cg * ts_O * (1.0 - pow(pi_sr, - (k_cg - 1.0) / k_cg))
        )
    }

    ⌘ >> t_X << {
        t_X := ts_O - c_X * c_X / (2000.0 * cp_cg)
    }

    ⌘ >> nu_X << {
        // The flow share is unchanged across the diffuser.
        nu_X := nu_O
    }
}
