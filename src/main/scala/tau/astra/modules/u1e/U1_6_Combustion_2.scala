/*
 * Models the afterburner, where fuel is burned to heat the working gas. Each ⌘ >> (target) <<
 * block assigns its target from the inputs and from earlier results: area and fuel constants
 * first, then relative fuel flow, then the outlet flow and its outlet velocity, then the loss
 * coefficients. Relative fuel flow q{т.ф} is nonzero only when the режим flag is set. The outlet
 * total pressure is not set by the burning call itself but by the final σ rule, which scales the
 * inlet pressure.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_6_Combustion_2 extends AstraModule {

  ⌘.ID ("U1 - Combustion - 2")
  ⌘.LABEL ("Форсажная камера # фк")
  
  ⌘.NOTE ("Расчет параметров процесса подвода тепла к рабочему телу в " +
    "форсажной камере сгорания.")
  
  val rt_O = ⌘

    .GFLOW ("Ξ[O]")
      .VALUE (GF_MAIN)
      .NOTE ("Параметры потока рабочего тела в сечении на входе")
  
  val rezhim = ⌘

    .FLAG ("режим")
      .UNIT (FK_REZH)
      .VALUE (true)
      .NOTE ("Режим работы форсажной камеры")
  
  val ts_X = ⌘

    .FLOAT ("T*{ф}")
      .UNIT (TEMP_S)
      .VALUE (2000.0)
      .NOTE ("Полная температура рабочего тела в сечении на выходе при работе " +
             "на форсажном режиме")
  
  val eta = ⌘

    .FLOAT ("η{ф}")
      .UNIT (EFF_COEF)
      .VALUE (0.99)
      .NOTE ("Коэффициент полноты сгорания топлива")
  
  val sigma = ⌘

    .FLOAT ("σ{фк}")
      .UNIT (EFF_SIGMA)
      .VALUE (0.95)
      .NOTE ("Коэффициент восстановления полного давления")
  
  val sigma_g = ⌘

    .FLOAT ("σ{фк.г}")
      .UNIT (EFF_SIGMA)
      .VALUE (0.98)
      .NOTE ("Коэффициент гидравлических потерь")
  
  val sigma_t = ⌘

    .FLOAT ("σ{фк.т}")
      .UNIT (EFF_SIGMA)
      .VALUE (0.97)
      .NOTE ("Коэффициент тепловых потерь")
  
  val f_d = ⌘

    .FLOAT ("F[Д]")
      .UNIT (F_AREA)
      .NOTE ("Площадь сечения на выходе из диффузора ФК")
  
  val lmbd_O = ⌘

    .FLOAT ("λ[Д]")
      .UNIT (LMBD_SUB)
      .VALUE (0.25)
      .NOTE ("Приведенная скорость потока в сечении на выходе из диффузора ФК")
  
  val lmbd_X = ⌘

    .FLOAT ("λ[Ф]")
      .UNIT (LMBD_SUB)
      .NOTE ("Приведенная скорость потока в сечении на выходе из ФК")
  
  val fuel = ⌘

    .FUEL ("топливо")
      .VALUE (SUT)
      .NOTE ("Состав и свойства топлива")
  
  val t_fuel = ⌘

    .FLOAT ("T{топл}")
      .UNIT (TEMP_CELS)
      .VALUE (20.0)
      .NOTE ("Температура топлива")
  
  // Results

  val hu = ⌘

    .FLOAT ("H{u}")
      .UNIT (HU_FUEL)
      .NOTE ("Теплота сгорания топлива")
  
  val hr = ⌘

    .FLOAT ("H{р}")
      .UNIT (HU_FUEL)
      .NOTE ("Теплота реакции")
  
  val l0 = ⌘

    .FLOAT ("L{0}")
      .UNIT (L0_FUEL)
      .NOTE ("Стехиометрический коэффициент")
  
  val qt = ⌘

    .FLOAT ("q{т.ф}")
      .UNIT (QT_FUEL)
      .NOTE ("Относительный расход топлива")
  
  val alpha = ⌘

    .FLOAT ("α{ф}")
      .UNIT (ALPHA_FUEL)
      .NOTE ("Коэффициент избытка окислителя")

  val gt = ⌘

    .FLOAT ("G{т.ф}")
      .UNIT (GR_FUEL)
      .NOTE ("Секундный расход топлива")

  val gt_ch = ⌘

    .FLOAT ("G{т.ч.ф}")
      .UNIT (GR_CH_FUEL)
      .NOTE ("Часовой расход топлива")

  val rt_X = ⌘

    .GFLOW ("Ξ[X]")
      .NOTE ("Параметры потока рабочего тела в сечении на выходе")
  
  // Calculations

  ⌘ >> (f_d) << {
    f_d := rt_O.f_arg_λ (lmbd_O)
  }

  ⌘ >> (hu) << {
    hu := fuel.hu
  }

  ⌘ >> (l0) << {
    l0 := rt_O.gas.l0 (fuel)
  }

  ⌘ >> (hr) << {
    // rt_X is passed in here even though its own rule comes later.
    hr := rt_O.hr_arg_l0_eta_ttopl_burning (fuel, l0, eta, t_fuel, rt_X)
  }

  ⌘ >> (qt) << {
    // With the режим flag off, qt is 0.0, so the fuel flows below are zero.
    if (rezhim.isTrue) {
      qt := rt_O.qt_arg_l0_eta_hr_tg_gfsteheo_burning (fuel, l0, eta, hr, ts_X, rt_X)
    } else {
      qt := 0.0
    } 
  }

  ⌘ >> (alpha) << {
    // Example: qt 0.02 and l0 14.7 give 1 / 0.294 ≈ 3.40; with qt 0.0, Double division yields
    // infinity.
    alpha := 1.0 / (qt * l0)
  }

  ⌘ >> (gt) << {
    gt := qt * rt_O.gr
  }

  ⌘ >> (gt_ch) << {
    // 3600 seconds per hour turns the per-second rate into an hourly one, e.g. 0.5 becomes 1800.
    gt_ch := 3600.0 * gt
  }

  ⌘ >> (rt_X) << {
    // A σ of 1.0 is passed here, so this call applies no pressure loss; the loss is applied to
    // rt_X in the σ rule.
    rt_X.burning_arg_qt_tg_sigma (rt_O, fuel, qt, ts_X, 1.0)
  }

  ⌘ >> (lmbd_X) << {
    // Combines the outlet total temperature with φ taken from the inlet λ[Д].
    lmbd_X := rt_X.gas.λsub_arg_ts_φ (rt_X.ts, rt_O.φ_arg_λ (lmbd_O))
  }

  ⌘ >> (sigma_t) << {
    // The area is built from inlet λ, T* and pressure but with the outlet mass flow, and the
    // result is normalised by the inlet pressure.
    sigma_t := rt_X.gas.ps_arg_λ_ts_gr_f (lmbd_X, rt_X.ts, rt_X.gr,
      rt_X.gas.f_arg_λ_ts_ps_gr (lmbd_O, rt_O.ts, rt_O.ps, rt_X.gr)) / rt_O.ps
  }

  ⌘ >> (sigma) << {
    // Overrides the 0.95 default, e.g. 0.98 × 0.97 = 0.9506, then sets the outlet pressure to σ
    // times the inlet pressure.
    sigma := sigma_g * sigma_t; rt_X.ps (sigma * rt_O.ps)
  }

}
