/*
 * Module with one float input a, default 1.0, whose output y is the absolute value of a.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.{FncPrmFlt, Module}

/**
 * Вычисление модуля числа
 */
class Absolution extends Module{
  ⌘ ID "Модуль - 1"
  ⌘.LABEL("Модуль # | a | ⇒ y")
  ⌘.NOTE("Расчет модуля параметра (a) : y = | a |")

  val a:FncPrmFlt = ⌘ FLOAT "a" VALUE 1.0
  val y:FncPrmFlt = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.abs(a))
}
