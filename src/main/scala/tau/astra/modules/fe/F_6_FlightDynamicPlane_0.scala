/*
 * Estimates a plane's force balance in flight. Lift is set to the weight at the mean flight mass,
 * and lift divided by the aerodynamic quality gives drag. Thrust minus that drag gives the thrust
 * excess.
 */
package tau.astra.modules.fe

import tau.astra.modules.AstraModule

class F_6_FlightDynamicPlane_0 extends AstraModule:

  ⌘ ID "F - FlightDynamicPlane - 0"

  ⌘ LABEL "Динамика полёта самолёта (у) # динамика полёта"

  ⌘ NOTE "Определение параметров динамики полёта самолёта."

  val mass_0 = ⌘ FLOAT "M{0}" UNIT MASS_T VALUE 100.0 NOTE "Взлетная масса самолёта"

  val mass_t = ⌘ FLOAT "M{т.п}" UNIT MASS_T VALUE 15.0 NOTE "Масса топлива, расходуемого за полёт"

  val mass_sr = ⌘ FLOAT "M{ла.ср}" UNIT MASS_T VALUE 90.0 NOTE "Средняя масса самолёта в течение полёта"

  val frc_ef_su = ⌘ FLOAT "P{эф.су}" UNIT FORCE_KILO VALUE 10.0 NOTE "Эффективная тяга силовой установки"

  val g = ⌘ FLOAT "g" UNIT ACSEL VALUE 9.8066 NOTE "Ускорение свободного падения"

  val k_pl = ⌘ FLOAT "K{пл}" UNIT COEF_OTN VALUE 15.0 NOTE "Аэродинамичесское качество планера"

  val y_pl = ⌘ FLOAT "Y" UNIT FORCE_KILO VALUE 150.0 NOTE "Подъёмная сила планера"

  val x_pl = ⌘ FLOAT "X" UNIT FORCE_KILO VALUE 10.0 NOTE "Внешнее сопротивление планера"

  val d_frc_ef_su = ⌘ FLOAT "ΔP{эф.су}" UNIT FORCE_KILO VALUE 0.0 NOTE "Избыток эффективной тяги силовой установки над внешним сопротивлением планера"

  // Half the flight fuel is subtracted, which is the mean of the start and end masses: 100 − 0.5 ×
  // 15 = 92.5.
  ⌘ >> mass_sr << { () => mass_sr := mass_0 - 0.5 * mass_t }
  ⌘.>>(y_pl) << { () => y_pl := g * mass_sr }
  // With the defaults, 907.11 / 15 ≈ 60.47, so the excess below is 10 − 60.47 ≈ −50.47; a negative
  // value means drag is larger than thrust.
  ⌘.>>(x_pl) << { () => x_pl := y_pl / k_pl }
  ⌘.>>(d_frc_ef_su) << { () => d_frc_ef_su := frc_ef_su - x_pl }
