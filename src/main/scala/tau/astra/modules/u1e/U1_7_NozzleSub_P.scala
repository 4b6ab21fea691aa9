/*
 * Declares the inputs and outputs of a subsonic nozzle calculation and chains formulas that derive
 * each output from earlier ones. The inlet flow rt_O, available ratio pi_sr, velocity coefficient
 * phi and discharge coefficient mu feed the chain. Order matters: pi feeds lmbd_X, which feeds
 * sigma, which builds the outlet flow rt_X read by the later steps.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_7_NozzleSub_P extends AstraModule:
  ⌘.ID("U1 - Nozzle-Sub - P")
  ⌘.LABEL(f"Дозвуковое сопло # сопло")
  ⌘.NOTE(f"Расчет параметров процесса расширения рабочего тела в дозвуковом сопле.")

  val rt_O = ⌘.GFLOW("Ξ[O]")
    .VALUE(GF_MAIN)
    .NOTE("Параметры потока рабочего тела в сечении на входе")

  val pi_sr = ⌘.FLOAT("Π{с.р}")
    .UNIT(PI_SR)
    .VALUE(2.0)
    .NOTE("Располагаемая степень понижения давления в сопле")

  val pi = ⌘.FLOAT("Π{с}")
    .UNIT(PI_S)
    .NOTE("Действительная степень понижения давления в сопле")

  val phi = ⌘.FLOAT("φ{с}")
    .UNIT(EFF_COEF)
    .VALUE(0.99)
    .NOTE("Коэффициент скорости")

  val sigma = ⌘.FLOAT("σ{с}")
    .UNIT(EFF_SIGMA)
    .NOTE("Коэффициент восстановления полного давления в сопле")

  val mu = ⌘.FLOAT("μ{с}")
    .UNIT(EFF_COEF)
    .VALUE(1)
    .NOTE("Коэффициент пропускной способности сопла")

  val frc = ⌘.FLOAT("P{с}")
    .UNIT(FORCE_KILO)
    .NOTE("Тяга сопла")

  val rt_X = ⌘.GFLOW("Ξ[С]")
    .NOTE("Параметры потока рабочего тела в сечении на выходе")

  val f_X = ⌘.FLOAT("F[С]")
    .UNIT(F_AREA)
    .NOTE("Площадь выходного сечения")

  val lmbd_X = ⌘.FLOAT("λ[С]")
    .UNIT(LMBD_SUB)
    .NOTE("Приведенная скорость истечения потока")

  val c_X = ⌘.FLOAT("c[С]")
    .UNIT(VLCT)
    .NOTE("Скорость истечения потока")

  val t_X = ⌘.FLOAT("T[С]")
    .UNIT(TEMP)
    .NOTE("Статическая температура рабочего тела в сечении на выходе")

  val p_X = ⌘.FLOAT("p[С]")
    .UNIT(PRES)
    .NOTE("Статическое давление рабочего тела в сечении на выходе")

  val p_h = ⌘.FLOAT("p[Н]")
    .UNIT(PRES)
    .NOTE("Давление атмосферного воздуха")

  // Ambient pressure is backed out of the inlet ps, so with the default pi_sr of 2.0 it is half of
  // ps.
  ⌘ >> p_h << (p_h := rt_O.ps / pi_sr)
  // A pi_sr below rt_O.πkr passes through unchanged; otherwise πkr caps it.
  ⌘.>>(pi) << (pi := Math.min(rt_O.πkr, pi_sr))
  // The min keeps the argument at most 1, so lmbd_X never exceeds phi, which is 0.99 by default.
  ⌘.>>(lmbd_X) << {lmbd_X := phi * Math.min(1, rt_O.λ_arg_ψs(1 / pi))}
  ⌘.>>(sigma) << {sigma := 1 / (pi * rt_O.ψs_arg_λ(lmbd_X))}
  ⌘.>>(rt_X) << rt_X.passing_arg_sigma(rt_O, sigma)
  ⌘.>>(c_X) << {c_X := rt_X.v_arg_λ(lmbd_X)}
  // With the default mu of 1 the area is unchanged; a smaller mu enlarges it.
  ⌘.>>(f_X) << {f_X := rt_X.f_arg_λ(lmbd_X) / mu}
  ⌘.>>(t_X) << {t_X := rt_X.t_arg_v(c_X)}
  ⌘.>>(p_X) << {p_X := rt_X.p_arg_v(c_X)}
  // The pressure term f_X * (p_X - p_h) drops to zero when the outlet pressure equals ambient.
  ⌘.>>(frc) << {frc := 0.001 * rt_X.gr * c_X + f_X * (p_X - p_h)}
