/*
 * Gives calculation modules a shared base of constants for air and combustion gas, degree–radian
 * factors, and a catalogue of parameter descriptors. Each numeric descriptor is a tuple of default
 * value, a "unit#key" label, minimum, maximum and decimal places, so the unit and key are split at
 * the '#'. Flag descriptors hold a default Boolean and two display labels. BLADE_COUNT is a
 * whole-number descriptor with no precision field. The companion object holds an integer version
 * number that can be read without an instance.
 */
package tau.astra.modules

import tau.ecode.tgd.{Fuel, Gas, GasFlow}
import tau.encode.core.fnc.Module

abstract class AstraModule extends Module:

  /**
   * CPv, CPg, Kv, Kg, Rv and Hu_SUT repeat the values of cp_a, cp_cg, k_a, k_cg, r_a and
   * Hn_kerosine one for one, so editing only one of a pair makes the two diverge.
   */
  val CPv: Double = 1.005
  val CPg: Double = 1.159
  val Kv: Double = 1.4
  val Kg: Double = 1.33
  /**
   * Fits the ideal-gas relation with CPv and Kv: 1.005 * (1.4 - 1) / 1.4 ≈ 0.2871, which rounds to
   * 0.287.
   */
  val Rv: Double = 0.287
  val Hu_SUT: Double = 42900.0

  val cp_a: Double = 1.005  // удельная теплоемкость при постоянном давлении
  /**
   * Combustion-gas heat capacity in кДж/(кг*К), paired with k_cg; the gas constant it implies is
   * 1.159 * 0.33 / 1.33 ≈ 0.2876.
   */
  val cp_cg: Double = 1.159
  val k_a: Double = 1.4   // показатель адиабаты
  val k_cg: Double = 1.33
  val r_a: Double = 0.287  // удельная газовая постоянная атмосферного воздуха
  /**
   * The Int literal widens to 42900.0. It must stay declared above HU_FUEL: class vals initialise
   * in source order, and if it came later HU_FUEL would read 0.0.
   */
  val Hn_kerosine: Double = 42900  // низшая теплотворность керосина

  /**
   * Short aliases for shared gas, flow and fuel values, so subclasses can use them without their
   * own imports.
   */
  val AIR: Gas = Gas.AIR
  val GF_AUX: GasFlow = GasFlow.AUX
  val GF_MAIN: GasFlow = GasFlow.MAIN
  val SUT: Fuel = Fuel.SUT

  /**
   * Multiply degrees by DEG_TO_RAD to get radians, for example 90 * DEG_TO_RAD = π/2 ≈ 1.5708.
   * RAD_TO_DEG is its inverse, and rPI lets code multiply instead of dividing by π.
   */
  val DEG_TO_RAD: Double = Math.PI / 180.0
  val RAD_TO_DEG: Double = 180.0 / Math.PI
  val PI: Double = Math.PI
  val rPI: Double = 1.0 / Math.PI

  // (значение по умолчанию, "единица#ключ", минимум, максимум, знаков после запятой)
  val TIME_CH = (0.0, "ч#TIME_CH", NOL,  BIG_NUM, 3)
  /**
   * Speed is given in м/с, with a separate km/h descriptor below. The _DELTA variants allow
   * negative minimums for signed changes.
   */
  val VLCT = (0.0, "м/с#VLCT", NOL, 300000.0, 2)
  val VLCT_CH = (0.0, "км/ч#VLCT_CH", NOL, 1000000.0, 2)
  val VLCT_CH_DELTA = (0.0, "км/ч#VLCT_CH_DELTA", -1000000.0, 1000000.0, 2)
  /**
   * Humidity as a ratio bounded by NOL and ONE, and as a percentage from 0 to 100.
   */
  val HMDT_D = (0.0, "#HMDT_D", NOL, ONE, 4)
  val HMDT_PHI = (0.0, "%#HMDT_PHI", NOL, 100.0, 2)
  val ACSEL = (0.0, "м/(с^2)#ACSEL", NOL, 1000.0, 3)

  /**
   * Altitude in km is capped at 50. ALT_M_LEVEL uses metres and may go 10000 below zero.
   */
  val ALT = (0.0, "км#ALT", NOL, 50.0, 3)
  val ALT_DELTA = (0.0, "км#ALT_DELTA", -50.0, 50.0, 3)
  val MASS = (0.0, "кг#MASS", NOL, BIG_NUM, 3)
  val MASS_T = (0.0, "т#MASS_T", NOL, BIG_NUM, 3)
  val WEIGHT_KILO = (0.0, "кН#WEIGHT_KILO", NOL, BIG_NUM, 3)
  val MASS_MOMENT_P = (0.0, "кг*м^2#MASS_MOMENT_P", NOL, BIG_NUM, 3)
  val DIMENSION = (1.0, "м#DIMENSION", NOL, 1000.0, 5)
  val ALT_M_LEVEL = (0.0, "м#ALT_M_LEVEL", -10000.0, 10000.0, 3)
  val DISTANCE = (1000.0, "км#DISTANCE", 0.0, 100000.0, 3)
  /**
   * ANGLE_A spans a full ±180°, ANGLE_H ±90°, and ANGLE_Q only 0–90°.
   */
  val ANGLE_A = (0.0, "°#ANGLE_A", -180.0, 180.0, 3)
  val ANGLE_H = (0.0, "°#ANGLE_H", -90.0, 90.0, 3)
  val ANGLE_H_DELTA = (0.0, "°#ANGLE_H_DELTA", -90.0, 90.0, 3)
  val ANGLE_Q = (0.0, "°#ANGLE_Q", 0.0, 90.0, 3)

  /**
   * Temperatures default to 288.15 К within 200–2500 К. TEMP_CELS covers the same span in °C: 200
   * − 273.15 = −73.15 and 2500 − 273.15 = 2226.85.
   */
  val TEMP = (288.15, "К#TEMP", 200.0, 2500.0, 2)
  val TEMP_S = (288.15, "К#TEMP_S", 200.0, 2500.0, 2)
  val TEMP_C = (288.15, "К#TEMP_C", 200.0, 2500.0, 2)
  val TEMP_DELTA = (0.0, "К#TEMP_DELTA", -80.0, 80.0, 2)
  val TEMP_CELS = (20.0, "°C#TEMP_CELS", -73.15, 2226.85, 2)
  val TEMP_S_PR = (288.15, "К#TEMP_S_PR", 200.0, 2500.0, 2)

  /**
   * Pressures default to 101.325 кПа. The 1.0E-5 minimum keeps absolute pressure above zero, while
   * PRES_DELTA is a signed ±20 кПа.
   */
  val PRES = (101.325,  "кПа#PRES", 1.0E-5, 1000000.0, 3)
  val PRES_DELTA = (0.0, "кПа#PRES_DELTA", -20.0, 20.0, 3)
  val PRES_S = (101.325, "кПа#PRES_S", 1.0E-5, 1000000.0, 3)
  val PRES_C = (101.325, "кПа#PRES_C", 1.0E-5, 1000000.0, 3)
  val PRES_QV = (0.0, "кПа#PRES_QV", NOL, 1000000.0, 3)
  val PRES_S_LOSS = (0.0, "кПа#PRES_S_LOSS", NOL, 1000000.0, 3)

  /**
   * Density and specific volume are kept strictly positive, from 1.0E-7 to 1.0E7.
   */
  val DENS = (1.0, "кг/(м^3)#DENS", 1.0E-7, 1.0E7, 4)
  val DENS_S = (1.0, "кг/(м^3)#DENS_S", 1.0E-7, 1.0E7, 4)
  val SPC_VOL = (1.0, "(м^3)/кг#SPC_VOL", 1.0E-7, 1.0E7, 4)
  val R_TF = (0.3, "кДж/(кг*К)#R_TF", 1.0E-5, 100.0, 5)
  val CP_TF = (1.0, "кДж/(кг*К)#CP_TF", 1.0E-5, 100.0, 5)
  val CP_S_TF = (1.0, "кДж/(кг*К)#CP_S_TF", 1.0E-5, 100.0, 5)
  val CV_TF = (0.7, "кДж/(кг*К)#CV_TF", 1.0E-5, 100.0, 5)
  val CV_S_TF = (0.7, "кДж/(кг*К)#CV_S_TF", 1.0E-5, 100.0, 5)
  val K_TF = (1.4, "#K_TF", 0.0, BIG_NUM, 5)
  val K_S_TF = (1.4, "#K_S_TF", 0.0, BIG_NUM, 5)
  val ENTR_TF = (1.0, "кДж/(кг*К)#ENTR_TF", 0.0, BIG_NUM,  5)
  val ENTR_S_TF = (1.4, "кДж/(кг*К)#ENTR_S_TF", 0.0, BIG_NUM,  5)
  val ENTH_TF = (1.0, "кДж/кг#ENTH_TF", 0.0, BIG_NUM, 3)
  val ENTH_TF_DELTA = (1.0, "кДж/кг#ENTH_TF_DELTA", -BIG_NUM, BIG_NUM, 3)
  val ENTH_S_TF = (1.0, "кДж/кг#ENTH_S_TF", 0.0, BIG_NUM, 3)
  val ENTH_S_TF_DELTA = (1.0, "кДж/кг#ENTH_S_TF_DELTA", -BIG_NUM, BIG_NUM, 3)
  /**
   * Pressure-ratio descriptors start at ONE. PI_TF_RLTV may fall to SMALL_NUM, for ratios taken
   * relative to a reference.
   */
  val PI_TF = (1.0, "#PI_TF", ONE, BIG_NUM, 3)
  val PI_TF_RLTV = (1.0, "#PI_TF_RLTV", SMALL_NUM, BIG_NUM, 3)
  val PI_S_TF = (1.0, "#PI_S_TF", ONE, BIG_NUM, 3)

  val PRES_W = (101.325, "кПа#PRES_W", 1.0E-5, 22064.0, 3)
  val PRES_W_S = (101.325, "кПа#PRES_W_S", 1.0E-5, 22064.0, 3)
  val W_W_S = (-1.0, "#W_W_S", -BIG_NUM, BIG_NUM, 4)
  /**
   * The water temperature range 273.15–1073.15 К matches TEMP_W_S_CELS at 0–800 °C, because
   * 1073.15 − 273.15 = 800.
   */
  val TEMP_W = (288.15, "К#TEMP_W", 273.15, 1073.15, 2)
  val TEMP_W_S = (293.15, "К#TEMP_W_S", 273.15, 1073.15, 2)
  val TEMP_W_S_CELS = (20.0, "°C#TEMP_W_S_CELS", 0.0, 800.0, 2)
  val ENTH_W = (100.0, "кДж/кг#ENTH_W", NOL, BIG_NUM, 3)
  val ENTH_W_S = (100.0, "кДж/кг#ENTH_W_S", NOL, BIG_NUM, 3)

  /**
   * The _SUB variants cap Mach and λ at the subsonic limit; the unrestricted ones allow up to 10.
   */
  val MACH = (0.0, "#MACH", NOL, 10.0, 5)
  val MACH_SUB = (0.0, "#MACH_SUB", NOL,  1.0, 5)
  val LMBD = (0.0, "#LMBD", NOL, 10.0, 5)
  val LMBD_SUB = (0.0, "#LMBD_SUB", NOL, ONE, 5)

  /**
   * Gas-dynamic function descriptors are bounded above by ONE; TAU_LMBD and PSI_LMBD also stay
   * above zero.
   */
  val TAU_LMBD = (1.0, "#TAU_LMBD", 1.0E-5, ONE, 5)
  val PSI_LMBD = (1.0, "#PSI_LMBD", 1.0E-5, ONE, 5)
  val Q_LMBD = (0.0, "#Q_LMBD", NOL, ONE, 5)
  val Q_LMBD_SUB = (1.0, "#Q_LMBD_SUB", NOL, ONE, 5)
  val WORK_SPCF = (0.0, "кДж/кг#WORK_SPCF", NOL, 1000000.0, 2)
  val HEAT_SPCF = (0.0, "кДж/кг#HEAT_SPCF", -BIG_NUM, BIG_NUM, 2)
  val QT_FUEL = (0.0, "#QT_FUEL", NOL, 1.0, 5)
  val GR_FUEL = (1.0, "кг/с#GR_FUEL", NOL, 1000.0, 3)
  val GR_CH_FUEL = (1.0, "кг/ч#G_CH_FUEL", NOL, 1000000.0, 1)
  val GR_CH_FUEL_PR = (1.0, "кг/ч#GR_CH_FUEL_PR", NOL, 1000000.0, 1)
  val GR_CH_T_FUEL = (1.0, "т/ч#G_CH_T_FUEL", NOL, 1000.0, 3)
  /**
   * The default is the value of Hn_kerosine, 42900 кДж/кг.
   */
  val HU_FUEL = (Hn_kerosine, "кДж/кг#HU_FUEL", 1.0, 1000000.0, 1)
  /**
   * The excess-air coefficient starts at ONE and defaults to 3.0.
   */
  val ALPHA_FUEL = (3.0, "#ALPHA_FUEL", ONE, BIG_NUM, 3)
  val L0_FUEL = (15.0, "#L0_FUEL", EPS_03, 100000.0, 3)
  val GR = (1.0,  "кг/с#GR", NOL, 100000.0, 3)
  val GR_PR = (1.0, "кг/с#GR_PR", NOL, 100000.0, 3)
  val GR_PART = (0.0, "#GR_PART", NOL, ONE, 4)
  val GR_OTN = (1.0, "#GR_OTN", NOL, 10.0, 4)
  val GR_OTN_V = (1.0, "#GR_OTN_V", NOL, 10.0, 4)
  val PI_V = (1.0, "#PI_V", ONE, BIG_NUM, 4)
  val PI_K = (1.0, "#PI_K", ONE, 1000000.0, 4)
  val PI_T = (1.0, "#PI_T", ONE, 1000000.0, 4)
  val PI_SR = (1.0, "#PI_SR", ONE, 1000000.0, 4)
  val PI_S = (1.0, "#PI_S", ONE, 1000000.0, 4)
  val PI_SUM = (1.0, "#PI_SUM", EPS_05, BIG_NUM, 4)
  /**
   * Efficiency and loss coefficients default to 1.0 and lie between EPS_05 and ONE, so they never
   * reach zero.
   */
  val EFF_SIGMA = (1.0, "#EFF_SIGMA", EPS_05, ONE, 4)
  val EFF_ETA = (1.0, "#EFF_ETA", EPS_05, ONE, 4)
  val EFF_COEF = (1.0, "#EFF_COEF", EPS_05, ONE, 4)
  /**
   * The COEF family differs only in bounds: signed, non-negative, positive, at least ONE, or a
   * fraction.
   */
  val COEF = (1.0, "#COEF", -BIG_NUM, BIG_NUM, 4)
  val COEF_OTN = (1.0, "#COEF", NOL, BIG_NUM, 4)
  val COEF_OTN_PRC = (1.0, "%#COEF_OTN_PRC", -BIG_NUM, BIG_NUM, 4)
  val COEF_OTN_DELTA = (1.0, "#COEF_OTN_DELTA", -BIG_NUM, BIG_NUM, 4)
  val COEF_PSTV = (1.0, "#COEF_PSTV", EPS_05, BIG_NUM, 4)
  val COEF_GET1 = (1.0, "#COEF_GET1", ONE, BIG_NUM, 4)
  val COEF_PART = (1.0, "#COEF_PART", NOL, ONE, 4)
  val COEF_PSTV_LET1 = (1.0, "#COEF_PSTV_LET1", EPS_05, ONE, 4)
  val BYPASS_RATIO = (1.0, "#BYPASS_RATIO", NOL, 1000000.0, 3)
  val F_AREA = (1.0, "м^2#AREA_F", NOL, 1000.0, 5)
  val A_AREA = (1.0, "м^2#AREA_A", NOL, 1000.0, 5)
  val A_REL = (1.0, "#A_REL", NOL, 1.0, 5)
  /**
   * Shaft speed is given both in об/мин and as a percentage, with the _PR variants for the second
   * value of each pair.
   */
  val NRATE = (10000.0, "об/мин#NRATE", NOL, 1000000.0, 1)
  val NRATE_PR = (10000.0, "об/мин#NRATE_PR", NOL, 1000000.0, 1)
  val NRATE_PCT = (100.0, "%#NRATE_PCT", NOL, 1000.0, 2)
  val NRATE_PCT_PR = (100.0, "%#NRATE_PCT_PR", NOL, 1000.0, 2)
  val VLCT_EFF = (500.0, "м/с#VLCT_EFF", NOL, 2000.0, 2)
  val D_DISTANCE_D_TIME_CH = (500.0, "км/ч#D_DISTANCE_D_TIME_CH", NOL, BIG_NUM, 2)
  /**
   * Time derivatives per hour are signed, since quantities may fall as well as rise.
   */
  val D_VLCT_CH_D_TIME_CH = (0.0, "(км/ч)/ч#D_VLCT_CH_D_TIME_CH", -BIG_NUM, BIG_NUM, 3)
  val D_MASS_T_D_TIME_CH = (0.0, "т/ч#D_MASS_T_D_TIME_CH", -BIG_NUM, BIG_NUM, 3)
  val D_ANGLE_D_TIME_CH = (0.0, "°/ч#D_ANGLE_D_TIME_CH", -BIG_NUM, BIG_NUM, 3)
  val D_ALT_D_TIME_CH = (0.0, "км/ч#D_ALT_D_TIME_CH", -BIG_NUM, BIG_NUM, 3)

  val STRESS_M = (1.0, "МПа#STRESS_M", -BIG_NUM, BIG_NUM, 2)

  val DENS_SOLID = (1000.0, "кг/(м^3)#DENS_SOLID", 1.0E-7, 1.0E7, 4)

  /**
   * Thrust appears in кН, Н, тс and кгс, each with its own default and precision. The _SPCF forms
   * are per unit of mass flow.
   */
  val FORCE_KILO = (10.0, "кН#FORCE_KILO", -BIG_NUM, BIG_NUM, 3)
  val FORCE_KILO_SPCF = (1.0, "кН*с/кг#FORCE_KILO_SPCF", -BIG_NUM, BIG_NUM, 4)
  val FORCE = (1000.0, "Н#FORCE", -BIG_NUM, BIG_NUM, 1)
  val FORCE_SPCF = (1.0, "Н*с/кг#FORCE_SPCF", -BIG_NUM, BIG_NUM, 2)
  val FORCE_TS = (1.0, "тс#FORCE_TS", -BIG_NUM, BIG_NUM, 3)
  val FORCE_KGS = (1000.0, "кгс#FORCE_KGS", -BIG_NUM, BIG_NUM, 1)

  val POWER_KILO = (1000.0, "кВт#POWER_KILO", -BIG_NUM, BIG_NUM, 1)
  val POWER_KILO_SPCF = (10.0, "кВт*с/кг#POWER_KILO_SPCF", -BIG_NUM, BIG_NUM, 3)

  /**
   * Specific consumption descriptors come in per кН, per кгс, per кВт and per тонно-километр.
   */
  val C_UD = (1.0, "кг/(кН*ч)#C_UD", -BIG_NUM, BIG_NUM, 4)
  val C_UD_KGS = (1.0, "кг/(кгс*ч)#C_UD_KGS", -BIG_NUM, BIG_NUM, 4)
  val C_EFF = (1.0, "кг/(кВт*ч)#C_EFF", -BIG_NUM, BIG_NUM, 4)
  val C_EKV = (1.0, "кг/(кВт*ч)#C_EKV", -BIG_NUM, BIG_NUM, 4)
  val C_TKM = (1.0, "кг/(т*км)#C_TKM", -BIG_NUM, BIG_NUM, 5)
  val PP_EFF = (1.0, "км/ч#PP_EFF", NOL, BIG_NUM, 2)
  val PP_DV_EFF = (1.0, "(т*км)/ч#PP_DV_EFF", NOL, BIG_NUM, 2)

  /**
   * Cost is stored in rubles, in millions of rubles and per unit of mass or transport work. Unlike
   * most descriptors here, these ranges end at a finite bound rather than BIG_NUM.
   */
  val COST_KG = (10.0, "руб/кг#COST_KG", NOL, BIG_NUM, 2)
  val COST_M = (1.0, "млн.руб#COST_M", NOL, 1000000000000.0, 3)
  val COST = (10.0, "руб#COST", NOL, 1000000000000.0, 2)
  val COST_TKM = (10.0, "руб/(т*км)#COST_TKM_", NOL, 100000.0, 3)

  val V_ETA_VINT = (1.0, "кВт/кН#V_ETA_VINT", EPS_05, 1000.0, 3)

  //** логические переменные
  val FK_REZH = (true, "форсажный", "бесфорсажный")
  /**
   * A flag descriptor holds a default Boolean followed by two display labels.
   */
  val COMPR_TYPE = (true, "ОК", "ЦК/ОЦК")
  val TURB_TYPE = (true, "ОТ", "ЦТ")
  val TRDF_TYPE = (true, "ТРД", "ТРДФ")
  val TRDD_SM_TYPE = (true, "- ЕСТЬ -", "- нет -")
  val GTDST_RED_TYPE = (true, "- ЕСТЬ -", "- нет -")

  /**
   * A Long tuple with no decimal-places field, because blade counts are whole numbers between 2
   * and 1000.
   */
  val BLADE_COUNT = (20L, "#BLADE_COUNT", 2L, 1000L)
end AstraModule

/**
 * The companion holds domainVersion, which can be read without creating a module.
 */
object AstraModule:
  val domainVersion = 16
