/*
 * Computes the fuel-to-air ratio the burner needs to reach a given exit temperature, the exit
 * total pressure after loss, and the exit relative flow including fuel. The exit temperature T*[4]
 * is an input with a default of 1200 K, not a result. Fuel is solved from the balance between the
 * exit gas and inlet air heat contents, divided by the fuel heating value times combustion
 * efficiency.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_3_Burner_1 extends AstraEnModule:
    ⌘
        .ID("Burner - R-E-1")
        .LABEL("Burner # burner")
        .NOTE("Design performance calculation of a main burner.")

    val ts_O = ⌘
        .FLOAT("T*[31]")
        .UNIT(TEMP_S)
        .VALUE(300.0)
        .NOTE("Inlet total temperature")

    val ps_O = ⌘
        .FLOAT("p*[31]")
        .UNIT(PRES_S)
        .VALUE(200.0)
        .NOTE("Inlet total pressure")

    val nu_O = ⌘
        .FLOAT("ν[31]")
        .UNIT(GR_OTN)
        .VALUE(1.0)
        .NOTE("Inlet relative mass flow rate")

    val sigma = ⌘
        .FLOAT("σ{b}")
        .UNIT(EFF_SIGMA)
        .VALUE(0.95)
        .NOTE("Burner total pressure loss factor")

    val eta = ⌘
        .FLOAT("η{b}")
        .UNIT(EFF_COEF)
        .VALUE(0.99)
        .NOTE("Combustion efficiency")

    val qt = ⌘
        .FLOAT("q{f}")
        .UNIT(QT_FUEL)
        .NOTE("Relative fuel consumption")

    val ts_X = ⌘
        .FLOAT("T*[4]")
        .UNIT(TEMP_S)
        .VALUE(1200.0)
        .NOTE("Exit total temperature")

    val ps_X = ⌘
        .FLOAT("p*[4]")
        .UNIT(PRES_S)
        .NOTE("Exit total pressure")

    val nu_X = ⌘
        .FLOAT("ν[4]")
        .UNIT(GR_OTN)
        .NOTE("Exit relative mass flow rate")

    ////////////////////////////////////////////////////////////////
    // функции:
    
    // относительный расход топлива     
    ⌘ >> qt << { () =>
        // For example, with assumed constants cp_cg 1.16, cp_a 1.005 and Hn_kerosine 43000 in
        // matching units, (1.16 × 1200 − 1.005 × 300) / (43000 × 0.99) ≈ 0.0256. With ν[31] = 1
        // that gives ν[4] ≈ 1.0256, and p*[4] = 200 × 0.95 = 190.
        qt := (cp_cg * ts_X - cp_a * ts_O) / (Hn_kerosine * eta) }

    // полное давление за камерой сгорания
    ⌘ >> ps_X << { () => ps_X := ps_O * sigma }

    // относительный расход продуктов сгорания за камерой сгорания
    ⌘ >> nu_X << { () => nu_X := nu_O * (1.0 + qt) }
