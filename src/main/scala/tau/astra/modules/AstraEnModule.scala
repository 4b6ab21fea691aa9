package tau.astra.modules

import tau.encode.core.fnc.Module
import tau.ecode.tgd.{Fuel, Gas, GasFlow}

/**
 * Every descriptor below is a Tuple5 of a Double, a "unit#KEY" string, a lower bound, an upper
 * bound and an Int, in that order. The tuple type fixes only the positions, so a new entry must
 * keep this order or its bounds and unit are read as something else. In every entry the third
 * element is no greater than the fourth. Subclasses inherit all of these as fixed vals.
 */
abstract class AstraEnModule extends Module {
  // Теплоемкости по температуре
  val CPv: Double = 1.005 // кДж/(кг*К)
  val CPg: Double = 1.159 // кДж/(кг*К)

  // Показатель адиабаты
  val Kv: Double = 1.4
  /**
   * Kv and Kg agree with the heat capacities. For air, k = cp/(cp-R) = 1.005/(1.005-0.287) =
   * 1.005/0.718 ≈ 1.3997, rounded to 1.4. For gas, R = cp*(k-1)/k = 1.159*0.33/1.33 ≈ 0.2876.
   * Changing one of cp, k or R alone breaks this agreement.
   */
  val Kg: Double = 1.33

  // Газовая постоянная
  val Rv: Double = 0.287 // кДж/кг*град

  // Калорийность топлива
  val Hu_SUT: Double = 42900

  /**
   * These six repeat the numbers of CPv, CPg, Kv, Kg, Rv and Hu_SUT as separate vals. Editing one
   * set leaves the other unchanged, so both must be edited together.
   */
  val cp_a = 1.005
  val cp_cg = 1.159
  val k_a = 1.4
  val k_cg = 1.33
  val r_a = 0.287
  val Hn_kerosine = 42900.0

  val AIR: Gas = Gas.AIR
  val GF_AUX: GasFlow = GasFlow.AUX
  val GF_MAIN: GasFlow = GasFlow.MAIN

  val SUT: Fuel = Fuel.SUT

  // Перевод углов
  val DEG_TO_RAD: Double = 0.017453292519943295
  /**
   * RAD_TO_DEG is 180/PI, the reciprocal of DEG_TO_RAD. So 90 * DEG_TO_RAD ≈ 1.5708 rad, and
   * 1.5708 * RAD_TO_DEG ≈ 90°.
   */
  val RAD_TO_DEG: Double = 57.29577951308232
  /**
   * This literal is the nearest Double to pi, the same value as math.Pi.
   */
  val PI: Double = 3.141592653589793
  /**
   * Multiplying by rPI replaces a division by PI: x * rPI equals x / PI to within rounding.
   */
  val rPI: Double = 0.3183098861837907 // 1 / PI

