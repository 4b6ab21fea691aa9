package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

/**
 * Declares a single integer sequence number and no calculation.
 */
class Counter extends Module {
   ⌘.ID("Counter - 1")
    ⌘.LABEL("Counter (№) # counter")
    ⌘.NOTE("Sequence number")

    // Parameters of the module
    val n = ⌘.INT("№").UNIT(COUNT).NOTE("№")                         // Sequence number
}
