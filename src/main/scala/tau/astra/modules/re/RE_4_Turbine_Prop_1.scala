/*
 * Computes design-point outputs of a cooled turbine that drives both the compressor and a
 * propeller. Stationary-blade cooling air is mixed into the gas before expansion. Rotor-blade
 * cooling air is mixed in after expansion. Both streams are added to the exit flow. Net specific
 * power is what remains after the compressor work is subtracted.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_4_Turbine_Prop_1 extends AstraEnModule {
  ⌘ ID "Turbine - R-E-4"
  ⌘.LABEL("Turbine (compressor and propeller driver) # t")
  ⌘.NOTE("Design performance calculation of a turbine of a turboprop engine.")

  val ts_O = ⌘ FLOAT "T*[4]" UNIT TEMP_S VALUE 1000.0 NOTE "Inlet total temperature"
  val ps_O = ⌘ FLOAT "p*[4]" UNIT PRES_S VALUE 1000.0 NOTE "Inlet total pressure"
  val nu_O = ⌘ FLOAT "ν[4]" UNIT GR_OTN VALUE 1.0 NOTE "Inlet relative mass flow rate"

  val g_sa_t = ⌘ FLOAT "g{sb.t}" UNIT GR_PART VALUE 0.0 NOTE "Relative mass flow rate of cooling air for stationary blades of the turbine"
  val g_rk_t = ⌘ FLOAT "g{rb.t}" UNIT GR_PART VALUE 0.0 NOTE "Relative mass flow rate of cooling air for rotational blades of the turbine"
  val ts_cool = ⌘ FLOAT "T*[3]" UNIT TEMP_S NOTE "Total temperature of cooling air (at the exit of the compressor)"

  val pi_sr = ⌘ FLOAT "π{n.c}" UNIT PI_SR VALUE 1.35 NOTE "Available nozzle pressure ratio"
  val p_H = ⌘ FLOAT "p[0]" UNIT PRES VALUE 101.325 NOTE "Ambient pressure"
  val lw_k = ⌘ FLOAT "L{c}" UNIT WORK_SPCF VALUE 200.0 NOTE "Compressor work"
  val eta_m = ⌘ FLOAT "η{m}" UNIT EFF_COEF VALUE 1.0 NOTE "Mechanical losses"
  val eta = ⌘ FLOAT "η*{t}" UNIT EFF_ETA VALUE 0.9 NOTE "Turbine isentropic efficiency"
  val pi = ⌘ FLOAT "π*{t}" UNIT PI_T VALUE 3.0 NOTE "Turbine pressure ratio"
  val lw = ⌘ FLOAT "L{t}" UNIT WORK_SPCF VALUE 200.0 NOTE "Turbine work"
  val np_e_ud = ⌘ FLOAT "S{Ne}" UNIT POWER_KILO_SPCF NOTE "Specific net (effective) power"

  val ts_sb = ⌘ FLOAT "T*{405}" UNIT TEMP_S NOTE "Total temperature at the throat of the first stationary blade row"
  val ts_rb = ⌘ FLOAT "T*{409}" UNIT TEMP_S NOTE "Total temperature at the exit of the last rotational blade row"

  val ts_X = ⌘ FLOAT "T*[5]" UNIT TEMP_S NOTE "Exit total temperature"
  val ps_X = ⌘ FLOAT "p*[5]" UNIT PRES_S NOTE "Exit total pressure"
  val nu_X = ⌘ FLOAT "ν[5]" UNIT GR_OTN NOTE "Exit relative mass flow rate"

  ⌘ >> ts_sb << {
    // Enthalpy-weighted mix of gas and stationary-blade cooling air, with the air weighted by cp_a
    // and the result by cp_cg. With g_sa_t = 0 this reduces to ts_O.
    ts_sb := (cp_cg * ts_O * nu_O + cp_a * ts_cool * g_sa_t) / (cp_cg * (nu_O + g_sa_t))
  }
  ⌘.>>(pi) << {
    pi := ps_O / (p_H * pi_sr)
  }
  ⌘.>>(lw) << {
    // Uses the mixed temperature ts_sb rather than ts_O, so stationary cooling lowers the work.
    lw := cp_cg * ts_sb * (1.0-Math.pow(pi, -(k_cg-1.0)/k_cg)) * eta
  }
  ⌘.>>(np_e_ud) << {
    // Work acts on gas plus stationary cooling air only, because rotor cooling air joins
    // downstream. Compressor work is then deducted to leave the propeller's share.
    np_e_ud := lw * eta_m * (nu_O + g_sa_t) - lw_k
  }
  ⌘.>>(ts_rb) << {
    // Temperature after expansion, before the rotor cooling air is mixed in.
    ts_rb := ts_sb - lw / cp_cg
  }
  ⌘.>>(ts_X) << {
   // Second enthalpy mix, now adding g_rk_t. With both cooling flows zero, ts_X equals ts_rb.
   ts_X := (cp_cg * ts_rb * (nu_O + g_sa_t) + cp_a * ts_cool * g_rk_t) / (cp_cg * (nu_O + g_sa_t + g_rk_t))
  }
  ⌘.>>(ps_X) << {
    ps_X := ps_O / pi
  }
  ⌘.>>(nu_X) << {
    // Relative flow grows by both cooling streams.
    nu_X := nu_O + g_sa_t + g_rk_t
  }
}