  /***
   * Время
   */
  val TIME_CH: Tuple5[Double, String, Double, Double, Int] = (0.0d, "h#TIME_CH", NOL, BIG_NUM, 3) // Полетное время
  /***
   * Скорость
   */
  val VLCT: Tuple5[Double, String, Double, Double, Int] = (0.0d, "m/s#VLCT", NOL, 300000, 2) // Скорость
  val VLCT_CH: Tuple5[Double, String, Double, Double, Int] = (0.0d, "km/h#VLCT_CH", NOL, 1000000, 2) // Скорость км/ч
  /**
   * The delta keeps the same 1000000 km/h span as VLCT_CH, mirrored below zero.
   */
  val VLCT_CH_DELTA: Tuple5[Double, String, Double, Double, Int] = (0.0d, "km/h#VLCT_CH_DELTA", -1000000, 1000000, 2) // Скорость дельта км/ч
  /***
   * Характеристики влажности воздуха
   */
  val HMDT_D: Tuple5[Double, String, Double, Double, Int] = (0.0d, "#HMDT_D", NOL, ONE, 4) // Влагосодержание воздуха
  /**
   * Humidity is a percentage here, 0..100, while HMDT_D is bounded by ONE.
   */
  val HMDT_PHI: Tuple5[Double, String, Double, Double, Int] = (0.0d, "%#HMDT_PHI", NOL, 100, 2) // Влажность воздуха
  /***
   * Ускорение
   */
  val ACSEL: Tuple5[Double, String, Double, Double, Int] = (0.0d, "m/(s^2)#ACSEL", NOL, 1000, 3) // Ускорение
  /***
   * Высота
   */
  val ALT: Tuple5[Double, String, Double, Double, Int] = (0.0d, "km#ALT", NOL, 50, 3) // Высота (в километрах)
  /**
   * The delta variant spans the base range on both sides: ±50 km here, against 0..50 km for ALT.
   */
  val ALT_DELTA: Tuple5[Double, String, Double, Double, Int] = (0.0d, "km#ALT_DELTA", -50, 50, 3) // Высота - дельта (в километрах)
  /***
   * Масса
   */
  val MASS: Tuple5[Double, String, Double, Double, Int] = (0.0d, "kg#MASS", NOL, BIG_NUM, 3) // Масса
  val MASS_T: Tuple5[Double, String, Double, Double, Int] = (0.0d, "t#MASS_T", NOL, BIG_NUM, 3) // Масса (тонны)
  val WEIGHT_KILO: Tuple5[Double, String, Double, Double, Int] = (0.0d, "kN#WEIGHT_KILO", NOL, BIG_NUM, 3) // Вес в килоньютонах
  val MASS_MOMENT_P: Tuple5[Double, String, Double, Double, Int] = (0.0d, "kg*m^2#MASS_MOMENT_P", NOL, BIG_NUM, 3) // Полярный момент инерции
  /***
   * Размерные величины
   */
  val DIMENSION: Tuple5[Double, String, Double, Double, Int] = (1.0d, "m#DIMENSION", NOL, 1000, 5) // Размерные величины (м)
  /**
   * This height is in metres and may go as low as -10000. ALT is in kilometres and starts at NOL.
   */
  val ALT_M_LEVEL: Tuple5[Double, String, Double, Double, Int] = (0.0d, "m#ALT_M_LEVEL", -10000, 10000, 3) // Высота над уровнем моря
  /**
   * The lower bound is 1 km rather than NOL, so a zero distance lies outside the range. The
   * starting value is 1000 km.
   */
  val DISTANCE: Tuple5[Double, String, Double, Double, Int] = (1000.0d, "km#DISTANCE", 1, 100000, 3) // Дистанция
  /***
   * Углы атаки, тангажа, поворота, крена, скоса потока и тп
   */
  val ANGLE_A: Tuple5[Double, String, Double, Double, Int] = (0.0d, "°#ANGLE_A", -180, 180, 3) // Углы атаки, тангажа, поворота, крена, скоса потока и тп
  val ANGLE_H: Tuple5[Double, String, Double, Double, Int] = (0.0d, "°#ANGLE_H", -90, 90, 3) // Угол наклона траектории
  val ANGLE_H_DELTA: Tuple5[Double, String, Double, Double, Int] = (0.0d, "°#ANGLE_H_DELTA", -90, 90, 3) // Угол наклона траектории дельта
  /**
   * ANGLE_Q admits no negative angles, unlike ANGLE_A (±180) and ANGLE_H (±90).
   */
  val ANGLE_Q: Tuple5[Double, String, Double, Double, Int] = (0.0d, "°#ANGLE_Q", 0, 90, 3) // Угол между векторами скорости полета и потока воздуха
  /***
   * Температура
   * max
   * 2226.85
   */
  val TEMP: Tuple5[Double, String, Double, Double, Int] = (288.15d, "K#TEMP", 200, 2500, 2) // температура воздуха
  val TEMP_S: Tuple5[Double, String, Double, Double, Int] = (288.15d, "K#TEMP_S", 200, 2500, 2) // температура торможения
  val TEMP_C: Tuple5[Double, String, Double, Double, Int] = (288.15d, "K#TEMP_C", 200, 2500, 2) // статическая температура воздуха
  /**
   * The temperature delta is limited to ±80 K.
   */
  val TEMP_DELTA: Tuple5[Double, String, Double, Double, Int] = (0.0d, "K#TEMP_DELTA", -80, 80, 2) // изменение температуры воздуха
  /**
   * The Celsius bounds are the Kelvin bounds of TEMP shifted by 273.15: 200 K = -73.15 °C and 2500
   * K = 2226.85 °C. The starting 20 °C is 293.15 K, not the 288.15 K that TEMP starts from.
   */
  val TEMP_CELS: Tuple5[Double, String, Double, Double, Int] = (20.0d, "°C#TEMP_CELS", -73.15, 2226.85, 2) // температура воздуха - градусы цельсия
  /**
   * The 288.15 K here and the 101.325 kPa in PRES are the sea-level values of the standard
   * atmosphere.
   */
  val TEMP_S_PR: Tuple5[Double, String, Double, Double, Int] = (288.15d, "K#TEMP_S_PR", 200, 2500, 2) // температура торможения приведенная к МСА
  /***
   * Давление
   */
  val PRES: Tuple5[Double, String, Double, Double, Int] = (101.325d, "kPa#PRES", 1E-05, 1000000, 3) // Давление
  /**
   * The pressure delta is limited to ±20 kPa, far narrower than the 1E-05..1000000 kPa of PRES.
   */
  val PRES_DELTA: Tuple5[Double, String, Double, Double, Int] = (0.0d, "kPa#PRES_DELTA", -20, 20, 3) // Давление - дельта
  val PRES_S: Tuple5[Double, String, Double, Double, Int] = (101.325d, "kPa#PRES_S", 1E-05, 1000000, 3) // Давление торможения
  val PRES_C: Tuple5[Double, String, Double, Double, Int] = (101.325d, "kPa#PRES_C", 1E-05, 1000000, 3) // Статическое давление
  val PRES_QV: Tuple5[Double, String, Double, Double, Int] = (0.0d, "kPa#PRES_QV", NOL, 1000000, 3) // Скоростной напор
  val PRES_S_LOSS: Tuple5[Double, String, Double, Double, Int] = (0.0d, "kPa#PRES_S_LOSS", NOL, 1000000, 3)
  /***
   * Плотность
   */
  val DENS: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kg/(m^3)#DENS", 1E-07, 10000000, 4) // Плотность
  val DENS_S: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kg/(m^3)#DENS_S", 1E-07, 10000000, 4) // Плотность торможения
  val SPC_VOL: Tuple5[Double, String, Double, Double, Int] = (1.0d, "(m^3)/kg#SPC_VOL", 1E-07, 10000000, 4) // Удельный объем
  /***
   * Рабочее тело
   */
  val R_TF: Tuple5[Double, String, Double, Double, Int] = (0.3d, "kJ/(kg*K)#R_TF", 1E-05, 100, 5) // Газовая постоянная рабочего тела
  val CP_TF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kJ/(kg*K)#CP_TF", 1E-05, 100, 5) // Теплоемкость рабочего тела
  val CP_S_TF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kJ/(kg*K)#CP_S_TF", 1E-05, 100, 5) // Теплоемкость рабочего тела
  val CV_TF: Tuple5[Double, String, Double, Double, Int] = (0.7d, "kJ/(kg*K)#CV_TF", 1E-05, 100, 5) // Теплоемкость рабочего тела при постоянном объеме
  val CV_S_TF: Tuple5[Double, String, Double, Double, Int] = (0.7d, "kJ/(kg*K)#CV_S_TF", 1E-05, 100, 5) // Теплоемкость рабочего тела при постоянном объеме
  val K_TF: Tuple5[Double, String, Double, Double, Int] = (1.4d, "#K_TF", 0, BIG_NUM, 5) // Показатель политропы рабочего тела
  val K_S_TF: Tuple5[Double, String, Double, Double, Int] = (1.4d, "#K_S_TF", 0, BIG_NUM, 5) // Показатель политропы рабочего тела
  val ENTR_TF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kJ/(kg*K)#ENTR_TF", 0, BIG_NUM, 5) // Энтропия
  val ENTR_S_TF: Tuple5[Double, String, Double, Double, Int] = (1.4d, "kJ/(kg*K)#ENTR_S_TF", 0, BIG_NUM, 5) // Энтропия
  val ENTH_TF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kJ/kg#ENTH_TF", 0, BIG_NUM, 3) // Энтальпия
  val ENTH_TF_DELTA: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kJ/kg#ENTH_TF_DELTA", -BIG_NUM, BIG_NUM, 3) // Энтальпия - дельта
  val ENTH_S_TF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kJ/kg#ENTH_S_TF", 0, BIG_NUM, 3) // Энтальпия торможения
  val ENTH_S_TF_DELTA: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kJ/kg#ENTH_S_TF_DELTA", -BIG_NUM, BIG_NUM, 3) // Энтальпия торможения
  /***
   * Параметры газового потока
   */
  val PI_TF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#PI_TF", ONE, BIG_NUM, 3) // Отношение давлений торможения газа в компрессоре
  /**
   * PI_TF and PI_S_TF start at ONE, but the relative ratio may fall below one, down to SMALL_NUM.
   */
  val PI_TF_RLTV: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#PI_TF_RLTV", SMALL_NUM, BIG_NUM, 3) // Отношение давлений торможения газа в компрессоре
  val PI_S_TF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#PI_S_TF", ONE, BIG_NUM, 3) // Отношение давлений торможения газа в системе
  /***
   * Параметры водяного пара
   */
  val PRES_W: Tuple5[Double, String, Double, Double, Int] = (101.325d, "kPa#PRES_W", 1E-05, 22064, 3) // Парциальное давление водяного пара
  val PRES_W_S: Tuple5[Double, String, Double, Double, Int] = (101.325d, "kPa#PRES_W_S", 1E-05, 22064, 3) // Парциальное давление водяного пара торможения
  val W_W_S: Tuple5[Double, String, Double, Double, Int] = (-1.0d, "#W_W_S", -BIG_NUM, BIG_NUM, 4)
  val TEMP_W: Tuple5[Double, String, Double, Double, Int] = (288.15d, "K#TEMP_W", 273.15, 1073.15, 2) // Температура парциального давления
  val TEMP_W_S: Tuple5[Double, String, Double, Double, Int] = (293.15d, "K#TEMP_W_S", 273.15, 1073.15, 2) // Температура пара торможения
  /**
   * These bounds match TEMP_W_S in Celsius: 0 °C = 273.15 K and 800 °C = 1073.15 K. The starting
   * 20 °C matches its 293.15 K.
   */
  val TEMP_W_S_CELS: Tuple5[Double, String, Double, Double, Int] = (20d, "°C#TEMP_W_S_CELS", 0, 800, 2) // Температура пара торможения в градусах цельсия
  val ENTH_W: Tuple5[Double, String, Double, Double, Int] = (100.0d, "kJ/kg#ENTH_W", NOL, BIG_NUM, 3) // Энтальпия воделяного пара
  val ENTH_W_S: Tuple5[Double, String, Double, Double, Int] = (100.0d, "kJ/kg#ENTH_W_S", NOL, BIG_NUM, 3) // Энтальпия воделяного пара торможения

