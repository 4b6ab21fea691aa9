/*
 * Defines a module that computes y as the arc sine of a, with a defaulting to 1.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class ArcSine extends Module {
   ⌘.ID("ArcSin - 1")
    ⌘.LABEL("ArcSin # arcsin( a ) ⇒ y")
    ⌘.NOTE("ArcSine of the parameter (a) : y = arcsin( a )")

    // Parameters of the module
    val a = ⌘.FLOAT("a").VALUE(1.0)                 // Parameter (a)
    val y = ⌘.FLOAT("y")                            // Parameter (y)
    
    ⌘ >> y << { () ⇒
        // The default a = 1.0 gives y = π/2 ≈ 1.5708; a outside [-1, 1] gives NaN.
        y := Math.asin(a)
    }
 
}
