/*
 * Turns nozzle exit velocities, bypass ratio and a required thrust into engine-level figures.
 * Specific thrust comes first, then total airflow from thrust, its split between the primary and
 * secondary streams, fuel consumption from the primary share, and fuel per unit thrust.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule
import tau.encode.core.fnc.FncPrmFlt._

class RE_9_Ftr_TF_1 extends AstraEnModule {
    ⌘.ID("Features TurboFan - R-E-1")
    ⌘.LABEL("Features of a turbofan engine # features")
    ⌘.NOTE("Calculation of performance parameters of a turbofan engine.")

    /* ВХОДНЫЕ ПАРАМЕТРЫ */

    val v = ⌘ FLOAT "V{f}" UNIT VLCT VALUE 0.0 NOTE "Flight velocity"
    val c_S = ⌘ FLOAT "c[9]" UNIT VLCT VALUE 500.0 NOTE "Exit velocity at the exhaust nozzle"
    val nu_S = ⌘ FLOAT "ν[9]" UNIT GR_OTN VALUE 1.0 NOTE "Exit relative mass flow rate at the primary exhaust nozzle"
    val c_S_II = ⌘ FLOAT "c[19]" UNIT VLCT VALUE 400.0 NOTE "Exit velocity at the secondary exhaust nozzle"
    val m = ⌘ FLOAT "m" UNIT BYPASS_RATIO VALUE 1.0 NOTE "Bypass ratio"
    val nu_31 = ⌘ FLOAT "ν[31]" UNIT GR_OTN VALUE 1.0 NOTE "Relative mass flow rate at the main burner inlet"
    val qt = ⌘ FLOAT "q{f}" UNIT QT_FUEL VALUE 0.01 NOTE "Relative fuel consumption at the main burner"
    val frc = ⌘ FLOAT "P" UNIT FORCE_KILO VALUE 200.0 NOTE "Thrust"
    /* РАСЧЕТ ПАРАМЕТРОВ */
    val frc_ud = ⌘ FLOAT "S{P}" UNIT FORCE_KILO_SPCF NOTE "Specific thrust"
    val g_v = ⌘ FLOAT "G[1]" UNIT GR NOTE "Total air mass flow rate"
    val g_I = ⌘ FLOAT "G[21]" UNIT GR NOTE "Primary air mass flow rate"
    val g_II = ⌘ FLOAT "G[12]" UNIT GR NOTE "Secondary air mass flow rate"
    val g_t_ch = ⌘ FLOAT "G{f}" UNIT GR_CH_FUEL NOTE "Fuel consumption"
    val c_ud = ⌘ FLOAT "S{Gf}" UNIT C_UD NOTE "Specific fuel consumption"

    ⌘ >> frc_ud << {
        // Averages the two streams' momentum gain over 1 + m, scaled by 0.001; the defaults give
        // (0.5 + 0.4)/2 = 0.45, and a result of zero would make g_v divide by zero.
        frc_ud := (
            0.001 * (c_S * nu_S - v) + 0.001 * (c_S_II - v) * m
        ) / (1.0 + m)
    }

    ⌘ >> g_v << {
        g_v := frc / frc_ud
    }

    ⌘ >> g_I << {
        g_I := g_v / (1.0 + m)
    }

    ⌘ >> g_II << {
        g_II := g_I * m
    }

    ⌘ >> g_t_ch << {
        // Continuing the default trace: g_v = 200/0.45 ≈ 444.4, g_I = g_II ≈ 222.2, fuel ≈
        // 3600·0.01·222.2 = 8000, so c_ud = 40.
        g_t_ch := 3600.0 * qt * nu_31 * g_I
    }

    ⌘ >> c_ud << {
        c_ud := g_t_ch / frc
    }
}