  /***
   * параметры потока
   */
  val MACH: Tuple5[Double, String, Double, Double, Int] = (0.0d, "#MACH", NOL, 10, 5) // Число Маха
  /**
   * The sub variants cap the upper bound at one, against 10 for MACH and LMBD.
   */
  val MACH_SUB: Tuple5[Double, String, Double, Double, Int] = (0.0d, "#MACH_SUB", NOL, 1, 5) // Число Маха (до) дозвуку, (до) критического
  val LMBD: Tuple5[Double, String, Double, Double, Int] = (0.0d, "#LMBD", NOL, 10, 5) // Приведенная скорость потока
  val LMBD_SUB: Tuple5[Double, String, Double, Double, Int] = (0.0d, "#LMBD_SUB", NOL, ONE, 5) // Приведенная скорость потока (до) дозвуку, (до) критической
  val TAU_LMBD: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#TAU_LMBD", 1E-05, ONE, 5) // Коэффициента восстановления температуры торможения
  val PSI_LMBD: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#PSI_LMBD", 1E-05, ONE, 5) // Коэффициента восстановления полного давления
  val Q_LMBD: Tuple5[Double, String, Double, Double, Int] = (0.0d, "#Q_LMBD", NOL, ONE, 5) // Коэффициента расхода
  val Q_LMBD_SUB: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#Q_LMBD_SUB", NOL, ONE, 5) // Коэффициента расхода - до дозвуковой
  /***
   * Параметры совершенства двигателя
   */
  val WORK_SPCF: Tuple5[Double, String, Double, Double, Int] = (0.0d, "kJ/kg#WORK_SPCF", NOL, 1000000, 2) // Удельная работа
  val HEAT_SPCF: Tuple5[Double, String, Double, Double, Int] = (0.0d, "kJ/kg#HEAT_SPCF", -BIG_NUM, BIG_NUM, 2) // Удельное тепло
  /***
   * ПАРАМЕТРЫ ТОПЛИВА
   */
  val QT_FUEL: Tuple5[Double, String, Double, Double, Int] = (0.0d, "#QT_FUEL", NOL, 1, 5)

