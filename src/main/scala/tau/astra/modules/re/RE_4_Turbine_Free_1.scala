/*
 * Computes the design-point outputs of an uncooled free power turbine from its inlet state and
 * fixed parameters. Each `⌘ >> x << { }` block assigns one output. The pressure ratio comes from
 * the inlet pressure and the nozzle's share of the expansion. Work comes from that ratio, and
 * specific power and exit temperature come from the work, so each block reads values set by the
 * ones above it.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_4_Turbine_Free_1 extends AstraEnModule {
  ⌘ ID "Turbine - R-E-3"
  ⌘.LABEL("Free Power Turbine (load driver) # t")
  ⌘.NOTE("Design performance calculation of an uncooled free power turbine.")

  val ts_O = ⌘ FLOAT "T*[48]" UNIT TEMP_S VALUE 500.0 NOTE "Inlet total temperature"
  val ps_O = ⌘ FLOAT "p*[48]" UNIT PRES_S VALUE 500.0 NOTE "Inlet total pressure"
  val nu_O = ⌘ FLOAT "ν[48]" UNIT GR_OTN VALUE 1.0 NOTE "Inlet relative mass flow rate"

  val pi_sr = ⌘ FLOAT "π{n.c}" UNIT PI_SR VALUE 1.05 NOTE "Available nozzle pressure ratio"
  val p_H = ⌘ FLOAT "p[0]" UNIT PRES VALUE 101.325 NOTE "Ambient pressure"
  val eta_m = ⌘ FLOAT "η{m.fp}" UNIT EFF_COEF VALUE 1.0 NOTE "Mechanical losses"
  val eta = ⌘ FLOAT "η*{fpt}" UNIT EFF_ETA VALUE 0.9 NOTE "Turbine isentropic efficiency"
  val pi = ⌘ FLOAT "π*{fpt}" UNIT PI_T VALUE 3.0 NOTE "Turbine pressure ratio"
  val lw = ⌘ FLOAT "L{fpt}" UNIT WORK_SPCF VALUE 200.0 NOTE "Turbine work"
  val np_e_ud = ⌘ FLOAT "S{Ne}" UNIT POWER_KILO_SPCF NOTE "Specific net (effective) power"

  val ts_X = ⌘ FLOAT "T*[5]" UNIT TEMP_S NOTE "Exit total temperature"
  val ps_X = ⌘ FLOAT "p*[5]" UNIT PRES_S NOTE "Exit total pressure"
  val nu_X = ⌘ FLOAT "ν[5]" UNIT GR_OTN NOTE "Exit relative mass flow rate"

  ⌘ >> pi << {
    // The turbine takes whatever pressure the nozzle does not need, so the default VALUE 3.0 is
    // replaced. With the defaults, 500 / (101.325 · 1.05) ≈ 4.70.
    pi := ps_O / (p_H * pi_sr)
  }
  ⌘.>>(lw) << {
    // Ideal expansion work cp_cg·T*·(1 − π^(−(k−1)/k)), scaled by isentropic efficiency; π = 1
    // gives zero work.
    lw := cp_cg * ts_O * (1.0-Math.pow(pi, -(k_cg-1.0)/k_cg)) * eta
  }
  ⌘.>>(np_e_ud) << {
    np_e_ud := lw * eta_m * nu_O
  }
  ⌘.>>(ts_X) << {
    // Exit temperature drops by exactly the extracted work over cp_cg.
    ts_X := ts_O - lw / cp_cg
  }
  ⌘.>>(ps_X) << {
    ps_X := ps_O / pi
  }
  ⌘.>>(nu_X) << {
    nu_X := nu_O
  }
}
