/*
 * Computes a weighted discrepancy of y from its nominal value Y. The result is relative to |Y|,
 * but the divisor never drops below 1.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Criterion_3 extends Module {
    ⌘.ID("Discrepancy - 3")
    ⌘.LABEL("Discrepancy # discrepancy")
    ⌘.NOTE("Calculation of the discrepancy (δy) - relative deviation of the parameter (y) from its nominal value (Y) taking into account the significance factor (k) : #y = k * ( y - Y ) / max( 1.0 ; |Y| )")

    // Parameters of the module
    val y = ⌘.FLOAT("y").VALUE(1.0).NOTE("Parameter y")                         // Parameter
    val y0 = ⌘.FLOAT("Y").VALUE(1.0).NOTE("Limit value of the parameter y")     // Limit value of the parameter

    val k = ⌘.FLOAT("k").VALUE(1.0).NOTE("Significance factor of the parameter y")// Significance factor    
    val dy = ⌘.FLOAT("δy").NOTE("Discrepancy of the indicator y")                // Discrepancy
    
    ⌘ >> dy << { () ⇒
        // Because the divisor is max(1, |Y|), Y = 0 is allowed. For example, y = 0.8, Y = 0.5 and
        // k = 1 give 0.3, while y = 12 and Y = 10 give 2 / 10 = 0.2.
        dy := k * ( y -  y0 ) / Math.max(1.0, Math.abs( y0 ) )
    }

}
