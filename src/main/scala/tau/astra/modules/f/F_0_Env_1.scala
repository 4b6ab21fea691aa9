/*
 * Declares the flight-condition parameters and the formulas that link them. Altitude, deviations,
 * relative humidity and speed in km/h are inputs. Lookup tables turn altitude into temperature,
 * pressure and gravity. Humidity then sets the air composition, which in turn gives density, speed
 * of sound, Mach number, total temperature and pressure, dynamic pressure, and instrument and
 * indicated speeds. Each `⌘ >> x << (...)` pairs a target parameter with a closure that assigns
 * it, and the rules are listed in dependency order.
 */
package tau.astra.modules.f

import tau.astra.maps.LineXYTypal
import tau.astra.modules.AstraModule
import tau.ecode.tgd.Gas
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGas, FncPrmLineXY}

class F_0_Env_1 extends AstraModule {
  ⌘.ID("F - Env - 1")
  ⌘.LABEL("Полётные условия # полётные условия")
  ⌘.NOTE("Параметры внешней среды, характеризующие условия полёта летательного аппарата.")

  val h: FncPrmFlt = ⌘.FLOAT("H").UNIT(ALT).VALUE(0.0)
    .NOTE("Высота")

  val p_arg_h: FncPrmLineXY = ⌘.LINE_XY("p(H)").X_LABEL("H").X_UNIT(ALT).Y_LABEL("p").Y_UNIT(PRES)
    .VALUE(LineXYTypal.press_arg_alt)
    .NOTE("Зависимость давления атмосферного воздуха от высоты")

  val delta_p: FncPrmFlt = ⌘.FLOAT("Δp").UNIT(PRES_DELTA).VALUE(0.0)
    .NOTE("Отклонение давления атмосферного воздуха от заданной зависимости")

  /**
   * The defaults for p and t are starting values only, because the rules below overwrite them with
   * table values plus deviations.
   */
  val p: FncPrmFlt = ⌘.FLOAT("p").UNIT(PRES).VALUE(101.325)
    .NOTE("Давление атмосферного воздуха")

  val t_arg_h: FncPrmLineXY = ⌘.LINE_XY("T(H)").X_LABEL("H").X_UNIT(ALT).Y_LABEL("T").Y_UNIT(TEMP)
    .VALUE(LineXYTypal.temp_arg_alt)
    .NOTE("Зависимость температуры атмосферного воздуха от высоты")

  val delta_t: FncPrmFlt = ⌘.FLOAT("ΔT").UNIT(TEMP_DELTA).VALUE(0.0)
    .NOTE("Отклонение температуры атмосферного воздуха от заданной зависимости")

  val t: FncPrmFlt = ⌘.FLOAT("T").UNIT(TEMP).VALUE(288.15)
    .NOTE("Температура атмосферного воздуха")

  val rho: FncPrmFlt = ⌘.FLOAT("ρ").UNIT(DENS)
    .NOTE("Плотность атмосферного воздуха")

  val g_arg_h: FncPrmLineXY = ⌘.LINE_XY("g(H)").X_LABEL("H").X_UNIT(ALT).Y_LABEL("g").Y_UNIT(ACSEL)
    .VALUE(LineXYTypal.g_arg_alt)
    .NOTE("Зависимость ускорения свободного падения от высоты")

  val g: FncPrmFlt = ⌘.FLOAT("g").UNIT(ACSEL)
    .NOTE("Ускорение свободного падения")

  val v: FncPrmFlt = ⌘.FLOAT("V").UNIT(VLCT)
    .NOTE("Скорость полета")

  /**
   * v_ch is the speed input, and v, mach, q_v and the instrument speeds are all derived from it.
   */
  val v_ch: FncPrmFlt = ⌘.FLOAT("V{ч}").UNIT(VLCT_CH).VALUE(0.0)
    .NOTE("Скорость полета [км/ч]")

  val v_pr: FncPrmFlt = ⌘.FLOAT("V{пр}").UNIT(VLCT_CH)
    .NOTE("Приборная скорость полета [км/ч]")

  val v_ind: FncPrmFlt = ⌘.FLOAT("V{инд}").UNIT(VLCT_CH)
    .NOTE("Индикаторная скорость полета [км/ч]")

  val a: FncPrmFlt = ⌘.FLOAT("a").UNIT(VLCT)
    .NOTE("Скорость распространения звука в атмосфере")

  val mach: FncPrmFlt = ⌘.FLOAT("M").UNIT(MACH).VALUE(0.0)
    .NOTE("Число Маха скорости полета")

  val q_v: FncPrmFlt = ⌘.FLOAT("q{V}").UNIT(PRES_QV)
    .NOTE("Скоростной напор")

  val pi_v: FncPrmFlt = ⌘.FLOAT("Π{V}").UNIT(PI_V)
    .NOTE("Степень повышения давления от скоростного напора")

  val ps: FncPrmFlt = ⌘.FLOAT("p*").UNIT(PRES_S)
    .NOTE("Полное давление потока воздуха")

  val ts: FncPrmFlt = ⌘.FLOAT("T*").UNIT(TEMP_S)
    .NOTE("Полная температура потока воздуха")

  val phi: FncPrmFlt = ⌘.FLOAT("φ").UNIT(HMDT_PHI).VALUE(0.0)
    .NOTE("Относительная влажность атмосферного воздуха")

  val d: FncPrmFlt = ⌘.FLOAT("d").UNIT(HMDT_D)
    .NOTE("Влагосодержание атмосферного воздуха")

  val air: FncPrmGas = ⌘.GAS("Γ").VALUE(AIR)
    .NOTE("Газовый состав воздуха")

  // Temperature is the T(H) table value at h shifted by ΔT; for example, a table value of 288.15
  // with ΔT = 10 gives 298.15.
  ⌘ >> t << (() => t := t_arg_h.y(h) + delta_t)
  ⌘ >> p << (() => p := p_arg_h.y(h) + delta_p)
  ⌘ >> g << (() => g := g_arg_h.y(h))
  // Moisture content comes from φ, T and p, and it is added to dry air, so density, sound speed
  // and total temperature all depend on humidity.
  ⌘ >> d << (() => d := Gas.d(phi, t, p))
  ⌘ >> air << (() => air := Gas.AIR_DRY.addH2O_d(d))
  ⌘ >> rho << (() => rho := air.ρ(t, p))
  // Dividing by 3.6 converts km/h to m/s: 360 km/h becomes 100 m/s.
  ⌘ >> v << (() => v := v_ch / 3.6)
  ⌘ >> a << (() => a := air.a(t))
  ⌘ >> mach << (() => mach := v / a)
  ⌘ >> ts << (() => ts := air.ts_arg_t_м(t, mach))
  // pi_v is the reciprocal of the ratio from ψs_arg_t_ts, so q_v = p·(pi_v − 1); with p = 101.325
  // and pi_v = 1.1 this gives ps ≈ 111.46 and q_v ≈ 10.13.
  ⌘ >> pi_v << (() => pi_v := 1.0 / air.ψs_arg_t_ts(t, ts))
  ⌘ >> ps << (() => ps := p * pi_v)
  ⌘ >> q_v << (() => q_v := ps - p)
  // Multiplying by 3.6 puts both instrument speeds back in km/h, matching their VLCT_CH unit.
  ⌘ >> v_pr << (() => v_pr := 3.6 * air.vpr_arg_qv_м(q_v, mach))
  ⌘ >> v_ind << (() => v_ind := 3.6 * air.vind_arg_ρ_v(rho, v))
}
