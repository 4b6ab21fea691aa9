/*
 * Computes the turbine's outlet state from its inlet gas state, its cooling-air bleeds and the
 * compressor work. Nozzle cooling air is mixed in first, giving the nozzle-throat temperature. The
 * work and that temperature then give the pressure ratio and the rotor temperature. Rotor cooling
 * air is mixed in last, giving the outlet values. Each formula block is tied to its result
 * parameter, and later blocks read values set by earlier ones.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

class R_4_Turbine_1 extends AstraModule {

  ⌘ ID "Турбина - Р-1"
  ⌘.LABEL("Турбина # т")
  ⌘.NOTE("Проектный расчет параметров " +
    "процесса расширения рабочего тела в турбине.")

  // - - - - - Входные параметры - - - - -

  val ts_O = ⌘ FLOAT "T*[Г]" UNIT TEMP_S VALUE 1000.0 NOTE "Полная температура газа в сечении на входе" notREPORTING
  val ps_O = ⌘ FLOAT "p*[Г]" UNIT PRES_S VALUE 1000.0 NOTE "Полное давление газа в сечении на входе" notREPORTING
  val nu_O = ⌘ FLOAT "ν[Г]" UNIT GR_OTN VALUE 1.0 NOTE "Коэффициент изменения массы рабочего тела в сечении на входе" notREPORTING
  val ts_cool = ⌘ FLOAT "T*{охл}" UNIT TEMP_S NOTE "Полная температура охлаждающего воздуха (на выходе из компрессора)" notREPORTING
  val g_sa_t = ⌘ FLOAT "g{охл.са.т}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение соплового аппарата турбины" notREPORTING
  val g_rk_t = ⌘ FLOAT "g{охл.рк.т}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение рабочих колёс турбины" notREPORTING
  val lw_k = ⌘ FLOAT "L{к}" UNIT WORK_SPCF VALUE 200.0 NOTE "Удельная работа компрессора" notREPORTING
  val eta_m = ⌘ FLOAT "η{m}" UNIT EFF_COEF VALUE 1.0 NOTE "Коэффициент механических потерь в трансмиссии"
  val eta = ⌘ FLOAT "η*{т}" UNIT EFF_ETA VALUE 0.9 NOTE "КПД турбины"
  val pi = ⌘ FLOAT "π*{т}" UNIT PI_T VALUE 3.0 NOTE "Степень понижения давления в турбине"

  // - - - - - Расчетные параметры - - - - -

  val lw = ⌘ FLOAT "L{т}" UNIT WORK_SPCF VALUE 200.0 NOTE "Удельная работа турбины" // Lт
  val ts_sa = ⌘ FLOAT "T*[СА.т]" UNIT TEMP_S NOTE "Полная температура газа в минимальном сечении первого соплового аппарата турбины"

  val ts_rb = ⌘ FLOAT "T*[РК.т]" UNIT TEMP_S NOTE "Полная температура газа в минимальном сечении последнего рабочего колеса турбины"

  val ts_X = ⌘ FLOAT "T*[Т]" UNIT TEMP_S NOTE "Полная температура газа в сечении на выходе"

  val ps_X = ⌘ FLOAT "p*[Т]" UNIT PRES_S NOTE "Полное давление газа в сечении на выходе"

  val nu_X = ⌘ FLOAT "ν[Т]" UNIT GR_OTN NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе"

  ⌘ >> ts_sa << {
    // Enthalpy-weighted mix of gas and cooling air; with g_sa_t = 0 it reduces to ts_O.
    ts_sa := ((CPg * ts_O * nu_O) + (CPv * ts_cool * g_sa_t)) / (CPg * (nu_O + g_sa_t))
  }

  ⌘ >> lw << {
    // With the defaults, 200 / (1.0 * (1.0 + 0.0)) = 200.
    lw := lw_k / (eta_m * (nu_O + g_sa_t))
  }

  // Степень понижения давления в турбине:
  ⌘ >> pi << {
    // Requires lw < CPg * ts_sa * eta; otherwise the base is zero or negative and pow returns
    // Infinity or NaN.
    pi := Math.pow(1 - (lw / (CPg * ts_sa * eta)), -Kg / (Kg - 1.0))
  }

  ⌘ >> ts_rb << {
    // The stage temperature drop is the specific work divided by CPg.
    ts_rb := ts_sa - (lw / CPg)
  }

  ⌘ >> ts_X << {
    // Same mixing as the nozzle step, but the flow is now nu_O + g_sa_t and the rotor bleed is
    // added.
    ts_X := ((CPg * ts_rb * (nu_O + g_sa_t)) + (CPv * ts_cool * g_rk_t)) / (CPg * ((nu_O + g_sa_t) + g_rk_t))
  }

  ⌘ >> ps_X << {
    // Defaults give 1000 / 3 ≈ 333.3.
    ps_X := ps_O / pi
  }

  ⌘ >> nu_X << {
    // Both bleeds raise the mass coefficient.
    nu_X := (nu_O + g_sa_t) + g_rk_t
  }

}
