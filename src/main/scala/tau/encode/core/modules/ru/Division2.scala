/*
 * Declares a module with inputs a and b, both defaulting to 1.0, and registers a closure that
 * assigns the quotient a / b to output y.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Division2 extends Module:
  ⌘.ID( "Деление - 1" )
  ⌘.LABEL( "Деление # a / b ⇒ y" )
  ⌘.NOTE( "Расчет результата деления параметра (a) на параметр (b) : y = a / b" )

  val a = ⌘ FLOAT "a" VALUE 1.0
  val b = ⌘ FLOAT "b" VALUE 1.0

  val y = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := a / b )
