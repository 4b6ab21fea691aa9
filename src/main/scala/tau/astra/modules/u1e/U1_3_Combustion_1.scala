/*
 * Models heat addition to a gas flow in a combustion chamber, from the inlet flow Ξ[O], the fuel
 * and the loss coefficients to the outlet flow Ξ[X]. Each `⌘ >> param << lambda` pair attaches a
 * computing lambda to a declared parameter, and VALUE gives a parameter its default. Fuel flow
 * chains from the design referred hourly value to the actual hourly value and then to the
 * per-second value. Divided by the inlet mass flow, that gives qt, which together with hr, eta and
 * sigma drives the outlet flow.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import tau.encode.core.fnc._

class U1_3_Combustion_1 extends AstraModule{
  ⌘ ID "U1 - Combustion - 1"
  ⌘.LABEL("Камера сгорания <O> # кс")
  ⌘.NOTE("Расчет параметров процесса подвода тепла к рабочему телу в камере сгорания.")

  val rt_O: FncPrmGasFlow = ⌘ GFLOW "Ξ[O]" VALUE GF_MAIN NOTE "Параметры потока рабочего тела в сечении на входе"
  val ts_X: FncPrmFlt = ⌘ FLOAT "T*{г}" UNIT TEMP_S VALUE 1500 NOTE "Полная температура рабочего тела в сечении на выходе"
  val eta: FncPrmFlt = ⌘ FLOAT "η{г}" UNIT EFF_COEF VALUE 0.99 NOTE "Коэффициент полноты сгорания топлива"
  val sigma: FncPrmFlt = ⌘ FLOAT "σ{кс}" UNIT EFF_SIGMA VALUE 0.95 NOTE "Коэффициент восстановления полного давления"
  val fuel: FncPrmFuel = ⌘ FUEL "топливо" VALUE SUT NOTE "Состав и свойства топлива"
  val t_fuel: FncPrmFlt = ⌘ FLOAT "T{топл}" UNIT TEMP_CELS VALUE 20.0 NOTE "Температура топлива"

  val hu: FncPrmFlt = ⌘ FLOAT "H{u}" UNIT HU_FUEL NOTE "Теплота сгорания топлива"
  val hr: FncPrmFlt = ⌘ FLOAT "H{р}" UNIT HU_FUEL NOTE "Теплота реакции"
  val l0: FncPrmFlt = ⌘ FLOAT "L{0}" UNIT L0_FUEL NOTE "Стехиометрический коэффициент"
  val qt:  FncPrmFlt = ⌘ FLOAT "q{т}" UNIT QT_FUEL NOTE "Относительный расход топлива"

  val alpha: FncPrmFlt = ⌘ FLOAT "α" UNIT ALPHA_FUEL NOTE "Коэффициент избытка окислителя"

  val gt:  FncPrmFlt = ⌘ FLOAT "G{т}" UNIT GR_FUEL NOTE "Секундный расход топлива"

  val gt_ch:  FncPrmFlt = ⌘ FLOAT "G{т.ч}" UNIT GR_CH_FUEL VALUE 1000 NOTE "Часовой расход топлива"
  val gt_ch_pr:  FncPrmFlt = ⌘ FLOAT "G{т.ч.пр}" UNIT GR_CH_FUEL_PR NOTE "Приведенный часовой расход топлива"
  val gt_ch_pr_0:  FncPrmFlt = ⌘ FLOAT "G{т.ч.пр}<0>" UNIT GR_CH_FUEL_PR VALUE 10 NOTE "Проектное значение приведенного часового расхода топлива"
  val gt_ch_pr_otn:  FncPrmFlt = ⌘ FLOAT "G{т.ч.пр}<отн>" UNIT COEF_OTN VALUE 1 NOTE "Относительное значение приведенного часового расхода топлива"

  val rt_X: FncPrmGasFlow = ⌘ GFLOW "Ξ[X]" NOTE "Параметры потока рабочего тела в сечении на выходе"

  ⌘ >> gt_ch_pr << (() => gt_ch_pr := gt_ch_pr_0 * gt_ch_pr_otn)
  // Converts referred to actual flow using the inlet pressure ratio to 101.325 and the square root
  // of the temperature ratio to 288.15; at exactly those inlet values, 10 stays 10.
  ⌘.>>(gt_ch) << (() => gt_ch := gt_ch_pr * (rt_O.ps/101.325) * Math.sqrt(rt_O.ts/288.15))
  // Hourly to per-second flow, for example 1000 / 3600 ≈ 0.278.
  ⌘.>>(gt) << (() => gt := gt_ch / 3600.0 )

  ⌘ >> qt << (() => qt := gt / rt_O.gr )
  ⌘.>>(hu) << (() =>  hu := fuel.hu )
  ⌘.>>(l0) << (() =>  l0 := rt_O.gas.l0(fuel) )
  ⌘.>>(hr) << (() =>  hr := rt_O.hr_arg_l0_eta_ttopl_burning(fuel,l0,eta,t_fuel,rt_X) )

  ⌘ >> rt_X << (() => rt_X.burning_arg_qt_hr_eta_sigma(rt_O, fuel, qt, hr, eta, sigma))
  ⌘.>>(ts_X) << (() =>  ts_X := rt_X.ts )
  // Excess-oxidizer ratio as the inverse of the actual-to-stoichiometric fuel ratio, for example
  // qt = 0.02 and l0 = 15 give 1 / 0.3 ≈ 3.33.
  ⌘.>>(alpha) << (() => alpha := 1.0 / (  qt * l0 ))

}
