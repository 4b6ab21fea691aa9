/*
 * Computes the design-point gas expansion in a turbofan's fan-driving turbine. Inlet gas state,
 * cooling-air state and bleed fractions, and the work of both fan streams are its inputs. A chain
 * of registered formulas turns these into turbine work, pressure ratio, and outlet temperature,
 * pressure and mass coefficient. The pressure ratio and rotor temperature need both ts_sa and lw;
 * the outlet pressure needs pi.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt

/** Расчетные формуляры для расчета параметров процесса расширения газа в турбине вентилятора ТРДД.
 */
class R_4_Turbine_Fan_1 extends AstraModule:
  ⌘.ID("Турбина вентилятора - Р-1");
  ⌘ LABEL "Турбина вентилятора # тнд";
  ⌘ NOTE """Проектный расчет параметров процесса расширения рабочего тела в турбине вентилятора ТРДД."""

  val ts_O: FncPrmFlt = (⌘.FLOAT("T*[ГНД]") UNIT TEMP_S VALUE 1000.0 NOTE "Полная температура газа в сечении на входе").notREPORTING
  val ps_O: FncPrmFlt = (⌘.FLOAT("p*[ГНД]") UNIT PRES_S VALUE 1000.0 NOTE "Полное давление газа в сечении на входе").notREPORTING
  val nu_O: FncPrmFlt = (⌘.FLOAT("ν[ГНД]") UNIT GR_OTN VALUE 1.0 NOTE "Коэффициент изменения массы рабочего тела в сечении на входе").notREPORTING
  val ts_cool: FncPrmFlt = (⌘.FLOAT("T*{охл}") UNIT TEMP_S NOTE "Полная температура охлаждающего воздуха (на выходе из компрессора)").notREPORTING
  val g_sa_t: FncPrmFlt = (⌘.FLOAT("g{охл.са.тнд}") UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение соплового аппарата турбины").notREPORTING
  val g_rk_t: FncPrmFlt = (⌘.FLOAT("g{охл.рк.тнд}") UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение рабочих колёс турбины").notREPORTING

  val m: FncPrmFlt = (⌘.FLOAT("m") UNIT BYPASS_RATIO VALUE 1.0 NOTE "Степень двухконтурности").notREPORTING
  val lw_knd: FncPrmFlt = (⌘.FLOAT("L{кнд}") UNIT WORK_SPCF VALUE 20.0 NOTE "Удельная работа внутреннего контура вентилятора").notREPORTING
  val lw_vII: FncPrmFlt = (⌘.FLOAT("L{кII}") UNIT WORK_SPCF VALUE 20.0 NOTE "Удельная работа наружного контура вентилятора").notREPORTING
  val eta_m: FncPrmFlt = ⌘.FLOAT("η{m.нд}") UNIT EFF_COEF VALUE 1.0 NOTE "Коэффициент механических потерь в трансмиссии"

  val eta: FncPrmFlt = ⌘.FLOAT("η*{тнд}") UNIT EFF_ETA VALUE 0.9 NOTE "КПД турбины"
  val pi: FncPrmFlt = ⌘.FLOAT("π*{тнд}") UNIT PI_T VALUE 3.0 NOTE "Степень понижения давления в турбине"
  val lw: FncPrmFlt = ⌘.FLOAT("L{тнд}") UNIT WORK_SPCF VALUE 200.0 NOTE "Удельная работа турбины"
  val ts_sa: FncPrmFlt = ⌘.FLOAT("T*[СА.тнд]") UNIT TEMP_S NOTE "Полная температура газа в минимальном сечении первого соплового аппарата турбины"
  val ts_rb: FncPrmFlt = ⌘.FLOAT("T*[РК.тнд]") UNIT TEMP_S NOTE "Полная температура газа в минимальном сечении последнего рабочего колеса турбины"
  val ts_X: FncPrmFlt = ⌘.FLOAT("T*[Т]") UNIT TEMP_S NOTE "Полная температура газа в сечении на выходе"
  val ps_X: FncPrmFlt = ⌘.FLOAT("p*[Т]") UNIT PRES_S NOTE "Полное давление газа в сечении на выходе"
  val nu_X: FncPrmFlt = ⌘.FLOAT("ν[Т]") UNIT GR_OTN NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе"

  // Mixes nozzle cooling air into the gas by an enthalpy balance. With g_sa_t = 0 the result
  // equals ts_O.
  ⌘ >> ts_sa << ( () => ts_sa := (CPg*ts_O*nu_O+CPv*ts_cool*g_sa_t)/(CPg*(nu_O+g_sa_t)) );
  // Sums the work of both fan streams, weighting the outer stream by m. The total is divided by
  // the mechanical efficiency and by the gas mass per unit flow after nozzle cooling. With the
  // defaults, (20 + 20·1)/(1·(1 + 0)) = 40.
  ⌘ >> lw << ( () => lw := (lw_knd+lw_vII*m)/(eta_m*(nu_O+g_sa_t)) );
  // Inverts the efficiency-corrected isentropic work relation. The base 1 − lw/(CPg·ts_sa·eta)
  // must stay positive, or the power gives NaN or infinity.
  ⌘ >> pi << ( () => pi := math.pow(1.0 - lw/(CPg*ts_sa*eta), -Kg/(Kg-1.0)) );
  ⌘ >> ts_rb << ( () => ts_rb := ts_sa - lw/CPg );
  // Mixes rotor cooling air in after the temperature drop, with the same enthalpy-balance form as
  // ts_sa.
  ⌘ >> ts_X << ( () => ts_X := (CPg*ts_rb*(nu_O + g_sa_t)+CPv*ts_cool*g_rk_t)/(CPg*(nu_O+g_sa_t+g_rk_t)) );
  ⌘ >> ps_X << ( () => ps_X := ps_O / pi );
  // Adds both bleed fractions to the inlet mass coefficient.
  ⌘ >> nu_X << ( () => nu_X := nu_O + g_sa_t + g_rk_t )
