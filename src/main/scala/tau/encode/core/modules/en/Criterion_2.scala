/*
 * Scores an indicator y against a nonzero limit Y, for use in multi-criteria optimization. δy is
 * the plain percent deviation. #y is scaled by k, and its sign is flipped by mY so that the
 * direction depends on whether Y is a minimum or a maximum.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.FncPrmFlag._
import tau.encode.core.fnc.Module

class Criterion_2 extends Module {
    ⌘.ID("Criterion - 2")
    ⌘.LABEL("Criterion")
    ⌘.NOTE("Calculation of the criterion (#y) - the relative deviation of the indicator (y) from its limit (minimum or maximum) nonzero value (Y) taking into account the significance factor (k) for multi-criteria optimization : #y = k * ( y - Y ) / |Y|")

    // Parameters of the module
    val y = ⌘.FLOAT("y").VALUE(1.0).NOTE("Indicator y")                         // Indicator
    val y0 = ⌘.FLOAT("Y").VALUE(1.0).NOTE("Limit value of the indicator y")     // Limit value of the indicator
    /**
     * When true, #y uses y - Y; when false, it uses Y - y.
     */
    val my = ⌘.FLAG("mY").VALUE(true).UNIT((true, "minimum", "maximum")).NOTE("Type of the indicator y limitation : minimum or maximum)") // Type of the indicator limitation

    val k = ⌘.FLOAT("k").VALUE(100.0).NOTE("Significance factor of the indicator y")                         // Significance factor
    
    val dy = ⌘.FLOAT("δy").UNIT(PRC).NOTE("Relative deviation of the indicator y")                           // Relative deviation
    val sy = ⌘.FLOAT("#y").NOTE("Criterion of the indicator y")
    
    ⌘ >> dy << { () ⇒
        // With y = 1.2 and Y = 1.0, δy = 100 * 0.2 / 1 = 20. Y = 0 divides by zero and gives an
        // infinite or NaN result.
        dy := 100.0 * ( y - y0 ) / Math.abs( y0 )
    }

    ⌘ >> sy << { () ⇒
        // With y = 1.2, Y = 1.0 and k = 100, #y is 20 when mY is true and -20 when it is false.
        if (my)
            sy := k * ( y - y0 ) / Math.abs( y0 )
        else
            sy := k * ( y0 - y ) / Math.abs( y0 )
    }
}
