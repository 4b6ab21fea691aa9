/*
 * Sets output y to the hyperbolic sine of input a, which defaults to 1.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

class SineH extends Module {

  ⌘.ID("SinH - 1")
  ⌘.LABEL("SinH # sinh( a ) ⇒ y")
  ⌘.NOTE("Hyperbolic sine of the parameter (a) : y = sinh( a )")

  val a = ⌘.FLOAT("a") VALUE 1.0
  val y = ⌘.FLOAT("y")

  ⌘ >> y << { y := Math.sinh(a) }

}
