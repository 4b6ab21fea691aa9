/*
 * Computes outlet-device flow from inlet flow rt_O and an available pressure ratio pi_sr given
 * directly, defaulting to 2.0. Blocks derive p_h = rt_O.ps / pi_sr, the actual ratio pi, reduced
 * outlet speed, total-pressure recovery sigma, outlet flow rt_X and exit area f_X. Each block uses
 * values set by earlier ones.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_7_Outlet_P extends AstraModule {
  
  ⌘.ID    ("U1 - Outlet - P" )
  ⌘.LABEL ("Выходное устройство # вых-ус")
  ⌘.NOTE  ("Расчет параметров процесса в диффузорном выходном устройстве."  )


  val rt_O    = ⌘.GFLOW ("Ξ[O]" ) VALUE   GF_MAIN         NOTE
    f"Параметры потока рабочего тела в сечении на входе"

  val pi_sr   = ⌘.FLOAT ("Π{с.р}" ) UNIT  PI_SR         VALUE 2.0 NOTE
    f"Располагаемая степень понижения давления в выходном устройстве"

  /**
   * Math.min(rt_O.πkr, pi_sr): with pi_sr 2.0 and a smaller rt_O.πkr, pi takes rt_O.πkr.
   */
  val pi      = ⌘.FLOAT ("Π{с}" ) UNIT  PI_S NOTE
    f"Действительная степень понижения давления в выходном устройстве"

  val phi     = ⌘.FLOAT ("φ{с}" ) UNIT  EFF_COEF    VALUE 0.99 NOTE
    f"Коэффициент скорости"

  val sigma   = ⌘.FLOAT ("σ{с}" ) UNIT EFF_SIGMA NOTE
    f"Коэффициент восстановления полного давления в выходном устройстве"

  val mu      = ⌘.FLOAT ("μ{с}" ) UNIT  EFF_COEF            VALUE 1.0 NOTE
    f"Коэффициент пропускной способности выходного устройства"

  val rt_X    = ⌘.GFLOW ("Ξ[С]" ) NOTE
    f"Параметры потока рабочего тела в сечении на выходе"

  /**
   * Needs rt_X, which in turn needs sigma.
   */
  val f_X     = ⌘.FLOAT ("F[С]"  ) UNIT  F_AREA NOTE
    f"Площадь выходного сечения"

  /**
   * phi * min(1.0, λ_arg_ψs(1/pi)), capped at phi.
   */
  val lmbd_X  = ⌘.FLOAT ("λ[С]"  ) UNIT  LMBD_SUB NOTE
    f"Приведенная скорость истечения потока"

  val p_h     = ⌘.FLOAT ("p[Н]"  ) UNIT  PRES NOTE
    f"Давление атмосферного воздуха"

  (⌘ >> p_h)       << { p_h   := rt_O.ps / pi_sr        }
  (⌘ >> pi)        << { pi    := Math.min(rt_O.πkr, pi_sr) }
  (⌘ >> lmbd_X)    << { lmbd_X:= phi * Math.min(1.0, rt_O.λ_arg_ψs(1.0/pi)) }
  (⌘ >> sigma)     << { sigma := 1.0 / (pi * rt_O.ψs_arg_λ(lmbd_X) ) }
  (⌘ >> rt_X)      << { rt_X.passing_arg_sigma(rt_O, sigma)}
  (⌘ >> f_X)       << { f_X   := rt_X.f_arg_λ(lmbd_X) / mu }

}
