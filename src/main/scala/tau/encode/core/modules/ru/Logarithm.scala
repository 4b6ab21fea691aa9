/*
 * Declares a module that computes y as the base-b logarithm of a by dividing natural logarithms.
 * For example, a=8 with the default b=2.0 gives 3.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Logarithm extends Module:
  ⌘.ID( "Логарифм - 1" )
  ⌘.LABEL( "Логарифм # log{b}( a ) ⇒ y" )
  ⌘.NOTE( "Расчет логарифма параметра (a) по основанию (b) : y = log{b}( a )" )

  val a = ⌘ FLOAT "a" VALUE 1.0
  val b = ⌘ FLOAT "b" VALUE 2.0

  val y = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.log( a ) / Math.log( b ) )
