/*
 * Sizes the heat addition in a combustor with SUT fuel, taking no bleeds into account. The inlet
 * mass coefficient nu_O is given directly as an input. Each of qt, ps_X and nu_X has its own
 * expression block, and nu_X depends on qt.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

// Модуль камеры сгорания (Р-10)
class R_3_Ks_10 extends AstraModule {
    ⌘.ID("Камера сгорания - Р-10")
    ⌘.LABEL("Камера сгорания # кс")
    ⌘.NOTE("Проектный расчет параметров процесса подвода тепла в камере сгорания. Топливо - СУТ.")

    val ts_O = ⌘.FLOAT("T*[КС]").UNIT(TEMP_S).VALUE(500.0).NOTE("Полная температура воздуха в сечении на входе").notREPORTING
    val ps_O = ⌘.FLOAT("p*[КС]").UNIT(PRES_S).VALUE(1000.0).NOTE("Полное давление воздуха в сечении на входе").notREPORTING
    /**
     * The default of 1 means no mass change upstream of the combustor.
     */
    val nu_O = ⌘.FLOAT("ν[КС]").UNIT(GR_OTN).VALUE(1.0).NOTE("Коэффициент изменения массы рабочего тела в сечении на входе").notREPORTING  
    val sigma = ⌘.FLOAT("σ{кс}").UNIT(EFF_SIGMA).VALUE(0.95).NOTE("Коэффициент восстановления полного давления в камере сгорания")
    val eta = ⌘.FLOAT("η{г}").UNIT(EFF_COEF).VALUE(0.99).NOTE("Коэффициент полноты сгорания топлива в камере сгорания")
    val qt = ⌘.FLOAT("q{т}").UNIT(QT_FUEL).NOTE("Относительный расход топлива в камере сгорания")
    val ts_X = ⌘.FLOAT("T*[Г]").UNIT(TEMP_S).VALUE(1000.0).NOTE("Полная температура газа в сечении на выходе")
    val ps_X = ⌘.FLOAT("p*[Г]").UNIT(PRES_S).NOTE("Полное давление газа в сечении на выходе")
    val nu_X = ⌘.FLOAT("ν[Г]").UNIT(GR_OTN).NOTE("Коэффициент изменения массы рабочего тела в сечении на выходе")
    
    // Расчетные соотношения модуля
    ⌘ >> qt << { () =>
        // A change to ts_X, ts_O or eta alters qt and, through it, nu_X.
        qt := (CPg * ts_X - CPv * ts_O)/(Hu_SUT * eta)
    }
    
    ⌘ >> ps_X << { () =>
        ps_X := ps_O * sigma
    }
        
    ⌘ >> nu_X << { () =>
        // With nu_O 1 and qt 0.02, nu_X is 1.02, because fuel adds to whatever mass reaches the
        // inlet.
        nu_X := nu_O * (1.0 + qt)
    }
}
