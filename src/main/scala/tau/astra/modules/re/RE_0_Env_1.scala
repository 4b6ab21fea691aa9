/*
 * Describes ambient conditions as named float parameters and derives density, speed of sound and
 * flight speed from them. Density and sound speed are computed from T[0] and p[0]. Flight speed in
 * m/s is the sound speed times the Mach number, and the km/h value is 3.6 times that, so 100 m/s
 * gives 360 km/h.
 */
package tau.astra.modules.re

import tau.astra.modules.AstraEnModule

class RE_0_Env_1 extends AstraEnModule:
    ⌘
        .ID("Atmosphere - R-E-1")
        .LABEL("Atmosphere # atmosphere")
        .NOTE("Parameters of ambient conditions.")

    // общие
    val mach = ⌘
        .FLOAT("M{f}")
        .UNIT(MACH)
        .VALUE(0.0)
        .NOTE("Flight Mach number")

    val v = ⌘
        .FLOAT("V{f}")
        .UNIT(VLCT)
        .NOTE("Flight velocity [m/s]")

    val v_ch = ⌘
        .FLOAT("V{f.h}")
        .UNIT(VLCT_CH)
        .NOTE("Flight velocity [km/h]")

    // атмосфера
    val t = ⌘
        .FLOAT("T[0]")
        .UNIT(TEMP)
        .VALUE(288.15)
        .NOTE("Ambient temperature")

    val p = ⌘
        .FLOAT("p[0]")
        .UNIT(PRES)
        .VALUE(101.325)
        .NOTE("Ambient pressure")

    val rho = ⌘
        .FLOAT("ρ[0]")
        .UNIT(DENS)
        .NOTE("Ambient density")

    val a = ⌘
        .FLOAT("a[0]")
        .UNIT(VLCT)
        .NOTE("Ambient speed of sound")

    ////////////////////////////////////////////////////////////////
    // функции:
    
    // плотность воздуха
    ⌘ >> rho << { () =>
        rho := p / (r_a * t) }

    // скорость звука
    ⌘ >> a << { () =>
        a := Math.sqrt(k_a * 1000 * r_a * t) }

    // скорость полёта 
    ⌘ >> v << { () =>
        // With the default Mach number of 0.0, the flight speed is 0 whatever the sound speed is.
        v := a * mach }

    // скорость полёта в км/ч
    ⌘ >> v_ch << { () => v_ch := 3.6 * v }
