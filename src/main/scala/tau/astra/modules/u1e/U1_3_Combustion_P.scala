/*
 * Sets up a combustion-chamber module. It takes the inlet flow, the fixed inputs (outlet total
 * temperature, efficiency, pressure recovery, fuel and fuel temperature) and derived fuel
 * quantities, and binds each derived field to a formula block through ⌘ >> field << {...}. Heating
 * value and l0 come from the fuel and inlet gas, hr and qt come from the burning helpers, rt_X is
 * built from qt, and alpha and the fuel flow rates follow from qt.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_3_Combustion_P extends AstraModule{

  ⌘.ID("U1 - Combustion - P")
  ⌘.LABEL("Камера сгорания # кс")
  ⌘.NOTE("Расчет параметров процесса подвода тепла к рабочему телу в камере сгорания.")

  val rt_O = ⌘
    .GFLOW("Ξ[O]").VALUE(GF_MAIN)
    .NOTE("Параметры потока рабочего тела в сечении на входе")

  val ts_X = ⌘
    .FLOAT("T*{г}").UNIT(TEMP_S).VALUE(1500.0)
    .NOTE("Полная температура рабочего тела в сечении на выходе")

  val eta = ⌘
    .FLOAT("η{г}").UNIT(EFF_COEF).VALUE(0.99)
    .NOTE("Коэффициент полноты сгорания топлива")

  val sigma = ⌘
    .FLOAT("σ{кс}").UNIT(EFF_SIGMA).VALUE(0.95)
    .NOTE("Коэффициент восстановления полного давления")

  val fuel = ⌘.FUEL("топливо").VALUE(SUT)
    .NOTE("Состав и свойства топлива")

  val t_fuel = ⌘
    .FLOAT("T{топл}").UNIT(TEMP_CELS).VALUE(20.0)
    .NOTE("Температура топлива")

  val hu = ⌘
    .FLOAT("H{u}").UNIT(HU_FUEL)
    .NOTE("Теплота сгорания топлива")

  val hr = ⌘
    .FLOAT("H{р}").UNIT(HU_FUEL)
    .NOTE("Теплота реакции")

  val l0 = ⌘
    .FLOAT("L{0}").UNIT(L0_FUEL)
    .NOTE("Стехиометрический коэффициент")

  val qt = ⌘
    .FLOAT("q{т}").UNIT(QT_FUEL)
    .NOTE("Относительный расход топлива")

  val alpha = ⌘
    .FLOAT("α").UNIT(ALPHA_FUEL)
    .NOTE("Коэффициент избытка окислителя")

  val gt = ⌘
    .FLOAT("G{т}").UNIT(GR_FUEL)
    .NOTE("Секундный расход топлива")

  val gt_ch = ⌘
    .FLOAT("G{т.ч}").UNIT(GR_CH_FUEL)
    .NOTE("Часовой расход топлива")

  val gt_ch_pr = ⌘
    .FLOAT("G{т.ч.пр}").UNIT(GR_CH_FUEL_PR)
    .NOTE("Приведенный часовой расход топлива")

  val gt_ch_pr_0 = ⌘
    .FLOAT("G{т.ч.пр}<0>").UNIT(GR_CH_FUEL_PR)
    .NOTE("Проектное значение приведенного часового расхода топлива")

  val gt_ch_pr_otn = ⌘
    .FLOAT("G{т.ч.пр}<отн>").UNIT(COEF_OTN).VALUE(1.0)
    .NOTE("Относительное значение приведенного часового расхода топлива")

  val rt_X = ⌘
    .GFLOW("Ξ[X]")
    .NOTE("Параметры потока рабочего тела в сечении на выходе")

  ⌘ >> hu << { () =>
    hu := fuel.hu
  }

  // Для расчета l0 необходимо знать состав топлива.
  ⌘ >> l0 << { () =>
    l0 := rt_O.gas.l0(fuel)
  }

  //  Для расчета hr, по реакции сгорания необходимо знать состав окислителя и состав продуктов реакции.
  ⌘ >> hr << { () =>
    // rt_X is passed in here even though its own block below reads qt, so hr, qt and rt_X depend
    // on each other.
    hr := rt_O.hr_arg_l0_eta_ttopl_burning(fuel,l0,eta,t_fuel,rt_X)
  }

  // Для расчета qt по реакции сгорания необходимо знать состав выходного газа.
  ⌘ >> qt << { () =>
    qt := rt_O.qt_arg_l0_eta_hr_tg_gfsteheo_burning(fuel,l0,eta,hr,ts_X,rt_X)
  }

  ⌘ >> rt_X << { () =>
    // rt_X is filled through a method call, not through := like the scalar fields.
    rt_X.burning_arg_qt_tg_sigma(rt_O,fuel,qt,ts_X,sigma)
  }

  ⌘ >> alpha << { () =>
    // For example, qt = 0.02 and l0 = 14.7 give alpha ≈ 3.40.
    alpha := 1 / (qt * l0)
  }

  ⌘ >> gt << { () =>
    gt := qt * rt_O.gr
  }

  ⌘ >> gt_ch << { () =>
    // Converts per-second flow to per-hour, so gt = 0.5 gives 1800.
    gt_ch := 3600.0*gt
  }

  ⌘ >> gt_ch_pr << { () =>
    // Corrects to standard-atmosphere 101.325 and 288.15, so ps = 202.65 with ts = 288.15 halves
    // gt_ch.
    gt_ch_pr := gt_ch * (101.325 / rt_O.ps) * Math.sqrt(288.15 / rt_O.ts)
  }

  ⌘ >> gt_ch_pr_0 << { () =>
    // With the default relative value of 1.0, the design value equals gt_ch_pr.
    gt_ch_pr_0 := gt_ch_pr / gt_ch_pr_otn
  }

}
