/*
 * Declares inputs and derived outputs, then registers four formulas chained in order: air flow
 * from power over specific power, hourly fuel flow from air flow, fuel per unit power, and
 * efficiency from that. The fuel share and the air-mass coefficient are kept out of reports.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

class R_9_Ftr_GTD_ST_1 extends AstraModule:

   ⌘.ID   ("Показатели ГТД СТ - Р-1")
   ⌘.LABEL("Показатели ГТД СТ # показатели")
   ⌘.NOTE ("Расчет показателей рабочего процесса ГТД СТ.")

   val qt   = ⌘.FLOAT("q{т}")   UNIT(QT_FUEL) VALUE(0.01) NOTE("Относительный расход топлива в камере сгорания") notREPORTING
   val nu_ks   = ⌘.FLOAT("ν[КС]")   UNIT(GR_OTN_V) NOTE("Коэффициент изменения массы воздуха, проходящего через камеру сгорания") notREPORTING

   val np_e  = ⌘.FLOAT("N{e}")  UNIT(POWER_KILO) VALUE(1000.0) NOTE("Эффективная мощность двигателя")
   val np_e_ud  = ⌘.FLOAT("N{e.уд}")  UNIT(POWER_KILO_SPCF) VALUE(100.0) NOTE("Удельная эффективная мощность двигателя")
   val g_v = ⌘.FLOAT("G{в}") UNIT(GR) NOTE("Расход воздуха через двигатель")
   val g_t_ch = ⌘.FLOAT("G{т.ч}") UNIT(GR_CH_FUEL) NOTE("Часовой расход топлива в камере сгорания")
   val c_e = ⌘.FLOAT("C{e}") UNIT(C_EFF) NOTE("Эффективный удельный расход топлива")
   val eta_e = ⌘.FLOAT("η{e}") UNIT(EFF_ETA) NOTE("Эффективный КПД двигателя")

   // With the default values 1000.0 and 100.0, air flow comes out as 10.0.
   ⌘ >> g_v << {() => g_v := np_e / np_e_ud}
   // The factor 3600.0 turns a per-second flow into an hourly one; with the defaults this gives
   // 360.0 times the air-mass coefficient.
   ⌘.>>(g_t_ch) << {() => g_t_ch := 3600.0 * qt * nu_ks * g_v}
   ⌘.>>(c_e) << {()=> c_e := g_t_ch / np_e }
   // Efficiency divides by the consumption computed just above, so a zero value would make this
   // divide by zero.
   ⌘.>>(eta_e) << {()=> eta_e := 3600.0 / (c_e * Hu_SUT) }
