/*
 * Models the cooling-air offtake for a layout with two turbines, between the stations labelled [3]
 * and [31]. It takes separate bleeds for the stationary and rotating blades of the first and
 * second turbine. Total temperature and total pressure pass straight through. The exit relative
 * mass flow is the inlet flow less all four bleeds. Each output relationship reads only inputs, so
 * no output depends on another.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_3_Cooling_T_2() extends AstraEnModule:

  ⌘.ID("Cooling_T - R-E-2")
  ⌘.LABEL("Cooling of turbines # cooling")
  ⌘.NOTE("Extraction of cooling air for cooled turbines.")

  //************************************************************************************
  //                                                                            INPUT

  val ts_O = ⌘ FLOAT "T*[3]"  UNIT TEMP_S  VALUE 300.0  NOTE "Inlet total temperature"
  val ps_O = ⌘ FLOAT "p*[3]"  UNIT PRES_S  VALUE 200.0  NOTE "Inlet total pressure"
  val nu_O = ⌘ FLOAT "ν[3]"   UNIT GR_OTN  VALUE   1.0  NOTE "Inlet relative mass flow rate"

  /**
   * All four bleed fractions default to zero, and with no values set the exit flow equals the
   * inlet flow.
   */
  val g_sa_hpt = ⌘ FLOAT "g{sb.hpt}"  UNIT GR_PART  VALUE 0.0  NOTE "Relative mass flow rate of cooling air for stationary blades of first turbine"
  val g_rk_hpt = ⌘ FLOAT "g{rb.hpt}"  UNIT GR_PART  VALUE 0.0  NOTE "Relative mass flow rate of cooling air for rotational blades of first turbine"
  val g_sa_lpt = ⌘ FLOAT "g{sb.lpt}"  UNIT GR_PART  VALUE 0.0  NOTE "Relative mass flow rate of cooling air for stationary blades of second turbine"
  val g_rk_lpt = ⌘ FLOAT "g{rb.lpt}"  UNIT GR_PART  VALUE 0.0  NOTE "Relative mass flow rate of cooling air for rotational blades of second turbine"

  //************************************************************************************
  //                                                                           OUTPUT

  val ts_X = ⌘ FLOAT "T*[31]"  UNIT TEMP_S  NOTE "Exit total temperature"
  val ps_X = ⌘ FLOAT "p*[31]"  UNIT PRES_S  NOTE "Exit total pressure"
  val nu_X = ⌘ FLOAT "ν[31]"   UNIT GR_OTN  NOTE "Exit relative mass flow rate"

  //************************************************************************************
  //                                                                     RELATIONSHIPS

  ⌘  >>  ts_X  <<  { () => ts_X := ts_O }
  ⌘.>>(ps_X)  <<  { () => ps_X := ps_O }
  // Each fraction is subtracted from ν[3] in turn. For example, 1.0 − 0.04 − 0.03 − 0.02 − 0.01 =
  // 0.90, and a bleed total larger than the inlet flow gives a negative result.
  ⌘.>>(nu_X)  <<  { () => nu_X := nu_O - g_sa_hpt - g_rk_hpt - g_sa_lpt - g_rk_lpt }

end RE_3_Cooling_T_2
