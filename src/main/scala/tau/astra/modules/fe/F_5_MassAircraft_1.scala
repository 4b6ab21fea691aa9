/*
 * Works out an aircraft's take-off mass budget from tonne-valued masses and dimensionless
 * fractions. The fuel reserves come from the flight fuel, and together they give the on-board
 * fuel. That fuel, the powerplant and the payload then fix the take-off mass. The airframe,
 * equipment and equipped masses, and the remaining fractions, are taken back out of the take-off
 * mass.
 */
package tau.astra.modules.fe

import tau.astra.modules.AstraModule

class F_5_MassAircraft_1 extends AstraModule:

  ⌘ ID "F - MassAircraft - 1"

  ⌘ LABEL "Масса ЛА # масса ла"

  ⌘ NOTE "Определение массовых характеристик летательного аппарата."

  // Полетная масса

  val mass_0 = ⌘ FLOAT "M{0}" UNIT MASS_T VALUE 100.0 NOTE "Взлетная масса"

  val mass_pl = ⌘ FLOAT "M{пл}" UNIT MASS_T VALUE 40.0 NOTE "Масса планера"

  val mass_so = ⌘ FLOAT "M{эос}" UNIT MASS_T VALUE 5.0 NOTE "Масса экипажа, оборудования и служебной нагрузки"

  val mass_su = ⌘ FLOAT "M{су}" UNIT MASS_T VALUE 10.0 NOTE "Масса силовой установки"

  val mass_t = ⌘ FLOAT "M{т}" UNIT MASS_T VALUE 20.0 NOTE "Масса топлива, запасаемого на борту самолёта"

  val mass_kn = ⌘ FLOAT "M{кн}" UNIT MASS_T VALUE 20.0 NOTE "Масса коммерческой нагрузки"

  val mass_sn = ⌘ FLOAT "M{сн}" UNIT MASS_T VALUE 20.0 NOTE "Снаряженная масса"

  val mass_t_p = ⌘ FLOAT "M{т.п}" UNIT MASS_T VALUE 15.0 NOTE "Масса топлива, расходуемого за полёт"

  val mass_t_anz = ⌘ FLOAT "M{т.анз}" UNIT MASS_T NOTE "Масса аэронавигационного запаса топлива"

  val mass_t_rz = ⌘ FLOAT "M{т.рз}" UNIT MASS_T NOTE "Масса резервного запаса топлива"

  val k_m_anz = ⌘ FLOAT "k{т.анз}" UNIT COEF_PART VALUE 0.1 NOTE "Относительная величина массы аэронавигационного запаса топлива (по отношению к массе топлива, расходуемого за полёт)"

  val k_m_rz = ⌘ FLOAT "k{т.рз}" UNIT COEF_PART VALUE 0.03 NOTE "Относительная величина массы резервного запаса топлива (по отношению к массе топлива, расходуемого за полёт)"

  val m_rl_pl = ⌘ FLOAT "m{пл}" UNIT COEF_PART VALUE 0.45 NOTE "Относительная масса планера"

  val m_rl_so = ⌘ FLOAT "m{со}" UNIT COEF_PART VALUE 0.05 NOTE "Относительная масса служебной нагрузки и оборудования"

  val m_rl_su = ⌘ FLOAT "m{су}" UNIT COEF_PART VALUE 0.1 NOTE "Относительная масса силовой установки"

  val m_rl_t_la = ⌘ FLOAT "m{т}" UNIT COEF_PART VALUE 0.2 NOTE "Относительная масса топлива, запасаемого на борту"

  val m_rl_kn = ⌘ FLOAT "m{кн}" UNIT COEF_PART VALUE 0.2 NOTE "Относительная масса коммерческой нагрузки"

  val m_rl_sn = ⌘ FLOAT "m{сн}" UNIT COEF_PART VALUE 0.6 NOTE "Относительная величина снаряженной массы"

  // With the defaults, 0.1 × 15 gives a navigation reserve of 1.5, and 0.03 × 15 on the next line
  // gives a reserve of 0.45.
  ⌘ >> mass_t_anz << { () => mass_t_anz := k_m_anz * mass_t_p }
  ⌘.>>(mass_t_rz) << { () => mass_t_rz := k_m_rz * mass_t_p }
  // This relies on both reserve blocks above; with the defaults it sums to 15 + 1.5 + 0.45 =
  // 16.95.
  ⌘.>>(mass_t) << { () => mass_t := mass_t_p + mass_t_anz + mass_t_rz }
  // Airframe and equipment grow with take-off mass, so the fixed masses are divided by the share
  // left over: (10 + 16.95 + 20) / (1 − 0.45 − 0.05) = 93.9. The divisor stays positive only while
  // the two fractions sum to less than 1.
  ⌘.>>(mass_0) << { () => mass_0 := (mass_su + mass_t + mass_kn) / (1.0 - m_rl_pl - m_rl_so) }
  ⌘.>>(mass_pl) << { () => mass_pl := mass_0 * m_rl_pl }
  ⌘.>>(mass_so) << { () => mass_so := mass_0 * m_rl_so }
  // Using the results above, 42.255 + 4.695 + 10 = 56.95.
  ⌘.>>(mass_sn) << { () => mass_sn := mass_pl + mass_so + mass_su }
  ⌘.>>(m_rl_su) << { () => m_rl_su := mass_su / mass_0 }
  ⌘.>>(m_rl_t_la) << { () => m_rl_t_la := mass_t / mass_0 }
  ⌘.>>(m_rl_kn) << { () => m_rl_kn := mass_kn / mass_0 }
  ⌘.>>(m_rl_sn) << { () => m_rl_sn := mass_sn / mass_0 }
