/*
 * Fits an Akima spline and returns one cubic slice per gap between neighbouring points; under
 * three points it returns a default slice, a unit-length constant or one straight segment.
 * Otherwise the points are padded with two extrapolated points on each side, each point's tangent
 * is a weighted mean of nearby secant slopes, and each slice's cubic coefficients come from the
 * tangents at its two ends.
 */
package tau.encode.math

case object ApproxASpline extends Approx {
  override val clazz = "aspline"

  /*
   * Create an Akima spline
   */

  override def slices(ps: Vector[Point]) = {
    ps.length match {
      case len if (len == 0) => {
        Vector(Slice())
      }
      case len if (len == 1) => {
        Vector(Slice(ps(0).a, ps(0).a + 1.0, ps(0).b))
      }
      case len if (len == 2) => {
        Vector(Slice(
          ps(0).a,
          ps(1).a,
          ps(0).b,
          (ps(1).b - ps(0).b) /
            (ps(1).a - ps(0).a),
          0D,
          0D))
      }
      case len => {
        // Points are stored starting at index 2, leaving room for two extrapolated points on each side
        val k = ps.size - 1
        // The a and b arrays hold k+1 points plus four padding points; da, db and m have one entry
        // per gap between them.
        val a = new Array[Double](k + 1 + 4)
        val da = new Array[Double](k + 1 + 3)
        val b = new Array[Double](k + 1 + 4)
        val db = new Array[Double](k + 1 + 3)
        val m = new Array[Double](k + 1 + 3)
        val t = new Array[Double](k + 1 + 2)

        a(2) = ps(0).a
        b(2) = ps(0).b
        Range(2, k + 2).foreach(ii => {
          a(ii + 1) = ps(ii - 1).a
          b(ii + 1) = ps(ii - 1).b
          da(ii) = a(ii + 1) - a(ii)
          db(ii) = b(ii + 1) - b(ii)
          m(ii) = db(ii) / da(ii)
        })

        // Non-Existent Points
        a(1) = a(2) + a(3) - a(4)
        // Extrapolated x values mirror the inner spacing, so a(2)-a(1) equals a(4)-a(3), and b is
        // chosen so that m(1) = 2·m(2) − m(3), continuing the slope trend linearly; m(0) and both
        // right-side slopes follow the same rule.
        da(1) = a(2) - a(1)
        b(1) = (da(1) * (m(3) - 2D * m(2))) + b(2)
        db(1) = b(2) - b(1)
        m(1) = db(1) / da(1)

        a(0) = a(1) + a(2) - a(3)
        da(0) = a(1) - a(0)
        b(0) = (da(0) * (m(2) - 2D * m(1))) + b(1)
        db(0) = b(1) - b(0)
        m(0) = db(0) / da(0)

        a(k + 3) = a(k + 2) + a(k + 1) - a(k)
        da(k + 2) = a(k + 3) - a(k + 2)
        b(k + 3) = (da(k + 2) * (2D * m(k + 1) - m(k))) + b(k + 2)
        db(k + 2) = b(k + 3) - b(k + 2)
        m(k + 2) = db(k + 2) / da(k + 2)

        a(k + 4) = a(k + 3) + a(k + 2) - a(k + 1)
        da(k + 3) = a(k + 4) - a(k + 3)
        b(k + 4) = (da(k + 3) * (2D * m(k + 2) - m(k + 1))) + b(k + 3)
        db(k + 3) = b(k + 4) - b(k + 3)
        m(k + 3) = db(k + 3) / da(k + 3)

        t(0) = 0D
        t(1) = 0D

        // Akima weights: each neighbouring slope is weighted by how much the two slopes on the far
        // side differ, and when that total is under 1e-7 the tangent falls back to zero.
        var num = Math.abs(m(3) - m(2)) * m(1) + Math.abs(m(1) - m(0)) * m(2)
        var den = Math.abs(m(3) - m(2)) + Math.abs(m(1) - m(0))
        t(2) = if (1e-7 < den) num / den else 0D

        Range(3, k + 3).map(ii => {
          num = Math.abs(m(ii + 1) - m(ii)) * m(ii - 1) + Math.abs(m(ii - 1) - m(ii - 2)) * m(ii)
          den = Math.abs(m(ii + 1) - m(ii)) + Math.abs(m(ii - 1) - m(ii - 2))
          t(ii) = if (1e-7 < den) num / den else 0D

          // w is 1/h for the gap from a(ii-1) to a(ii); c and d are the quadratic and cubic
          // coefficients in the offset from a(ii-1), so the cubic has slope t at both ends.
          val w = 1 / da(ii - 1)
          val c = w * (3D * m(ii - 1) - 2D * t(ii - 1) - t(ii))
          val d = (t(ii - 1) + t(ii) - 2D * m(ii - 1)) * w * w

          Slice(a(ii - 1), a(ii), b(ii - 1), t(ii - 1), c, d)
        }).toVector
      }
    }
  }
}
