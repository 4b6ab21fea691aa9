/*
 * Declares a module whose registered closure assigns y the smaller of inputs a and b. The defaults
 * 0.0 and 1.0 give 0.0.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Minimum2 extends Module:
  ⌘.ID( "Минимальное значение - 1" )
  ⌘.LABEL( "Минимальное значение # min( a , b ) ⇒ y" )
  ⌘.NOTE( "Выбор минимального значения двух параметров (a) и (b) : y = min( a , b )" )

  val a = ⌘ FLOAT "a" VALUE 0.0
  val b = ⌘ FLOAT "b" VALUE 1.0

  val y = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.min( a , b ) )
