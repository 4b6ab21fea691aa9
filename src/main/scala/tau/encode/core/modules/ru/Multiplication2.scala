/*
 * Declares a module with inputs a and b, both defaulting to 1.0, and registers a closure that
 * assigns their product to output y.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Multiplication2 extends Module:
  ⌘.ID( "Умножение - 1" )
  ⌘.LABEL( "Умножение # a * b ⇒ y" )
  ⌘.NOTE( "Расчет результата умножения параметров (a) и (b) : y = a * b" )

  val a = ⌘ FLOAT "a" VALUE 1.0
  val b = ⌘ FLOAT "b" VALUE 1.0

  val y = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := a * b )
