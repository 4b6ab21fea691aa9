/*
 * Defines a module that computes y as the logarithm of a to base b, with defaults a = 1.0 and b =
 * 2.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Logarithm extends Module {
    ⌘.ID("Log - 1")
    ⌘.LABEL("Log # log{b}( a ) ⇒ y")
    ⌘.NOTE("Logarithm of the parameter (a) to base (b): y = log{b}( a )")

    // Parameters of the module
    val a = ⌘.FLOAT("a").VALUE(1.0)                 // Parameter (a)
    val b = ⌘.FLOAT("b").VALUE(2.0)                 // Base (b)
    val y = ⌘.FLOAT("y")                            // Parameter (y)
    
    ⌘ >> y << { () ⇒
        // Uses the change-of-base rule, so a = 8 and b = 2 give 3. A base b = 1 divides by zero,
        // and a ≤ 0 gives NaN or -Infinity.
        y := Math.log(a)/Math.log(b)
    }

}
