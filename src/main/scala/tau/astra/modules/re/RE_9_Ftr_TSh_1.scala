/*
 * Computes turboshaft performance from a given net power and specific net power. The air flow g_v
 * is their quotient, fuel flow follows from it, and specific fuel consumption and net efficiency
 * follow from fuel flow.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule
import tau.encode.core.fnc.FncPrmFlt

class RE_9_Ftr_TSh_1 extends AstraEnModule:

    ⌘.ID("Features TurboShaft - R-E-1")
    ⌘.LABEL("Features of a turboshaft engine  # features")
    ⌘.NOTE("Calculation of performance parameters of a turboshaft engine.")

    val nu_31: FncPrmFlt = ⌘.FLOAT("ν[31]")
        .UNIT(GR_OTN).VALUE(1.0)
        .NOTE("Relative mass flow rate at the main burner inlet")
    val qt: FncPrmFlt = ⌘.FLOAT("q{f}")
        .UNIT(QT_FUEL).VALUE(0.01)
        .NOTE("Relative fuel consumption at the main burner")
    
    val np_e: FncPrmFlt = ⌘.FLOAT("N{e}")
        .UNIT(POWER_KILO).VALUE(1000.0)
        .NOTE("Net (effective) power")
    val np_e_ud: FncPrmFlt = ⌘.FLOAT("S{Ne}")
        .UNIT(POWER_KILO_SPCF).VALUE(100.0)
        .NOTE("Specific net (effective) power")
    val g_v: FncPrmFlt = ⌘.FLOAT("G[1]")
        .UNIT(GR)
        .NOTE("Air mass flow rate")
    val g_t_ch: FncPrmFlt = ⌘.FLOAT("G{f}")
        .UNIT(GR_CH_FUEL)
        .NOTE("Fuel consumption")
    val c_e: FncPrmFlt = ⌘.FLOAT("S{Gf.e}")
        .UNIT(C_EFF)
        .NOTE("Net (effective) specific fuel consumption")
    val eta_e: FncPrmFlt = ⌘.FLOAT("η{e}")
        .UNIT(EFF_ETA)
        .NOTE("Net efficiency")

    // With the defaults, 1000 / 100 gives 10.
    ⌘ >> g_v << {() =>
        g_v := np_e / np_e_ud}
    
    // With the defaults, 3600 · 0.01 · 1 · 10 gives 360.
    ⌘ >> g_t_ch << {() =>
        g_t_ch := 3600.0 * qt * nu_31 * g_v}
    
    ⌘ >> c_e << {() =>
        c_e := g_t_ch / np_e}

    // Efficiency is inversely proportional to specific fuel consumption times the fuel's heating
    // value Hn_kerosine; with the defaults (c_e = 360 / 1000 = 0.36) it equals 10000 /
    // Hn_kerosine.
    ⌘ >> eta_e << {() =>
        eta_e := 3600.0 / (c_e * Hn_kerosine)}
