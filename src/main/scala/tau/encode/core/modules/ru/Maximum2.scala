/*
 * Declares a module whose registered closure assigns y the larger of inputs a and b. The defaults
 * 0.0 and 1.0 give 1.0.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Maximum2 extends Module:
  ⌘.ID( "Максимальное значение - 1" )
  ⌘.LABEL( "Максимальное значение # max( a , b ) ⇒ y" )
  ⌘.NOTE( "Выбор максимального значения двух параметров (a) и (b) : y = max( a , b )" )

  val a = ⌘ FLOAT "a" VALUE 0.0
  val b = ⌘ FLOAT "b" VALUE 1.0

  val y = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.max( a , b ) )
