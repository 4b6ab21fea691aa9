/*
 * Computes ambient air conditions from altitude H. Tabulated p(H) and T(H) curves, shifted by Δp
 * and ΔT, give static pressure and temperature. Humidity φ becomes moisture content d and then a
 * humid gas mix. With T, p and Mach number M, that mix yields density, speed of sound, flight
 * speed, total temperature and pressure, and dynamic head. Each ⌘ >> x << block assigns one
 * derived value from the other declared values.
 */
package tau.astra.modules.u1

import tau.astra.maps.LineXYTypal
import tau.astra.modules.AstraModule
import tau.ecode.tgd.Gas

class U1_0_Env_1 extends AstraModule {
  ⌘.ID("U1 - Env - 1")
  ⌘.LABEL("Внешние условия ( -> H => T,p ) # внеш-усл")
  ⌘.NOTE("Определение температуры, давления атмосферного воздуха "
    + "и ускорения свободного падения в зависимости от высоты полета,"
    + "а также задание состава атмосферного воздуха.")

  val h = ⌘.FLOAT("H").UNIT(ALT).VALUE(0.0).NOTE("Высота")

  val p_arg_h = ⌘.LINE_XY("p(H)")
    .X_LABEL("H").X_UNIT(ALT)
    .Y_LABEL("p").Y_UNIT(PRES)
    .VALUE(LineXYTypal.press_arg_alt)
    .NOTE("Зависимость давления атмосферного воздуха от высоты")

  val t_arg_h = ⌘.LINE_XY("T(H)")
    .X_LABEL("H").X_UNIT(ALT)
    .Y_LABEL("T").Y_UNIT(TEMP)
    .VALUE(LineXYTypal.temp_arg_alt)
    .NOTE("Зависимость температуры атмосферного воздуха от высоты")

  val delta_p = ⌘.FLOAT("Δp").UNIT(PRES_DELTA).VALUE(0.0)
    .NOTE("Отклонение давления атмосферного воздуха от заданной зависимости")

  val delta_t = ⌘.FLOAT("ΔT").UNIT(TEMP_DELTA).VALUE(0.0)
    .NOTE("Отклонение температуры атмосферного воздуха от заданной зависимости")

  val p = ⌘.FLOAT("p").UNIT(PRES).NOTE("Давление атмосферного воздуха")

  val t = ⌘.FLOAT("T").UNIT(TEMP).NOTE("Температура атмосферного воздуха")

  val rho = ⌘.FLOAT("ρ").UNIT(DENS).NOTE("Плотность атмосферного воздуха")

  val mach = ⌘.FLOAT("M").UNIT(MACH).VALUE(0.0).NOTE("Число Маха скорости потока")
  val a = ⌘.FLOAT("a").UNIT(VLCT).NOTE("Скорость распространения звука в атмосфере")
  val v = ⌘.FLOAT("V").UNIT(VLCT).NOTE("Скорость набегающего потока воздуха")
  val v_ch = ⌘.FLOAT("V{ч}").UNIT(VLCT_CH).NOTE("Скорость набегающего потока воздуха [км/ч]")
  val q_v = ⌘.FLOAT("q{V}").UNIT(PRES_QV).NOTE("Скоростной напор")
  val pi_v = ⌘.FLOAT("Π{V}").UNIT(PI_V).NOTE("Степень повышения давления от скоростного напора")
  val phi = ⌘.FLOAT("φ").UNIT(HMDT_PHI).VALUE(0.0).NOTE("Относительная влажность атмосферного воздуха")
  val d = ⌘.FLOAT("d").UNIT(HMDT_D).VALUE(0.0).NOTE("Влагосодержание атмосферного воздуха")

  val ps = ⌘.FLOAT("p*").UNIT(PRES_S).NOTE("Полное давление потока воздуха")
  val ts = ⌘.FLOAT("T*").UNIT(TEMP_S).NOTE("Полная температура потока воздуха")

  val air = ⌘.GAS("Γ").VALUE(AIR).NOTE("Газовый состав воздуха")

  // Static temperature is the curve value at H shifted by ΔT, so with the default ΔT = 0 it is the
  // tabulated value itself.
  ⌘ >> t << {
    t := t_arg_h.y(h) + delta_t
  }

  ⌘ >> p << {
    p := p_arg_h.y(h) + delta_p
  }

  ⌘ >> rho << {
    rho := air.ρ(t, p)
  }

  ⌘ >> d << {
    d := Gas.d(phi, t, p)
  }

  // The gas is dry air with water added by moisture content d, so density ρ, speed of sound a and
  // total temperature all use the humid mix rather than the AIR default.
  ⌘ >> air << {
    air := Gas.AIR_DRY.addH2O_d(d)
  }

  ⌘ >> a << {
    a := air.a(t)
  }

  ⌘ >> v << {
    v := a * mach
  }

  ⌘ >> v_ch << {
    // Converts V to km/h by the factor 3.6: V = 100 gives V{ч} = 360.
    v_ch := 3.6 * v
  }

  ⌘ >> ts << {
    ts := air.ts_arg_t_м(t, mach)
  }

  ⌘ >> pi_v << {
    // The pressure ratio is the inverse of ψs taken from T and T*: ψs = 0.8 gives Π{V} = 1.25, and
    // then p* = 1.25·p.
    pi_v := 1.0 / air.ψs_arg_t_ts(t, ts)
  }

  ⌘ >> ps << {
    ps := p * pi_v
  }

  ⌘ >> q_v << {
    // Dynamic head here is the difference between total and static pressure.
    q_v := ps - p
  }
}
