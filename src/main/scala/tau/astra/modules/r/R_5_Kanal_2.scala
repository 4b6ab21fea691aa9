/*
 * Models a duct in the outer flow path. The inlet total temperature, inlet total pressure and
 * recovery coefficient sigma are inputs, and two registered rules derive the outlet values.
 * Temperature passes through unchanged, and pressure is scaled by sigma.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

class R_5_Kanal_2 extends AstraModule {
    ⌘.ID("Канал - Р-2")
    ⌘.LABEL("Канал II # канал II")
    ⌘.NOTE("Учет потерь полного давления в канале наружного контура.")
    
    val ts_O = ⌘
        .FLOAT("T*[КII]")
        .UNIT(TEMP_S)
        .VALUE(300.0D).NOTE("Полная температура воздуха в сечении на входе")
        .notREPORTING

    val ps_O = ⌘
        .FLOAT("p*[КII]")
        .UNIT(PRES_S)
        .VALUE(200.0D).NOTE("Полное давление воздуха в сечении на входе").notREPORTING

    val sigma = ⌘
        .FLOAT("σ{II}")
        .UNIT(EFF_SIGMA)
        .VALUE(0.99D).NOTE("Коэффициент восстановления полного давления в канале")

    val ts_X = ⌘
        .FLOAT("T*[II]")
        .UNIT(TEMP_S)
        .NOTE("Полная температура воздуха в сечении на выходе")

    val ps_X = ⌘
        .FLOAT("p*[II]")
        .UNIT(PRES_S).NOTE("Полное давление воздуха в сечении на выходе")
        

    ⌘ >> ts_X << {ts_X := ts_O}
    // With the defaults, 200 × 0.99 gives an outlet pressure of 198 in PRES_S units; a sigma of 1
    // means no loss.
    ⌘.>>(ps_X) << {ps_X := ps_O*sigma}
}
