/*
 * Defines a module that computes y as e raised to the power a, with a defaulting to 1.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Exponent extends Module {
   ⌘.ID("Exp - 1")
    ⌘.LABEL("Exp # e^( a ) ⇒ y")
    ⌘.NOTE("Exponent of the parameter (a) : y = e^( a )")

    // Parameters of the module
    val a = ⌘.FLOAT("a").VALUE(1.0)                 // Parameter (a)
    val y = ⌘.FLOAT("y")                            // Parameter (y)
    
    ⌘ >> y << { () ⇒
        // The default a = 1.0 gives y = e ≈ 2.71828; a above about 709.78 overflows to Infinity.
        y := Math.exp(a)
    }

}
