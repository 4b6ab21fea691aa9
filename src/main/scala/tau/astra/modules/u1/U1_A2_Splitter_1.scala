/*
 * Defines a splitter module: a relative share g{отб} is drawn off the main flow Ξ[O] as Ξ[отб],
 * and the rest continues as Ξ[X]. Three rules derive the absolute bleed rate and both output flows
 * from that same share.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_A2_Splitter_1 extends AstraModule:

  ⌘.ID("U1 - Splitter - 1")
  ⌘.LABEL("Отбор потока РТ # отбор")
  ⌘.NOTE(
    "Определение параметров потока рабочего тела, отбираемого от основного потока.")
  
  val rt_O = ⌘ GFLOW "Ξ[O]"    VALUE    GF_MAIN NOTE
    "Параметры потока рабочего тела до отбора"

  
  val gr_otb_rel = ⌘ FLOAT "g{отб}" UNIT GR_PART VALUE 0.0 NOTE
    "Относительная величина расхода отбираемого рабочего тела"

  val gr_otb = ⌘ FLOAT "G{отб}" UNIT GR VALUE 0.0 NOTE
    "Расход отбираемого рабочего тела"

  val rt_otb = ⌘ GFLOW "Ξ[отб]" VALUE GF_AUX NOTE
    "Параметры потока отбираемого рабочего тела"
  
  val rt_X = ⌘ GFLOW "Ξ[X]" NOTE
    "Параметры потока рабочего тела после отбора"

  ⌘ >> gr_otb << {
    // The absolute bleed rate is the share times the incoming rate; e.g. a share of 0.2 of a rate
    // of 10.0 gives 2.0.
    gr_otb := gr_otb_rel * rt_O.gr
  }
  
  ⌘ >> rt_otb << {
    rt_otb.splitting_arg_part(rt_O, gr_otb_rel)
  }

  // the main flow keeps the remaining part
  ⌘ >> rt_X << {
    rt_X.splitting_arg_part(rt_O, 1.0 - gr_otb_rel)
  }
