package tau.astra.maps

import tau.encode.math.{ApproxPolyLine, Line3T, MapT, Point3T}

/**
 * Each builder is a def, so every call builds its vectors and MapT again; nothing is cached
 * between calls. Maps here are relative: pi is the exponent of the design pressure ratio (0 means
 * pressure ratio 1, 1 means the design ratio), a is a share of the choked flow capacity, and e is
 * efficiency over its design value. The level 1.00 line passes through (pi 1, a 1, e 1).
 */
object MapTTypal {
  /*
    Relative turbine map, n = 0.80 - 0.90 - 1.00 - 1.20
   */
  def hpt_rel: MapT = {
    // a is taken from the lines 0.80, 0.90, 1.00 and 1.20 of MapXYZTypal.turbine_ar_rel_map,
    // knots 1, 3, 5, 7, 9, 10, 11, 12 and 19 of each line. Their first coordinate x is a pressure
    // ratio; here pi = ln(x) / ln(2.3), where 2.3 is the first knot at which the 1.00 line reaches
    // a = 1. So x = 1 gives pi = 0 and x = 2.3 gives pi = 1 exactly.
    // e is not taken from turbine_eta_rel_map, whose first coordinate is λ_rel, not a pressure
    // ratio. It is an illustrative shape: on each line e peaks near pi = n (1.0, 0.9975, 0.99 for
    // n = 1.00, 0.90 and 0.80 or 1.20), falls quadratically below the peak (0.25 per unit squared)
    // and more slowly above it (0.10).

    val nr_ps_0_80: Vector[Point3T] =
      Vector(
        new Point3T(0.047089, 0.001,      0.848281),
        new Point3T(0.121659, 0.2916701,  0.874964),
        new Point3T(0.250397, 0.56342267, 0.914484),
        new Point3T(0.436376, 0.78649484, 0.956944),
        new Point3T(0.685057, 0.93713402, 0.986697),
        new Point3T(0.835426, 0.98,       0.989875),
        new Point3T(1.004585, 0.99965,    0.985815),
        new Point3T(1.047089, 1.0,        0.983895),
        new Point3T(1.366095, 1.0,        0.957954)
      )

    val nr_ps_0_90: Vector[Point3T] =
      Vector(
        new Point3T(0.023775, 0.001,      0.805558),
        new Point3T(0.098346, 0.2916701,  0.836838),
        new Point3T(0.227084, 0.56342267, 0.884296),
        new Point3T(0.413062, 0.78649484, 0.938223),
        new Point3T(0.661743, 0.93713402, 0.983308),
        new Point3T(0.812112, 0.98,       0.995569),
        new Point3T(0.981271, 0.99965,    0.996839),
        new Point3T(1.023775, 1.0,        0.995968),
        new Point3T(1.342781, 1.0,        0.977894)
      )

    // The eighth point is exactly (1, 1, 1), the design point.
    val nr_ps_1_00: Vector[Point3T] =
      Vector(
        new Point3T(0.000000, 0.001,      0.750000),
        new Point3T(0.074571, 0.2916701,  0.785895),
        new Point3T(0.203309, 0.56342267, 0.841321),
        new Point3T(0.389287, 0.78649484, 0.906757),
        new Point3T(0.637968, 0.93713402, 0.967233),
        new Point3T(0.788337, 0.98,       0.988800),
        new Point3T(0.957496, 0.99965,    0.999548),
        new Point3T(1.000000, 1.0,        1.000000),
        new Point3T(1.319006, 1.0,        0.989824)
      )

    // The first two knots of the source line lie at x < 1 (0.96 and 0.984806), which would give a
    // negative pi, so this line starts at its third knot.
    val nr_ps_1_20: Vector[Point3T] =
      Vector(
        new Point3T(0.025559, 0.2916701,  0.645172),
        new Point3T(0.154297, 0.56342267, 0.716626),
        new Point3T(0.340276, 0.78649484, 0.805218),
        new Point3T(0.588956, 0.93713402, 0.896656),
        new Point3T(0.739325, 0.98,       0.936945),
        new Point3T(0.908485, 0.99965,    0.968755),
        new Point3T(0.950989, 1.0,        0.974498),
        new Point3T(1.269995, 1.0,        0.989510)
      )

    // MapT sorts the lines by n and the points of each line by pi itself.
    MapT(Vector(Line3T(0.80, nr_ps_0_80), Line3T(0.90, nr_ps_0_90), Line3T(1.00, nr_ps_1_00),
      Line3T(1.20, nr_ps_1_20)), ApproxPolyLine)
  }
}
