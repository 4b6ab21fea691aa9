package tau.encode.core.vdata

import tau.ecode.tgd.Gas

/** Gas data cell for the components.
 *  @constructor Create a new gas cell with initial value.
 *  @param gas Initial value.
 */
class VGas(val gas: Gas) extends VData {
    /** Create a new identical copy of this object. */
    override def copy(): VGas = new VGas(Gas(gas))
}
