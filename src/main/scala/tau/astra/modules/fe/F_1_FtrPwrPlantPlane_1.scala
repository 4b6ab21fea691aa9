/*
 * Estimates a plane's power plant performance from per-engine inputs with defaults. Engine
 * external drag is the product of drag coefficient, dynamic pressure, inlet area and nacelle
 * factor; effective thrust is thrust minus that drag; plant-level thrust and hourly fuel rate
 * multiply per-engine values by the engine count. The rules chain, so drag feeds effective engine
 * thrust, which feeds plant thrust.
 */
package tau.astra.modules.fe

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.{FncPrmFlt, FncPrmInt}

class F_1_FtrPwrPlantPlane_1 extends AstraModule {

  ⌘ ID "F - FtrPwrPlantPlane - 1" LABEL "Показатели СУ самолёта # показатели су" NOTE "Определение " +
    "параметров силовой установки самолёта."

  val n_dv : FncPrmInt = ⌘ INT "n{дв}" UNIT COUNT VALUE 2 NOTE "Количество двигателей на самолете"
  val q_v  : FncPrmFlt = ⌘ FLOAT "q{V}" UNIT PRES_QV VALUE 0.0 NOTE "Скоростной напор"
  val f_B  : FncPrmFlt = ⌘ FLOAT "F[В]" UNIT F_AREA VALUE 1 NOTE "Площадь канала " +
    "проточной части на входе в турбокомпрессор"
  val k_f  : FncPrmFlt = ⌘ FLOAT "K{F}" UNIT COEF_GET1 VALUE 1.2 NOTE "Коэффициент, " +
    "учитывающий увеличение площади миделевого сечения мотогондолы по сравнению с площадью " +
    "канала проточной части на входе в турбокомпрессор"
  val c_x  : FncPrmFlt = ⌘ FLOAT "c{x.дв}" UNIT COEF_OTN VALUE 0.06 NOTE "Коэффициент " +
    "внешнего сопротивления двигателя"

  val x    : FncPrmFlt = ⌘ FLOAT "X{дв}" UNIT FORCE_KILO NOTE "Внешнее сопротивление " +
    "двигателя"
  val frc  : FncPrmFlt = ⌘ FLOAT "P{дв}" UNIT FORCE_KILO VALUE 10 NOTE "Тяга двигателя"
  val frc_ef : FncPrmFlt = ⌘ FLOAT "P{эф.дв}" UNIT FORCE_KILO VALUE 10 NOTE "Эффективная" +
    " тяга двигателя"
  val frc_ef_su : FncPrmFlt = ⌘ FLOAT "P{эф.су}" UNIT FORCE_KILO VALUE 10 NOTE "Эффективная" +
    " тяга силовой установки"
  val g_t_ch : FncPrmFlt = ⌘ FLOAT "G{т.ч.дв}" UNIT GR_CH_FUEL VALUE 1000 NOTE "Часовой " +
    "расход топлива в двигателе"
  val g_t_ch_su : FncPrmFlt = ⌘ FLOAT "G{т.ч.су}" UNIT GR_CH_FUEL VALUE 2000 NOTE "Часовой " +
    "расход топлива в силовой установке"

  // With the default q_v of 0.0 the drag is zero whatever the other factors: 0.06 * 0.0 * 1 * 1.2
  // = 0.
  ⌘ >> x << {x := c_x * q_v * f_B * k_f}
  // Uses x from the rule above; with defaults 10 - 0 = 10.
  ⌘.>>(frc_ef) << {frc_ef := frc - x}
  // Integer engine count scales the per-engine value; with defaults 10 * 2 = 20.
  ⌘.>>(frc_ef_su) << {frc_ef_su := frc_ef * n_dv}
  // Independent of the thrust chain; defaults give 1000 * 2 = 2000, equal to the declared default.
  ⌘.>>(g_t_ch_su) << {g_t_ch_su := g_t_ch * n_dv}

}
