/*
 * Holds a replaceable MapC as VData; copy wraps the current map in a new holder.
 */
package tau.encode.core.vdata

import tau.encode.math.MapC

class VMapC(var map: MapC) extends VData {
    override def copy(): VMapC = new VMapC(this.map)
}
