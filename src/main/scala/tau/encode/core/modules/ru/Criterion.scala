/*
 * Module for multi-criteria optimisation that scores input x against its limit a, weighted by ρ,
 * as y = ρ·(x − a)/|a|.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.{FncPrmFlt, Module}

/**
 * Вычисление критерия
 */
class Criterion extends Module{
  ⌘ ID "Критерион - 1"
  ⌘.LABEL("Критерион")
  ⌘.NOTE("Расчет критериона - относительного отклонения величины показателя (x)"+
                 " от его предельного значения (a) с учетом значимости (ρ) при многокритериальной"+
                 " оптимизации : y = ρ * ( x - a ) / |a|")

  val x  :FncPrmFlt = ⌘ FLOAT "x" VALUE 1.0 NOTE "Параметр x"
  val a  :FncPrmFlt = ⌘ FLOAT "a" VALUE 1.0 NOTE "Предельное значение параметра x"
  val rho:FncPrmFlt = ⌘ FLOAT "ρ" VALUE 1.0 NOTE "Коэффициент значимости"
  val y  :FncPrmFlt = ⌘ FLOAT "y"           NOTE "Критерион"

  // With the defaults x = a = ρ = 1, y is 0; x = 1.5 and a = 1 give 0.5; a = 0 divides by zero,
  // giving infinity or NaN.
  ⌘ >> y << (() => y := rho*(x-a)/Math.abs(a))
}
