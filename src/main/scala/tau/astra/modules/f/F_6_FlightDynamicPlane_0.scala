/*
 * Estimates the force balance of an aircraft in level flight. Mean mass comes from takeoff mass
 * less half the fuel burned, and lift is set equal to that mean weight. Drag is lift divided by
 * the lift-to-drag ratio, and the thrust surplus over drag comes last. Each block reads the
 * previous result, so the chain runs mass_sr, then y_pl, then x_pl, then d_frc_ef_su.
 */
package tau.astra.modules.f

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt

class F_6_FlightDynamicPlane_0 extends AstraModule:
    ⌘.ID("F - FlightDynamicPlane - 0")
    ⌘.LABEL("Динамика полёта самолёта (у) # динамика полёта")
    ⌘.NOTE("Определение параметров динамики полёта самолёта.")

    // Массы
    val mass_0   : FncPrmFlt = ⌘.FLOAT ("M{0}")   .UNIT(MASS_T)    .VALUE(100.0) .NOTE("Взлетная масса самолёта")
    /**
     * Despite the name, this is labelled M{т.п}: the fuel burned in flight, not the total fuel on
     * board.
     */
    val mass_t   : FncPrmFlt = ⌘.FLOAT ("M{т.п}") .UNIT(MASS_T)    .VALUE(15.0)  .NOTE("Масса топлива, расходуемого за полёт")
    val mass_sr  : FncPrmFlt = ⌘.FLOAT ("M{ла.ср}").UNIT(MASS_T)    .VALUE(90.0)  .NOTE("Средняя масса самолёта в течение полёта")

    // Параметры силы
    val frc_ef_su: FncPrmFlt = ⌘.FLOAT ("P{эф.су}").UNIT(FORCE_KILO).VALUE(10.0)  .NOTE("Эффективная тяга силовой установки")
    /**
     * g in m/s² times a mass in tonnes gives kilonewtons, matching FORCE_KILO on y_pl.
     */
    val g        : FncPrmFlt = ⌘.FLOAT ("g")       .UNIT(ACSEL)     .VALUE(9.8066).NOTE("Ускорение свободного падения")

    val k_pl     : FncPrmFlt = ⌘.FLOAT ("K{пл}")   .UNIT(COEF_OTN)  .VALUE(15.0)  .NOTE("Аэродинамичесское качество планера")

    val y_pl     : FncPrmFlt = ⌘.FLOAT ("Y")       .UNIT(FORCE_KILO).VALUE(150.0) .NOTE("Подъёмная сила планера")
    val x_pl     : FncPrmFlt = ⌘.FLOAT ("X")       .UNIT(FORCE_KILO).VALUE(10.0)  .NOTE("Внешнее сопротивление планера")

    val d_frc_ef_su: FncPrmFlt = ⌘.FLOAT("ΔP{эф.су}").UNIT(FORCE_KILO).VALUE (0.0) .NOTE("Избыток эффективной тяги силовой установки над внешним сопротивлением планера")

    // ----------------------------------------------- Расчёты

    // Средняя масса самолёта в течение полёта
    this.⌘ >> mass_sr << { mass_sr := mass_0 - 0.5 * mass_t }

    // Подъёмная сила планера
    this.⌘ >> y_pl << { y_pl := g * mass_sr }

    // Внешнее сопротивление планера
    this.⌘ >> x_pl << { x_pl := y_pl / k_pl }

    // Избыток эффективной тяги над внешним сопротивлением
    this.⌘ >> d_frc_ef_su << { d_frc_ef_su := frc_ef_su - x_pl }
