/*
 * Models expansion in a subsonic nozzle as a chain of derived values. The available pressure ratio
 * and the ambient pressure come first, then the actual ratio, which is capped at the inlet flow's
 * πkr. From the actual ratio follow the exit λ, the recovery sigma and the exit flow, whose
 * velocity, area, temperature and pressure feed the thrust.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import tau.encode.core.fnc.FncPrmFlt
import tau.encode.core.fnc.FncPrmGasFlow

import scala.math.{min, pow}

class U1_7_NozzleSub_1 extends AstraModule {
  ⌘ ID "U1 - Nozzle-Sub - 1"
  ⌘.LABEL("Дозвуковое сопло <O> # сопло")
  ⌘.NOTE("Расчет параметров процесса расширения рабочего тела в дозвуковом сопле.")
  //===========================================================================

  // Входные параметры
  val rt_O: FncPrmGasFlow = ⌘ GFLOW "Ξ[O]" VALUE GF_MAIN NOTE
    "Параметры потока рабочего тела в сечении на входе"
  val pi_sr: FncPrmFlt = ⌘ FLOAT "Π{с.р}" UNIT PI_SR VALUE 2.0 NOTE
    "Располагаемая степень понижения давления в сопле"

  val pi_sr_0: FncPrmFlt = ⌘ FLOAT "Π{с.р}<0>" UNIT PI_SR VALUE 2.0 NOTE
    "Проектное значение располагаемой степени понижения давления в сопле"
  val pi_sr_otn: FncPrmFlt = ⌘ FLOAT "Π{с.р}<отн>" UNIT COEF_OTN VALUE 1.0 NOTE
    "Относительное значение располагаемой степени понижения давления в сопле"

  val pi: FncPrmFlt = ⌘ FLOAT "Π{с}" UNIT PI_S NOTE "Действительная степень понижения давления в сопле"

  val phi: FncPrmFlt = ⌘ FLOAT "φ{с}" UNIT EFF_COEF VALUE 0.99 NOTE "Коэффициент скорости"
  val sigma: FncPrmFlt = ⌘ FLOAT "σ{с}" UNIT EFF_SIGMA NOTE
    "Коэффициент восстановления полного давления в сопле"
  val mu: FncPrmFlt = ⌘ FLOAT "μ{с}" UNIT EFF_COEF VALUE 1.0 NOTE "Коэффициент пропускной способности сопла"

  // Параметры рабочего тела на выходе
  val frc: FncPrmFlt = ⌘ FLOAT "P{с}" UNIT FORCE_KILO NOTE "Тяга сопла"
  val rt_X: FncPrmGasFlow = ⌘ GFLOW "Ξ[С]" NOTE "Параметры потока рабочего тела в сечении на выходе"

  val f_X: FncPrmFlt = ⌘ FLOAT "F[С]" UNIT F_AREA NOTE "Площадь выходного сечения"

  val lmbd_X: FncPrmFlt = ⌘ FLOAT "λ[С]" UNIT LMBD_SUB NOTE "Приведенная скорость истечения потока"

  val c_X: FncPrmFlt = ⌘ FLOAT "c[С]" UNIT VLCT NOTE "Скорость истечения потока"

  val t_X: FncPrmFlt = ⌘ FLOAT "T[С]" UNIT TEMP NOTE "Статическая температура рабочего тела в сечении на выходе"

  val p_X: FncPrmFlt = ⌘ FLOAT "p[С]" UNIT PRES NOTE "Статическое давление рабочего тела в сечении на выходе"

  val p_h: FncPrmFlt = ⌘ FLOAT "p[Н]" UNIT PRES NOTE "Давление атмосферного воздуха"

  ⌘ >> pi_sr << {
    // With the defaults pi_sr_0 = 2.0 and pi_sr_otn = 1.0 this gives 2.0; an exponent of 0.5 would
    // give about 1.414.
    pi_sr := pow(pi_sr_0, pi_sr_otn)
  }

  ⌘ >> p_h << {
    // Ambient pressure is back-calculated so that inlet ps divided by it equals pi_sr, for example
    // ps/2.0 with the defaults.
    p_h := rt_O.ps / pi_sr
  }

  ⌘ >> pi << {
    // Once pi_sr exceeds πkr the actual ratio stays at πkr, so p_h keeps changing while pi does
    // not.
    pi := min(rt_O.πkr, pi_sr)
  }

  ⌘ >> lmbd_X << {
    // The inner min keeps the value at 1 or below before phi multiplies it, so lmbd_X never
    // exceeds phi, which is 0.99 by default.
    lmbd_X := phi * min(1.0, rt_O.λ_arg_ψs(1.0 / pi))
  }

  ⌘ >> sigma << {
    sigma := 1.0 / (pi * rt_O.ψs_arg_λ(lmbd_X))
  }

  ⌘ >> rt_X << {
    rt_X.passing_arg_sigma(rt_O, sigma)
  }

  ⌘ >> c_X << {
    c_X := rt_X.v_arg_λ(lmbd_X)
  }

  ⌘ >> f_X << {
    // A mu below 1 enlarges the required area; mu = 0.98 raises it by about 2%.
    f_X := rt_X.f_arg_λ(lmbd_X) / mu
  }

  ⌘ >> t_X << {
    t_X := rt_X.t_arg_v(c_X)
  }

  ⌘ >> p_X << {
    p_X := rt_X.p_arg_v(c_X)
  }

  ⌘ >> frc << {
    // The 1e-3 factor applies only to the momentum term gr·c, and the pressure term is zero when
    // p_X equals p_h.
    frc := 1e-3 * rt_X.gr * c_X + f_X * (p_X - p_h)
  }
}
