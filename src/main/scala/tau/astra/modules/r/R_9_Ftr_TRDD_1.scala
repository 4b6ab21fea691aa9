/*
 * Computes turbofan working-process figures from exhaust velocities, flight speed and bypass
 * ratio. Specific thrusts of the two contours are combined into engine specific thrust, which
 * turns the given thrust into total air flow. That flow is split between the contours and yields
 * contour thrusts, hourly fuel flow and specific fuel consumption, each formula reading the values
 * defined above it.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

class R_9_Ftr_TRDD_1 extends AstraModule:
    ⌘.ID("Показатели ТРДД - Р-1")
    ⌘.LABEL("Показатели ТРДД # показатели")
    ⌘.NOTE("Расчет показателей рабочего процесса ТРДД.")

    val v       = ⌘.FLOAT("V{п}").UNIT(VLCT).VALUE(0.0).NOTE("Скорость полета").notREPORTING
    val c_S     = ⌘.FLOAT("c[С]").UNIT(VLCT).VALUE(500.0).NOTE("Скорость истечения газа из сопла внутреннего контура").notREPORTING
    val nu_S    = ⌘.FLOAT("ν[С]").UNIT(GR_OTN).VALUE(1.0).NOTE("Коэффициент изменения массы рабочего тела в сечении на выходе из сопла внутреннего контура").notREPORTING
    val c_S_II  = ⌘.FLOAT("c[СII]").UNIT(VLCT).VALUE(400.0).NOTE("Скорость истечения воздуха из сопла наружного контура").notREPORTING
    val m       = ⌘.FLOAT("m").UNIT(BYPASS_RATIO).VALUE(1.0).NOTE("Степень двухконтурности").notREPORTING
    val qt      = ⌘.FLOAT("q{т}").UNIT(QT_FUEL).VALUE(0.01).NOTE("Относительный расход топлива в камере сгорания").notREPORTING
    val nu_ks   = ⌘.FLOAT("ν[КС]").UNIT(GR_OTN_V).NOTE("Коэффициент изменения массы воздуха, проходящего через камеру сгорания").notREPORTING
    val frc     = ⌘.FLOAT("P").UNIT(FORCE_KILO).VALUE(200.0).NOTE("Тяга двигателя")
    val frc_I   = ⌘.FLOAT("P{I}").UNIT(FORCE_KILO).NOTE("Тяга внутреннего контура двигателя")
    val frc_II  = ⌘.FLOAT("P{II}").UNIT(FORCE_KILO).NOTE("Тяга наружного контура двигателя")
    val frc_ud  = ⌘.FLOAT("P{уд}").UNIT(FORCE_KILO_SPCF).NOTE("Удельная тяга двигателя")
    val frc_I_ud  = ⌘.FLOAT("P{Iуд}").UNIT(FORCE_KILO_SPCF).NOTE("Удельная тяга внутреннего контура двигателя")
    val frc_II_ud = ⌘.FLOAT("P{IIуд}").UNIT(FORCE_KILO_SPCF).NOTE("Удельная тяга наружного контура двигателя")
    val g_v     = ⌘.FLOAT("G[В]").UNIT(GR).NOTE("Расход воздуха через двигатель")
    val g_I     = ⌘.FLOAT("G[ВI]").UNIT(GR).NOTE("Расход воздуха через внутренний контур двигателя")
    val g_II    = ⌘.FLOAT("G[ВII]").UNIT(GR).NOTE("Расход воздуха через наружный контур двигателя")
    val g_t_ch  = ⌘.FLOAT("G{т.ч}").UNIT(GR_CH_FUEL).NOTE("Часовой расход топлива в камере сгорания")
    val c_ud    = ⌘.FLOAT("C{уд}").UNIT(C_UD).NOTE("Удельный расход топлива")

    // The factor 0.001 brings velocity into the kilo force units of specific thrust. With the
    // defaults, (500·1 − 0)·0.001 = 0.5.
    ⌘ >> frc_I_ud << { () => frc_I_ud := (c_S * nu_S - v) * 0.001 }
    ⌘.>>(frc_II_ud) << { () => frc_II_ud := (c_S_II - v) * 0.001 }
    // Air-flow-weighted mean of the contour values: (0.5 + 0.4·1)/2 = 0.45 with the defaults.
    ⌘.>>(frc_ud) << { () => frc_ud := (frc_I_ud + frc_II_ud * m) / (1 + m) }
    // With the defaults, 200/0.45 ≈ 444.4. Equal flight and exhaust speeds make the divisor zero.
    ⌘.>>(g_v) << { () => g_v := frc / frc_ud }
    ⌘.>>(g_I) << { () => g_I := g_v / (1 + m) }
    ⌘.>>(g_II) << { () => g_II := g_I * m }
    // Contour thrusts add back to P: 222.2·0.5 + 222.2·0.4 ≈ 200.
    ⌘.>>(frc_I) << { () => frc_I := g_I * frc_I_ud }
    ⌘.>>(frc_II) << { () => frc_II := g_II * frc_II_ud }
    // 3600 turns the per-second flow into an hourly one. ν[КС] has no default value.
    ⌘.>>(g_t_ch) << { () => g_t_ch := 3600.0 * qt * nu_ks * g_I }
    ⌘.>>(c_ud) << { () => c_ud := g_t_ch / frc }
