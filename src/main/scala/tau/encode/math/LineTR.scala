/*
 * Represents a curve at height z as a list of angle/radius points around the centre top, with
 * lines ordered by z. The add and del methods convert Cartesian points into that polar form. Each
 * edit returns a copy, and the copy rebuilds its slices from the chosen approx. r, rExC and rExL
 * look up the slice that covers an angle and evaluate it there.
 */
package tau.encode.math

case class LineTR(
    val z: Double, 
    val top: Point,
    val trs: Vector[Point],
    val approx: Approx
  ) extends Ordered[LineTR] {

  /**
   * This is computed once per instance, so every copy made by an edit or approx switch recomputes
   * it.
   */
  val slices: Vector[Slice] = approx.slices(trs)

  /**
   * Only z is compared, so lines at equal height compare as 0 even with different points.
   */
  def compare(that: LineTR): Int = if (z == that.z) 0 else if (z > that.z) 1 else -1

  @inline
  def x(t: Double, r: Double): Double = top.x + r * Math.cos(t)
  
  @inline
  def y(t: Double, r: Double): Double = top.y + r * Math.sin(t)

  def addTR(tr: Point): LineTR = copy(trs = (trs.filterNot(_.a == tr.t) :+ tr).sorted)

  def delTR(t: Double): LineTR = copy(trs = trs.filterNot(_.a == t).sorted)

  def add(xy: Point): LineTR = addTR(Point.tr(xy, top))

  def del(xy: Point): LineTR = delTR(Point.t(xy, top))

  @inline
  def xys: Vector[Point] = trs.map(tr => Point.xy(tr, top))

  def apPolyLine: LineTR =
    if(approx == ApproxPolyLine) 
      this
    else 
      copy(approx = ApproxPolyLine)
  
  def apASpline: LineTR =
    if(approx == ApproxASpline)
      this
    else 
      copy(approx = ApproxASpline)

  def apCSpline: LineTR =
    if(approx == ApproxCSpline)
      this
    else 
      copy(approx = ApproxCSpline)

  /** Binary search for the slice whose range contains the given angle. */
  private def slice(t: Double): Slice = {
    // The loop ends either on a slice whose aL..aR contains t or when the bounds meet. If no slice
    // matches, leftIdx is used, which stays within range for non-empty slices. Empty slices make
    // this lookup throw.
    var (leftIdx, rightIdx) = (0, slices.length - 1)
    var result: Slice = null
    while (leftIdx < rightIdx && result == null) {
      val currIdx = (leftIdx + rightIdx) / 2
      if (t < slices(currIdx).aL) 
        rightIdx = currIdx - 1
      else if (t > slices(currIdx).aR) 
        leftIdx = currIdx + 1
      else 
        result = slices(currIdx)
    }

    if(result != null){
      result
    } else {
      slices(leftIdx)
    }
  }

  def r(t: Double): Double = 
    slice(t).b(t)

  def rExC(t: Double): Double = 
    slice(t).bExC(t)
  
  def rExL(t: Double): Double = 
    slice(t).bExL(t)

}

object LineTR{
  def apply(): LineTR = LineTR(0.0, Point(0.0, 0.0), Vector(), ApproxPolyLine)
}
