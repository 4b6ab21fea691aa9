/*
 * Design-point calculation of expansion in a turboprop turbine that drives both the compressor and
 * the propeller. Inlet gas state, cooling-air bleeds, compressor work and exhaust conditions are
 * declared as float parameters, and each derived parameter gets its own registered expression.
 * Nozzle cooling air is mixed into the gas before expansion. The expansion work follows from the
 * pressure ratio left after the exhaust device, and rotor cooling air is mixed in afterwards.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt

class R_4_Turbine_V_1 extends AstraModule {

  ⌘.ID("Турбина ТВД - Р-1")
  ⌘.LABEL("Турбина турбовинтового двигателя # т")
  ⌘.NOTE("Проектный расчет параметров процесса расширения в турбине, вращающей компреессор и винт ТВД.")

  val ts_O: FncPrmFlt = (⌘.FLOAT("T*[Г]") UNIT TEMP_S VALUE 1000.0 NOTE "Полная температура газа в сечении на входе").notREPORTING

  val ps_O: FncPrmFlt = (⌘.FLOAT("p*[Г]") UNIT PRES_S VALUE 1000.0 NOTE "Полное давление газа в сечении на входе").notREPORTING

  val nu_O: FncPrmFlt = (⌘.FLOAT("ν[Г]") UNIT GR_OTN VALUE 1.0 NOTE "Коэффициент изменения массы рабочего тела в сечении на входе").notREPORTING

  val ts_cool: FncPrmFlt = (⌘.FLOAT("T*{охл}") UNIT TEMP_S NOTE "Полная температура охлаждающего воздуха (на выходе из компрессора)").notREPORTING

  val g_sa_t: FncPrmFlt = (⌘.FLOAT("g{охл.са.т}") UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение соплового аппарата турбины").notREPORTING

  val g_rk_t: FncPrmFlt = (⌘.FLOAT("g{охл.рк.т}") UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение рабочих колёс турбины").notREPORTING

  val lw_k: FncPrmFlt = (⌘.FLOAT("L{к}") UNIT WORK_SPCF VALUE 200.0 NOTE "Удельная работа компрессора").notREPORTING

  val pi_sr: FncPrmFlt = (⌘.FLOAT("π{ср}") UNIT PI_SR VALUE 1.3 NOTE "Располагаемая степень понижения давления в выходном устройстве").notREPORTING

  val p_H: FncPrmFlt = (⌘.FLOAT("p[Н]") UNIT PRES VALUE 101.325 NOTE "Давление атмосферного воздуха").notREPORTING

  val eta_m: FncPrmFlt = ⌘.FLOAT("η{m}") UNIT EFF_COEF VALUE 1.0 NOTE "Коэффициент механических потерь в трансмиссии"

  val eta: FncPrmFlt = ⌘.FLOAT("η*{т}") UNIT EFF_ETA VALUE 0.9 NOTE "КПД турбины"

  val pi: FncPrmFlt = ⌘.FLOAT("π*{т}") UNIT PI_T NOTE "Степень понижения давления в турбине"

  val lw: FncPrmFlt = ⌘.FLOAT("L{т}") UNIT WORK_SPCF NOTE "Удельная работа турбины"

  val np_e_ud: FncPrmFlt = ⌘.FLOAT("N{e.уд}") UNIT POWER_KILO_SPCF NOTE "Удельная эффективная мощность двигателя"

  val ts_sa: FncPrmFlt = ⌘.FLOAT("T*[СА.т]") UNIT TEMP_S NOTE "Полная температура газа в минимальном сечении первого соплового аппарата турбины"

  val ts_rb: FncPrmFlt = ⌘.FLOAT("T*[РК.т]") UNIT TEMP_S NOTE "Полная температура газа в минимальном сечении последнего рабочего колеса турбины"

  val ts_X: FncPrmFlt = ⌘.FLOAT("T*[Т]") UNIT TEMP_S NOTE "Полная температура газа в сечении на выходе"

  val ps_X: FncPrmFlt = ⌘.FLOAT("p*[Т]") UNIT PRES_S NOTE "Полное давление газа в сечении на выходе"

  val nu_X: FncPrmFlt = ⌘.FLOAT("ν[Т]") UNIT GR_OTN NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе"

  // Mixes inlet gas and nozzle cooling air weighted by heat capacity and mass. With g_sa_t at its
  // default 0 and nu_O above zero, the CPg terms cancel and ts_sa equals ts_O, for example 1000.
  ⌘ >> ts_sa << { ts_sa := (CPg * ts_O * nu_O + CPv * ts_cool * g_sa_t) / (CPg * (nu_O + g_sa_t)) }

  // The turbine expands down to ambient pressure times the exhaust-device ratio, so with the
  // defaults pi = 1000 / (101.325 * 1.3) ≈ 7.59.
  ⌘ >> pi << { pi := ps_O / (p_H * pi_sr) }

  // Work is based on ts_sa, the temperature after nozzle cooling, not on ts_O, and is scaled by
  // eta.
  ⌘ >> lw << { lw := CPg * ts_sa * (1 - math.pow(pi, -(Kg - 1) / Kg)) * eta }

  // This is the turbine work over the mass passing through it (nu_O + g_sa_t), less the compressor
  // work lw_k. It becomes negative when the turbine cannot cover the compressor.
  ⌘ >> np_e_ud << { np_e_ud := lw * eta_m * (nu_O + g_sa_t) - lw_k }

  // The temperature drop equals the work divided by CPg, and rotor cooling air is not yet included
  // here.
  ⌘ >> ts_rb << { ts_rb := ts_sa - lw / CPg }

  // Adds rotor cooling air to gas that already carries the nozzle bleed, and the denominator's
  // mass term is the same sum as nu_X.
  ⌘ >> ts_X << { ts_X := (CPg * ts_rb * (nu_O + g_sa_t) + CPv * ts_cool * g_rk_t) / (CPg * ((nu_O + g_sa_t) + g_rk_t)) }

  ⌘ >> ps_X << { ps_X := ps_O / pi }

  // The outlet mass coefficient accumulates both cooling bleeds on top of the inlet value.
  ⌘ >> nu_X << { nu_X := (nu_O + g_sa_t) + g_rk_t }
}
