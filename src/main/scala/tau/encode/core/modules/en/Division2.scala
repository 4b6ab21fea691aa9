/*
 * Defines a module that computes y as a divided by b, with both defaulting to 1.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Division2 extends Module {
    ⌘.ID("Division - 1")
    ⌘.LABEL("Division # a / b ⇒ y")
    ⌘.NOTE("Result of division of the parameter (a) by the parameter (b) : y = a / b")

    // Parameters of the module
    val a = ⌘.FLOAT("a").VALUE(1.0)                 // Parameter (a)
    val b = ⌘.FLOAT("b").VALUE(1.0)                 // Parameter (b)

    val y = ⌘.FLOAT("y")                            // Parameter (y)
    
    ⌘ >> y << { () ⇒
        // A zero b does not throw in floating-point division: it gives ±Infinity, or NaN when a is
        // also 0.
        y := a / b
    }

}
