package tau.encode.core.vdata

import tau.ecode.tgd.GasFlow

/** Gas flow data cell for the components.
 *  @constructor Create a new gas flow cell with initial value.
 *  @param gf Initial value.
 */
class VGasFlow(val gf: GasFlow) extends VData {
    /** Create a new identical copy of this object. */
    override def copy(): VGasFlow = new VGasFlow(GasFlow(gf))
}
