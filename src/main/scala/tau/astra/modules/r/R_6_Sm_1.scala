/*
 * Mixes the inner and outer streams. The inlet temperatures and pressures, the inner mass
 * coefficient and the bypass ratio m are inputs, and three rules derive the mixed outlet
 * temperature, pressure and mass coefficient. In each rule the inner flow is weighted by nu_I_O
 * and the outer flow by m.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

class R_6_Sm_1 extends AstraModule {
    ⌘.ID("Камера смешения - Р-1")
    ⌘.LABEL("Камера смешения # см")
    ⌘.NOTE("Проектный расчет параметров процесса смешения потоков в камере смешения.")

    val ts_I_O = ⌘
        .FLOAT("T*[I]")
        .UNIT(TEMP_S)
        .VALUE(500.0D)
        .NOTE("Полная температура газа в сечении на выходе из внутреннего контура")
        .notREPORTING

    val ps_I_O = ⌘
        .FLOAT("p*[I]")
        .UNIT(PRES_S)
        .VALUE(200.0D)
        .NOTE("Полное давление газа в сечении на выходе из внутреннего контура")
        .notREPORTING

    val nu_I_O = ⌘
        .FLOAT("ν[I]")
        .UNIT(GR_OTN)
        .VALUE(1.0D)
        .NOTE("Коэффициент изменения массы газа тела в сечении на выходе из внутреннего контура")
        .notREPORTING

    val ts_II_O = ⌘
        .FLOAT("T*[II]")
        .UNIT(TEMP_S)
        .VALUE(300.0D)
        .NOTE("Полная температура воздуха в сечении на выходе из наружного контура")
        .notREPORTING

    val ps_II_O = ⌘
        .FLOAT("p*[II]")
        .UNIT(PRES_S)
        .VALUE(150.0D)
        .NOTE("Полное давление воздуха в сечении на выходе из наружного контура")
        .notREPORTING

    val m = ⌘
        .FLOAT("m")
        .UNIT(BYPASS_RATIO)
        .VALUE(1.0D)
        .NOTE("Степень двухконтурности")
        .notREPORTING
  


    val sigma = ⌘
        .FLOAT("σ{см}")
        .UNIT(EFF_SIGMA)
        .VALUE(0.99D)
        .NOTE("Коэффициент восстановления полного давления в камере смешения")
        

    val ts_X = ⌘
        .FLOAT("T*[СМ]")
        .UNIT(TEMP_S)
        .NOTE("Полная температура газа в сечении на выходе")

    val ps_X = ⌘
        .FLOAT("p*[СМ]")
        .UNIT(PRES_S)
        .NOTE("Полное давление газа в сечении на выходе")

    val nu_X = ⌘
        .FLOAT("ν[СМ]")
        .UNIT(GR_OTN)
        .NOTE("Коэффициент изменения массы рабочего тела в сечении на выходе")

    // Heat-weighted mean: the inner stream is weighted by CPg·nu_I_O and the outer stream by
    // CPv·m. The sum is divided by CPg times the total weight nu_I_O + m, which must not be zero.
    ⌘ >> ts_X << {
        ts_X := (CPg*ts_I_O*nu_I_O+CPv*ts_II_O*m)/(CPg*(nu_I_O+m))
    }

    // Mass-weighted mean pressure, reduced by sigma; with the defaults, (200 + 150) / 2 × 0.99 =
    // 173.25.
    ⌘ >> ps_X << {
        ps_X := (ps_I_O*nu_I_O+ps_II_O*m)/(nu_I_O+m)*sigma
    }

    // Rescales the combined mass so that it is relative to 1 + m; with the defaults, (1 + 1) / (1
    // + 1) = 1, and m = −1 divides by zero.
    ⌘ >> nu_X << {
        nu_X := (nu_I_O+m)/(1.0+m)
    }
}
