/*
 * Turns static free-stream conditions into total temperature and pressure ahead of and behind an
 * inlet. Mach number raises both by the factor 1 + (Kv−1)/2·M², which is raised to the power
 * Kv/(Kv−1) for pressure. The exit pressure is then scaled by sigma.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

/**
 * Inlet device
 */

class R_1_Vu_1 extends AstraModule:
  ⌘.ID("Входное устройство - Р-1")
  ⌘.LABEL("Входное устройство # ву")
  ⌘.NOTE("Расчет параметров процесса во входном устройстве.")

  /**
   * These three inputs carry the same labels as the environment module's parameters.
   */
  val mach = ⌘.FLOAT("M{п}")
    .UNIT(MACH).VALUE(0.0)
    .NOTE("Число Маха скорости полета").notREPORTING

  val t_O = ⌘.FLOAT("T[Н]")
    .UNIT(TEMP).VALUE(288.15)
    .NOTE("Температура атмосферного воздуха").notREPORTING

  val p_O = ⌘.FLOAT("p[Н]")
    .UNIT(PRES).VALUE(101.325)
    .NOTE("Давление атмосферного воздуха").notREPORTING

  val pi_v = ⌘.FLOAT("π{V}")
    .UNIT(PI_V)
    .NOTE("Степень повышения давления от скоростного напора набегающего потока")

  val ts_O = ⌘.FLOAT("T*[Н]")
    .UNIT(TEMP_S)
    .NOTE("Полная температура набегающего потока воздуха")

  val ps_O = ⌘.FLOAT("p*[Н]")
    .UNIT(PRES_S)
    .NOTE("Полное давление набегающего потока воздуха")

  val sigma = ⌘.FLOAT("σ{вх}")
    .UNIT(EFF_SIGMA).VALUE(1.0)
    .NOTE("Коэффициент восстановления полного давления во входном устройстве")

  val ts_X = ⌘.FLOAT("T*[В]")
    .UNIT(TEMP_S)
    .NOTE("Полная температура воздуха в сечении на выходе")

  val ps_X = ⌘.FLOAT("p*[В]")
    .UNIT(PRES_S)
    .NOTE("Полное давление воздуха в сечении на выходе")

  // At Mach 0 the base is 1, so pi_v is 1 and total pressure equals static pressure.
  ⌘ >> pi_v << { () => pi_v := Math.pow(1.0 + (Kv - 1.0) / 2.0 * mach * mach, Kv / (Kv - 1.0)) }

  ⌘ >> ts_O << { () => ts_O := t_O * (1.0 + (Kv - 1.0) / 2.0 * mach * mach) }

  ⌘ >> ps_O << { () => ps_O := p_O * pi_v }

  // Total temperature passes through the inlet unchanged.
  ⌘ >> ts_X << { () => ts_X := ts_O }

  // With the default sigma of 1.0, the exit pressure equals ps_O.
  ⌘ >> ps_X << { () => ps_X := ps_O * sigma 
  }
