/*
 * Designs afterburner heat addition. The outlet temperature ts_X is given, and the fuel fraction
 * qt needed to reach it is derived, together with the outlet pressure and the mass-change
 * coefficient. The nu_X rule reads qt, so qt must already hold its computed value when that rule
 * is evaluated.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

class R_6_Fk_1 extends AstraModule {
    ⌘.ID("Форсажная камера - Р-1")
    ⌘.LABEL("Форсажная камера # фк")
    ⌘.NOTE("Проектный расчет параметров процесса подвода тепла в форсажной камере сгорания. Топливо - СУТ.")

    val ts_O = ⌘
        .FLOAT("T*[Т]")
        .UNIT(TEMP_S)
        .VALUE(500.0D)
        .NOTE("Полная температура газа в сечении на входе")
        .notREPORTING

    val ps_O = ⌘
        .FLOAT("p*[Т]")
        .UNIT(PRES_S)
        .VALUE(200.0D)
        .NOTE("Полное давление газа в сечении на входе")
        .notREPORTING

    val nu_O = ⌘
        .FLOAT("ν[Т]")
        .UNIT(GR_OTN)
        .VALUE(1.0D)
        .NOTE("Коэффициент изменения массы рабочего тела в сечении на входе")
        .notREPORTING

    val sigma = ⌘
        .FLOAT("σ{фк}")
        .UNIT(EFF_SIGMA)
        .VALUE(0.95D)
        .NOTE("Коэффициент восстановления полного давления в форсажной камере")

    val eta = ⌘
        .FLOAT("η{г.ф}")
        .UNIT(EFF_COEF)
        .VALUE(0.95D)
        .NOTE("Коэффициент полноты сгорания топлива в форсажной камере")

    val qt = ⌘
        .FLOAT("q{т.ф}")
        .UNIT(QT_FUEL)
        .NOTE("Относительный расход топлива в форсажной камере")

    /**
     * Unlike the other outlet values, ts_X has a default of 2000 and no rule, so it serves as the
     * target temperature.
     */
    val ts_X = ⌘.FLOAT("T*[Ф]")
        .UNIT(TEMP_S)
        .VALUE(2000.0D)
        .NOTE("Полная температура газа в сечении на выходе")


    val ps_X = ⌘
        .FLOAT("p*[Ф]")
        .UNIT(PRES_S)
        .NOTE("Полное давление газа в сечении на выходе")

    val nu_X = ⌘
        .FLOAT("ν[Ф]")
        .UNIT(GR_OTN)
        .NOTE("Коэффициент изменения массы рабочего тела в сечении на выходе")

    // qt rises with the temperature rise ts_X − ts_O, which is 1500 with the defaults, and falls
    // as eta rises; an eta of zero divides by zero.
    ⌘ >> qt << {qt := CPg*(ts_X-ts_O)/(Hu_SUT*eta)}
    ⌘.>>(ps_X) << {ps_X := ps_O*sigma}
    // With the defaults, ps_X = 200 × 0.95 = 190, and nu_X is nu_O scaled by 1 + qt.
    ⌘.>>(nu_X) << {nu_X := nu_O*(1.0+qt)}
}
