package tau.encode.core.vdata

/** Numeric data cell for the components.
 *  @constructor Create a new numeric cell with initial value.
 *  @param num Initial value.
 */
class VInt(var num: Long) extends VData {
    /** Create a new identical copy of this object. */
    override def copy(): VInt = new VInt(num)
}
