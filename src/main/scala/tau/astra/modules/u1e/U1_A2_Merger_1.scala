/*
 * Defines a merging module that combines the main flow rt_O (default GF_MAIN) with the added flow
 * rt_podv (default GF_AUX) into one resulting flow rt_X.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_A2_Merger_1 extends AstraModule:
  ⌘.ID("U1 - Merger - 1")
  ⌘.LABEL("Подвод РТ # подвод")
  ⌘.NOTE("Расчет изменения параметров потока при подводе рабочего тела в проточную часть ГТД.")

  val rt_O = ⌘.GFLOW("Ξ[O]")
    .VALUE(GF_MAIN)
    .NOTE("Параметры потока рабочего тела до подвода")

  val rt_podv = ⌘.GFLOW("Ξ[подв]")
    .VALUE(GF_AUX)
    .NOTE("Параметры потока подводимого рабочего тела")

  val rt_X = ⌘.GFLOW("Ξ[X]")
    .NOTE("Параметры потока рабочего тела после подвода")

  ⌘ >> rt_X << rt_X.merging(rt_O, rt_podv)
