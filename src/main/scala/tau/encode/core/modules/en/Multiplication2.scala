/*
 * Multiplies inputs a and b into output y; both default to 1.0, so untouched inputs give y = 1.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

class Multiplication2 extends Module {

  ⌘.ID("Multiplication - 1")
  ⌘.LABEL("Multiplication # a * b ⇒ y")
  ⌘.NOTE("Result of multiplication of parameters (a) and (b) : y = a * b")

  val a = ⌘.FLOAT("a") VALUE 1.0
  val b = ⌘.FLOAT("b") VALUE 1.0
  val y = ⌘.FLOAT("y")

  ⌘ >> y << { y := a * b }

}
