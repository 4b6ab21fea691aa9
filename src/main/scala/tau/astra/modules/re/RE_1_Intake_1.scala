/*
 * Converts free-stream static temperature and pressure at a given Mach number into total values
 * with the isentropic relations, then carries them to the intake exit. Total temperature passes
 * through unchanged. Total pressure is multiplied by sigma, so its default of 1.0 leaves it as it
 * is. The exit labels T*[2] and p*[2] are the same as the inlet labels of the compressor and fan
 * modules.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_1_Intake_1 extends AstraEnModule:
    ⌘
        .ID("Air intake - R-E-1")
        .LABEL("Air intake # intake")
        .NOTE("Design performance calculation of an intake.")

    val mach = ⌘
        .FLOAT("M{f}")
        .UNIT(MACH)
        .VALUE(0.0)
        .NOTE("Flight Mach number")

    val t_O = ⌘ 
        .FLOAT("T[0]") 
        .UNIT(TEMP) 
        .VALUE(288.15) 
        .NOTE("Ambient temperature")

    val p_O = ⌘ 
        .FLOAT("p[0]") 
        .UNIT(PRES) 
        .VALUE(101.325) 
        .NOTE("Ambient pressure")

    val ts_O = ⌘ 
        .FLOAT("T*[0]") 
        .UNIT(TEMP_S) 
        .NOTE("Total temperature of free stream")

    val ps_O = ⌘ 
        .FLOAT("p*[0]") 
        .UNIT(PRES_S) 
        .NOTE("Total pressure of free stream")

    val sigma = ⌘ 
        .FLOAT("σ{intake}") 
        .UNIT(EFF_SIGMA) 
        .VALUE(1.0) 
        .NOTE("Intake total pressure factor")

    val ts_X = ⌘ 
        .FLOAT("T*[2]") 
        .UNIT(TEMP_S) 
        .NOTE("Exit total temperature")

    val ps_X = ⌘ 
        .FLOAT("p*[2]") 
        .UNIT(PRES_S) 
        .NOTE("Exit total pressure")

    ////////////////////////////////////////////////////////////////
    // функции:
    
    // температура торможения набегающего потока  
    ⌘ >> ts_O << { () =>
        ts_O := t_O * (1 + (k_a - 1) / 2 * mach * mach) }

    // давление торможения набегающего потока  
    ⌘ >> ps_O << { () => 
        // For example, with k_a = 1.4 at Mach 1 the factor is 1.2, so 288.15 becomes about 345.8
        // and 101.325 × 1.2^3.5 is about 191.8. At Mach 0 the totals equal the statics.
        ps_O := p_O * Math.pow(1 + (k_a - 1) / 2 * mach * mach, k_a / (k_a - 1)) }

    // температура торможения за входным устройством 
    ⌘ >> ts_X << { () => ts_X := ts_O }

    // полное давление за входным устройством 
    ⌘ >> ps_X << { () => ps_X := ps_O * sigma }
