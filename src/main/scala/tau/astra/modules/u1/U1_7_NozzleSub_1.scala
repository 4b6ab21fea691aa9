/*
 * Models expansion in a subsonic nozzle through a chain of registered calculations, each reading
 * results of earlier ones. The pressure ratio is capped by the critical ratio, and λ is clamped at
 * 1. Recovery and the outlet flow follow from that λ. Outlet velocity then drives static
 * temperature, pressure and thrust.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow}

/** Расчет процесса расширения рабочего тела в дозвуковом сопле
  *
  * '''ID:''' U1 - Nozzle-Sub - 1
  *
  * '''Label:''' Дозвуковое сопло <O> # сопло
  */
class U1_7_NozzleSub_1 extends AstraModule:
  ⌘ ID "U1 - Nozzle-Sub - 1"

  ⌘ LABEL "Дозвуковое сопло <O> # сопло"

  ⌘ NOTE "Расчет параметров процесса расширения рабочего тела в дозвуковом сопле."

  val rt_O: FncPrmGasFlow = ⌘ GFLOW "Ξ[O]" VALUE GF_MAIN NOTE "Параметры потока рабочего тела в сечении на входе"

  // отношение давлений
  val pi_sr: FncPrmFlt = ⌘ FLOAT "Π{с.р}" UNIT PI_SR VALUE 2.0 NOTE "Располагаемая степень понижения давления в сопле"
  val pi_sr_0: FncPrmFlt = ⌘ FLOAT "Π{с.р}<0>" UNIT PI_SR VALUE 2.0 NOTE "Проектное значение располагаемой степени понижения давления в сопле"
  val pi_sr_otn: FncPrmFlt = ⌘ FLOAT "Π{с.р}<отн>" UNIT COEF_OTN VALUE 1.0 NOTE "Относительное значение располагаемой степени понижения давления в сопле"
  val pi: FncPrmFlt = ⌘ FLOAT "Π{с}" UNIT PI_S NOTE "Действительная степень понижения давления в сопле"

  val phi: FncPrmFlt = ⌘ FLOAT "φ{с}" UNIT EFF_COEF VALUE 0.99 NOTE "Коэффициент скорости"
  val sigma: FncPrmFlt = ⌘ FLOAT "σ{с}" UNIT EFF_SIGMA NOTE "Коэффициент восстановления полного давления в сопле"
  val mu: FncPrmFlt = ⌘ FLOAT "μ{с}" UNIT EFF_COEF VALUE 1.0 NOTE "Коэффициент пропускной способности сопла"

  val frc: FncPrmFlt = ⌘ FLOAT "P{с}" UNIT FORCE_KILO NOTE "Тяга сопла"

  // выход
  val rt_X: FncPrmGasFlow = ⌘ GFLOW "Ξ[С]" NOTE "Параметры потока рабочего тела в сечении на выходе"
  val f_X: FncPrmFlt = ⌘ FLOAT "F[С]" UNIT F_AREA NOTE "Площадь выходного сечения"
  val lmbd_X: FncPrmFlt = ⌘ FLOAT "λ[С]" UNIT LMBD_SUB NOTE "Приведенная скорость истечения потока"
  val c_X: FncPrmFlt = ⌘ FLOAT "c[С]" UNIT VLCT NOTE "Скорость истечения потока"
  val t_X: FncPrmFlt = ⌘ FLOAT "T[С]" UNIT TEMP NOTE "Статическая температура рабочего тела в сечении на выходе"
  val p_X: FncPrmFlt = ⌘ FLOAT "p[С]" UNIT PRES NOTE "Статическое давление рабочего тела в сечении на выходе"
  val p_h: FncPrmFlt = ⌘ FLOAT "p[Н]" UNIT PRES NOTE "Давление атмосферного воздуха"

  // The relative value is an exponent, not a factor. Defaults give 2.0^1.0 = 2.0; pi_sr_otn = 0.5
  // would give about 1.414.
  ⌘ >> pi_sr << {
    () => pi_sr := math.pow(pi_sr_0, pi_sr_otn)
  }

  // Ambient pressure is inferred, not given: with ps 200 and pi_sr 2.0, p_h is 100.
  ⌘ >> p_h << {
    () => p_h := rt_O.ps / pi_sr
  }

  // If rt_O.πkr is 1.85 and pi_sr is 2.0, pi becomes 1.85.
  ⌘ >> pi << {
    () => pi := math.min(rt_O.πkr, pi_sr)
  }

  // The min keeps λ at most 1 before phi scales it, so with phi 0.99 λ[С] never exceeds 0.99.
  ⌘ >> lmbd_X << {
    () => lmbd_X := phi * math.min(1.0, rt_O.λ_arg_ψs(1.0 / pi))
  }

  ⌘ >> sigma << {
    () =>
      // Sigma is chosen so that pi · ψs(λ[С]) · sigma equals 1.
      sigma := 1.0 / (pi * rt_O.ψs_arg_λ(lmbd_X))
  }

  ⌘ >> rt_X << {
    () => rt_X.passing_arg_sigma(rt_O, sigma)
  }

  ⌘ >> c_X << {
    () => c_X := rt_X.v_arg_λ(lmbd_X)
  }

  // A mu below 1 enlarges the area needed for the same flow.
  ⌘ >> f_X << {
    () => f_X := rt_X.f_arg_λ(lmbd_X) / mu
  }

  ⌘ >> t_X << {
    () => t_X := rt_X.t_arg_v(c_X)
  }

  ⌘ >> p_X << {
    () => p_X := rt_X.p_arg_v(c_X)
  }

  // The momentum term is scaled by 0.001, and the pressure term vanishes when p_X equals p_h. For
  // example, gr 50 and c 300 give 15.
  ⌘ >> frc << {
    () => frc := 0.001 * rt_X.gr * c_X + f_X * (p_X - p_h)
  }
end U1_7_NozzleSub_1
