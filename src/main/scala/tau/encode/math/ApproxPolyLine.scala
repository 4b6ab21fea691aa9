/*
 * Joins consecutive points with straight segments, one slice each; no points gives a default
 * slice, and a single point gives a unit-length constant.
 */
package tau.encode.math

case object ApproxPolyLine extends Approx {
  override val clazz = "polyline"

  override def slices(ps: Vector[Point]) = {
    ps.length match {
      case len if (len == 0) => Vector(Slice())
      case len if (len == 1) => {
        Vector(Slice(
          ps(0).a,
          ps(0).a + 1.0,
          ps(0).b))
      }
      case len => {
        // Two or more points land here, and n points give n−1 slices.
        Range(0, ps.length - 1).map(ii => {
          Slice(
            ps(ii).a,
            ps(ii + 1).a,
            ps(ii).b,
            (ps(ii + 1).b - ps(ii).b) /
              (ps(ii + 1).a - ps(ii).a),
            0.0,
            0.0)
        }).toVector
      }
    }
  }
}
