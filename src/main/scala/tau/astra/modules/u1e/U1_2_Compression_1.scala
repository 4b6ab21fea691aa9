/*
 * Computes compressor specific work from the inlet state, Π*{к} and η*{к}, then power as inlet
 * flow times that work, and outlet state Ξ[X] from Π*{к} and the work.
 */
package tau.astra.modules.u1e

import tau.astra.modules.*
import tau.encode.core.fnc.*

class U1_2_Compression_1 extends AstraModule:
  ⌘.ID("U1 - Compression - 1")
  ⌘.LABEL("Сжатие в компрессоре# сжатие")
  ⌘.NOTE("Расчет параметров процесса сжатия рабочего тела в компрессоре.")
  val rt_O = ⌘.GFLOW("Ξ[O]").VALUE(GF_MAIN).NOTE("Параметры потока рабочего тела в сечении на входе")
  val pi = ⌘.FLOAT("Π*{к}").UNIT(PI_K).VALUE(4.0).NOTE("Степень повышения давления в компрессоре")
  val eta =
    ⌘.FLOAT("η*{к}").UNIT(EFF_ETA).VALUE(0.88).NOTE("Изоэнтропический КПД компрессора")
  /**
   * Has no VALUE default and is set by the lw rule below, whose result both np and rt_X read.
   */
  val lw = ⌘.FLOAT("L{к}").UNIT(WORK_SPCF).NOTE("Удельная работа компрессора")
  val np = ⌘.FLOAT("N{к}").UNIT(POWER_KILO).NOTE("Мощность компрессора")
  val rt_X =
    ⌘.GFLOW("Ξ[X]").NOTE("Параметры потока рабочего тела в сечении на выходе")
  ⌘.>>(lw) << (lw := rt_O.lw_arg_pi_eta_compression(pi, eta))
  ⌘.>>(np)       << (np := rt_O.gr * lw)
  ⌘.>>(rt_X)     << rt_X
    .compression_arg_pi_lw(rt_O, pi, lw)
