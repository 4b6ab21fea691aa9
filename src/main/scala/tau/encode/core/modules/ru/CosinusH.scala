/*
 * Module computing the hyperbolic cosine y = cosh(a) from float input a, default 1.0; y is at
 * least 1 and overflows to infinity for large |a|.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.{FncPrmFlt, Module}

/**
 * Вычисление гиперболического косинуса
 */
class CosinusH extends Module{
  ⌘ ID "Гиперболический косинус - 1"
  ⌘.LABEL("Гиперболический косинус # ch( a ) ⇒ y")
  ⌘.NOTE("Расчет гиперболического косинуса параметра (a) : y = ch( a )")

  val a:FncPrmFlt = ⌘ FLOAT "a" VALUE 1.0
  val y:FncPrmFlt = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.cosh(a))
}
