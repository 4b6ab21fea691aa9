/*
 * Holds a replaceable MapT as VData; copy wraps the current map in a new holder.
 */
package tau.encode.core.vdata

import tau.encode.math.MapT

class VMapT(var map: MapT) extends VData {
  override def copy(): VMapT = new VMapT(this.map)
}
