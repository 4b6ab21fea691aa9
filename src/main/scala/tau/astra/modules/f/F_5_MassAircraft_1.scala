/*
 * Sizes an aircraft's mass budget. Fuel reserves are derived from the fuel burned in flight, and
 * takeoff mass is solved from the masses that do not scale with it. Airframe, equipment, equipped
 * and relative masses then follow from takeoff mass. Each `this.⌘ >> p << { ... }` line pairs a
 * parameter with the block that assigns it, and the blocks read one another's results in a chain
 * from mass_t_p to the relative fractions.
 */
package tau.astra.modules.f

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt

class F_5_MassAircraft_1 extends AstraModule:
  ⌘.ID("F - MassAircraft - 1")
  ⌘.LABEL("Масса ЛА # масса ла")
  ⌘.NOTE("Определение массовых характеристик летательного аппарата.")

  // Массы
  val mass_0: FncPrmFlt = ⌘.FLOAT("M{0}").UNIT(MASS_T).VALUE(100.0).NOTE("Взлетная масса")
  val mass_pl: FncPrmFlt = ⌘.FLOAT("M{пл}").UNIT(MASS_T).VALUE(40.0).NOTE("Масса планера")
  val mass_so: FncPrmFlt = ⌘.FLOAT("M{эос}").UNIT(MASS_T).VALUE(5.0).NOTE("Масса экипажа, оборудования и служебной нагрузки")
  val mass_su: FncPrmFlt = ⌘.FLOAT("M{су}").UNIT(MASS_T).VALUE(10.0).NOTE("Масса силовой установки")
  val mass_t: FncPrmFlt = ⌘.FLOAT("M{т}").UNIT(MASS_T).VALUE(20.0).NOTE("Масса топлива, запасаемого на борту самолёта")
  val mass_kn: FncPrmFlt = ⌘.FLOAT("M{кн}").UNIT(MASS_T).VALUE(20.0).NOTE("Масса коммерческой нагрузки")
  val mass_sn: FncPrmFlt = ⌘.FLOAT("M{сн}").UNIT(MASS_T).VALUE(20.0).NOTE("Снаряженная масса")
  val mass_t_p: FncPrmFlt = ⌘.FLOAT("M{т.п}").UNIT(MASS_T).VALUE(15.0).NOTE("Масса топлива, расходуемого за полёт")
  /**
   * The two reserve masses have no VALUE; only their calculations below set them.
   */
  val mass_t_anz: FncPrmFlt = ⌘.FLOAT("M{т.анз}").UNIT(MASS_T).NOTE("Масса аэронавигационного запаса топлива")
  val mass_t_rz: FncPrmFlt = ⌘.FLOAT("M{т.рз}").UNIT(MASS_T).NOTE("Масса резервного запаса топлива")

  // Коэффициенты
  val k_m_anz: FncPrmFlt = ⌘.FLOAT("k{т.анз}").UNIT(COEF_PART).VALUE(0.1).NOTE("Относительная величина массы аэронавигационного запаса топлива (по отношению к массе топлива, расходуемого за полёт)")
  val k_m_rz: FncPrmFlt = ⌘.FLOAT("k{т.рз}").UNIT(COEF_PART).VALUE(0.03).NOTE("Относительная величина массы резервного запаса топлива (по отношению к массе топлива, расходуемого за полёт)")

  /**
   * m_rl_pl and m_rl_so feed the mass_0 formula, so their sum must not equal 1.
   */
  val m_rl_pl: FncPrmFlt = ⌘.FLOAT("m{пл}").UNIT(COEF_PART).VALUE(0.45).NOTE("Относительная масса планера")
  val m_rl_so: FncPrmFlt = ⌘.FLOAT("m{со}").UNIT(COEF_PART).VALUE(0.05).NOTE("Относительная масса служебной нагрузки и оборудования")
  /**
   * m_rl_su, m_rl_t_la, m_rl_kn and m_rl_sn are recomputed from mass_0 below, and mass_0 does not
   * read their defaults.
   */
  val m_rl_su: FncPrmFlt = ⌘.FLOAT("m{су}").UNIT(COEF_PART).VALUE(0.1).NOTE("Относительная масса силовой установки")
  val m_rl_t_la: FncPrmFlt = ⌘.FLOAT("m{т}").UNIT(COEF_PART).VALUE(0.2).NOTE("Относительная масса топлива, запасаемого на борту")
  val m_rl_kn: FncPrmFlt = ⌘.FLOAT("m{кн}").UNIT(COEF_PART).VALUE(0.2).NOTE("Относительная масса коммерческой нагрузки")
  val m_rl_sn: FncPrmFlt = ⌘.FLOAT("m{сн}").UNIT(COEF_PART).VALUE(0.6).NOTE("Относительная величина снаряженной массы")

  // ----------------------------------------------- Расчёты

  // Масса топлива
  this.⌘ >> mass_t_anz << { mass_t_anz := k_m_anz * mass_t_p }
  this.⌘ >> mass_t_rz << { mass_t_rz := k_m_rz * mass_t_p }
  this.⌘ >> mass_t << { mass_t := mass_t_p + mass_t_anz + mass_t_rz }

  // Взлётная масса ЛА
  this.⌘ >> mass_0 << { mass_0 := (mass_su + mass_t + mass_kn) / (1.0 - m_rl_pl - m_rl_so) }

  // Масса планера
  this.⌘ >> mass_pl << { mass_pl := mass_0 * m_rl_pl }

  // Масса экипажа, оборудования и служебной нагрузки
  this.⌘ >> mass_so << { mass_so := mass_0 * m_rl_so }

  // Снаряженная масса
  this.⌘ >> mass_sn << { mass_sn := mass_pl + mass_so + mass_su }

  // Относительная масса силовой установки
  this.⌘ >> m_rl_su << { m_rl_su := mass_su / mass_0 }

  // Относительная масса топлива
  this.⌘ >> m_rl_t_la << { m_rl_t_la := mass_t / mass_0 }

  // Относительная масса коммерческой нагрузки
  this.⌘ >> m_rl_kn << { m_rl_kn := mass_kn / mass_0 }

  // Относительная величина снаряженной массы
  this.⌘ >> m_rl_sn << { m_rl_sn := mass_sn / mass_0 }
