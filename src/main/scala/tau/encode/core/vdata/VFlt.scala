package tau.encode.core.vdata

/** Numeric data cell for the components.
 *  @constructor Create a new numeric cell with initial value.
 *  @param num Initial value.
 */
class VFlt(var num: Double) extends VData {
    /** Create a new identical copy of this object. */
    override def copy(): VFlt = new VFlt(num)
}
