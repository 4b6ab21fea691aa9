/*
 * Sizes the heat addition in a combustor with SUT fuel, where part of the inlet air is taken off
 * for turbine cooling, the aircraft and leakage. Inputs are the inlet air total temperature and
 * pressure, the four bleed fractions, the losses and the exit gas temperature. Each derived field
 * (qt, ps_X, nu_ks, nu_X) is bound to its own expression block. nu_X reads both nu_ks and qt, so
 * it depends on those two having values first.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

// Модуль камеры сгорания (Р-1) с учетом отборов воздуха и утечек
class R_3_Ks_1 extends AstraModule {
    ⌘.ID("Камера сгорания - Р-1")
    ⌘.LABEL("Камера сгорания (охл. т) # кс")
    ⌘.NOTE("Проектный расчет параметров процесса подвода тепла в камере сгорания. Топливо - СУТ. Учитываются отборы воздуха на охлаждение турбины, нужды летательного аппарата, а также утечки.")

    val ts_O = ⌘.FLOAT("T*[К]").UNIT(TEMP_S).VALUE(500.0).NOTE("Полная температура воздуха в сечении на входе")
    val ps_O = ⌘.FLOAT("p*[К]").UNIT(PRES_S).VALUE(1000.0).NOTE("Полное давление воздуха в сечении на входе")

    val g_sa_t = ⌘.FLOAT("g{охл.са.т}").UNIT(GR_PART).VALUE(0.0).NOTE("Относительная величина отбора воздуха на охлаждение соплового аппарата турбины")
    val g_rk_t = ⌘.FLOAT("g{охл.рк.т}").UNIT(GR_PART).VALUE(0.0).NOTE("Относительная величина отбора воздуха на охлаждение рабочих колёс турбины")
    val g_la = ⌘.FLOAT("g{отб.ЛА}").UNIT(GR_PART).VALUE(0.0).NOTE("Относительная величина отбора воздуха на нужды летательного аппарата")
    val g_ut = ⌘.FLOAT("g{ут}").UNIT(GR_PART).VALUE(0.0).NOTE("Относительная величина утечек воздуха")
    val nu_ks = ⌘.FLOAT("ν[КС]").UNIT(GR_OTN_V).NOTE("Коэффициент изменения массы воздуха, проходящего через камеру сгорания")    
    val sigma = ⌘.FLOAT("σ{кс}").UNIT(EFF_SIGMA).VALUE(0.95).NOTE("Коэффициент восстановления полного давления в камере сгорания")
    val eta = ⌘.FLOAT("η{г}").UNIT(EFF_COEF).VALUE(0.99).NOTE("Коэффициент полноты сгорания топлива в камере сгорания")
    val qt = ⌘.FLOAT("q{т}").UNIT(QT_FUEL).NOTE("Относительный расход топлива в камере сгорания")
    val ts_X = ⌘.FLOAT("T*[Г]").UNIT(TEMP_S).VALUE(1000.0).NOTE("Полная температура газа в сечении на выходе")
    val ps_X = ⌘.FLOAT("p*[Г]").UNIT(PRES_S).NOTE("Полное давление газа в сечении на выходе")
    val nu_X = ⌘.FLOAT("ν[Г]").UNIT(GR_OTN).NOTE("Коэффициент изменения массы рабочего тела в сечении на выходе")

    // Расчетные соотношения модуля
    ⌘ >> qt << { () =>
        // Fuel per unit of air comes from a heat balance: the gas term CPg*ts_X minus the air term
        // CPv*ts_O, divided by Hu_SUT times eta. A lower eta therefore raises qt.
        qt := (CPg * ts_X - CPv * ts_O)/(Hu_SUT * eta)
    }
    
    ⌘ >> ps_X << { () =>
        // With the defaults, 1000 * 0.95 gives 950 in PRES_S units.
        ps_X := ps_O * sigma
    }
    
    ⌘ >> nu_ks << { () =>
        // All four fractions default to 0, which gives 1. With 0.05, 0.03, 0.02 and 0.01 the
        // result is 0.89.
        nu_ks := 1.0 - g_sa_t - g_rk_t - g_la - g_ut
    }
        
    ⌘ >> nu_X << { () =>
        // Fuel is added only to the air left after the bleeds. With nu_ks 0.89 and qt 0.02, nu_X
        // is 0.89 * 1.02 = 0.9078.
        nu_X := nu_ks * (1.0 + qt)
    }
}
