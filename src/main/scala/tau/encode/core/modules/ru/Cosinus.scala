/*
 * Module computing y = cos(a) from float input a in radians, default 0.0, so the default gives y =
 * 1.0.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.{FncPrmFlt, Module}

/**
 * Вычисление косинуса
 */
class Cosinus extends Module{
  ⌘ ID "Косинус - 1"
  ⌘.LABEL("Косинус # cos( a ) ⇒ y")
  ⌘.NOTE("Расчет косинуса параметра (a) : y = cos( a )")

  val a:FncPrmFlt = ⌘ FLOAT "a" VALUE 0.0
  val y:FncPrmFlt = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.cos(a))
}
