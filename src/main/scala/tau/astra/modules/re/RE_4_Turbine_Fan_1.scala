/*
 * Computes the design point of a fan-driving turbine from inlet station [46] to exit station [5],
 * using the same two-point cooling-air mixing as the compressor-driving turbine. Its work is the
 * fan's primary-flow work plus its secondary-flow work scaled by the bypass ratio. That total is
 * shared over the gas and the stator cooling air passing the rotor. The work sets the pressure
 * ratio and the rotor-exit temperature, and rotor cooling air is mixed in only afterwards to give
 * the exit temperature.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_4_Turbine_Fan_1() extends AstraEnModule:

  ⌘.ID("Turbine - R-E-2")
  ⌘.LABEL("Turbine (fan driver) # lpt")
  ⌘.NOTE("Design performance calculation of a turbine of a turbofan engine.")

  //************************************************************************************
  //                                                                            INPUT

  val ts_O = ⌘ FLOAT "T*[46]"  UNIT TEMP_S  VALUE 1000.0  NOTE "Inlet total temperature"
  val ps_O = ⌘ FLOAT "p*[46]"  UNIT PRES_S  VALUE 1000.0  NOTE "Inlet total pressure"
  val nu_O = ⌘ FLOAT "ν[46]"   UNIT GR_OTN  VALUE    1.0  NOTE "Inlet relative mass flow rate"

  val g_sa_t = ⌘ FLOAT "g{sb.lpt}"  UNIT GR_PART  VALUE 0.0  NOTE "Relative mass flow rate of cooling air for stationary blades of the turbine"
  val g_rk_t = ⌘ FLOAT "g{rb.lpt}"  UNIT GR_PART  VALUE 0.0  NOTE "Relative mass flow rate of cooling air for rotational blades of the turbine"

  val ts_cool = ⌘ FLOAT "T*[3]"  UNIT TEMP_S  NOTE "Total temperature of cooling air (at the exit of the compressor)"

  /**
   * Scales only lw_vII in the work sum, so a bypass ratio of zero leaves just the primary-flow fan
   * work.
   */
  val m     = ⌘ FLOAT "m"      UNIT BYPASS_RATIO VALUE  1.0  NOTE "Bypass ratio"

  val lw_knd = ⌘ FLOAT "L{lpc}"  UNIT WORK_SPCF  VALUE 20.0  NOTE "Fan work at primary flow"
  val lw_vII = ⌘ FLOAT "L{fII}"  UNIT WORK_SPCF  VALUE 20.0  NOTE "Fan work at secondary flow"

  val eta_m = ⌘ FLOAT "η{m.lp}"  UNIT EFF_COEF   VALUE  1.0  NOTE "Mechanical losses"
  val eta   = ⌘ FLOAT "η*{lpt}"  UNIT EFF_ETA    VALUE  0.9  NOTE "Turbine isentropic efficiency"
  /**
   * Depends on lw and ts_sb. If lw reaches cp_cg·ts_sb·η, the base passed to Math.pow is zero or
   * negative and the result is Infinity or NaN.
   */
  val pi    = ⌘ FLOAT "π*{lpt}"  UNIT PI_T       VALUE  3.0  NOTE "Turbine pressure ratio"
  /**
   * Computed as (L{lpc} + L{fII}·m) / (η{m.lp}·(ν[46] + g{sb.lpt})). The defaults give (20 +
   * 20·1.0)/(1.0·1.0) = 40, and m = 5 would give 120.
   */
  val lw    = ⌘ FLOAT "L{lpt}"   UNIT WORK_SPCF  VALUE 200.0  NOTE "Turbine work"

  //************************************************************************************
  //                                                                           OUTPUT

  val ts_sb = ⌘ FLOAT "T*{465}"  UNIT TEMP_S  NOTE "Total temperature at the throat of the first stationary blade row"
  /**
   * Computed as ts_sb less lw/cp_cg, because the mixed stator flow is the flow that does all the
   * work.
   */
  val ts_rb = ⌘ FLOAT "T*{469}"  UNIT TEMP_S  NOTE "Total temperature at the exit of the last rotational blade row"

  val ts_X = ⌘ FLOAT "T*[5]"  UNIT TEMP_S  NOTE "Exit total temperature"
  /**
   * Computed as ps_O / pi, so with pi at 3.0 an inlet pressure of 1000 gives about 333.3.
   */
  val ps_X = ⌘ FLOAT "p*[5]"  UNIT PRES_S  NOTE "Exit total pressure"
  /**
   * Both bleeds are added back to the inlet flow. For example, 1.0 + 0.05 + 0.03 = 1.08.
   */
  val nu_X = ⌘ FLOAT "ν[5]"   UNIT GR_OTN  NOTE "Exit relative mass flow rate"

  //************************************************************************************
  //                                                                      RELATIONSHIPS

  // Температура газа перед рабочим колесом турбины
  ⌘  >>  ts_sb  <<  { () => ts_sb := ( cp_cg * ts_O * nu_O + cp_a * ts_cool * g_sa_t ) / ( cp_cg * ( nu_O + g_sa_t ) ) }

  // Суммарная удельная работа турбины
  ⌘  >>  lw     <<  { () => lw    := ( lw_knd + lw_vII * m ) / ( eta_m * ( nu_O + g_sa_t ) ) }

  // Степень понижения давления газа в турбине
  ⌘  >>  pi     <<  { () => pi   := Math.pow( 1.0 - ( lw / ( cp_cg * ts_sb * eta ) ), -k_cg / ( k_cg - 1.0 ) ) }

  // Расход газа на выходе
  ⌘  >>  nu_X   <<  { () => nu_X  := ( nu_O + g_sa_t ) + g_rk_t }

  // Полная температура в осевом зазоре после рабочего колеса
  ⌘  >>  ts_rb  <<  { () => ts_rb := ts_sb - lw / cp_cg }

  // Температура на выходе
  ⌘  >>  ts_X   <<  { () => ts_X  := ( cp_cg * ts_rb * ( nu_O + g_sa_t ) + cp_a * ts_cool * g_rk_t ) / ( cp_cg * ( nu_O + g_sa_t + g_rk_t ) ) }

  // Полное давление на выходе
  ⌘  >>  ps_X   <<  { () => ps_X  := ps_O / pi }

end RE_4_Turbine_Fan_1
