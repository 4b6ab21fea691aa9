/*
 * Computes the compressor's isentropic efficiency in three chained blocks. The first derives a
 * small-size correction d_eta from the compressor type flag and the reduced flow. The second forms
 * the polytropic efficiency eta_p as the base value plus that correction, and the third takes eta
 * from eta_p and the pressure ratio pi.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_2_Eta_1 extends AstraModule{
  ⌘.ID("U1 - Eta-C - 1")
  ⌘.LABEL("КПД компрессора # кпд-к")
  ⌘.NOTE("Расчет изоэнтропического КПД процесса сжатия рабочего тела в компрессоре с учетом влияния малоразмерности.")

  val ctype = ⌘.FLAG("тип")
    .UNIT(COMPR_TYPE)
    .VALUE(true)
    .NOTE("Тип компрессора")

  val eta_p_base = ⌘.FLOAT("η*{п.к.баз}")
    .UNIT(EFF_ETA)
    .VALUE(0.84)
    .NOTE("Базовое значение политропического КПД компрессора")

  val pi = ⌘.FLOAT("Π*{к}")
    .UNIT(PI_K)
    .VALUE(4.0)
    .NOTE("Степень повышения давления в компрессоре")

  val gr_k_pr = ⌘.FLOAT("G[X]{пр}")
    .UNIT(GR_PR)
    .VALUE(1.0)
    .NOTE("Приведенный расход рабочего тела в сечении на выходе из компрессора")

  val k_d_eta = ⌘.FLOAT("K{Δη}")
    .UNIT(COEF_OTN)
    .VALUE(1.0)
    .NOTE("Коэффициент масштабирования поправки на малоразмерность")

  val d_eta = ⌘.FLOAT("Δη")
    .UNIT(COEF_OTN_DELTA)
    .NOTE("Поправка политропического КПД компрессора на малоразмерность")

  val eta_p = ⌘.FLOAT("η*{п.к}")
    .UNIT(EFF_ETA)
    .NOTE("Политропический КПД компрессора")

  val eta = ⌘.FLOAT("η*{к}")
    .UNIT(EFF_ETA)
    .NOTE("Изоэнтропический КПД компрессора")

  // The correction depends on the compressor type and is never positive
  ⌘ >> d_eta << {
    // Because of the min with 0, the unscaled correction is zero once the reduced flow is large
    // enough. When the flag is true that means gr_k_pr of about 4.42 or more, and when it is false
    // about 8.6 or more.
    if(ctype.isTrue)
      // With the defaults (flag true, gr_k_pr 1, k_d_eta 1) this gives -0.02308 + 0.00522 =
      // -0.01786.
      d_eta := k_d_eta * Math.min(0.0, -0.02308 / gr_k_pr + 0.00522)
    else
      d_eta := k_d_eta * Math.min(0.0, -0.01582 / gr_k_pr + 0.00184)
  }

  ⌘ >> eta_p << {
    // The max limits the efficiency loss to at most 0.5, and the defaults give 0.84 - 0.01786 =
    // 0.82214.
    eta_p := eta_p_base + Math.max(-0.5, d_eta)
  }

  // Isentropic efficiency from the polytropic one
  ⌘ >> eta << {
    // With pi 4 and eta_p 0.82214 this is (1.486 - 1) / (1.619 - 1) ≈ 0.785, while pi of 1 makes
    // both parts zero and the result NaN.
    eta := (scala.math.pow(pi, 0.2857) - 1.0) /
      (scala.math.pow(pi, 0.2857 / eta_p) - 1.0)
  }

}
