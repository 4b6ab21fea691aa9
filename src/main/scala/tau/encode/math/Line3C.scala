/*
 * Orders lines only by their n value, ignoring their points.
 */
package tau.encode.math

case class Line3C(n: Double, gpies: Vector[Point3C]) extends Ordered[Line3C] {
  def compare(that: Line3C): Int = 
    if (n == that.n) 0 else
      if (n > that.n) +1 else -1
}
