package tau.encode.core.vdata

import tau.ecode.tgd.Fuel

/** Fuel data cell for the components.
 *  @constructor Create a new fuel cell with initial value.
 *  @param fuel Initial value.
 */
class VFuel(val fuel: Fuel) extends VData {
    /** Create a new identical copy of this object. */
    override def copy(): VFuel = new VFuel(Fuel(fuel))
}
