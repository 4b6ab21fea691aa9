/*
 * Raises input a to the power b into output y through Math.pow; for example a = 2 and b = 3 give y
 * = 8.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

class Power extends Module {

  ⌘.ID("Power - 1")
  ⌘.LABEL("Power # a^( b ) ⇒ y")
  ⌘.NOTE("Result of raising of the parameter (a) to the power (b) : y = a^( b )")

  val a = ⌘.FLOAT("a") VALUE 1.0
  val b = ⌘.FLOAT("b") VALUE 1.0
  val y = ⌘.FLOAT("y")

  ⌘ >> y << { y := Math.pow(a, b) }

}
