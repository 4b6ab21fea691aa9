/*
 * Labels a vector of points with n; ordering compares n alone.
 */
package tau.encode.math

case class Line3T(n : Double, piaes: Vector[Point3T]) extends Ordered[Line3T] {
  def compare(that: Line3T): Int = if (n == that.n) 0 else if (n > that.n) +1 else -1
}