  val GR_FUEL: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kg/s#GR_FUEL", NOL, 1000, 3) // Секундный расход топлива
  val GR_CH_FUEL: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kg/h#G_CH_FUEL", NOL, 1000000, 1) // Часовой расход топлива
  val GR_CH_FUEL_PR: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kg/h#GR_CH_FUEL_PR", NOL, 1000000, 1) // Часовой расход топлива приведенный
  /**
   * The 1000 t/h upper bound equals the 1,000,000 kg/h bound of GR_CH_FUEL, so the two hourly
   * ranges cover the same flows.
   */
  val GR_CH_T_FUEL: Tuple5[Double, String, Double, Double, Int] = (1.0d, "t/h#G_CH_T_FUEL", NOL, 1000, 3) // Часовой расход топлива, т/ч
  /**
   * Hn_kerosine and Hu_SUT, both 42900 kJ/kg, lie inside this 1..1e6 range.
   */
  val HU_FUEL: Tuple5[Double, String, Double, Double, Int] = (Hu_SUT, "kJ/kg#HU_FUEL", 1, 1e6, 1) // Низшая теплота сгорания топлива
  val ALPHA_FUEL: Tuple5[Double, String, Double, Double, Int] = (3.0d, "#ALPHA_FUEL", ONE, BIG_NUM, 3) // Коэффициент избытка воздуха
  val L0_FUEL: Tuple5[Double, String, Double, Double, Int] = (15.0d, "#L0_FUEL", EPS_03, 100000, 3) // Стехиометрический коэффициент

