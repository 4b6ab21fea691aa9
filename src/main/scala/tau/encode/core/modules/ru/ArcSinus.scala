/*
 * Module computing y = arcsin(a) from float input a, default 1.0; Math.asin gives NaN when |a|
 * exceeds 1.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.{FncPrmFlt, Module}

/**
 * Вычисление арксинуса
 */
class ArcSinus extends Module{
  ⌘ ID "Арксинус - 1"
  ⌘.LABEL("Арксинус # arcsin( a ) ⇒ y")
  ⌘.NOTE("Расчет арксинуса параметра (a) : y = arcsin( a )")

  val a:FncPrmFlt = ⌘ FLOAT "a" VALUE 1.0
  val y:FncPrmFlt = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.asin(a))
}
