/*
 * Computes the compressor exit state from inlet totals, pressure ratio and isentropic efficiency.
 * Specific work is the isentropic temperature rise divided by efficiency and multiplied by cp_a.
 * The exit temperature adds that work back as a temperature rise, and the exit pressure is the
 * inlet pressure times the ratio. The exit relative flow ν[3] is fixed at 1.0, and the cooling
 * module reads the same ν[3] label.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_2_Compressor_1 extends AstraEnModule:
    ⌘
        .ID("Compressor - R-E-2")
        .LABEL("Compressor # c")
        .NOTE("Design performance calculation of a compressor.")

    val ts_O = ⌘
        .FLOAT("T*[2]")
        .UNIT(TEMP_S)
        .VALUE(288.15)
        .NOTE("Inlet total temperature")

    val ps_O = ⌘
        .FLOAT("p*[2]")
        .UNIT(PRES_S)
        .VALUE(101.325)
        .NOTE("Inlet total pressure")

    val pi = ⌘
        .FLOAT("π*{c}")
        .UNIT(PI_K)
        .VALUE(10.0)
        .NOTE("Compressor pressure ratio")

    val eta = ⌘
        .FLOAT("η*{c}")
        .UNIT(EFF_ETA)
        .VALUE(0.88)
        .NOTE("Compressor isentropic efficiency")

    val lw = ⌘
        .FLOAT("L{c}")
        .UNIT(WORK_SPCF)
        .NOTE("Compressor work")

    val ts_X = ⌘
        .FLOAT("T*[3]")
        .UNIT(TEMP_S)
        .NOTE("Exit total temperature")

    val ps_X = ⌘
        .FLOAT("p*[3]")
        .UNIT(PRES_S)
        .NOTE("Exit total pressure")

    val nu_X = ⌘
        .FLOAT("ν[3]")
        .UNIT(GR_OTN)
        .NOTE("Exit relative mass flow rate")

    ////////////////////////////////////////////////////////////////
    // функции:
    
    // удельная работа     
    ⌘ >> lw << { () =>
        // Because ts_X adds back lw / cp_a, cp_a cancels out of the exit temperature. With k_a =
        // 1.4, pi 10 and eta 0.88, the rise is 288.15 × (10^0.2857 − 1) / 0.88 ≈ 304.8, so T*[3] ≈
        // 592.9 K and p*[3] = 1013.25.
        lw := cp_a * ts_O * (Math.pow(pi, (k_a - 1)/k_a) - 1) / eta }

    // температура торможения за компрессором
    ⌘ >> ts_X << { () => ts_X := ts_O + lw / cp_a }

    // давление торможения за компрессором
    ⌘ >> ps_X << { () => ps_X := ps_O * pi }

    // относительный расход воздуха за компрессором
    ⌘ >> nu_X << { () => nu_X := 1.0 }
