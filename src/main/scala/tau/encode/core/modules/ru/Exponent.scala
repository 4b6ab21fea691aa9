/*
 * Declares a module whose registered closure assigns y the natural exponential of input a, so the
 * default a=1.0 gives e.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Exponent extends Module:
  ⌘.ID( "Экспонента - 1" )
  ⌘.LABEL( "Экспонента # e^( a ) ⇒ y" )
  ⌘.NOTE( "Расчет экспоненты параметра (a) : y = e^( a )" )

  val a = ⌘ FLOAT "a" VALUE 1.0

  val y = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.exp( a ) )
