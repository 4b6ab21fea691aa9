/*
 * Fits a natural cubic spline, with zero second derivative at both ends, and returns one cubic
 * slice per gap; under three points it returns a default slice, a unit-length constant or one
 * straight segment. The tridiagonal system for the quadratic coefficients c is solved by one
 * forward elimination sweep and then one back substitution, which also emits the slices.
 */
package tau.encode.math

case object ApproxCSpline extends Approx {
  override val clazz = "cspline"

  override def slices(ps: Vector[Point]) = {
    ps.length match {
      case len if (len == 0) => Vector(Slice())
      case len if (len == 1) => {
        Vector(Slice(
          ps(0).a,
          ps(0).a + 1D,
          ps(0).b))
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
        // Indices of points start with zero
        val k = ps.size - 1
        val h = new Array[Double](k)
        val v = new Array[Double](k)
        val z = new Array[Double](k)
        val c = new Array[Double](k + 1)

        h(0) = ps(1).a - ps(0).a
        v(0) = 0D
        z(0) = 0D
        val tr = 1D / 3D
        Range(1, k).foreach(ii => {
          h(ii) = ps(ii + 1).a - ps(ii).a
          // Forward elimination: v and z hold each row after c(ii-1) is removed, and setting z(0)
          // = v(0) = 0 makes c(0) come out as zero.
          val w = 1D / (2D * (h(ii - 1) + h(ii)) - h(ii - 1) * v(ii - 1))
          v(ii) = w * h(ii)
          z(ii) = w * ((3D * (ps(ii + 1).b * h(ii - 1) -
            ps(ii).b * (h(ii - 1) + h(ii)) +
            ps(ii - 1).b * h(ii)) /
            (h(ii - 1) * h(ii))) - h(ii - 1) * z(ii - 1))
        })
        c(k) = 0D
        // Slices are built from the last gap back to the first, so the result is reversed into
        // ascending order.
        Range.inclusive(k - 1, 0, -1).map(ii => {
          c(ii) = z(ii) - v(ii) * c(ii + 1)
          val f = (ps(ii + 1).b - ps(ii).b) / h(ii) -
            h(ii) * (2D * c(ii) + c(ii + 1)) * tr
          val d = (c(ii + 1) - c(ii)) / (3D * h(ii))
          Slice(
            ps(ii).a,
            ps(ii + 1).a,
            ps(ii).b,
            f,
            c(ii),
            d)
        }).reverse.toVector
      }
    }
  }
}
