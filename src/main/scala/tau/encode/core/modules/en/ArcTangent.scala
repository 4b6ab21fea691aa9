/*
 * Defines a module that computes y as the arc tangent of a, with a defaulting to 1.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class ArcTangent extends Module {
    ⌘.ID("ArcTan - 1")
    ⌘.LABEL("ArcTan # arctan( a ) ⇒ y")
    ⌘.NOTE("ArcTangent of the parameter (a) : y = arctan( a )")

    // Parameters of the module
    val a = ⌘.FLOAT("a").VALUE(1.0)                 // Parameter (a)
    val y = ⌘.FLOAT("y")                            // Parameter (y)
    
    ⌘ >> y << { () ⇒
        // The result lies in (-π/2, π/2); the default a = 1.0 gives about 0.7854.
        y := Math.atan(a)
    }

}
