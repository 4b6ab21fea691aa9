/*
 * Declares a calculation module that finds specific thrust from exhaust velocity and adds it,
 * weighted by the flight-speed-to-propeller-efficiency ratio, to specific effective power to get
 * specific equivalent power. Air flow is solved from the given equivalent power and then scales
 * the specific values into effective power and thrust. Hourly fuel flow divided by each of the two
 * powers gives the two specific fuel consumptions.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

class R_9_Ftr_TVD_1() extends AstraModule {

    ⌘ ID "Показатели ТВД - Р-1"
    ⌘.LABEL("Показатели ТВД # показатели")
    ⌘.NOTE("Расчет показателей рабочего процесса ТВД.")

    // ----------- ПАРАМЕТРЫ
    val v = ⌘.FLOAT("V{п}")
      .UNIT(VLCT)
      .VALUE(0)
      .NOTE("Скорость полета").notREPORTING

    val c_S = ⌘.FLOAT("c[С]")
      .UNIT(VLCT)
      .VALUE(200)
      .NOTE("Скорость истечения газа из выходного устройства").notREPORTING

    val nu_S = ⌘.FLOAT("ν[С]")
      .UNIT(GR_OTN)
      .VALUE(1)
      .NOTE("Коэффициент изменения массы рабочего тела в сечении на выходе из выходного устройства").notREPORTING

    val v_eta = ⌘.FLOAT("(V{п}/η{в})")
      .UNIT(V_ETA_VINT)
      .VALUE(68.2)
      .NOTE("Величина отношения скорости полета к КПД винта").notREPORTING

    val qt = ⌘.FLOAT("q{т}")
      .UNIT(QT_FUEL)
      .VALUE(10e-3)
      .NOTE("Относительный расход топлива в камере сгорания").notREPORTING

    val nu_ks = ⌘.FLOAT("ν[КС]")
      .UNIT(GR_OTN_V)
      .NOTE("Коэффициент изменения массы воздуха, проходящего через камеру сгорания").notREPORTING

    // ----------- ВЕЛИЧИНЫ
    val np_e = ⌘.FLOAT("N{e}")
      .UNIT(POWER_KILO)
      .NOTE("Эффективная мощность двигателя")

    val np_e_ud = ⌘.FLOAT("N{e.уд}")
      .UNIT(POWER_KILO_SPCF)
      .VALUE(100)
      .NOTE("Удельная эффективная мощность двигателя")

    val np_ekv = ⌘.FLOAT("N{э}")
      .UNIT(POWER_KILO)
      .VALUE(1000)
      .NOTE("Эквивалентная мощность двигателя")

    val np_ekv_ud = ⌘.FLOAT("N{э.уд}")
      .UNIT(POWER_KILO_SPCF)
      .NOTE("Удельная эквивалентная мощность двигателя")

    val frc = ⌘.FLOAT("P")
      .UNIT(FORCE_KILO)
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
    val c_e = ⌘.FLOAT("C{e}")
      .UNIT(C_EFF)
      .NOTE("Эффективный удельный расход топлива")
    val c_ekv = ⌘.FLOAT("C{э}")
      .UNIT(C_EKV)
      .NOTE("Эквивалентный удельный расход топлива")

  // ----------- СВЯЗИ
    ⌘ >> frc_ud << {
      // With the defaults c[С] 200, ν[С] 1 and V{п} 0, this gives 0.001 * 200 = 0.2.
      frc_ud := 0.001 * (c_S * nu_S - v)
    }
    ⌘.>>(np_ekv_ud) << {
      // The (V{п}/η{в}) ratio turns specific thrust into a power term: with the defaults, 100 +
      // 0.2 * 68.2 = 113.64.
      np_ekv_ud := np_e_ud + frc_ud * v_eta
    }
    ⌘.>>(g_v) << {
      // Equivalent power is the input here: with the defaults, 1000 / 113.64 ≈ 8.80, the air flow
      // that the later relations scale by.
      g_v := np_ekv / np_ekv_ud
    }
    ⌘.>>(g_t_ch) << {
      g_t_ch := 3600.0 * qt * nu_ks * g_v
    }
    ⌘.>>(np_e) << {
      np_e := np_e_ud * g_v
    }
    ⌘.>>(frc) << {
      // With the defaults, 0.2 * 8.80 ≈ 1.76. Effective power likewise comes to 100 * 8.80 ≈ 880.
      frc := frc_ud * g_v
    }
    ⌘.>>(c_e) << {
      c_e := g_t_ch / np_e
    }
    ⌘.>>(c_ekv) << {
      // Both specific consumptions share g_t_ch, which needs ν[КС], a parameter with no default
      // value set here.
      c_ekv := g_t_ch / np_ekv
    }

}
