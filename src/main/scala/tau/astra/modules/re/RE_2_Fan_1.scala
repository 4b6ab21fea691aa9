/*
 * Computes fan exit totals separately for the primary and secondary streams, which share one inlet
 * state. Each stream has its own pressure ratio and efficiency and follows the same chain as the
 * compressor. Specific work comes from the isentropic rise over efficiency, the exit temperature
 * is the inlet plus work over cp_a, and the exit pressure is the inlet times the ratio. The
 * primary exit is labelled [23] and the secondary [13]. With the default inputs both streams give
 * identical results, which differ only once pi_II or eta_II are changed.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_2_Fan_1 extends AstraEnModule:
    ⌘
        .ID("Fan - R-E-1")
        .LABEL("Fan # fan")
        .NOTE("Design performance calculation of a fan.")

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

    val m = ⌘ 
        .FLOAT("m")
        .UNIT(BYPASS_RATIO) 
        .VALUE(1.0)
        .NOTE("Bypass ratio")

    val pi_I = ⌘
        .FLOAT("π*{lpc}")
        .UNIT(PI_K)
        .VALUE(1.5)
        .NOTE("Fan pressure ratio at primary flow")

    val eta_I = ⌘
        .FLOAT("η*{lpc}")
        .UNIT(EFF_ETA)
        .VALUE(0.88)
        .NOTE("Fan isentropic efficiency at primary flow")

    val lw_I = ⌘
        .FLOAT("L{lpc}")
        .UNIT(WORK_SPCF)
        .NOTE("Fan work at primary flow")

    val ts_I_X = ⌘
        .FLOAT("T*[23]")
        .UNIT(TEMP_S)
        .NOTE("Exit total temperature at primary flow")

    val ps_I_X = ⌘
        .FLOAT("p*[23]")
        .UNIT(PRES_S)
        .NOTE("Exit total pressure at primary flow")

    val pi_II = ⌘
        .FLOAT("π*{fII}")
        .UNIT(PI_K)
        .VALUE(1.5)
        .NOTE("Fan pressure ratio at secondary flow")

    val eta_II = ⌘
        .FLOAT("η*{fII}")
        .UNIT(EFF_ETA)
        .VALUE(0.88)
        .NOTE("Fan isentropic efficiency at secondary flow")

    val lw_II = ⌘
        .FLOAT("L{fII}")
        .UNIT(WORK_SPCF)
        .NOTE("Fan work at secondary flow")

    val ts_II_X = ⌘
        .FLOAT("T*[13]")
        .UNIT(TEMP_S)
        .NOTE("Exit total temperature at secondary flow")

    val ps_II_X = ⌘
        .FLOAT("p*[13]")
        .UNIT(PRES_S)
        .NOTE("Exit total pressure at secondary flow")

    ////////////////////////////////////////////////////////////////
    // функции:
    
    // удельная работа вентилятора на первом контуре     
    ⌘ >> lw_I << { () => 
        // For example, with k_a = 1.4 and the defaults pi 1.5 and eta 0.88, 1.5^0.2857 − 1 ≈
        // 0.1228. The rise lw_I / cp_a is then 288.15 × 0.1228 / 0.88 ≈ 40.2, so T*[23] ≈ 328.4 K,
        // while p*[23] = 101.325 × 1.5 ≈ 152.0.
        lw_I := cp_a * ts_O * (Math.pow(pi_I, (k_a - 1)/k_a) - 1) / eta_I }

    // температура торможения за вентилятором на первом контуре
    ⌘ >> ts_I_X << { () => ts_I_X := ts_O + lw_I / cp_a }

    // давление торможения за вентилятором на первом контуре
    ⌘ >> ps_I_X << { () => ps_I_X := ps_O * pi_I }

    // удельная работа вентилятора на втором контуре     
    ⌘ >> lw_II << { () => lw_II := cp_a * ts_O * (Math.pow(pi_II, (k_a - 1)/k_a) - 1) / eta_II }

    // температура торможения за вентилятором на втором контуре
    ⌘ >> ts_II_X << { () => ts_II_X := ts_O + lw_II / cp_a }

    // давление торможения за вентилятором на втором контуре
    ⌘ >> ps_II_X << { () => ps_II_X := ps_O * pi_II }
