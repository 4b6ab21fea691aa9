/*
 * Accounts for air bled to cool turbine nozzle vanes and rotor blades at three pressure levels,
 * for aircraft needs and for leakage. Outlet temperature and pressure copy the inlet values, and
 * only the mass coefficient is reduced by the eight bleed fractions.
 */
package tau.astra.modules.r
import tau.astra.modules.AstraModule

class R_3_Cooling_3 extends AstraModule:

   ⌘ ID ("Отбор - Р-3")

   ⌘ LABEL ("Отборы (охл.твд, охл.тсд, охл.тнд, ЛА, ут) # отборы")

   ⌘ NOTE (
      "Учёт отборов воздуха на охлаждение сопловых аппаратов и рабочих колес турбин высокого, среднего и низкого давлений, нужды летательного аппарата, а также утечек."
   )

   /**
    * Inlet values default to 500.0 and 1E3 and are marked notREPORTING, unlike the outlet values
    * declared below.
    */
   val ts_O = ⌘ FLOAT ("T*[К]") UNIT TEMP_S VALUE 500.0 NOTE (
      "Полная температура воздуха в сечении на входе"
   ) notREPORTING
   val ps_O = ⌘ FLOAT ("p*[К]") UNIT PRES_S VALUE 1E3 NOTE (
      "Полное давление воздуха в сечении на входе"
   ) notREPORTING

   /**
    * Each fraction is a share of the inlet flow and defaults to zero, so with no bleeds set the
    * outlet coefficient stays 1.0.
    */
   val g_sa_tvd = ⌘ FLOAT ("g{охл.са.твд}") UNIT GR_PART VALUE 0.00 NOTE (
      "Относительная величина отбора воздуха на охлаждение сопловых аппаратов турбины высокого давления"
   )
   val g_rk_tvd = ⌘ FLOAT ("g{охл.рк.твд}") UNIT GR_PART VALUE 0.00 NOTE (
      "Относительная величина отбора воздуха на охлаждение рабочих колёс турбины высокого давления"
   )

   val g_sa_tsd = ⌘ FLOAT ("g{охл.са.тсд}") UNIT GR_PART VALUE 0.00 NOTE (
      "Относительная величина отбора воздуха на охлаждение сопловых аппаратов турбины среднего давления"
   )
   val g_rk_tsd = ⌘ FLOAT ("g{охл.рк.тсд}") UNIT GR_PART VALUE 0.00 NOTE (
      "Относительная величина отбора воздуха на охлаждение рабочих колёс турбины среднего давления"
   )

   val g_sa_tnd = ⌘ FLOAT ("g{охл.са.тнд}") UNIT GR_PART VALUE 0.00 NOTE (
      "Относительная величина отбора воздуха на охлаждение сопловых аппаратов турбины низкого давления"
   )
   val g_rk_tnd = ⌘ FLOAT ("g{охл.рк.тнд}") UNIT GR_PART VALUE 0.00 NOTE (
      "Относительная величина отбора воздуха на охлаждение рабочих колёс турбины низкого давления"
   )

   val g_la = ⌘ FLOAT ("g{отб.ЛА}") UNIT GR_PART VALUE 0.00 NOTE (
      "Относительная величина отбора воздуха на нужды летательного аппарата"
   )
   val g_ut = ⌘ FLOAT ("g{ут}") UNIT GR_PART VALUE 0.00 NOTE (
      "Относительная величина утечек воздуха"
   )

   /**
    * The outlet values have no VALUE default; only the rules at the end fill them.
    */
   val ts_X = ⌘ FLOAT ("T*[КС]") UNIT TEMP_S NOTE (
      "Полная температура газа в сечении на выходе"
   )
   val ps_X = ⌘ FLOAT ("p*[КС]") UNIT PRES_S NOTE (
      "Полное давление газа в сечении на выходе"
   )
   val nu_X = ⌘ FLOAT ("ν[КС]") UNIT GR_OTN NOTE (
      "Коэффициент изменения массы рабочего тела в сечении на выходе"
   )

   ⌘ >> ts_X << { ts_X := ts_O }

   ⌘ >> ps_X << { ps_X := ps_O }

   // Subtracts all eight fractions from one: 0.05 and 0.03 for high-pressure cooling plus 0.02
   // leakage give 0.90. Nothing here bounds the sum, so fractions totalling more than 1.0 give a
   // negative result.
   ⌘ >> nu_X << { nu_X := 1.0 - g_sa_tvd - g_rk_tvd - g_sa_tsd - g_rk_tsd - g_sa_tnd - g_rk_tnd - g_la - g_ut }
