/*
 * Defines a module that computes y as the absolute value of a, with a defaulting to 1.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Abs extends Module {
    ⌘.ID("Abs - 1")
    ⌘.LABEL("Abs # | a | ⇒ y")
    ⌘.NOTE("Absolute value of the parameter (a) : y = | a |")

    // Parameters of the module
    val a = ⌘.FLOAT("a").VALUE(1.0)                 // Parameter (a)
    val y = ⌘.FLOAT("y")                            // Parameter (y)
    
    // This block is the computation tied to y; for example, a = -2.5 gives y = 2.5.
    ⌘ >> y << { () ⇒
        y := Math.abs(a)
    }

}
