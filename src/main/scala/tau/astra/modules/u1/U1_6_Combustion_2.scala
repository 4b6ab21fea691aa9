/*
 * Computes heat addition in an afterburner. From the inlet flow Ξ[O], the fuel and the target
 * total temperature T*{ф}, it derives the fuel ratio, the excess-oxidizer coefficient, the fuel
 * flow rates and the outlet flow Ξ[X]. Each declared output gets its own ⌘ >> block. The burning
 * step leaves pressure out. The pressure loss is applied last, as hydraulic loss times thermal
 * loss.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_6_Combustion_2 extends AstraModule {

  ⌘ ID "U1 - Combustion - 2"
  ⌘ LABEL "Форсажная камера # фк"
  ⌘ NOTE
    "Расчет параметров процесса подвода тепла к рабочему телу в форсажной камере сгорания."

  val rt_O = ⌘ GFLOW "Ξ[O]" VALUE GF_MAIN NOTE
    "Параметры потока рабочего тела в сечении на входе"

  val rezhim = ⌘ FLAG "режим" UNIT FK_REZH VALUE true NOTE
    "Режим работы форсажной камеры"

  val ts_X = ⌘ FLOAT "T*{ф}" UNIT TEMP_S VALUE 2000 NOTE
    "Полная температура рабочего тела в сечении на выходе при работе на форсажном режиме"

  val eta = ⌘ FLOAT "η{ф}" UNIT EFF_COEF VALUE 0.99 NOTE
    "Коэффициент полноты сгорания топлива"

  val sigma = ⌘ FLOAT "σ{фк}" UNIT EFF_SIGMA VALUE 0.95 NOTE
    "Коэффициент восстановления полного давления"

  val sigma_g = ⌘ FLOAT "σ{фк.г}" UNIT EFF_SIGMA VALUE 0.98 NOTE
    "Коэффициент гидравлических потерь"

  val sigma_t = ⌘ FLOAT "σ{фк.т}" UNIT EFF_SIGMA VALUE 0.97 NOTE
    "Коэффициент тепловых потерь"

  val f_d = ⌘ FLOAT "F[Д]" UNIT F_AREA NOTE
    "Площадь сечения на выходе из диффузора ФК"

  val lmbd_O = ⌘ FLOAT "λ[Д]" UNIT LMBD_SUB VALUE 0.25 NOTE
    "Приведенная скорость потока в сечении на выходе из диффузора ФК"

  val lmbd_X = ⌘ FLOAT "λ[Ф]" UNIT LMBD_SUB NOTE
    "Приведенная скорость потока в сечении на выходе из ФК"

  val fuel = ⌘ FUEL "топливо" VALUE SUT NOTE
    "Состав и свойства топлива"

  val t_fuel = ⌘ FLOAT "T{топл}" UNIT TEMP_CELS VALUE 20 NOTE
    "Температура топлива"

  val hu = ⌘ FLOAT "H{u}" UNIT HU_FUEL NOTE
    "Теплота сгорания топлива"

  val hr = ⌘ FLOAT "H{р}" UNIT HU_FUEL NOTE
    "Теплота реакции"

  val l0 = ⌘ FLOAT "L{0}" UNIT L0_FUEL NOTE
    "Стехиометрический коэффициент"

  val qt = ⌘ FLOAT "q{т.ф}" UNIT QT_FUEL NOTE
    "Относительный расход топлива"

  val alpha = ⌘ FLOAT "α{ф}" UNIT ALPHA_FUEL NOTE
    "Коэффициент избытка окислителя"

  val gt = ⌘ FLOAT "G{т.ф}" UNIT GR_FUEL NOTE
    "Секундный расход топлива"

  val gt_ch = ⌘ FLOAT "G{т.ч.ф}" UNIT GR_CH_FUEL NOTE
    "Часовой расход топлива"

  val rt_X = ⌘ GFLOW "Ξ[X]" NOTE
    "Параметры потока рабочего тела в сечении на выходе"

  // The diffuser exit area follows from the inlet flow at the assumed reduced velocity λ[Д].
  ⌘ >> f_d << {f_d := rt_O.f_arg_λ(lmbd_O)}
  ⌘ >> hu << (hu := fuel.hu)
  ⌘ >> l0 << {l0 := rt_O.gas.l0(fuel)}
  ⌘ >> hr << {hr := rt_O.hr_arg_l0_eta_ttopl_burning(fuel, l0,
    eta, t_fuel, rt_X)}
  // When the afterburner mode flag is off, no fuel is added and the relative fuel flow is set to
  // zero.
  ⌘ >> qt << {
    if (rezhim isTrue) qt := rt_O.qt_arg_l0_eta_hr_tg_gfsteheo_burning(fuel,
      l0, eta, hr, ts_X, rt_X)
    else qt := 0
  }
  ⌘ >> alpha << {alpha := 1.0/(qt*l0)}
  ⌘ >> gt << {gt := qt*rt_O.gr}
  // hourly fuel consumption from the per-second one
  ⌘ >> gt_ch << {gt_ch := 3600*gt}

  ⌘ >> rt_X << {
    // Recovery is passed as 1.0, so burning leaves the total pressure unchanged; the sigma block
    // sets the outlet pressure afterwards.
    rt_X burning_arg_qt_tg_sigma(rt_O, fuel, qt, ts_X, 1.0)
  }
  ⌘ >> lmbd_X << {
    lmbd_X := rt_X.gas.λsub_arg_ts_φ(rt_X.ts, rt_O.φ_arg_λ(lmbd_O))
  }
  // The thermal-loss ratio takes the area from inlet conditions at λ[Д] with the outlet mass flow.
  // It finds the pressure that the outlet λ, temperature and flow give through that area, then
  // divides it by the inlet pressure.
  ⌘ >> sigma_t << {sigma_t := rt_X.gas.ps_arg_λ_ts_gr_f(lmbd_X,
    rt_X.ts, rt_X.gr, rt_X.gas.f_arg_λ_ts_ps_gr(lmbd_O, rt_O.ts, rt_O.ps,
      rt_X.gr))/rt_O.ps}
  // Overall recovery is the product of both losses, for example 0.98 × 0.97 = 0.9506. The outlet
  // pressure in Ξ[X] is set to that fraction of the inlet pressure.
  ⌘ >> sigma << {sigma := sigma_g*sigma_t; rt_X.ps(sigma*rt_O.ps)}

}
