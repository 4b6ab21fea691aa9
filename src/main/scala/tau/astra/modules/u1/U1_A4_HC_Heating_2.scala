/*
 * Heats the cold-side flow of a heat exchanger with Q as the input: the outlet flow is computed
 * from the inlet flow, Q and σ, and both total temperatures are then read off their flows, so
 * T*[X] is a result here rather than a setting.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_A4_HC_Heating_2 extends AstraModule {
  ⌘ ID    "U1 - HC-Heating - 2"
  ⌘ LABEL "Подвод теплоты # подвод теплоты"
  ⌘ NOTE  "Расчет параметров процесса нагрева рабочего тела в \"холодном\" контуре теплообменника."

  val rt_O  = ⌘.GFLOW("Ξ[O]<х>") VALUE GF_MAIN NOTE "Параметры потока рабочего тела в сечении на входе в \"холодный\" контур теплообменника"
  val ts_O  = ⌘.FLOAT("T*[O]<х>") UNIT TEMP_S NOTE "Полная температура рабочего тела в сечении на входе в \"холодный\" контур теплообменника"
  val sigma = ⌘.FLOAT("σ{кан}") UNIT EFF_SIGMA VALUE 1.0 NOTE "Коэффициент восстановления полного давления в \"холодном\" контуре теплообменника"
  val qh    = ⌘.FLOAT("Q<х>") UNIT POWER_KILO NOTE "Секундное количество подводимой теплоты"
  val ts_X  = ⌘.FLOAT("T*[X]<х>") UNIT TEMP_S NOTE "Полная температура рабочего тела в сечении на выходе из \"холодного\" контура теплообменника"
  val rt_X  = ⌘.GFLOW("Ξ[X]<х>") NOTE "Параметры потока рабочего тела в сечении на выходе из \"холодного\" контура теплообменника"

  ⌘ >> rt_X << { rt_X.heating_arg_q_sigma(rt_O, qh, sigma) }

  ⌘ >> ts_O << { ts_O := rt_O.ts }
  // Depends on rt_X from the heating rule; ts_X has no default because this rule always supplies
  // it.
  ⌘ >> ts_X << { ts_X := rt_X.ts }

}
