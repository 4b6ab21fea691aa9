/*
 * Sets output y to the smaller of inputs a and b, which default to 0.0 and 1.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

class Minimum2 extends Module {

  ⌘.ID("Min - 1")
  ⌘.LABEL("Min # min( a , b ) ⇒ y")
  ⌘.NOTE("The minimum value of parameters (a) and (b) : y = min( a , b )")

  val a = ⌘.FLOAT("a") VALUE 0.0
  val b = ⌘.FLOAT("b") VALUE 1.0
  val y = ⌘.FLOAT("y")

  ⌘ >> y << { y := Math.min(a, b) }

}