  /***
   * ХАРАКТЕРИСТИКИ ДВИГАТЕЛЯ
   */
  /***
   * Параметры рабочего процесса
   */
  val GR: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kg/s#GR", NOL, 100000, 3) // Расход воздуха

  val GR_PR: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kg/s#GR_PR", NOL, 100000, 3) // Приведенный расход воздуха
  val GR_PART: Tuple5[Double, String, Double, Double, Int] = (0.0d, "#GR_PART", NOL, ONE, 4) // Относительный расход охлаждения, подсоса и тп
  val GR_OTN: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#GR_OTN", NOL, 10, 4) // Отношение расходов воздуха
  val GR_OTN_V: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#GR_OTN_V", NOL, 10, 4) // Отношение расходов воздуха вентилятора
  val PI_V: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#PI_V", ONE, BIG_NUM, 4) // Отношение давлений вентилятора
  val PI_K: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#PI_K", ONE, 1000000, 4) // Отношение давлений компрессора
  val PI_T: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#PI_T", ONE, 1000000, 4) // Отношение давлений турбины
  val PI_SR: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#PI_SR", ONE, 1000000, 4) // Степень сжатия
  val PI_S: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#PI_S", ONE, 1000000, 4) // Обобщенное отношение давлений в системе
  /**
   * The lower bound is EPS_05 rather than ONE, so a total ratio below one still fits. PI_V, PI_K,
   * PI_T, PI_SR and PI_S all start at ONE.
   */
  val PI_SUM: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#PI_SUM", EPS_05, BIG_NUM, 4) // Суммарное отношение давлений

