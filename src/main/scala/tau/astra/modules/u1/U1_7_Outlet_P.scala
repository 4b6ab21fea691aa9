/*
 * Runs the same outlet chain as U1_7_Outlet_1. Here pi_sr is a plain input with a default of 2 and
 * is not derived from a design value and a relative value. Ambient pressure, actual ratio, exit
 * velocity, sigma, exit flow and exit area follow in that order.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_7_Outlet_P extends AstraModule:
  ⌘.ID("U1 - Outlet - P")
  ⌘.LABEL("Выходное устройство # вых-ус")
  ⌘.NOTE("Расчет параметров процесса в диффузорном выходном устройстве.")
  
  val rt_O = ⌘.GFLOW("Ξ[O]") VALUE(GF_MAIN) NOTE "Параметры потока рабочего тела в сечении на входе"
  
  val pi_sr = ⌘.FLOAT("Π{с.р}") UNIT PI_SR VALUE 2 NOTE "Располагаемая степень понижения давления в выходном устройстве"
  val pi = ⌘.FLOAT("Π{с}") UNIT PI_S NOTE "Действительная степень понижения давления в выходном устройстве"
  val phi = ⌘.FLOAT("φ{с}") UNIT EFF_COEF VALUE 0.99 NOTE "Коэффициент скорости"
  val sigma = ⌘.FLOAT("σ{с}") UNIT EFF_SIGMA NOTE "Коэффициент восстановления полного давления в выходном устройстве"
  val mu = ⌘.FLOAT("μ{с}") UNIT EFF_COEF VALUE 1 NOTE "Коэффициент пропускной способности выходного устройства"
  
  val rt_X = ⌘.GFLOW("Ξ[С]") NOTE "Параметры потока рабочего тела в сечении на выходе"
  
  val f_X = ⌘.FLOAT("F[С]") UNIT F_AREA NOTE "Площадь выходного сечения"
  val lmbd_X = ⌘.FLOAT("λ[С]") UNIT LMBD_SUB NOTE "Приведенная скорость истечения потока"
  val p_h = ⌘.FLOAT("p[Н]") UNIT PRES NOTE "Давление атмосферного воздуха"
  
  // A pi_sr of 0 would make this division fail.
  ⌘ >> p_h << (p_h := rt_O.ps / pi_sr)
  
  // pi is capped by rt_O.πkr, so it is never larger than either pi_sr or πkr.
  ⌘ >> pi << (pi := math.min(rt_O.πkr, pi_sr))
  ⌘ >> lmbd_X << (lmbd_X := phi * math.min(1.0, rt_O.`λ_arg_ψs`(1/pi)))
  
  ⌘ >> sigma << (sigma := 1 / (pi * rt_O.`ψs_arg_λ`(lmbd_X)))
  ⌘ >> rt_X << rt_X.`passing_arg_sigma`(rt_O, sigma)
  
  // A mu below 1 enlarges the area; with the default of 1 the area is unchanged.
  ⌘ >> f_X << (f_X := rt_X.`f_arg_λ`(lmbd_X) / mu)
