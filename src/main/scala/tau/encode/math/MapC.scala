/*
 * MapC builds two lookup maps from the same lines and answers queries through them. nmap projects
 * each point with nPoint around top, and emap projects each point with ePoint. n(g, pi) reads nmap
 * directly. e(g, pi, n) first turns (g, pi) into t and then reads emap. The ap* methods return a
 * copy with a different approx, which rebuilds both maps.
 */
package tau.encode.math

case class MapC(ls: Vector[Line3C], approx: Approx, top: Point) {
  val nmap   = new MapTRZ(ls.map(l => new LineTR(l.n, top, l.gpies.map(_.nPoint(top)), approx)).sorted, approx, top)
  val emap   = new MapXYZ(ls.map(l => new LineXY(l.n, l.gpies.map(_.ePoint(top)), approx)).sorted, approx)
  // lower corner of the bounding box over all points
  val min: Point3C = {
    var gMin  = Double.MaxValue
    var piMin = Double.MaxValue
    var eMin  = Double.MaxValue
    ls.foreach{_.gpies.foreach{point => 
      if(point.g  < gMin ) gMin  = point.g
      if(point.pi < piMin) piMin = point.pi
      if(point.e  < eMin ) eMin  = point.e
    }}
    new Point3C(gMin, piMin, eMin)
  }
  // upper corner of the bounding box over all points
  val max: Point3C = {
    var gMax  = Double.MinValue
    var piMax = Double.MinValue
    var eMax  = Double.MinValue
    ls.foreach{_.gpies.foreach{point => 
      if(point.g  > gMax ) gMax  = point.g
      if(point.pi > piMax) piMax = point.pi
      if(point.e  > eMax ) eMax  = point.e
    }}
    new Point3C(gMax, piMax, eMax)
  }

  def n(g: Double, pi: Double): Double = nmap.zExL_rExC(g,pi)
  /**
   * Uses exact Double equality and returns the first match.
   */
  def nLine(n: Double): Option[LineTR]   = nmap.ls.find(_.z == n)
  def e_t(g: Double, pi: Double)  : Double = Point.t(g, pi, top)
  def e_g(t: Double, r: Double)   : Double = Point.x(t, r, top)
  /**
   * The t here matches the one ePoint stored for each point.
   */
  def e(g: Double, pi: Double, n: Double): Double = emap.yExC_yExC(e_t(g,pi), n)

  /**
   * Returns this when nothing changes, skipping the rebuild of nmap and emap that copy triggers.
   */
  def apPolyLine: MapC = approx match { case ApproxPolyLine => this; case _ => copy(approx = ApproxPolyLine) }
  def apASpline: MapC  = approx match { case ApproxASpline  => this; case _ => copy(approx = ApproxASpline) }
  def apCSpline: MapC  = approx match { case ApproxCSpline  => this; case _ => copy(approx = ApproxCSpline) }
  def isApPolyLine = approx == ApproxPolyLine
  def isApASpline  = approx == ApproxASpline
  def isApCSpline  = approx == ApproxCSpline
}

object MapC {
  def apply(): MapC = new MapC(Vector(), ApproxPolyLine, new Point(0,0))
}
