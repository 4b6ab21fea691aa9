/*
 * Sets output y to the tangent of input a, in radians, with a defaulting to 0.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

class Tangent extends Module {

  ⌘.ID("Tan - 1")
  ⌘.LABEL("Tan # tan( a ) ⇒ y")
  ⌘.NOTE("Tangent of the parameter (a) : y = tan( a )")

  val a = ⌘.FLOAT("a") VALUE 0.0
  val y = ⌘.FLOAT("y")

  ⌘ >> y << { y := Math.tan(a) }

}
