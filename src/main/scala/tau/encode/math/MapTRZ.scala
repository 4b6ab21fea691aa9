/*
 * Models a surface as contour lines, each at one height z, with points stored as angle t and
 * radius r around a shared centre, top. For a height query, each line with points gives its radius
 * at the query angle, forming (r, z) pairs. zApprox turns these pairs into slices along r, and a
 * binary search picks the slice for the query radius. That slice yields z, either plain or in its
 * ExL/ExC variants. Every editing method returns a new copy.
 */
package tau.encode.math

case class MapTRZ
(
    ls: Vector[LineTR],
    zApprox: Approx,
    top: Point
):
  /**
   * The lines' approximation is read from the first line only; with no lines it falls back to
   * polyline.
   */
  def yApprox: Approx = if ls.nonEmpty then ls.head.approx else ApproxPolyLine

  /**
   * Any line already at this z is replaced rather than duplicated, and the list is re-sorted so it
   * keeps LineTR's ordering.
   */
  def add(z: Double, xys: Vector[Point], approx: Approx = yApprox): MapTRZ = copy(ls = (
    ls.filterNot(_.z == z) :+ LineTR(z, top, xys.map(Point.tr(_, top)), approx)
    ).sorted)

  def del(z: Double): MapTRZ = copy(ls = ls.filterNot(_.z == z).sorted)

  /**
   * Each line also stores the centre, so all lines are updated along with the map to keep their t,
   * r in one frame.
   */
  def top(point: Point): MapTRZ = copy(
    ls = ls.map(_.copy(top = point)),
    top = point
  )

  /**
   * Returns this when the setting already matches, so no copy is made.
   */
  def zApPolyLine: MapTRZ = if ApproxPolyLine == zApprox then this else copy(zApprox = ApproxPolyLine)
  def zApASpline: MapTRZ = if ApproxASpline == zApprox then this else copy(zApprox = ApproxASpline)
  def zApCSpline: MapTRZ = if ApproxCSpline == zApprox then this else copy(zApprox = ApproxCSpline)

  def yApPolyLine: MapTRZ = if ApproxPolyLine == yApprox then this else copy(ls = ls.map(_.apPolyLine))
  def yApASpline: MapTRZ = if ApproxASpline == yApprox then this else copy(ls = ls.map(_.apASpline))
  def yApCSpline: MapTRZ = if ApproxCSpline == yApprox then this else copy(ls = ls.map(_.apCSpline))

  // Binary search for the slice whose [aL, aR] range contains a
  private def slice(slices: Vector[Slice], a: Double): Slice =
    var leftIdx = 0
    var rightIdx = slices.length - 1
    var result: Slice = null

    // Needs at least one slice. For slices [0,1], [1,2], [2,3] and a = 2.5, the middle slice has
    // aR 2 < 2.5, so leftIdx becomes 2. The loop then stops and slices(2) is returned.
    while leftIdx < rightIdx && result == null do
      val currIdx = (leftIdx + rightIdx) / 2

      if a < slices(currIdx).aL
      then rightIdx = currIdx - 1
      else if a > slices(currIdx).aR
      then leftIdx = currIdx + 1
      else result = slices(currIdx)

    // When the range narrows without a match, slices(leftIdx) is returned even if a lies outside
    // it, so radii beyond either end use the outermost slice.
    result match
      case slice: Slice => slice
      case null => slices(leftIdx)

  /**
   * Lines with no points are skipped, so they add no (r, z) pair.
   */
  private def rzs(t: Double): Vector[Point] =
    ls.filter(_.trs.nonEmpty).map(line => Point(line.r(t), line.z))
  private def rzs_rExL(t: Double): Vector[Point] =
    ls.filter(_.trs.nonEmpty).map(line => Point(line.rExL(t), line.z))
  private def rzs_rExC(t: Double): Vector[Point] =
    ls.filter(_.trs.nonEmpty).map(line => Point(line.rExC(t), line.z))

  def z_tr(t: Double, r: Double): Double = slice(zApprox.slices(rzs(t)), r).b(r)
  def zExL_tr(t: Double, r: Double): Double = slice(zApprox.slices(rzs(t)), r).bExL(r)
  def zExC_tr(t: Double, r: Double): Double = slice(zApprox.slices(rzs(t)), r).bExC(r)

  def z_rExL_tr(t: Double, r: Double): Double = slice(zApprox.slices(rzs_rExL(t)), r).b(r)
  def zExL_rExL_tr(t: Double, r: Double): Double = slice(zApprox.slices(rzs_rExL(t)), r).bExL(r)
  def zExC_rExL_tr(t: Double, r: Double): Double = slice(zApprox.slices(rzs_rExL(t)), r).bExC(r)

  def z_rExC_tr(t: Double, r: Double): Double = slice(zApprox.slices(rzs_rExC(t)), r).b(r)
  def zExL_rExC_tr(t: Double, r: Double): Double = slice(zApprox.slices(rzs_rExC(t)), r).bExL(r)
  def zExC_rExC_tr(t: Double, r: Double): Double = slice(zApprox.slices(rzs_rExC(t)), r).bExC(r)

  /**
   * Cartesian queries are first converted to angle and radius around top, then handled by the
   * matching _tr method.
   */
  def z(x: Double, y: Double): Double = z_tr(Point.t(x, y, top), Point.r(x, y, top))
  def zExL(x: Double, y: Double): Double = zExL_tr(Point.t(x, y, top), Point.r(x, y, top))
  def zExC(x: Double, y: Double): Double = zExC_tr(Point.t(x, y, top), Point.r(x, y, top))

  def z_rExL(x: Double, y: Double): Double = z_rExL_tr(Point.t(x, y, top), Point.r(x, y, top))
  def zExL_rExL(x: Double, y: Double): Double = zExL_rExL_tr(Point.t(x, y, top), Point.r(x, y, top))
  def zExC_rExL(x: Double, y: Double): Double = zExC_rExL_tr(Point.t(x, y, top), Point.r(x, y, top))

  def z_rExC(x: Double, y: Double): Double = z_rExC_tr(Point.t(x, y, top), Point.r(x, y, top))
  def zExL_rExC(x: Double, y: Double): Double = zExL_rExC_tr(Point.t(x, y, top), Point.r(x, y, top))
  def zExC_rExC(x: Double, y: Double): Double = zExC_rExC_tr(Point.t(x, y, top), Point.r(x, y, top))

object MapTRZ:
  /**
   * Empty map centred at the origin, using polyline height approximation.
   */
  def apply(): MapTRZ = MapTRZ(Vector(), ApproxPolyLine, Point(0.0, 0.0))
