/*
 * Models the same bleed as a module, with the turbine cooling split between high- and low-pressure
 * turbines. The inlet total temperature and pressure pass unchanged to the outlet. The outlet
 * mass-change coefficient is one minus all six bleed and leakage fractions.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

class R_3_Cooling_2 extends AstraModule {

    ⌘ ID "Отбор - Р-2"
    ⌘.LABEL("Отборы (охл.твд, охл.тнд, ЛА, ут) # отборы")
    ⌘.NOTE("Учёт отборов воздуха на охлаждение сопловых аппаратов и рабочих колес турбин высокого и низкого давлений, нужды летательного аппарата, а также утечек.")

    val ts_O = ⌘ FLOAT "T*[К]" UNIT TEMP_S VALUE 500.0 NOTE "Полная температура воздуха в сечении на входе" notREPORTING

    val ps_O = ⌘ FLOAT "p*[К]" UNIT PRES_S VALUE 1000.0 NOTE "Полное давление воздуха в сечении на входе" notREPORTING

    /**
     * The four cooling fractions are split by turbine and by nozzle versus rotor. Each defaults to
     * zero, so an unset one removes no air.
     */
    val g_sa_tvd = ⌘ FLOAT "g{охл.са.твд}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение соплового аппарата турбины высокого давления"

    val g_rk_tvd = ⌘ FLOAT "g{охл.рк.твд}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение рабочих колёс турбины высокого давления"

    val g_sa_tnd = ⌘ FLOAT "g{охл.са.тнд}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение соплового аппарата турбины низкого давления"

    val g_rk_tnd = ⌘ FLOAT "g{охл.рк.тнд}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на охлаждение рабочих колёс турбины низкого давления"

    val g_la = ⌘ FLOAT "g{отб.ЛА}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина отбора воздуха на нужды летательного аппарата"

    val g_ut = ⌘ FLOAT "g{ут}" UNIT GR_PART VALUE 0.0 NOTE "Относительная величина утечек воздуха"

    val ts_X = ⌘ FLOAT "T*[КС]" UNIT TEMP_S NOTE "Полная температура газа в сечении на выходе"

    val ps_X = ⌘ FLOAT "p*[КС]" UNIT PRES_S NOTE "Полное давление газа в сечении на выходе"

    val nu_X = ⌘ FLOAT "ν[КС]" UNIT GR_OTN NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе"
    // Only mass is removed, so the outlet total temperature and pressure equal the inlet values.
    ⌘.>>(ts_X) << { ts_X := ts_O }
    ⌘.>>(ps_X) << { ps_X := ps_O }
    // Each of the six fractions is subtracted as given. For example, 0.04 and 0.03 for the
    // high-pressure turbine, 0.02 and 0.01 for the low-pressure turbine, 0.02 for aircraft needs
    // and 0.01 leakage give 0.87.
    ⌘.>>(nu_X) << { nu_X := 1.0 - g_sa_tvd - g_rk_tvd - g_sa_tnd - g_rk_tnd - g_la - g_ut }
}
