/*
 * Defines a module that computes y as the larger of a and b, with defaults 0.0 and 1.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Maximum2 extends Module {
    ⌘.ID("Max - 1")
    ⌘.LABEL("Max # max( a , b ) ⇒ y")
    ⌘.NOTE("The maximum value of parameters (a) and (b) : y = max( a , b )")

    // Parameters of the module
    val a = ⌘.FLOAT("a").VALUE(0.0)                 // Parameter (a)
    val b = ⌘.FLOAT("b").VALUE(1.0)                 // Parameter (b)
    val y = ⌘.FLOAT("y")                            // Parameter (y)
    
    ⌘ >> y << { () ⇒
        // The defaults give y = 1.0; Math.max returns NaN if either input is NaN.
        y := Math.max( a , b )
    }

}
