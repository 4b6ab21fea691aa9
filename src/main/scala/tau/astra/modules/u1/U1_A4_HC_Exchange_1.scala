/*
 * Models heat supply or removal in a channel where the outlet total temperature is set: the outlet
 * flow comes from the inlet flow, that temperature and σ, and Q is then back-calculated from the
 * two flows.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_A4_HC_Exchange_1 extends AstraModule {

  ⌘ ID    "U1 - HC_Exchange - 1"
  ⌘ LABEL "Подвод/Отвод теплоты # подвод/отвод теплоты"
  ⌘ NOTE  "Расчет изменения температуры рабочего тела путем подвода или отвода теплоты."

  val rt_O = ⌘.GFLOW("Ξ[O]") VALUE GF_MAIN NOTE "Параметры потока рабочего тела в сечении на входе"
  val ts_O = ⌘.FLOAT("T*[O]") UNIT TEMP_S NOTE "Полная температура рабочего тела в сечении на входе"
  val sigma = ⌘.FLOAT("σ{кан}") UNIT EFF_SIGMA VALUE(1.0) NOTE "Коэффициент восстановления полного давления в канале"
  val qh = ⌘.FLOAT("Q") UNIT POWER_KILO NOTE "Секундное количество подводимой/отводимой теплоты"
  /**
   * An input here (default 1000), not a result; the outlet flow is built to reach it.
   */
  val ts_X = ⌘.FLOAT("T*[X]") UNIT TEMP_S VALUE 1e+3 NOTE "Полная температура рабочего тела в сечении на выходе"
  val rt_X = ⌘.GFLOW("Ξ[X]") NOTE "Параметры потока рабочего тела в сечении на выходе"

  ⌘ >> ts_O << { ts_O := rt_O.ts }
  ⌘ >> rt_X << { rt_X.heating_arg_ts_sigma(rt_O, ts_X, sigma) }
  // Needs rt_X from the rule above; a negative Q means heat removed, e.g. is·gr of 900 out against
  // 1000 in gives −100.
  ⌘ >> qh << { qh := rt_X.is * rt_X.gr - rt_O.is * rt_O.gr }

}
