/*
 * Computes turboprop performance per unit of air flow, then scales it to the whole engine. The
 * given equivalent power N{eqv}, divided by the specific equivalent power, fixes the air flow g_v.
 * Thrust, net power and fuel flow are each a specific value times g_v. Each block is keyed by the
 * parameter it assigns, giving the chain frc_ud → np_ekv_ud → g_v → outputs.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule
import tau.encode.core.fnc.FncPrmFlt

class RE_9_Ftr_TP_1 extends AstraEnModule:

    ⌘.ID("Features TurboProp - R-E-1")
    ⌘.LABEL("Features of a turboprop engine # features")
    ⌘.NOTE("Calculation of performance parameters of a turboprop engine.")

    val v: FncPrmFlt = ⌘.FLOAT("V{f}")
        .UNIT(VLCT).VALUE(0.0)
        .NOTE("Flight velocity")
    val v_eta: FncPrmFlt = ⌘.FLOAT("(V{f}/η{prop})")
        .UNIT(V_ETA_VINT).VALUE(68.2)
        .NOTE("Ratio of flight velocity to propeller efficiency")
    val c_S: FncPrmFlt = ⌘.FLOAT("c[9]")
        .UNIT(VLCT).VALUE(500.0)
        .NOTE("Exit velocity at the exhaust nozzle")
    val nu_S: FncPrmFlt = ⌘.FLOAT("ν[9]")
        .UNIT(GR_OTN).VALUE(1.0)
        .NOTE("Exit relative mass flow rate at the exhaust nozzle")
    val nu_31: FncPrmFlt = ⌘.FLOAT("ν[31]")
        .UNIT(GR_OTN).VALUE(1.0)
        .NOTE("Relative mass flow rate at the main burner inlet")
    val qt: FncPrmFlt = ⌘.FLOAT("q{f}")
        .UNIT(QT_FUEL).VALUE(0.01)
        .NOTE("Relative fuel consumption at the main burner")

    val np_e: FncPrmFlt = ⌘.FLOAT("N{e}")
        .UNIT(POWER_KILO)
        .NOTE("Net (effective) power")
    val np_e_ud: FncPrmFlt = ⌘.FLOAT("S{Ne}")
        .UNIT(POWER_KILO_SPCF)
        .NOTE("Specific net (effective) power")
    val np_ekv: FncPrmFlt = ⌘.FLOAT("N{eqv}")
        .UNIT(POWER_KILO).VALUE(1000.0)
        .NOTE("Equivalent net power")
    val np_ekv_ud: FncPrmFlt = ⌘.FLOAT("S{Neqv}")
        .UNIT(POWER_KILO_SPCF)
        .NOTE("Specific equivalent net power")
    val frc: FncPrmFlt = ⌘.FLOAT("P")
        .UNIT(FORCE_KILO).VALUE(200.0)
        .NOTE("Thrust")
    val frc_ud: FncPrmFlt = ⌘.FLOAT("S{P}")
        .UNIT(FORCE_KILO_SPCF)
        .NOTE("Specific thrust")
    val g_v: FncPrmFlt = ⌘.FLOAT("G[1]")
        .UNIT(GR)
        .NOTE("Air mass flow rate")
    val g_t_ch: FncPrmFlt = ⌘.FLOAT("G{f}")
        .UNIT(GR_CH_FUEL)
        .NOTE("Fuel consumption")
    val c_e: FncPrmFlt = ⌘.FLOAT("S{Gf.e}")
        .UNIT(C_EFF)
        .NOTE("Net (effective) specific fuel consumption")
    val c_ekv: FncPrmFlt = ⌘.FLOAT("S{Gf.eqv}")
        .UNIT(C_EKV)
        .NOTE("Equivalent net specific fuel consumption")

    // Nozzle momentum per unit air minus flight velocity, scaled by 0.001; with the defaults
    // (500·1 − 0) this gives 0.5.
    ⌘ >> frc_ud << {() =>
        frc_ud := 0.001 * ((c_S * nu_S) - v)}
    
    // The thrust term is turned into power through V{f}/η{prop}; for example, with np_e_ud = 100
    // and the defaults, this gives 100 + 0.5·68.2 = 134.1.
    ⌘ >> np_ekv_ud << {() =>
        np_ekv_ud := np_e_ud + (frc_ud * v_eta)}
    
    // Air flow is the only value derived from an absolute input, and every absolute output below
    // depends on it; 1000 / 134.1 ≈ 7.46.
    ⌘ >> g_v << {() =>
        g_v := np_ekv / np_ekv_ud}
    
    // Fuel flow per unit air is scaled to burner-inlet flow and by 3600; with the defaults this is
    // 36·g_v.
    ⌘ >> g_t_ch << {() =>
        g_t_ch := 3600.0 * qt * nu_31 * g_v}

    ⌘ >> np_e << {() =>
        np_e := np_e_ud * g_v}
    
    ⌘ >> frc << {() =>
        frc := frc_ud * g_v}
    
    // Specific fuel consumption divides by net power, whereas c_ekv divides by equivalent power.
    ⌘ >> c_e << {() =>
        c_e := g_t_ch / np_e}

    ⌘ >> c_ekv << {() =>
        c_ekv := g_t_ch / np_ekv}
