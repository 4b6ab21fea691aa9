/*
 * Holds a replaceable LineXY as VData; copy gives a new holder with the current line.
 */
package tau.encode.core.vdata

import tau.encode.math.LineXY

class VLineXY(var line: LineXY) extends VData {
  override def copy(): VLineXY = new VLineXY(this.line)
}
