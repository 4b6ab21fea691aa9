/*
 * Defines a module that computes y as the cosine of a, with a defaulting to 0.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Cosine extends Module {
 
    ⌘.ID("Cos - 1")
    ⌘.LABEL("Cos # cos( a ) ⇒ y")
    ⌘.NOTE("Cosine of the parameter (a) : y = cos( a )")

    // Parameters of the module
    val a = ⌘.FLOAT("a").VALUE(0.0)                 // Angle (a)
    val y = ⌘.FLOAT("y")                            // Parameter (y)
    
    ⌘ >> y << { () ⇒
        // Math.cos takes a in radians; the default a = 0.0 gives y = 1.0.
        y := Math.cos(a)
    }

}
