/*
 * Holds curves, each tagged with one z value, and interpolates across them to act as a surface.
 * For a query x, each curve that has points gives one y, which is paired with its z; zApprox turns
 * these pairs into slices. A binary search then picks the slice to evaluate. The z lookups use (y,
 * z) pairs, and the y lookups use the same pairs swapped. Instances are immutable: add, del and
 * the mode switches return copies, and the lines are kept sorted.
 */
package tau.encode.math

case class MapXYZ (ls: Vector[LineXY], zApprox: Approx):
  /**
   * Only the first line's mode is read. An empty map reports ApproxPolyLine, so yApPolyLine
   * returns it unchanged.
   */
  def yApprox: Approx =
    if ls.nonEmpty then ls.head.approx else ApproxPolyLine

  /**
   * This is computed once per instance, so every copy made by add or del computes it again. With
   * no points it stays (Double.MaxValue, Double.MaxValue), and max stays (Double.MinValue,
   * Double.MinValue).
   */
  val min: Point =
    var xMin = Double.MaxValue
    var yMin = Double.MaxValue
    for
      line <- ls
      point <- line.xys
      x = point.x
      y = point.y
    do
      if (x < xMin) xMin = x
      if (y < yMin) yMin = y
    Point(xMin, yMin)
    
  val max: Point =
    var xMax = Double.MinValue
    var yMax = Double.MinValue
    for
      line <- ls
      point <- line.xys
      x = point.x
      y = point.y
    do
      if (x > xMax) xMax = x
      if (y > yMax) yMax = y
    Point(xMax, yMax)
  
  /**
   * Any line with the same z is dropped first, so each z occurs at most once. The vector is
   * re-sorted by LineXY's Ordering after every change.
   */
  def add(line: LineXY): MapXYZ = copy(ls = (ls.filterNot(_.z == line.z) :+ line).sorted)
  def add(z: Double, ps: Vector[Point], approx: Approx = yApprox): MapXYZ = copy(ls = (ls.filterNot(_.z == z) :+ LineXY(z, ps, approx)).sorted)
  def del(z: Double): MapXYZ = copy(ls = ls.filterNot(_.z == z).sorted)

  /**
   * Returns this when the mode already matches, so no new instance is built.
   */
  def zApPolyLine: MapXYZ = zApprox match
    case ApproxPolyLine => this
    case _              => copy(zApprox = ApproxPolyLine)
  def zApASpline: MapXYZ = zApprox match
    case ApproxASpline => this
    case _              => copy(zApprox = ApproxASpline)
  def zApCSpline: MapXYZ = zApprox match
    case ApproxCSpline => this
    case _              => copy(zApprox = ApproxCSpline)

  def yApPolyLine: MapXYZ = yApprox match
    case ApproxPolyLine => this
    case _              => copy(ls = ls.map(_.apPolyLine))
  def yApASpline: MapXYZ = yApprox match
    case ApproxASpline => this
    case _              => copy(ls = ls.map(_.apASpline))
  def yApCSpline: MapXYZ = yApprox match
    case ApproxCSpline => this
    case _              => copy(ls = ls.map(_.apCSpline))

  def isApPolyLine: Boolean = zApprox == ApproxPolyLine
  def isApASpline: Boolean  = zApprox == ApproxASpline
  def isApCSpline: Boolean  = zApprox == ApproxCSpline

  // Binary search for the slice whose [aL, aR] range contains a
  private def slice(slices: Vector[Slice], a: Double): Slice =
    var leftIdx  = 0
    var rightIdx = slices.length - 1
    var res: Slice = null
    while (leftIdx < rightIdx && res == null) do
      val currIdx = (leftIdx + rightIdx) / 2
      if (a < slices(currIdx).aL)
        rightIdx = currIdx - 1
      else if (a > slices(currIdx).aR)
        leftIdx = currIdx + 1
      else
        res = slices(currIdx)
    if (res != null) res
    else             slices(leftIdx)

  /**
   * Pairs each non-empty line's y at x with that line's z, giving the points that z is
   * interpolated across. The _yExL and _yExC forms call the line's yExL or yExC instead of y.
   */
  private def yzs(x: Double): Vector[Point] = ls.filter(_.xys.nonEmpty).map(line => Point(line.y(x), line.z))
  private def yzs_yExL(x: Double): Vector[Point] = ls.filter(_.xys.nonEmpty).map(line => Point(line.yExL(x), line.z))
  private def yzs_yExC(x: Double): Vector[Point] = ls.filter(_.xys.nonEmpty).map(line => Point(line.yExC(x), line.z))

  /**
   * x fixes one y per line, and the slice that holds y gives z. The ExL and ExC names call bExL or
   * bExC on that slice instead of b.
   */
  def z(x: Double, y: Double): Double =
    slice(zApprox.slices(yzs(x)), y).b(y)
  def zExL(x: Double, y: Double): Double =
    slice(zApprox.slices(yzs(x)), y).bExL(y)
  def zExC(x: Double, y: Double): Double =
    slice(zApprox.slices(yzs(x)), y).bExC(y)

  def z_yExL(x: Double, y: Double): Double =
    slice(zApprox.slices(yzs_yExL(x)), y).b(y)
  def zExL_yExL(x: Double, y: Double): Double =
    slice(zApprox.slices(yzs_yExL(x)), y).bExL(y)
  def zExC_yExL(x: Double, y: Double): Double =
    slice(zApprox.slices(yzs_yExL(x)), y).bExC(y)

  def z_yExC(x: Double, y: Double): Double =
    slice(zApprox.slices(yzs_yExC(x)), y).b(y)
  def zExL_yExC(x: Double, y: Double): Double =
    slice(zApprox.slices(yzs_yExC(x)), y).bExL(y)
  def zExC_yExC(x: Double, y: Double): Double =
    slice(zApprox.slices(yzs_yExC(x)), y).bExC(y)

  /**
   * These are the same points as yzs with the axes swapped, so the slices map z to y for the
   * lookups below.
   */
  private def zys(x: Double): Vector[Point] = ls.filter(_.xys.nonEmpty).map(line => Point(line.z, line.y(x)))
  private def zys_yExL(x: Double): Vector[Point] = ls.filter(_.xys.nonEmpty).map(line => Point(line.z, line.yExL(x)))
  private def zys_yExC(x: Double): Vector[Point] = ls.filter(_.xys.nonEmpty).map(line => Point(line.z, line.yExC(x)))

  def y(x: Double, z: Double): Double =
    slice(zApprox.slices(zys(x)), z).b(z)
  def yExL(x: Double, z: Double): Double =
    slice(zApprox.slices(zys(x)), z).bExL(z)
  def yExC(x: Double, z: Double): Double =
    slice(zApprox.slices(zys(x)), z).bExC(z)

  def y_yExL(x: Double, z: Double): Double =
    slice(zApprox.slices(zys_yExL(x)), z).b(z)
  def yExL_yExL(x: Double, z: Double): Double =
    slice(zApprox.slices(zys_yExL(x)), z).bExL(z)
  def yExC_yExL(x: Double, z: Double): Double =
    slice(zApprox.slices(zys_yExL(x)), z).bExC(z)

  def y_yExC(x: Double, z: Double): Double =
    slice(zApprox.slices(zys_yExC(x)), z).b(z)
  def yExL_yExC(x: Double, z: Double): Double =
    slice(zApprox.slices(zys_yExC(x)), z).bExL(z)
  def yExC_yExC(x: Double, z: Double): Double =
    slice(zApprox.slices(zys_yExC(x)), z).bExC(z)

object MapXYZ:
  def apply(): MapXYZ = MapXYZ(Vector(), ApproxPolyLine)
