/*
 * Subtracts input b from input a into output y; with both inputs at their 1.0 defaults, y is 0.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

class Subtraction2 extends Module {

  ⌘.ID("Subtraction - 1")
  ⌘.LABEL("Subtraction # a - b ⇒ y")
  ⌘.NOTE("Result of subtraction of parameter (b) from parameter (a) : y = a - b")

  val a = ⌘.FLOAT("a") VALUE 1.0
  val b = ⌘.FLOAT("b") VALUE 1.0
  val y = ⌘.FLOAT("y")

  ⌘ >> y << { y := a - b }

}
