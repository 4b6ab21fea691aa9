/*
 * Module computing y = arctan(a) in radians from float input a, default 1.0; the result lies
 * strictly between -π/2 and π/2.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.{FncPrmFlt, Module}

/**
 * Вычисление арктангенса
 */
class ArcTangent extends Module{
  ⌘ ID "Арктангенс - 1"
  ⌘.LABEL("Арктангенс # arctg( a ) ⇒ y")
  ⌘.NOTE("Расчет арктангенса параметра (a) : y = arctg( a )")

  val a:FncPrmFlt = ⌘ FLOAT "a" VALUE 1.0
  val y:FncPrmFlt = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.atan(a))
}
