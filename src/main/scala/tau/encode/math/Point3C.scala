/*
 * Point3C projects a (g, pi, e) point into two 2D points relative to top.
 */
package tau.encode.math

case class Point3C(g: Double, pi: Double, e: Double) {
  def nPoint(top: Point): Point = Point.tr(g, pi, top)
  def ePoint(top: Point): Point = new Point(Point.t(g, pi, top), e)
}
