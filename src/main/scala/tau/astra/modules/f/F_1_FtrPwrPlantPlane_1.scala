/*
 * Models a plane's powerplant: input parameters for engine count, ram pressure, inlet and nacelle
 * geometry, drag coefficient, thrust and fuel flow feed four calculation rules. Engine drag is
 * subtracted from thrust, and then per-engine effective thrust and fuel flow are multiplied by the
 * engine count.
 */
package tau.astra.modules.f

import tau.astra.modules.AstraModule

class F_1_FtrPwrPlantPlane_1 extends AstraModule:
  ⌘.ID("F - FtrPwrPlantPlane - 1")
  ⌘.LABEL("Показатели СУ самолёта # показатели су")
  ⌘.NOTE("Определение параметров силовой установки самолёта.")

  /* ***  Полётные условия и режим работы СУ  *** */

  val n_dv = ⌘.
    INT("n{дв}").UNIT(COUNT).VALUE(2).
    NOTE("Количество двигателей на самолете")

  /**
   * With the default of 0.0, the drag rule gives zero, so effective thrust equals the 10.0 thrust.
   */
  val q_v = ⌘.
    FLOAT("q{V}").UNIT(PRES_QV).VALUE(0.0).
    NOTE("Скоростной напор")

  /* ***  Параметры силовой установки  *** */

  val f_B = ⌘.
    FLOAT("F[В]").UNIT(F_AREA).VALUE(1.0).
    NOTE("Площадь канала проточной части на входе в турбокомпрессор")

  val k_f = ⌘.
    FLOAT("K{F}").UNIT(COEF_GET1).VALUE(1.2).
    NOTE("Коэффициент, учитывающий увеличение площади миделевого сечения мотогондолы по сравнению с площадью канала проточной части на входе в турбокомпрессор")

  val c_x = ⌘.
    FLOAT("c{x.дв}").UNIT(COEF_OTN).VALUE(0.06).
    NOTE("Коэффициент внешнего сопротивления двигателя")

  val x = ⌘.
    FLOAT("X{дв}").UNIT(FORCE_KILO).
    NOTE("Внешнее сопротивление двигателя")

  val frc = ⌘.
    FLOAT("P{дв}").UNIT(FORCE_KILO).VALUE(10.0).
    NOTE("Тяга двигателя")

  val frc_ef = ⌘.
    FLOAT("P{эф.дв}").UNIT(FORCE_KILO).VALUE(10.0).
    NOTE("Эффективная тяга двигателя")

  val frc_ef_su = ⌘.
    FLOAT("P{эф.су}").UNIT(FORCE_KILO).VALUE(10.0).
    NOTE("Эффективная тяга силовой установки")

  val g_t_ch = ⌘.
    FLOAT("G{т.ч.дв}").UNIT(GR_CH_FUEL).VALUE(1000.0).
    NOTE("Часовой расход топлива в двигателе")

  val g_t_ch_su = ⌘.
    FLOAT("G{т.ч.су}").UNIT(GR_CH_FUEL).VALUE(2000.0).
    NOTE("Часовой расход топлива в силовой установке")

  /* ***  Расчёт  *** */

  ⌘ >> x << { x := c_x * q_v * f_B * k_f }
  ⌘ >> frc_ef << { frc_ef := frc - x }
  // The defaults give 10.0 * 2 = 20.0; because n{дв} is an integer, an engine count of zero gives
  // zero total thrust.
  ⌘ >> frc_ef_su << { frc_ef_su := frc_ef * n_dv }
  // The defaults give 1000.0 * 2 = 2000.0, which matches the declared default of G{т.ч.су}.
  ⌘ >> g_t_ch_su << { g_t_ch_su := g_t_ch * n_dv }
