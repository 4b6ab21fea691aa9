/*
 * Declares a module whose registered closure assigns y the difference a − b. Both inputs default
 * to 1.0, so the defaults give 0.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Subtraction2 extends Module:
  ⌘.ID( "Вычитание - 1" )
  ⌘.LABEL( "Вычитание # a - b ⇒ y" )
  ⌘.NOTE( "Расчет результата вычитания параметра (b) из параметра (a) : y = a - b" )

  val a = ⌘ FLOAT "a" VALUE 1.0
  val b = ⌘ FLOAT "b" VALUE 1.0

  val y = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := a - b )
