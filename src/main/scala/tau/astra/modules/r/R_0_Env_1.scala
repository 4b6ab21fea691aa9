/*
 * Derives air density, speed of sound and flight speed from temperature, pressure and Mach number,
 * each through a closure registered with ⌘.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

/**
 *  External Condition
 */

class R_0_Env_1 extends AstraModule:
  ⌘.ID("Внешние условия - Р-1")
  ⌘.LABEL("Внешние условия # внешние условия")
  ⌘.NOTE("Задание параметров внешней среды: атмосферных и полетных условий.")

  val mach = ⌘.FLOAT("M{п}")
    .UNIT(MACH).VALUE(0.0)
    .NOTE("Число Маха скорости полета")

  val v = ⌘.FLOAT("V{п}")
    .UNIT(VLCT)
    .NOTE("Скорость полета")

  val v_ch = ⌘.FLOAT("V{п.ч}")
    .UNIT(VLCT_CH)
    .NOTE("Скорость полета [км/ч]")

  val t = ⌘.FLOAT("T[Н]")
    .UNIT(TEMP).VALUE(288.15)
    .NOTE("Температура атмосферного воздуха")

  val p = ⌘.FLOAT("p[Н]")
    .UNIT(PRES).VALUE(101.325)
    .NOTE("Давление атмосферного воздуха")

  val rho = ⌘.FLOAT("ρ[Н]")
    .UNIT(DENS)
    .NOTE("Плотность атмосферного воздуха")

  val a = ⌘.FLOAT("a[Н]")
    .UNIT(VLCT)
    .NOTE("Скорость распространения звука в атмосфере")

  // Density follows p/(Rv·T), so it rises with pressure and falls with temperature.
  ⌘ >> rho << { () => rho := p / (Rv * t) }

  ⌘ >> a << { () => a := Math.sqrt(Kv *1000.0 * Rv * t) }

  // With the default Mach of 0, the flight speed is zero.
  ⌘ >> v << { () => v := a * mach }

  // The factor 3.6 gives km/h, so 100 becomes 360.
  ⌘ >> v_ch << { () => v_ch := 3.6 * v
  }
