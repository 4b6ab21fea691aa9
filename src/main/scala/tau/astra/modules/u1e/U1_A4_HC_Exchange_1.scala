/*
 * Finds the heat flow needed to bring the working fluid to a chosen outlet total temperature. The
 * outlet flow Ξ[X] is built from the inlet flow, the given T*[X] and the channel σ. Q then follows
 * from the outlet and inlet flows, so it is a result here, not an input. T*[O] is read back from
 * the inlet flow rather than entered.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_A4_HC_Exchange_1 extends AstraModule:
  ⌘.ID("U1 - HC_Exchange - 1")
  ⌘.LABEL("Подвод/Отвод теплоты # подвод/отвод теплоты")
  ⌘.NOTE("Расчет изменения температуры рабочего тела путем подвода или отвода теплоты.")

  /* =================================================== */
  /* --- Входные параметры -------------------------- */
  /* =================================================== */
  val rt_O = ⌘.GFLOW("Ξ[O]").VALUE(GF_MAIN).NOTE("Параметры потока рабочего тела в сечении на входе")
  val ts_O = ⌘.FLOAT("T*[O]").UNIT(TEMP_S).NOTE("Полная температура рабочего тела в сечении на входе")
  /**
   * A default of 1.0 is a recovery coefficient of one, that is, no loss of total pressure in the
   * channel.
   */
  val sigma = ⌘.FLOAT("σ{кан}").UNIT(EFF_SIGMA).VALUE(1.0).NOTE("Коэффициент восстановления полного давления в канале")
  val qh = ⌘.FLOAT("Q").UNIT(POWER_KILO).NOTE("Секундное количество подводимой/отводимой теплоты")
  val ts_X = ⌘.FLOAT("T*[X]").UNIT(TEMP_S).VALUE(1e3).NOTE("Полная температура рабочего тела в сечении на выходе")
  /* =================================================== */
  /* --- Выходные параметры ------------------------- */
  /* =================================================== */
  val rt_X = ⌘.GFLOW("Ξ[X]").NOTE("Параметры потока рабочего тела в сечении на выходе")
  /* =================================================== */

  // Расчетные зависимости: параметр слева пересчитывается выражением в блоке
  ⌘ >> ts_O << { ts_O := rt_O.ts }

  ⌘ >> rt_X << { rt_X.heating_arg_ts_sigma(rt_O, ts_X, sigma) }

  // Q is the outlet flow's is·gr product minus the inlet's, so its sign tells heating from
  // cooling; an outlet product of 500 against an inlet one of 300 gives Q = 200, and the reverse
  // gives −200.
  ⌘ >> qh << { qh := (rt_X.is * rt_X.gr) - (rt_O.is * rt_O.gr) }

end U1_A4_HC_Exchange_1
