/*
 * Models heat addition in a combustion chamber: from the inlet gas flow, the fuel, the target exit
 * total temperature, the combustion efficiency and the pressure recovery factor, it derives the
 * fuel's heat values, the relative fuel flow and the exit flow. Each registered block computes one
 * parameter from others, forming the chain l0, hr, qt, then rt_X, then alpha and the absolute,
 * hourly and referred fuel flows.
 */
package tau.astra.modules.u1

import tau.astra.modules._
import tau.encode.core._

class U1_3_Combustion_P extends AstraModule {

  ⌘ ID "U1 - Combustion - P"
  ⌘ LABEL "Камера сгорания # кс"
  ⌘ NOTE "Расчет параметров процесса подвода тепла к рабочему телу в камере сгорания."

  val rt_O: fnc.FncPrmGasFlow = ⌘ GFLOW "Ξ[O]" VALUE GF_MAIN NOTE "Параметры потока рабочего тела в сечении на входе"

  val ts_X: fnc.FncPrmFlt = ⌘ FLOAT "T*{г}" UNIT TEMP_S VALUE 1500.0 NOTE "Полная температура рабочего тела в сечении на выходе"

  val eta: fnc.FncPrmFlt = ⌘ FLOAT "η{г}" UNIT EFF_COEF VALUE 0.99 NOTE "Коэффициент полноты сгорания топлива"
  val sigma: fnc.FncPrmFlt = ⌘ FLOAT "σ{кс}" UNIT EFF_SIGMA VALUE 0.95 NOTE "Коэффициент восстановления полного давления"

  val fuel: fnc.FncPrmFuel = ⌘ FUEL "топливо" VALUE SUT NOTE "Состав и свойства топлива"
  val t_fuel: fnc.FncPrmFlt = ⌘ FLOAT "T{топл}" UNIT TEMP_CELS VALUE 20.0 NOTE "Температура топлива"

  val hu: fnc.FncPrmFlt = ⌘ FLOAT "H{u}" UNIT HU_FUEL NOTE "Теплота сгорания топлива"

  val hr: fnc.FncPrmFlt = ⌘ FLOAT "H{р}" UNIT HU_FUEL NOTE "Теплота реакции"
  val l0: fnc.FncPrmFlt = ⌘ FLOAT "L{0}" UNIT L0_FUEL NOTE "Стехиометрический коэффициент"

  val qt: fnc.FncPrmFlt = ⌘ FLOAT "q{т}" UNIT QT_FUEL NOTE "Относительный расход топлива"

  val alpha: fnc.FncPrmFlt = ⌘ FLOAT "α" UNIT ALPHA_FUEL NOTE "Коэффициент избытка окислителя"

  val gt: fnc.FncPrmFlt = ⌘ FLOAT "G{т}" UNIT GR_FUEL NOTE "Секундный расход топлива"

  val gt_ch: fnc.FncPrmFlt = ⌘ FLOAT "G{т.ч}" UNIT GR_CH_FUEL NOTE "Часовой расход топлива"

  val gt_ch_pr: fnc.FncPrmFlt = ⌘ FLOAT "G{т.ч.пр}" UNIT GR_CH_FUEL_PR NOTE "Приведенный часовой расход топлива"

  val gt_ch_pr_0: fnc.FncPrmFlt = ⌘ FLOAT "G{т.ч.пр}<0>" UNIT GR_CH_FUEL_PR NOTE "Проектное значение приведенного часового расхода топлива"
  val gt_ch_pr_otn: fnc.FncPrmFlt = ⌘ FLOAT "G{т.ч.пр}<отн>" UNIT COEF_OTN VALUE 1.0 NOTE "Относительное значение приведенного часового расхода топлива"

  /**
   * Has no default value; the block below fills it in from rt_O, and it is also passed into the hr
   * and qt calculations.
   */
  val rt_X: fnc.FncPrmGasFlow = ⌘ GFLOW "Ξ[X]" NOTE "Параметры потока рабочего тела в сечении на выходе"

  ⌘ >> hu << { () => hu := fuel.hu }

  ⌘ >> l0 << { () => l0 := rt_O.gas.l0(fuel) }
  ⌘ >> hr << { () => hr := rt_O.hr_arg_l0_eta_ttopl_burning(fuel, l0, eta, t_fuel, rt_X) }

  ⌘ >> qt << { () => qt := rt_O.qt_arg_l0_eta_hr_tg_gfsteheo_burning(fuel, l0, eta, hr, ts_X, rt_X) }

  ⌘ >> rt_X << { () => rt_X.burning_arg_qt_tg_sigma(rt_O, fuel, qt, ts_X, sigma) }

  ⌘ >> alpha << { () =>
    // For example, qt 0.02 and l0 14.8 give 1 / 0.296, about 3.38.
    alpha := 1.0 / (qt * l0)
  }

  ⌘ >> gt << { () =>
    gt := qt * rt_O.gr
  }

  ⌘ >> gt_ch << { () =>
    // Converts per-second flow to per-hour, so gt 0.5 gives 1800.
    gt_ch := 3600.0 * gt
  }

  ⌘ >> gt_ch_pr << { () =>
    // Refers the hourly flow to inlet ps 101.325 and ts 288.15; inlet ps 202.65 at ts 288.15
    // halves 1800 to 900.
    gt_ch_pr := gt_ch * (101.325 / rt_O.ps) * Math.sqrt(288.15 / rt_O.ts)
  }

  ⌘ >> gt_ch_pr_0 << { () =>
    // With the default relative value of 1.0, the design value equals the current referred flow.
    gt_ch_pr_0 := gt_ch_pr / gt_ch_pr_otn
  }

}
