/*
 * Module computing y = arccos(a) from float input a, default 1.0; Math.acos gives NaN when a lies
 * outside [-1, 1].
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.{FncPrmFlt, Module}

/**
 * Вычисление арккосинуса
 */
class ArcCosinus extends Module{
  ⌘ ID "Арккосинус - 1"
  ⌘.LABEL("Арккосинус # arccos( a ) ⇒ y")
  ⌘.NOTE("Расчет арккосинуса параметра (a) : y = arccos( a )")

  val a:FncPrmFlt = ⌘ FLOAT "a" VALUE 1.0
  val y:FncPrmFlt = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.acos(a))
}
