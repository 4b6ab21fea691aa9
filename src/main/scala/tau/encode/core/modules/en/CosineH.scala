/*
 * Defines a module that computes y as the hyperbolic cosine of a, with a defaulting to 1.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class CosineH extends Module {
  ⌘.ID("CosH - 1")
    ⌘.LABEL("CosH # cosh( a ) ⇒ y")
    ⌘.NOTE("Hyperbolic cosine of the parameter (a) : y = cosh( a )")

    // Parameters of the module
    val a = ⌘.FLOAT("a").VALUE(1.0)                 // Parameter (a)
    val y = ⌘.FLOAT("y")                            // Parameter (y)
    
    ⌘ >> y << { () ⇒
        // The default a = 1.0 gives y ≈ 1.5431; a large |a| overflows to Infinity.
        y := Math.cosh(a)
    }
}
