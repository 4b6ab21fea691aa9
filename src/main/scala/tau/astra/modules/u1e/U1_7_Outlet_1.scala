/*
 * Computes outlet-device flow from inlet flow rt_O and an available pressure ratio pi_sr, itself
 * derived as pi_sr_0 raised to pi_sr_otn. The blocks after (⌘ >> x) assign ambient pressure p_h,
 * the actual ratio pi, outlet reduced speed lmbd_X, recovery sigma, outlet flow rt_X and exit area
 * f_X. Each uses results set by earlier blocks.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_7_Outlet_1 extends AstraModule {
  
  ⌘.ID    ("U1 - Outlet - 1" )
  ⌘.LABEL ("Выходное устройство <O> # вых-ус")
  ⌘.NOTE  ("Расчет параметров процесса в диффузорном выходном устройстве."  )

  
  val rt_O    = ⌘.GFLOW ("Ξ[O]" ) VALUE   GF_MAIN         NOTE
    f"Параметры потока рабочего тела в сечении на входе"

  /**
   * Default 2.0, but its block assigns pi_sr_0 ^ pi_sr_otn, so at defaults it is 2.0 ^ 1.0 = 2.0.
   */
  val pi_sr   = ⌘.FLOAT ("Π{с.р}" ) UNIT  PI_SR         VALUE 2.0 NOTE
    f"Располагаемая степень понижения давления в выходном устройстве"

  val pi_sr_0 = ⌘.FLOAT ("Π{с.р}<0>") UNIT  PI_SR         VALUE 2.0 NOTE
    f"Проектное значение располагаемой степени понижения давления в выходном устройстве"

  val pi_sr_otn  = ⌘.FLOAT ("Π{с.р}<отн>") UNIT  COEF_OTN      VALUE 1.0 NOTE
    f"Относительное значение располагаемой степени понижения давления в выходном устройстве"

  /**
   * Set to Math.min(rt_O.πkr, pi_sr), so a pi_sr above rt_O.πkr is cut down to it.
   */
  val pi      = ⌘.FLOAT ("Π{с}" ) UNIT  PI_S NOTE
    f"Действительная степень понижения давления в выходном устройстве"

  val phi     = ⌘.FLOAT ("φ{с}" ) UNIT  EFF_COEF           VALUE 0.99 NOTE
    f"Коэффициент скорости"

  /**
   * Assigned 1 / (pi * ψs_arg_λ(lmbd_X)); rt_X is built from rt_O and this value.
   */
  val sigma   = ⌘.FLOAT ("σ{с}" ) UNIT EFF_SIGMA NOTE
    f"Коэффициент восстановления полного давления в выходном устройстве"

  val mu      = ⌘.FLOAT ("μ{с}" ) UNIT  EFF_COEF            VALUE 1.0 NOTE
    f"Коэффициент пропускной способности выходного устройства"

  val rt_X    = ⌘.GFLOW ("Ξ[С]" ) NOTE
    f"Параметры потока рабочего тела в сечении на выходе"

  /**
   * rt_X.f_arg_λ(lmbd_X) / mu: mu 1.0 leaves it unchanged, while a smaller mu enlarges it.
   */
  val f_X     = ⌘.FLOAT ("F[С]"  ) UNIT  F_AREA NOTE
    f"Площадь выходного сечения"

  /**
   * phi * min(1.0, λ_arg_ψs(1/pi)), so at phi 0.99 it never exceeds 0.99.
   */
  val lmbd_X  = ⌘.FLOAT ("λ[С]"  ) UNIT  LMBD_SUB NOTE
    f"Приведенная скорость истечения потока"

  
  /**
   * rt_O.ps / pi_sr, so it is half of ps at pi_sr 2.0.
   */
  val p_h     = ⌘.FLOAT ("p[Н]"  ) UNIT  PRES NOTE
    f"Давление атмосферного воздуха"

  (⌘ >> pi_sr)       << { pi_sr := math.pow(pi_sr_0, pi_sr_otn)                }
  (⌘ >> p_h)         << { p_h := rt_O.ps / pi_sr }
  (⌘ >> pi)          << { pi := Math.min(rt_O.πkr, pi_sr) }

  (⌘ >> lmbd_X)      << { lmbd_X := phi * Math.min(1.0, rt_O.λ_arg_ψs(1.0/pi)) }

  (⌘ >> sigma)       << { sigma := 1.0 / (pi *  rt_O.ψs_arg_λ(lmbd_X) ) }

  (⌘ >> rt_X)        << { rt_X.passing_arg_sigma (rt_O, sigma)                    }

  (⌘ >> f_X)         << { f_X := rt_X.f_arg_λ (lmbd_X) / mu }

}
