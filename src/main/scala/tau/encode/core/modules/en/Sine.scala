/*
 * Sets output y to the sine of input a, in radians, with a defaulting to 0.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

class Sine extends Module {

  ⌘.ID("Sin - 1")
  ⌘.LABEL("Sin # sin( a ) ⇒ y")
  ⌘.NOTE("Sine of the parameter (a) : y = sin( a )")

  val a = ⌘.FLOAT("a") VALUE 0.0
  val y = ⌘.FLOAT("y")

  ⌘ >> y << { y := Math.sin(a) }

}