  /***
   * Параметры совершенства элементов
   */
  val EFF_SIGMA: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#EFF_SIGMA", EPS_05, ONE, 4)
  /**
   * Efficiencies have EPS_05 as their lower bound rather than NOL, so zero lies outside the range.
   * The upper bound is ONE.
   */
  val EFF_ETA: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#EFF_ETA", EPS_05, ONE, 4)
  val EFF_COEF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#EFF_COEF", EPS_05, ONE, 4)
  /***
   * КОЭФФИЦИЕНТЫ
   */
  val COEF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#COEF", -BIG_NUM, BIG_NUM, 4)
  val COEF_OTN: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#COEF", NOL, BIG_NUM, 4) // Отношение коэффициетов
  val COEF_OTN_PRC: Tuple5[Double, String, Double, Double, Int] = (1.0d, "%#COEF_OTN_PRC", -BIG_NUM, BIG_NUM, 4) // Процентное отношение коэффициетнов
  val COEF_OTN_DELTA: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#COEF_OTN_DELTA", -BIG_NUM, BIG_NUM, 4) // Отношение коэффициетов - дельта
  val COEF_PSTV: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#COEF_PSTV", EPS_05, BIG_NUM, 4) // Положительный коэффициент
  val COEF_GET1: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#COEF_GET1", ONE, BIG_NUM, 4) // Коэффициент больше 1
  val COEF_PART: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#COEF_PART", NOL, ONE, 4) // Коэффициент-доля (меньше 1)
  /**
   * This range excludes zero through EPS_05 and stops at ONE. COEF_PART has the same upper bound
   * but admits zero.
   */
  val COEF_PSTV_LET1: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#COEF_PSTV_LET1", EPS_05, ONE, 4) // Положительный коэффициент меньше (до) 1
  /***
   * КОНСТРУКТИВНЫЕ ПАРАМЕТРЫ
   */
  val BYPASS_RATIO: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#BYPASS_RATIO", NOL, 1000000, 3) // Степень двухконтурности
  val F_AREA: Tuple5[Double, String, Double, Double, Int] = (1.0d, "m^2#AREA_F", NOL, 1000, 5) // Площадь
  val A_AREA: Tuple5[Double, String, Double, Double, Int] = (1.0d, "m^2#AREA_A", NOL, 1000, 5) // Полная площадь
  val A_REL: Tuple5[Double, String, Double, Double, Int] = (1.0d, "#A_REL", NOL, 1, 5) // Относительная площадь

