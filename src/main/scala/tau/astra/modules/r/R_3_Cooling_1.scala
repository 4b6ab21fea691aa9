/*
 * Models an air bleed as a module: the inlet total temperature and pressure pass through to the
 * outlet unchanged, and the outlet mass-change coefficient drops by each bled or leaked air
 * fraction. The inputs are fields with defaults, and each output has its own assignment block
 * built from them.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

class R_3_Cooling_1 extends AstraModule {

    ⌘ ID "Отбор - Р-1"
    ⌘.LABEL("Отборы (охл.т, ЛА, ут) # отборы")
    ⌘.NOTE("Учёт отборов воздуха на охлаждение сопловых аппаратов и рабочих колес турбины, нужды летательного аппарата, а также утечек.")

    val ts_O = ⌘ FLOAT "T*[К]" UNIT TEMP_S VALUE 500.0 NOTE "Полная температура воздуха в сечении на входе" notREPORTING

    val ps_O = ⌘ FLOAT "p*[К]" UNIT PRES_S VALUE 1000.0 NOTE "Полное давление воздуха в сечении на входе" notREPORTING

    val g_sa_t = ⌘ FLOAT "g{охл.са.т}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение соплового аппарата турбины"

    val g_rk_t = ⌘ FLOAT "g{охл.рк.т}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение рабочих колёс турбины"

    val g_la = ⌘ FLOAT "g{отб.ЛА}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на нужды летательного аппарата"

    val g_ut = ⌘ FLOAT "g{ут}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина утечек воздуха"

    val ts_X = ⌘ FLOAT "T*[КС]" UNIT TEMP_S NOTE "Полная температура газа в сечении на выходе"

    val ps_X = ⌘ FLOAT "p*[КС]" UNIT PRES_S NOTE "Полное давление газа в сечении на выходе"

    val nu_X = ⌘ FLOAT "ν[КС]" UNIT GR_OTN NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе"
    // Bleeding changes only the mass flow, so the temperature and pressure are copied straight
    // from the inlet.
    ⌘.>>(ts_X) << { ts_X := ts_O }
    ⌘.>>(ps_X) << { ps_X := ps_O }
    // The fractions are subtracted as given. For example, 0.05, 0.03, 0.02 and 0.01 give 0.89, and
    // the all-zero defaults give 1.0.
    ⌘.>>(nu_X) << { nu_X := 1.0 - g_sa_t - g_rk_t - g_la - g_ut }
}
