/*
 * Splits lines of (pi, a, e) samples keyed by n into two surfaces over (pi, n), one for a and one
 * for e, both using the same approximation mode. The surfaces and the bounds are built once at
 * construction, so switching mode makes a copy that rebuilds them.
 */
package tau.encode.math

case class MapT(ls : Vector[Line3T], approx : Approx) {
  /**
   * Each line's points are sorted, and the lines too, before the surface is built.
   */
  val amap : MapXYZ = MapXYZ(ls.map(l => LineXY(l.n, l.piaes.map(piae => Point(piae.pi, piae.a)).sorted, approx)).sorted, approx)
  val emap : MapXYZ = MapXYZ(ls.map(l => LineXY(l.n, l.piaes.map(piae => Point(piae.pi, piae.e)).sorted, approx)).sorted, approx)

  def a(pi: Double, n : Double) : Double =
    amap.yExC_yExC(pi, n)

  def e(pi: Double, n : Double) : Double =
    emap.yExC_yExC(pi, n)

  val min : Point3T = {
    // Bounds are taken per coordinate, so min may match no real point; with no points every
    // coordinate stays at Double.MaxValue.
    var piMin = Double.MaxValue
    var aMin = Double.MaxValue
    var eMin = Double.MaxValue
    ls.foreach(line => {
      line.piaes.foreach(point => {
        if(point.pi < piMin) piMin = point.pi
        if(point.a < aMin) aMin = point.a
        if(point.e < eMin) eMin = point.e
      })
    })
    Point3T(piMin, aMin, eMin)
  }

  val max : Point3T = {
    var piMax = Double.MinValue
    var aMax = Double.MinValue
    var eMax = Double.MinValue
    ls.foreach(line => {
      line.piaes.foreach(point => {
        if(point.pi > piMax) piMax = point.pi
        if(point.a > aMax) aMax = point.a
        if(point.e > eMax) eMax = point.e
      })
    })
    Point3T(piMax, aMax, eMax)
  }

  /**
   * Returns this when already in that mode, avoiding a rebuild.
   */
  def apPolyLine : MapT = if(approx == ApproxPolyLine) this else copy(approx = ApproxPolyLine)
  def apASpline : MapT = if(approx == ApproxASpline) this else copy(approx = ApproxASpline)
  def apCSpline : MapT = if(approx == ApproxCSpline) this else copy(approx = ApproxCSpline)

  def isApPolyLine : Boolean = approx == ApproxPolyLine
  def isApASpline : Boolean = approx == ApproxASpline
  def isApCSpline : Boolean = approx == ApproxCSpline
}

object MapT{
  def apply() : MapT = MapT(Vector(), ApproxPolyLine)
}
