/*
 * Computes the ambient atmosphere and free-stream state from altitude H, Mach number and relative
 * humidity. Each >>(x) << { } block gives the formula for one field from other fields, so the
 * blocks form a dependency chain. T and p come from the altitude tables plus offsets, humidity
 * gives d, and d gives the gas composition. The composition with T then gives the speed of sound
 * and total temperature, and those lead to V, p* and q{V}.
 */
package tau.astra.modules.u1e

import tau.astra.maps.LineXYTypal
import tau.astra.modules.AstraModule
import tau.ecode.tgd.Gas

class U1_0_Env_1 extends AstraModule {


  ID("U1 - Env - 1")
  LABEL("Внешние условия ( -> H => T,p ) # внеш-усл")
  NOTE(
   "Определение температуры, давления атмосферного воздуха и ускорения свободного падения " +
   "в зависимости от высоты полета,"+
   "а также задание состава атмосферного воздуха." )

  val h = FLOAT("H") UNIT ALT VALUE 0 NOTE "Высота"

  val p_arg_h = LINE_XY("p(H)") X_LABEL "H" X_UNIT ALT Y_LABEL "p" Y_UNIT PRES VALUE LineXYTypal.press_arg_alt NOTE "Зависимость давления атмосферного воздуха от высоты"

  val t_arg_h = LINE_XY("T(H)") X_LABEL "H" X_UNIT ALT Y_LABEL "T" Y_UNIT TEMP VALUE LineXYTypal.temp_arg_alt NOTE "Зависимость температуры атмосферного воздуха от высоты"

  val delta_p = FLOAT("Δp") UNIT PRES_DELTA VALUE 0 NOTE "Отклонение давления атмосферного воздуха от заданной зависимости"

  val delta_t = FLOAT("ΔT") UNIT TEMP_DELTA VALUE 0 NOTE "Отклонение температуры атмосферного воздуха от заданной зависимости"

  val p = FLOAT("p") UNIT PRES NOTE "Давление атмосферного воздуха"

  val t = FLOAT("T") UNIT TEMP NOTE "Температура атмосферного воздуха"

  val rho = FLOAT("ρ") UNIT DENS NOTE "Плотность атмосферного воздуха"

  val mach = FLOAT("M") UNIT MACH VALUE 0 NOTE "Число Маха скорости потока"

  val a = FLOAT("a") UNIT VLCT NOTE "Скорость распространения звука в атмосфере"

  val v = FLOAT("V") UNIT VLCT NOTE "Скорость набегающего потока воздуха"

  val v_ch = FLOAT("V{ч}") UNIT VLCT_CH NOTE "Скорость набегающего потока воздуха [км/ч]"

  val q_v = FLOAT("q{V}") UNIT PRES_QV NOTE "Скоростной напор"

  val pi_v = FLOAT("Π{V}") UNIT PI_V NOTE "Степень повышения давления от скоростного напора"

  val phi = FLOAT("φ") UNIT HMDT_PHI VALUE 0 NOTE "Относительная влажность атмосферного воздуха"

  val d = FLOAT("d") UNIT HMDT_D VALUE 0 NOTE "Влагосодержание атмосферного воздуха"

  val ps = FLOAT("p*") UNIT PRES_S NOTE "Полное давление потока воздуха"

  val ts = FLOAT("T*") UNIT TEMP_S NOTE "Полная температура потока воздуха"

  val air = GAS("Γ") VALUE AIR NOTE "Газовый состав воздуха"

  >>(t) << {
    // The tabulated temperature at altitude H is shifted by ΔT, which defaults to 0, so by default
    // T is the table value.
    t := (t_arg_h y (h)) + (delta_t)
  }

  >>(p) << {
    p := (p_arg_h y (h)) + (delta_p)
  }

  >>(rho) << {
    rho := air.ρ(t, p)
  }

  >>(d) << {
    d := Gas.d(phi, t, p)
  }

  >>(air) << {
    // The composition is rebuilt from dry air with water added according to d, so φ reaches the
    // composition only through d.
    air := Gas.AIR_DRY.addH2O_d(d)
  }

  >>(a) << {
    a := air a (t)
  }

  >>(v) << {
    v := a * mach
  }

  >>(v_ch) << {
    // The factor 3.6 converts m/s to km/h, e.g. V = 100 gives 360.
    v_ch := 3.6 * v
  }

  >>(ts) << {
    ts := air.ts_arg_t_м(t, mach)
  }

  >>(pi_v) << {
    pi_v := 1.0 / (air.ψs_arg_t_ts(t, ts))
  }

  >>(ps) << {
    ps := p * pi_v
  }

  >>(q_v) << {
    // Dynamic pressure is taken as total minus static pressure, not as ρV²/2.
    q_v := ps - p
  }

}
