/*
 * Defines a module that computes y as the arc cosine of a, with a defaulting to 1.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class ArcCosine extends Module {
    ⌘.ID("ArcCos - 1")
    ⌘.LABEL("ArcCos # arccos( a ) ⇒ y")
    ⌘.NOTE("ArcCosine of the parameter (a) : y = arccos( a )")

    // Parameters of the module
    val a = ⌘.FLOAT("a").VALUE(1.0)                 // Parameter (a)
    val y = ⌘.FLOAT("y")                            // Parameter (y)
    
    ⌘ >> y << { () ⇒
        // Math.acos returns NaN for a outside [-1, 1]; the default a = 1.0 gives y = 0.
        y := Math.acos(a)
    }

}
