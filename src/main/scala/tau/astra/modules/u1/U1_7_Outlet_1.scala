/*
 * Computes the diffuser outlet from the inlet flow rt_O. The chain of values is: available
 * pressure ratio, ambient pressure, actual ratio, exit reduced velocity, recovery coefficient
 * sigma, exit flow rt_X and exit area. Each ⌘ >> target << expression line reads values assigned
 * by the lines above it.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_7_Outlet_1 extends AstraModule:
  ⌘.ID("U1 - Outlet - 1")
  ⌘.LABEL("Выходное устройство <O> # вых-ус")
  ⌘.NOTE("Расчет параметров процесса в диффузорном выходном устройстве.")
  
  val rt_O = ⌘.GFLOW("Ξ[O]") VALUE(GF_MAIN) NOTE "Параметры потока рабочего тела в сечении на входе"
  
  val pi_sr = ⌘.FLOAT("Π{с.р}") UNIT PI_SR VALUE 2 NOTE "Располагаемая степень понижения давления в выходном устройстве"
  val pi_sr_0 = ⌘.FLOAT("Π{с.р}<0>") UNIT PI_SR VALUE 2 NOTE "Проектное значение располагаемой степени понижения давления в выходном устройстве"
  val pi_sr_otn = ⌘.FLOAT("Π{с.р}<отн>") UNIT COEF_OTN VALUE 1 NOTE "Относительное значение располагаемой степени понижения давления в выходном устройстве"
  val pi = ⌘.FLOAT("Π{с}") UNIT PI_S NOTE "Действительная степень понижения давления в выходном устройстве"
  val phi = ⌘.FLOAT("φ{с}") UNIT EFF_COEF VALUE 0.99 NOTE "Коэффициент скорости"
  val sigma = ⌘.FLOAT("σ{с}") UNIT EFF_SIGMA NOTE "Коэффициент восстановления полного давления в выходном устройстве"
  val mu = ⌘.FLOAT("μ{с}") UNIT EFF_COEF VALUE 1 NOTE "Коэффициент пропускной способности выходного устройства"
  
  val rt_X = ⌘.GFLOW("Ξ[С]") NOTE "Параметры потока рабочего тела в сечении на выходе"
  
  val f_X = ⌘.FLOAT("F[С]") UNIT F_AREA NOTE "Площадь выходного сечения"
  val lmbd_X = ⌘.FLOAT("λ[С]") UNIT LMBD_SUB NOTE "Приведенная скорость истечения потока"
  val p_h = ⌘.FLOAT("p[Н]") UNIT PRES NOTE "Давление атмосферного воздуха"
  
  // The design value is raised to the relative value: the defaults give 2^1 = 2, and a relative
  // value of 0.5 would give about 1.414.
  ⌘ >> pi_sr << (pi_sr := math.pow(pi_sr_0, pi_sr_otn))
  // With the default pi_sr of 2, ambient pressure is rt_O.ps / 2.
  ⌘ >> p_h << (p_h := rt_O.ps / pi_sr)
  
  ⌘ >> pi << (pi := math.min(rt_O.πkr, pi_sr))
  // The min keeps the argument at or below 1, so lmbd_X never exceeds phi (0.99 by default).
  ⌘ >> lmbd_X << (lmbd_X := phi * math.min(1.0, rt_O.`λ_arg_ψs`(1/pi)))
  
  // pi and rt_O.`ψs_arg_λ`(lmbd_X) must both be nonzero.
  ⌘ >> sigma << (sigma := 1 / (pi * rt_O.`ψs_arg_λ`(lmbd_X)))
  ⌘ >> rt_X << rt_X.`passing_arg_sigma`(rt_O, sigma)
  
  ⌘ >> f_X << (f_X := rt_X.`f_arg_λ`(lmbd_X) / mu)
