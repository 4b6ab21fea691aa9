/*
 * Defines a bleed module that splits the incoming flow rt_O by the relative share g{отб}, yielding
 * the absolute bled flow rate, the bled stream and the remaining main stream.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_A2_Splitter_1 extends AstraModule:
  ⌘.ID("U1 - Splitter - 1")
  ⌘.LABEL("Отбор потока РТ # отбор")
  ⌘.NOTE("Определение параметров потока рабочего тела, отбираемого от основного потока.")

  val rt_O = ⌘.GFLOW("Ξ[O]")
    .VALUE(GF_MAIN)
    .NOTE("Параметры потока рабочего тела до отбора")

  val gr_otb_rel = ⌘.FLOAT("g{отб}")
    .UNIT(GR_PART)
    .VALUE(0.0)
    .NOTE("Относительная величина расхода отбираемого рабочего тела")

  val gr_otb = ⌘.FLOAT("G{отб}")
    .UNIT(GR)
    .VALUE(0.0)
    .NOTE("Расход отбираемого рабочего тела")

  val rt_otb = ⌘.GFLOW("Ξ[отб]")
    .VALUE(GF_AUX)
    .NOTE("Параметры потока отбираемого рабочего тела")

  val rt_X = ⌘.GFLOW("Ξ[X]")
    .NOTE("Параметры потока рабочего тела после отбора")

  // Example: share 0.2 with an rt_O rate of 10 gives G{отб} 2, and the default share 0.0 gives 0.
  ⌘ >> gr_otb << (gr_otb := gr_otb_rel * rt_O.gr)
  ⌘.>>(rt_otb) << rt_otb.splitting_arg_part(rt_O, gr_otb_rel)
  // The complement 1.0 - g{отб} makes the two parts cover the whole incoming flow, e.g. 0.2 bled
  // and 0.8 kept.
  ⌘.>>(rt_X) << rt_X.splitting_arg_part(rt_O, 1.0 - gr_otb_rel)
