/*
 * Holds one pair of doubles, read either as Cartesian x and y or as polar angle t and radius r,
 * and converts between the two forms around a centre point top; tr and xy are inverses for the
 * same top.
 */
package tau.encode.math
import scala.math.{atan2, cos, sin, hypot}

case class Point(a: Double, b: Double) extends Ordered[Point] {

    /**
     * Only the first component is compared, so Point(1, 2) and Point(1, 5) compare as equal (0).
     */
    def compare(that: Point): Int = {
        if (this.a == that.a) {
            0
        }
        else if (this.a > that.a) {
            1
        }
        else {
            -1
        }
    }

    def x = this.a
    def y = this.b
    def t = this.a
    def r = this.b
}

object Point {
    /**
     * The atan2 angle lies in [-π, π]; xy (1, 1) around top (0, 0) gives t ≈ 0.785 and r ≈ 1.414.
     */
    def tr(xy: Point, top: Point): Point = {
        Point(
            atan2(xy.y - top.y, xy.x - top.x),
            hypot(xy.x - top.x, xy.y - top.y)
        )
    }

    def xy(tr: Point, top: Point): Point = {
        Point(
            top.x + (tr.r * cos(tr.t)),
            top.y + (tr.r * sin(tr.t))
        )
    }

    def tr(x: Double, y: Double, top: Point): Point = {
        Point(
            atan2(y - top.y, x - top.x),
            hypot(x - top.x, y - top.y)
        )
    }

    def xy(t: Double, r: Double, top: Point): Point = {
        Point(
            top.x + (r * cos(t)),
            top.y + (r * sin(t))
        )
    }

    def t(xy: Point, top: Point) = atan2(xy.y - top.y, xy.x - top.x)

    def r(xy: Point, top: Point) = hypot(xy.x - top.x, xy.y - top.y)

    def x(tr: Point, top: Point) = top.x + (tr.r * cos(tr.t))

    def y(tr: Point, top: Point) = top.y + (tr.r * sin(tr.t))

    def t(x: Double, y: Double, top: Point) = atan2(y - top.y, x - top.x)

    def r(x: Double, y: Double, top: Point) = hypot(x - top.x, y - top.y)

    def x(t: Double, r: Double, top: Point) = top.x + (r * cos(t))

    def y(t: Double, r: Double, top: Point) = top.y + (r * sin(t))
}
