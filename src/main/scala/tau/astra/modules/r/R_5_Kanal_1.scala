/*
 * Accounts for the loss of total pressure in the channel of the turbine rear support. Temperature
 * and mass coefficient pass through unchanged, and only total pressure is scaled by the recovery
 * coefficient sigma.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt

class R_5_Kanal_1 extends AstraModule {

  ⌘.ID("Канал - Р-1")
  ⌘.LABEL("Канал I # канал I")
  ⌘.NOTE("Учет потерь полного давления в канале задней опоры турбины.")

  val ts_O: FncPrmFlt = (⌘.FLOAT("T*[Т]") UNIT TEMP_S VALUE 500.0 NOTE "Полная температура газа в сечении на входе").notREPORTING

  val ps_O: FncPrmFlt = (⌘.FLOAT("p*[Т]") UNIT PRES_S VALUE 200.0 NOTE "Полное давление газа в сечении на входе").notREPORTING

  val nu_O: FncPrmFlt = (⌘.FLOAT("ν[Т]") UNIT GR_OTN VALUE 1.0 NOTE "Коэффициент изменения массы рабочего тела в сечении на входе").notREPORTING

  val sigma: FncPrmFlt = ⌘.FLOAT("σ{I}") UNIT EFF_SIGMA VALUE 0.99 NOTE "Коэффициент восстановления полного давления в канале"

  val ts_X: FncPrmFlt = ⌘.FLOAT("T*[I]") UNIT TEMP_S NOTE "Полная температура газа в сечении на выходе"

  val ps_X: FncPrmFlt = ⌘.FLOAT("p*[I]") UNIT PRES_S NOTE "Полное давление газа в сечении на выходе"

  val nu_X: FncPrmFlt = ⌘.FLOAT("ν[I]") UNIT GR_OTN NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе"

  // No heat exchange is modelled, so the outlet temperature equals the inlet temperature.
  ⌘ >> ts_X << { ts_X := ts_O }

  // With the defaults, 200.0 * 0.99 gives 198.0, and a sigma of 1 would mean no pressure loss.
  ⌘ >> ps_X << { ps_X := ps_O * sigma }

  // No mass is added or removed in the channel.
  ⌘ >> nu_X << { nu_X := nu_O }
}