  /***
   * ЧАСТОТЫ ВРАЩЕНИЯ
   */
  val NRATE: Tuple5[Double, String, Double, Double, Int] = (10000.0d, "1/min#NRATE", NOL, 1000000, 1) // Частота вращения
  val NRATE_PR: Tuple5[Double, String, Double, Double, Int] = (10000.0d, "1/min#NRATE_PR", NOL, 1000000, 1) // Приведенная частота вращения
  val NRATE_PCT: Tuple5[Double, String, Double, Double, Int] = (100.0d, "%#NRATE_PCT", NOL, 1000, 2) // Процент от номинальной частоты вращения
  val NRATE_PCT_PR: Tuple5[Double, String, Double, Double, Int] = (100.0d, "%#NRATE_PCT_PR", NOL, 1000, 2) // Процент от номинальной приведенной частоты вращения
  /***
   * СКОРОСТИ
   */
  val VLCT_EFF: Tuple5[Double, String, Double, Double, Int] = (500.0d, "m/s#VLCT_EFF", NOL, 2000, 2)
  val D_DISTANCE_D_TIME_CH: Tuple5[Double, String, Double, Double, Int] = (500.0d, "km/h#D_DISTANCE_D_TIME_CH", NOL, BIG_NUM, 2) // Скорость изменения дистанции
  val D_VLCT_CH_D_TIME_CH: Tuple5[Double, String, Double, Double, Int] = (0d, "(km/h)/ч#D_VLCT_CH_D_TIME_CH", -BIG_NUM, BIG_NUM, 3) // Приемистость
  val D_MASS_T_D_TIME_CH: Tuple5[Double, String, Double, Double, Int] = (0d, "t/h#D_MASS_T_D_TIME_CH", -BIG_NUM, BIG_NUM, 3) // Скорость изменения массы
  val D_ANGLE_D_TIME_CH: Tuple5[Double, String, Double, Double, Int] = (0d, "°/h#D_ANGLE_D_TIME_CH", -BIG_NUM, BIG_NUM, 3) // Скорость изменения угла
  val D_ALT_D_TIME_CH: Tuple5[Double, String, Double, Double, Int] = (0d, "km/h#D_ALT_D_TIME_CH", -BIG_NUM, BIG_NUM, 3) // Вертикальная скорость
  /***
   * Механические характеристики
   */
  val STRESS_M: Tuple5[Double, String, Double, Double, Int] = (1.0d, "MPa#STRESS_M", -BIG_NUM, BIG_NUM, 2) // Механическое напряжение
  val DENS_SOLID: Tuple5[Double, String, Double, Double, Int] = (1000.0d, "kg/(m^3)#DENS_SOLID", 1E-07, 10000000, 4) // Плотность твердого тела
  val FORCE_KILO: Tuple5[Double, String, Double, Double, Int] = (10.0d, "kN#FORCE_KILO", -BIG_NUM, BIG_NUM, 3) // Сила в килоньютнах
  val FORCE_KILO_SPCF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kN*s/kg#FORCE_KILO_SPCF", -BIG_NUM, BIG_NUM, 4) // Удельная сила в килоньютнах
  val FORCE: Tuple5[Double, String, Double, Double, Int] = (1000.0d, "N#FORCE", -BIG_NUM, BIG_NUM, 1) // Сила
  val FORCE_SPCF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "N*s/kg#FORCE_SPCF", -BIG_NUM, BIG_NUM, 2) // Удельная сила в Ньютонах
  val FORCE_TS: Tuple5[Double, String, Double, Double, Int] = (1.0d, "tf#FORCE_TS", -BIG_NUM, BIG_NUM, 3) // Сила в тонно-силах
  val FORCE_KGS: Tuple5[Double, String, Double, Double, Int] = (1000.0d, "kgf#FORCE_KGS", -BIG_NUM, BIG_NUM, 1) // Сила в кг-силах
  val POWER_KILO: Tuple5[Double, String, Double, Double, Int] = (1000.0d, "kW#POWER_KILO", -BIG_NUM, BIG_NUM, 1) // Мощность в киловаттах
  val POWER_KILO_SPCF: Tuple5[Double, String, Double, Double, Int] = (10.0d, "kW*s/kg#POWER_KILO_SPCF", -BIG_NUM, BIG_NUM, 3) // Удельная мощность в киловаттах
  val C_UD: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kg/(kN*h)#C_UD", -BIG_NUM, BIG_NUM, 4) // Удельный расход топлива
  val C_UD_KGS: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kg/(кгс*h)#C_UD_KGS", -BIG_NUM, BIG_NUM, 4) // Удельный расход топлива в кг/(кгс*ч)
  val C_EFF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kg/(kW*h)#C_EFF", -BIG_NUM, BIG_NUM, 4) // Эффективный удельный расход топлива
  val C_EKV: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kg/(kW*h)#C_EKV", -BIG_NUM, BIG_NUM, 4) // Эквивалентный удельный расход топлива
  val C_TKM: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kg/(t*km)#C_TKM", -BIG_NUM, BIG_NUM, 5) // Километровый расход топлива
  val PP_EFF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "км/h#PP_EFF", NOL, BIG_NUM, 2) // Производительность полетная
  val PP_DV_EFF: Tuple5[Double, String, Double, Double, Int] = (1.0d, "(t*km)/h#PP_DV_EFF", NOL, BIG_NUM, 2) // Производительность полетная по массе
  val V_ETA_VINT: Tuple5[Double, String, Double, Double, Int] = (1.0d, "kW/kN#V_ETA_VINT", EPS_05, 1000, 3)
  /***
   * Параметры вентилятора
   */
  val BLADE_COUNT: Tuple4[Long, String, Long, Long] = (20, "#BLADE_COUNT", 2, 1000) //Количество лопаток
}
