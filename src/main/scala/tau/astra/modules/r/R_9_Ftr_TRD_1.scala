/*
 * Declares a calculation module that finds specific thrust from exhaust velocity, the mass
 * coefficient and flight speed. It then solves air flow from the given thrust, derives hourly fuel
 * flow from that air flow, and takes specific fuel consumption as hourly fuel flow over thrust.
 * Each relation block assigns one quantity from values declared above, so later formulas depend on
 * earlier results.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

class R_9_Ftr_TRD_1() extends AstraModule {

    ⌘ ID "Показатели ТРД - Р-1"
    ⌘.LABEL("Показатели ТРД # показатели")
    ⌘.NOTE("Расчет показателей рабочего процесса ТРД.")

    // ----------- ПАРАМЕТРЫ
    val v = ⌘.FLOAT("V{п}")
      .UNIT(VLCT)
      .VALUE(0)
      .NOTE("Скорость полета").notREPORTING

    val c_S = ⌘.FLOAT("c[С]")
      .UNIT(VLCT)
      .VALUE(500)
      .NOTE("Скорость истечения газа из сопла").notREPORTING

    val nu_S = ⌘.FLOAT("ν[С]")
      .UNIT(GR_OTN)
      .VALUE(1)
      .NOTE("Коэффициент изменения массы рабочего тела в сечении на выходе из сопла").notREPORTING

    val qt = ⌘.FLOAT("q{т}")
      .UNIT(QT_FUEL)
      .VALUE(10e-3)
      .NOTE("Относительный расход топлива в камере сгорания").notREPORTING

    val nu_ks = ⌘.FLOAT("ν[КС]")
      .UNIT(GR_OTN_V)
      .NOTE("Коэффициент изменения массы воздуха, проходящего через камеру сгорания").notREPORTING

    // ----------- ВЕЛИЧИНЫ
    val frc = ⌘.FLOAT("P")
      .UNIT(FORCE_KILO)
      .VALUE(100)
      .NOTE("Тяга двигателя")
    val frc_ud = ⌘.FLOAT("P{уд}")
      .UNIT(FORCE_KILO_SPCF)
      .NOTE("Удельная тяга двигателя")
    val g_v = ⌘.FLOAT("G[В]")
      .UNIT(GR)
      .NOTE("Расход воздуха через двигатель")
    val g_t_ch = ⌘.FLOAT("G{т.ч}")
      .UNIT(GR_CH_FUEL)
      .NOTE("Часовой расход топлива в камере сгорания")
    val c_ud = ⌘.FLOAT("C{уд}")
      .UNIT(C_UD)
      .NOTE("Удельный расход топлива")

    // ----------- СВЯЗИ
    ⌘ >> frc_ud << {
                              // With the defaults c[С] 500, ν[С] 1 and V{п} 0, this gives 0.001 *
                              // 500 = 0.5.
                              frc_ud := 0.001 * (c_S * nu_S - v)
    }
    ⌘.>>(g_v) << {
                          // Thrust is an input here, and air flow is solved from it: with the
                          // defaults, 100 / 0.5 = 200. If c[С]·ν[С] equals V{п}, the divisor is
                          // zero.
                          g_v := frc / frc_ud
    }
    ⌘.>>(g_t_ch) << {
                             g_t_ch := 3600.0 * qt * nu_ks * g_v
    }
    ⌘.>>(c_ud) << {
                           // ν[КС] has no default value set here, so both this result and hourly
                           // fuel flow depend on it being supplied.
                           c_ud := g_t_ch / frc
    }

}
