/*
 * Holds a replaceable MapXYZ as VData; copy wraps the current map in a new holder.
 */
package tau.encode.core.vdata

import tau.encode.math.MapXYZ

class VMapXYZ(var map: MapXYZ) extends VData {
  override def copy(): VMapXYZ = new VMapXYZ(this.map)
}
