/*
 * Describes the environmental flight conditions of an aircraft as named, unit-tagged parameters,
 * some with default values and some altitude curves. Registered rules recompute each derived
 * parameter from its inputs. Temperature, pressure and gravity come from the curves at altitude H.
 * Humidity sets the water content of the air, and that air gives density and sound speed. Speed in
 * km/h then yields Mach number, total temperature and total pressure, dynamic pressure, and the
 * instrument and indicator speeds.
 */
package tau.astra.modules.fe

import tau.astra.maps.LineXYTypal
import tau.astra.modules.AstraModule
import tau.ecode.tgd.Gas

class F_0_Env_1 extends AstraModule:
  ⌘.ID     ("F - Env - 1")
  ⌘.LABEL  ("Полётные условия # полётные условия")
  ⌘.NOTE   ("Параметры внешней среды, характеризующие условия полёта летательного аппарата.")

  val h         = ⌘.FLOAT      ("H"  )  UNIT  (ALT)   VALUE  (0) NOTE("Высота")
  val p_arg_h   = ⌘.LINE_XY    ("p(H)") X_LABEL("H") X_UNIT(ALT) Y_LABEL("p") Y_UNIT(PRES) VALUE(LineXYTypal.press_arg_alt) NOTE("Зависимость давления атмосферного воздуха от высоты")

  /**
   * Offset added to the curve value p(H) in the pressure rule, letting pressure depart from the
   * curve at a given altitude.
   */
  val delta_p   = ⌘.FLOAT      ("Δp"  ) UNIT  (PRES_DELTA   ) VALUE(0) NOTE("Отклонение давления атмосферного воздуха от заданной зависимости")

  val p         = ⌘.FLOAT("p")  UNIT  (PRES) VALUE(101.325) NOTE("Давление атмосферного воздуха")

  val t_arg_h   = ⌘.LINE_XY    ("T(H)") X_LABEL("H") X_UNIT(ALT) Y_LABEL("T") Y_UNIT(TEMP) VALUE(LineXYTypal.temp_arg_alt) NOTE("Зависимость температуры атмосферного воздуха от высоты")
  val delta_t   = ⌘.FLOAT      ("ΔT") UNIT  (TEMP_DELTA) VALUE(0) NOTE("Отклонение температуры атмосферного воздуха от заданной зависимости")

  val t         = ⌘.FLOAT("T")  UNIT  (TEMP) VALUE(288.15) NOTE("Температура атмосферного воздуха")

  val rho       = ⌘.FLOAT("ρ")  UNIT  (DENS) NOTE("Плотность атмосферного воздуха")

  val g_arg_h   = ⌘.LINE_XY    ("g(H)") X_LABEL("H") X_UNIT(ALT) Y_LABEL("g") Y_UNIT(ACSEL) VALUE(LineXYTypal.g_arg_alt) NOTE("Зависимость ускорения свободного падения от высоты")

  val g         = ⌘.FLOAT("g")  UNIT  (ACSEL) NOTE("Ускорение свободного падения")

  val v		    = ⌘.FLOAT("V")  UNIT  (VLCT) NOTE("Скорость полета")

  val v_ch      = ⌘.FLOAT("V{ч}")  UNIT  (VLCT_CH)   VALUE(0) NOTE("Скорость полета [км/ч]")

  val v_pr      = ⌘.FLOAT("V{пр}")  UNIT  (VLCT_CH) NOTE("Приборная скорость полета [км/ч]")

  val v_ind     = ⌘.FLOAT("V{инд}")  UNIT  (VLCT_CH) NOTE("Индикаторная скорость полета [км/ч]")

  val a		    = ⌘.FLOAT("a")  UNIT  (VLCT) NOTE("Скорость распространения звука в атмосфере")

  val mach      = ⌘.FLOAT      ("M"  )  UNIT  (MACH   )   VALUE(0) NOTE("Число Маха скорости полета")

  val q_v       = ⌘.FLOAT      ("q{V}")  UNIT  (PRES_QV    ) NOTE("Скоростной напор")

  val pi_v      = ⌘.FLOAT      ("Π{V}")  UNIT  (PI_V       ) NOTE("Степень повышения давления от скоростного напора")
  val ps        = ⌘.FLOAT        ("p*") UNIT  (PRES_S      ) NOTE("Полное давление потока воздуха")
  val ts        = ⌘.FLOAT        ("T*") UNIT  (TEMP_S      ) NOTE("Полная температура потока воздуха")
  val phi       = ⌘.FLOAT      ("φ"  ) UNIT  (HMDT_PHI) VALUE(0)   NOTE("Относительная влажность атмосферного воздуха")
  val d         = ⌘.FLOAT      ("d"  ) UNIT  (HMDT_D       )   NOTE("Влагосодержание атмосферного воздуха")

  val air       = ⌘.GAS("Γ")    VALUE (AIR) NOTE("Газовый состав воздуха")

  // dependencies: each parameter is recomputed from the ones it is derived from
  ⌘ >> t    << { t:= t_arg_h.y(h) + delta_t }
  ⌘.>>(p)    << { p:= p_arg_h.y(h) + delta_p }
  ⌘.>>(g)    << { g:= g_arg_h.y(h) }
  // Moisture content needs phi, t and p, so it follows the two rules above. Air composition and
  // then density are built from it, which is how humidity reaches density.
  ⌘.>>(d)    << { d:= Gas.d(phi, t, p) }
  ⌘.>>(air)  << { air := Gas.AIR_DRY.addH2O_d(d) }
  ⌘.>>(rho)  << { rho := air.ρ(t, p) }

  // v_ch is in km/h, and dividing by 3.6 converts it: 360 gives 100.
  ⌘ >> v    << { v:= v_ch / 3.6 }
  ⌘.>>(a)    << { a:= air.a(t) }
  ⌘.>>(mach) << { mach := v / a }

  ⌘ >> ts   << { ts := air.ts_arg_t_м(t, mach) }
  // pi_v is the reciprocal of ψs from static and total temperature. ps scales p by it and q_v is
  // the excess, e.g. p 100, pi_v 1.2 gives ps 120 and q_v 20.
  ⌘.>>(pi_v) << { pi_v := 1.0 / air.ψs_arg_t_ts(t, ts) }
  ⌘.>>(ps)   << { ps := p * pi_v }
  ⌘.>>(q_v)  << { q_v := ps - p }

  // Both results are multiplied by 3.6 to match the km/h unit VLCT_CH used by v_pr and v_ind.
  ⌘ >> v_pr  << { v_pr := 3.6 * air.vpr_arg_qv_м(q_v, mach) }
  ⌘.>>(v_ind) << { v_ind := 3.6 * air.vind_arg_ρ_v(rho, v) }
