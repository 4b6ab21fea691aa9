/*
 * Models the point where cooling air for one turbine is taken off the main flow, between the
 * stations labelled [3] and [31]. Total temperature and total pressure pass through unchanged. The
 * relative mass flow falls by the two bleeds taken for the stationary and rotating blades. Each
 * output has its own relationship that reads only inputs, so no output depends on another.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_3_Cooling_T_10() extends AstraEnModule:

  ⌘.ID("Cooling_T - R-E-10")
  ⌘.LABEL("Cooling of turbine # cooling")
  ⌘.NOTE("Extraction of cooling air for cooled turbine.")

  //************************************************************************************
  //                                                                            INPUT

  val ts_O = ⌘  FLOAT "T*[3]"  UNIT TEMP_S  VALUE 300.0  NOTE "Inlet total temperature"
  val ps_O = ⌘  FLOAT "p*[3]"  UNIT PRES_S  VALUE 200.0  NOTE "Inlet total pressure"
  val nu_O = ⌘  FLOAT "ν[3]"   UNIT GR_OTN  VALUE   1.0  NOTE "Inlet relative mass flow rate"

  /**
   * Both bleed fractions default to zero, and with no values set the exit flow equals the inlet
   * flow.
   */
  val g_sa_t = ⌘  FLOAT "g{sb.t}"  UNIT GR_PART  VALUE 0.0  NOTE "Relative mass flow rate of cooling air for stationary blades of turbine"
  val g_rk_t = ⌘  FLOAT "g{rb.t}"  UNIT GR_PART  VALUE 0.0  NOTE "Relative mass flow rate of cooling air for rotational blades of turbine"

  //************************************************************************************
  //                                                                           OUTPUT

  val ts_X = ⌘  FLOAT "T*[31]"  UNIT TEMP_S  NOTE "Exit total temperature"
  val ps_X = ⌘  FLOAT "p*[31]"  UNIT PRES_S  NOTE "Exit total pressure"
  val nu_X = ⌘  FLOAT "ν[31]"   UNIT GR_OTN  NOTE "Exit relative mass flow rate"

  //************************************************************************************
  //                                                                      RELATIONSHIPS

  ⌘  >>  ts_X  <<  { () => ts_X := ts_O }
  ⌘.>>(ps_X)  <<  { () => ps_X := ps_O }
  // The bleeds are subtracted directly from ν[3]. For example, 1.0 − 0.05 − 0.03 = 0.92, and
  // bleeds that add up to more than the inlet flow give a negative exit flow.
  ⌘.>>(nu_X)  <<  { () => nu_X := nu_O - g_sa_t - g_rk_t }

end RE_3_Cooling_T_10
