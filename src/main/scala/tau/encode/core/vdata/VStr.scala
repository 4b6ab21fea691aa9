/*
 * Holds replaceable text as VData; copy wraps the current string, so reassigning either holder's
 * text leaves the other unchanged.
 */
package tau.encode.core.vdata

class VStr(var text: String) extends VData {
  override def copy(): VStr = new VStr(this.text)
}
