/*
 * Takes turbine blade cooling air out of the flow without changing its thermodynamic state. Total
 * temperature and pressure pass through unchanged. The exit relative flow is the inlet flow minus
 * the cooling fractions for the stationary blades and the rotating blades. The inputs carry the
 * labels T*[3], p*[3] and ν[3], which are also the compressor exit labels, and the outputs are
 * labelled [301].
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_3_Cooling_T_1 extends AstraEnModule:
    ⌘
        .ID("Cooling_T - R-E-1")
        .LABEL("Cooling of turbine # cooling t")
        .NOTE("Extraction of cooling air for cooled turbine.")

    val ts_O = ⌘
        .FLOAT("T*[3]")
        .UNIT(TEMP_S)
        .VALUE(300.0)
        .NOTE("Inlet total temperature")

    val ps_O = ⌘
        .FLOAT("p*[3]")
        .UNIT(PRES_S)
        .VALUE(200.0)
        .NOTE("Inlet total pressure")

    val nu_O = ⌘
        .FLOAT("ν[3]")
        .UNIT(GR_OTN)
        .VALUE(1.0)
        .NOTE("Inlet relative mass flow rate")

    val g_sa_t = ⌘
        .FLOAT("g{sb.t}")
        .UNIT(GR_PART)
        .VALUE(0.0)
        .NOTE("Relative mass flow rate of cooling air for stationary blades of turbine")

    val g_rk_t = ⌘
        .FLOAT("g{rb.t}")
        .UNIT(GR_PART)
        .VALUE(0.0)
        .NOTE("Relative mass flow rate of cooling air for rotational blades of turbine")

    val ts_X = ⌘
        .FLOAT("T*[301]")
        .UNIT(TEMP_S)
        .NOTE("Exit total temperature")

    val ps_X = ⌘
        .FLOAT("p*[301]")
        .UNIT(PRES_S)
        .NOTE("Exit total pressure")

    /**
     * Computed as ν[3] − g{sb.t} − g{rb.t}. The fractions are subtracted directly rather than
     * scaled by ν[3], and the result is not clamped. For example, ν[3] = 1 with 0.03 and 0.02
     * gives 0.95, while the zero defaults leave ν[3] unchanged.
     */
    val nu_X = ⌘
        .FLOAT("ν[301]")
        .UNIT(GR_OTN)
        .NOTE("Exit relative mass flow rate")

    ////////////////////////////////////////////////////////////////
    // функции:
    
    // температура торможения после отбора воздуха на охлаждение     
    ⌘ >> ts_X << { () => ts_X := ts_O }

    // давление торможения после отбора воздуха на охлаждение
    ⌘ >> ps_X << { () => ps_X := ps_O }

    // относительный расход воздуха после отбора на охлаждение турбины
    ⌘ >> nu_X << { () => nu_X := nu_O - g_sa_t - g_rk_t }
