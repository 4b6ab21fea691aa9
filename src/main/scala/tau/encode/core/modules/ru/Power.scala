/*
 * Declares a module that assigns y the value of a raised to b through Math.pow. For example, a=2,
 * b=3 gives 8, and the defaults give 1.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Power extends Module:
  ⌘.ID( "Степень - 1" )
  ⌘.LABEL( "Степень # a^( b ) ⇒ y" )
  ⌘.NOTE( "Расчет результата возведения параметра (a) в степень (b) : y = a^( b )" )

  val a = ⌘ FLOAT "a" VALUE 1.0
  val b = ⌘ FLOAT "b" VALUE 1.0

  val y = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.pow( a , b ) )
