/*
 * Splits one working-fluid flow into two streams by a directly given bypass ratio m. It then reads
 * each stream's flow rate back from the split result.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.FncPrmGasFlow._


class U1_2_Splitter_P extends AstraModule:
  ⌘.ID("U1 - Splitter-F - P")
  ⌘.LABEL("Разделение потока РТ # разделение потока")
  ⌘.NOTE("Расчет параметров разделенных потоков рабочего тела.")

  val rt_O = ⌘.GFLOW("Ξ[O]").VALUE(GF_MAIN).NOTE("Параметры потока рабочего тела до разделения")
  val m    = ⌘.FLOAT("m").UNIT(BYPASS_RATIO).VALUE(1.0).NOTE("Отношение расходов рабочего тела во II и I потоках (степень двухконтурности)")

  val gr_I  = ⌘.FLOAT("G{I}").UNIT(GR).NOTE("Расход рабочего тела в I потоке")
  val gr_II = ⌘.FLOAT("G{II}").UNIT(GR).NOTE("Расход рабочего тела во II потоке")

  val rt_X_I  = ⌘.GFLOW("Ξ[X.I]").NOTE("Параметры I потока рабочего тела после разделения")
  val rt_X_II = ⌘.GFLOW("Ξ[X.II]").NOTE("Параметры II потока рабочего тела после разделения")

  ⌘ >> rt_X_I << { rt_X_I.splitting_arg_part(rt_O, 1.0 / (1.0 + m)) }
  ⌘.>>(rt_X_II) << { rt_X_II.splitting_arg_part(rt_O, m / (1.0 + m)) }
  ⌘.>>(gr_I) << { gr_I := rt_X_I.gr }
  ⌘.>>(gr_II) << { gr_II := rt_X_II.gr }
