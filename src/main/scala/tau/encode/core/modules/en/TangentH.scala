/*
 * Sets output y to the hyperbolic tangent of input a, so y stays within -1 to 1.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

class TangentH extends Module {

  ⌘.ID("TanH - 1")
  ⌘.LABEL("TanH # tanh( a ) ⇒ y")
  ⌘.NOTE("Hyperbolic tangent of the parameter (a) : y = tanh( a )")

  val a = ⌘.FLOAT("a") VALUE 0.0
  val y = ⌘.FLOAT("y")

  ⌘ >> y << { y := Math.tanh(a) }

}
