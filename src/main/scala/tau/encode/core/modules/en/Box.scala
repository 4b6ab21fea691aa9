/*
 * Declares a module with id model, label Model, an empty note and no parameters.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

class Box extends Module {
    ⌘.ID("model")
    ⌘.LABEL("Model")
    ⌘.NOTE("")
}
