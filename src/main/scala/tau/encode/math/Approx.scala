/*
 * Contract for approximations that turn points into slices, each named by clazz.
 */
package tau.encode.math

trait Approx {
  def clazz: String
  def slices(points: Vector[Point]): Vector[Slice]
}
