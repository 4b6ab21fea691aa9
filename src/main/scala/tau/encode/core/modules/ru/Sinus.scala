/*
 * Declares a module that assigns y the sine of input a, taken in radians. The default a=0.0 gives
 * 0.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Sinus extends Module:
  ⌘.ID( "Синус - 1" )
  ⌘.LABEL( "Синус # sin( a ) ⇒ y" )
  ⌘.NOTE( "Расчет синуса параметра (a) : y = sin( a )" )

  val a = ⌘ FLOAT "a" VALUE 0.0

  val y = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.sin( a ) )
