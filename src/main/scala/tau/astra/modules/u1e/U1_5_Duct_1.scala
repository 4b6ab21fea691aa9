/*
 * Models a flow duct with a single total-pressure recovery coefficient σ{кан}, default 1.0. The
 * outlet flow Ξ[X] is computed in one rule from the inlet flow Ξ[O] and σ{кан}.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_5_Duct_1 extends AstraModule {

  ⌘.ID ("E0 - Duct - 1")
  ⌘.LABEL ("Канал # канал")
  
  ⌘.NOTE ("Расчет изменения параметров потока в канале проточной части. Задается коэффициент восстановления полного давления σ{кан}.")
  
  val rt_O = ⌘

    .GFLOW ("Ξ[O]")
      .VALUE (GF_MAIN)
      .NOTE ("Параметры потока рабочего тела в сечении на входе")
  
  val sigma = ⌘

    .FLOAT ("σ{кан}")
      .UNIT (EFF_SIGMA)
      .VALUE (1.0)
      .NOTE ("Коэффициент восстановления полного давления в канале")

  val rt_X = ⌘

    .GFLOW ("Ξ[X]")
      .NOTE ("Параметры потока рабочего тела в сечении на выходе")
  
  // The block after << is the rule that fills rt_X, and it reads only the inlet flow and sigma.
  ⌘ >> (rt_X) << {
    rt_X.passing_arg_sigma (rt_O, sigma)
  }

}
