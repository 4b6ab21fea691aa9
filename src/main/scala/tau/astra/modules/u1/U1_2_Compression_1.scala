/*
 * Models a compressor stage. From the inlet flow rt_O, pressure ratio pi (default 4.0) and
 * isentropic efficiency eta (default 0.88) it derives the specific work lw. Both power np and the
 * outlet flow rt_X are computed from lw.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmGasFlow.prmgf2gf
import tau.encode.core.fnc.FncPrmFlt.prmflt2double

class U1_2_Compression_1 extends AstraModule:
  /*####
  Chain
  ####*/
  ⌘.ID("U1 - Compression - 1")
  ⌘.LABEL("Сжатие в компрессоре# сжатие")
  ⌘.NOTE("Расчет параметров процесса сжатия рабочего тела в компрессоре.")

  /*####
  Parms
  ####*/
  val rt_O = ⌘.GFLOW("Ξ[O]").VALUE(GF_MAIN)
    .NOTE("Параметры потока рабочего тела в сечении на входе")
  val pi = ⌘.FLOAT("Π*{к}").UNIT(PI_K).VALUE(4.0)
    .NOTE("Степень повышения давления в компрессоре")
  val eta = ⌘.FLOAT("η*{к}").UNIT(EFF_ETA).VALUE(0.88)
    .NOTE("Изоэнтропический КПД компрессора")
  val lw = ⌘.FLOAT("L{к}").UNIT(WORK_SPCF)
    .NOTE("Удельная работа компрессора")
  val np = ⌘.FLOAT("N{к}").UNIT(POWER_KILO)
    .NOTE("Мощность компрессора")
  val rt_X = ⌘.GFLOW("Ξ[X]")
    .NOTE("Параметры потока рабочего тела в сечении на выходе")

  /*###########
  Relationships
  ###########*/
  ⌘ >> lw << {
    // This is the only place eta is used; rt_X takes pi and lw, so efficiency reaches the outlet
    // only through lw.
    lw := rt_O.lw_arg_pi_eta_compression(pi, eta)
  }

  ⌘ >> np << {
    // Power is inlet mass flow times specific work, with no further factor applied here.
    np := rt_O.gr * lw
  }

  ⌘ >> rt_X << {
    rt_X.compression_arg_pi_lw(rt_O)(pi, lw)
  }
