/*
 * Splits one working-fluid flow into two streams by a bypass ratio m, which is derived as the
 * design ratio times the relative ratio. Each output stream takes a share of the input flow, and
 * the two flow rates are then read back from the split streams.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.FncPrmGasFlow._


class U1_2_Splitter_1 extends AstraModule:
  ⌘.ID("U1 - Splitter-F - 1")
  ⌘.LABEL("Разделение потока РТ <O> # разделение потока")
  ⌘.NOTE("Расчет параметров разделенных потоков рабочего тела.")

  val rt_O = ⌘.GFLOW("Ξ[O]").VALUE(GF_MAIN).NOTE("Параметры потока рабочего тела до разделения")
  val m    = ⌘.FLOAT("m").UNIT(BYPASS_RATIO).VALUE(1.0).NOTE("Отношение расходов рабочего тела во II и I потоках (степень двухконтурности)")
  val m_0  = ⌘.FLOAT("m<0>").UNIT(BYPASS_RATIO).VALUE(1.0).NOTE("Проектное значение отношения расходов рабочего тела во II и I потоках (степени двухконтурности)")
  val m_otn = ⌘.FLOAT("m<отн>").UNIT(COEF_OTN).VALUE(1.0).NOTE("Относительное значение отношения расходов рабочего тела во II и I потоках (степени двухконтурности)")

  val gr_I  = ⌘.FLOAT("G{I}").UNIT(GR).NOTE("Расход рабочего тела в I потоке")
  val gr_II = ⌘.FLOAT("G{II}").UNIT(GR).NOTE("Расход рабочего тела во II потоке")

  val rt_X_I  = ⌘.GFLOW("Ξ[X.I]").NOTE("Параметры I потока рабочего тела после разделения")
  val rt_X_II = ⌘.GFLOW("Ξ[X.II]").NOTE("Параметры II потока рабочего тела после разделения")

  // With the default values both factors are 1.0, so m is 1.0; a design value of 2.0 and a
  // relative value of 1.5 give m = 3.0.
  ⌘ >> m << { m := m_0 * m_otn }
  ⌘.>>(rt_X_I) << { rt_X_I.splitting_arg_part(rt_O, 1.0 / (1.0 + m)) }
  ⌘.>>(rt_X_II) << { rt_X_II.splitting_arg_part(rt_O, m / (1.0 + m)) }
  ⌘.>>(gr_I) << { gr_I := rt_X_I.gr }
  ⌘.>>(gr_II) << { gr_II := rt_X_II.gr }
