/*
 * Computes the design point of a compressor-driving turbine from inlet station [4] to exit station
 * [5], mixing in cooling air at two points. Stator cooling air joins the inlet gas before the
 * rotor to give T*{405}. This combined flow supplies the compressor work, which sets the pressure
 * ratio and the temperature drop to T*{409}. Rotor cooling air joins only after the rotor and
 * gives the exit temperature.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_4_Turbine_1() extends AstraEnModule:

  ⌘.ID("Turbine - R-E-1")
  ⌘.LABEL("Turbine (compressor driver) # t")
  ⌘.NOTE("Design performance calculation of a turbine.")

  //************************************************************************************
  //                                                                            INPUT

  val ts_O = ⌘ FLOAT "T*[4]"  UNIT TEMP_S  VALUE 1000.0  NOTE "Inlet total temperature"
  val ps_O = ⌘ FLOAT "p*[4]"  UNIT PRES_S  VALUE 1000.0  NOTE "Inlet total pressure"
  val nu_O = ⌘ FLOAT "ν[4]"   UNIT GR_OTN  VALUE    1.0  NOTE "Inlet relative mass flow rate"

  val g_sa_t = ⌘ FLOAT "g{sb.t}"  UNIT GR_PART  VALUE 0.0  NOTE "Relative mass flow rate of cooling air for stationary blades of the turbine"
  val g_rk_t = ⌘ FLOAT "g{rb.t}"  UNIT GR_PART  VALUE 0.0  NOTE "Relative mass flow rate of cooling air for rotational blades of the turbine"

  val ts_cool = ⌘ FLOAT "T*[3]"  UNIT TEMP_S  NOTE "Total temperature of cooling air (at the exit of the compressor)"

  val lw_k  = ⌘ FLOAT "L{c}"   UNIT WORK_SPCF  VALUE 200.0  NOTE "Compressor work"
  val eta_m = ⌘ FLOAT "η{m}"   UNIT EFF_COEF   VALUE   1.0  NOTE "Mechanical losses"
  val eta   = ⌘ FLOAT "η*{t}"  UNIT EFF_ETA    VALUE   0.9  NOTE "Turbine isentropic efficiency"
  /**
   * Set to (1 − lw/(cp_cg·ts_sb·η))^(−k_cg/(k_cg − 1)), so it needs lw and ts_sb first. If the
   * base is zero or below, Math.pow returns Infinity or NaN.
   */
  val pi    = ⌘ FLOAT "π*{t}"  UNIT PI_T       VALUE   3.0  NOTE "Turbine pressure ratio"
  /**
   * Computed as compressor work divided by η{m} and by the rotor flow ν[4] + g{sb.t}, so the
   * defaults give 200 / (1.0 × 1.0) = 200. Rotor cooling air is left out of the divisor because it
   * joins only after the rotor.
   */
  val lw    = ⌘ FLOAT "L{t}"   UNIT WORK_SPCF  VALUE 200.0  NOTE "Turbine work"

  //************************************************************************************
  //                                                                           OUTPUT

  val ts_sb = ⌘ FLOAT "T*{405}"  UNIT TEMP_S  NOTE "Total temperature at the throat of the first stationary blade row"
  val ts_rb = ⌘ FLOAT "T*{409}"  UNIT TEMP_S  NOTE "Total temperature at the exit of the last rotational blade row"

  /**
   * A flow-weighted mix of the rotor exit gas with the rotor cooling air. For example, with cp_a
   * equal to cp_cg, ts_rb 800, flows 1.0 and 0.1 and ts_cool 600, the result is 860 / 1.1 ≈ 781.8.
   */
  val ts_X = ⌘ FLOAT "T*[5]"  UNIT TEMP_S  NOTE "Exit total temperature"
  /**
   * Computed as ps_O / pi, so with pi at 3.0 an inlet pressure of 1000 gives about 333.3.
   */
  val ps_X = ⌘ FLOAT "p*[5]"  UNIT PRES_S  NOTE "Exit total pressure"
  val nu_X = ⌘ FLOAT "ν[5]"   UNIT GR_OTN  NOTE "Exit relative mass flow rate"

  //************************************************************************************
  //                                                                      RELATIONSHIPS

  // Температура газа перед рабочим колесом турбины
  ⌘  >>  ts_sb  <<  { () => ts_sb := ( cp_cg * ts_O * nu_O + cp_a * ts_cool * g_sa_t ) / ( cp_cg * ( nu_O + g_sa_t ) ) }

  // Суммарная удельная работа турбины
  ⌘  >>  lw     <<  { () => lw    := lw_k / ( eta_m * ( nu_O + g_sa_t ) ) }

  // Степень понижения давления газа в турбине
  ⌘  >>  pi     <<  { () => pi    := Math.pow( 1.0 - ( lw / ( cp_cg * ts_sb * eta ) ), -k_cg / ( k_cg - 1.0 ) ) }

  // Полная температура в осевом зазоре после рабочего колеса
  ⌘  >>  ts_rb  <<  { () => ts_rb := ts_sb - lw / cp_cg }

  // Температура на выходе
  ⌘  >>  ts_X   <<  { () => ts_X  := ( cp_cg * ts_rb * ( nu_O + g_sa_t ) + cp_a * ts_cool * g_rk_t ) / ( cp_cg * ( nu_O + g_sa_t + g_rk_t ) ) }

  // Полное давление на выходе
  ⌘  >>  ps_X   <<  { () => ps_X  := ps_O / pi }

  // Расход газа на выходе
  ⌘  >>  nu_X   <<  { () => nu_X  := ( nu_O + g_sa_t ) + g_rk_t }

end RE_4_Turbine_1
