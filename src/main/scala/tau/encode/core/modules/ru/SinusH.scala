/*
 * Declares a module that assigns y the hyperbolic sine of a, (e^a − e^−a)/2. The default a=1.0
 * gives about 1.1752.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class SinusH extends Module:
  ⌘.ID( "Гиперболический синус - 1" )
  ⌘.LABEL( "Гиперболический синус # sh( a ) ⇒ y" )
  ⌘.NOTE( "Расчет гиперболического синуса параметра (a) : y = sh( a )" )

  val a = ⌘ FLOAT "a" VALUE 1.0

  val y = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := Math.sinh( a ) )
