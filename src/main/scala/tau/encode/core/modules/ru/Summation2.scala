/*
 * Declares a module with inputs a and b, both defaulting to 1.0, whose registered closure assigns
 * their sum to y, giving 2 by default.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Summation2 extends Module:
  ⌘.ID( "Суммирование - 1" )
  ⌘.LABEL( "Суммирование # a + b ⇒ y" )
  ⌘.NOTE( "Расчет суммы параметров (a) и (b) : y = a + b" )

  val a = ⌘ FLOAT "a" VALUE 1.0
  val b = ⌘ FLOAT "b" VALUE 1.0

  val y = ⌘ FLOAT "y"

  ⌘ >> y << (() => y := a + b )
