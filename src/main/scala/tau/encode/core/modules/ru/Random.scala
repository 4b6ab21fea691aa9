/*
 * Declares an input-free module whose registered closure assigns y a fresh pseudo-random value in
 * [0, 1) each time it runs.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Random extends Module:
  ⌘.ID( "Случайное число - 1" )
  ⌘.LABEL( "Случайное число # random() ⇒ y" )
  ⌘.NOTE( "Расчет случайного числа из диапазона [0...1) : y = random()" )

  val y = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.random() )
