package tau.encode.core.vdata

/** Boolean data cell for the components.
 *  @constructor Create a new boolean cell with initial value.
 *  @param flag Initial value.
 */
class VFlag(var flag: Boolean) extends VData {
    /** Create a new identical copy of this object. */
    override def copy(): VFlag = new VFlag(flag)
}
