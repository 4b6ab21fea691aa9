/*
 * Builds fixed MapC lookup maps from hand-entered tables. Each table is a Line3C, which pairs a
 * level value with a sequence of Point3C triples; the rescaling code reads these triples as g, pi
 * and e. The three base factories differ in their level sets and in how many points each line
 * holds. Each base factory sorts its lines and wraps them in a MapC with the ApproxPolyLine
 * approximation and a top point at the origin. Two more factories derive from ac_rel_2 by
 * rescaling its levels and coordinates, so they store no tables of their own; every call builds a
 * new MapC.
 */
package tau.astra.maps

import tau.encode.math.{ApproxPolyLine, Line3C, MapC, Point, Point3C}

/**
 * Holds only factory methods and no fields, so calls share no state. Each call allocates all of
 * its vectors again, so a caller that needs a map many times should keep the returned MapC instead
 * of calling the factory repeatedly.
 */
object MapCTypal {
  /*
    Relativistic map, V = 2 -/- 0.52 - 0.84 - 1.00 - 1.20
   */
  def ac_rel_2(): MapC = {
    // The top point sits at the origin. The rescaling factories carry it over: a is multiplied by
    // the g factor, so it stays 0, and b becomes pi_0 raised to 0, which is 1.
    val top: Point = new Point(0.000000, 0.000000)

    // Level 0.52, with 20 points. Going down the list, the first coordinate falls from 0.710747 to
    // 0.399363 and the second rises from 0.187859 to 0.537914. The third rises to a peak of
    // 0.984170 at the fifth point and then falls to 0.805441. Every later line in this map has the
    // same 20-point length.
    val nr_ps_0_52: Vector[Point3C] =
      Vector(
        new Point3C(0.710747, 0.187859, 0.967803),
        new Point3C(0.706278, 0.228543, 0.975288),
        new Point3C(0.700727, 0.266707, 0.979863),
        new Point3C(0.693567, 0.301551, 0.982451),
        new Point3C(0.684683, 0.332966, 0.984170),
        new Point3C(0.673579, 0.360314, 0.983536),
        new Point3C(0.660429, 0.383871, 0.982108),
        new Point3C(0.645318, 0.403885, 0.977876),
        new Point3C(0.629006, 0.421507, 0.971411),
        new Point3C(0.612308, 0.437924, 0.962368),
        new Point3C(0.594431, 0.452207, 0.950587),
        new Point3C(0.576555, 0.466057, 0.938773),
        new Point3C(0.557424, 0.477981, 0.925113),
        new Point3C(0.537543, 0.488775, 0.910528),
        new Point3C(0.517502, 0.499272, 0.895439),
        new Point3C(0.496067, 0.508262, 0.878954),
        new Point3C(0.473882, 0.516688, 0.862672),
        new Point3C(0.450571, 0.524388, 0.844802),
        new Point3C(0.425632, 0.531236, 0.825685),
        new Point3C(0.399363, 0.537914, 0.805441)
      )

    // Level 0.68. Compared with 0.52 above, each position starts at a larger first and second
    // coordinate, with the first coordinate 0.820365 and the second 0.344851 at the start.
    val nr_ps_0_68: Vector[Point3C] =
      Vector(
        new Point3C(0.820365, 0.344851, 0.977876),
        new Point3C(0.817129, 0.389464, 0.985834),
        new Point3C(0.811781, 0.429602, 0.992729),
        new Point3C(0.804407, 0.465323, 0.995747),
        new Point3C(0.794858, 0.496395, 0.996177),
        new Point3C(0.782929, 0.522503, 0.994179),
        new Point3C(0.770208, 0.546235, 0.990420),
        new Point3C(0.756682, 0.567641, 0.985297),
        new Point3C(0.741506, 0.585442, 0.978037),
        new Point3C(0.726834, 0.603146, 0.969693),
        new Point3C(0.711348, 0.618710, 0.960274),
        new Point3C(0.695443, 0.632876, 0.949771),
        new Point3C(0.678735, 0.645132, 0.938193),
        new Point3C(0.661340, 0.655758, 0.925488),
        new Point3C(0.643281, 0.664881, 0.911548),
        new Point3C(0.625030, 0.673314, 0.897232),
        new Point3C(0.606360, 0.680819, 0.882584),
        new Point3C(0.587454, 0.687755, 0.867849),
        new Point3C(0.568184, 0.694039, 0.851900),
        new Point3C(0.548796, 0.700131, 0.835974)
      )

    // Level 0.84. Here the third coordinate goes slightly above 1, peaking at 1.001869 at the
    // fifth point, so values in this column are not capped at 1.
    val nr_ps_0_84: Vector[Point3C] =
      Vector(
        new Point3C(0.920305, 0.506554, 0.973162),
        new Point3C(0.920027, 0.558263, 0.985276),
        new Point3C(0.919051, 0.607624, 0.994695),
        new Point3C(0.916404, 0.652923, 1.000752),
        new Point3C(0.911249, 0.692618, 1.001869),
        new Point3C(0.903050, 0.725730, 1.001235),
        new Point3C(0.892193, 0.752901, 0.998701),
        new Point3C(0.879665, 0.775921, 0.994673),
        new Point3C(0.866439, 0.796554, 0.989282),
        new Point3C(0.852518, 0.814894, 0.982559),
        new Point3C(0.837910, 0.830992, 0.974483),
        new Point3C(0.822595, 0.844910, 0.965816),
        new Point3C(0.806593, 0.856719, 0.956021),
        new Point3C(0.790142, 0.866955, 0.945088),
        new Point3C(0.773284, 0.875702, 0.933371),
        new Point3C(0.756425, 0.883786, 0.921085),
        new Point3C(0.739567, 0.891246, 0.908531),
        new Point3C(0.722462, 0.897750, 0.895729),
        new Point3C(0.705517, 0.904028, 0.883292),
        new Point3C(0.688659, 0.909986, 0.870104)
      )

    // Level 0.92. The second coordinate passes 1 at the sixteenth point (1.005950) and keeps
    // rising to 1.028065.
    val nr_ps_0_92: Vector[Point3C] =
      Vector(
        new Point3C(0.967355, 0.587626, 0.954625),
        new Point3C(0.967215, 0.640672, 0.972442),
        new Point3C(0.966240, 0.691039, 0.984943),
        new Point3C(0.964568, 0.738976, 0.994362),
        new Point3C(0.961224, 0.782700, 0.999517),
        new Point3C(0.956219, 0.822210, 1.002094),
        new Point3C(0.949253, 0.856932, 1.001890),
        new Point3C(0.940207, 0.886615, 0.999066),
        new Point3C(0.929361, 0.911792, 0.994018),
        new Point3C(0.916340, 0.931796, 0.987564),
        new Point3C(0.902493, 0.949179, 0.980132),
        new Point3C(0.888014, 0.964403, 0.971744),
        new Point3C(0.872581, 0.976873, 0.962368),
        new Point3C(0.856997, 0.988179, 0.952037),
        new Point3C(0.841093, 0.998029, 0.941695),
        new Point3C(0.824545, 1.005950, 0.931041),
        new Point3C(0.807687, 1.012543, 0.919732),
        new Point3C(0.790817, 1.018492, 0.908584),
        new Point3C(0.773959, 1.023832, 0.897125),
        new Point3C(0.756779, 1.028065, 0.885773)
      )

    // Level 1.00. The eighth point is exactly (1, 1, 1), the only point in this map with all three
    // coordinates equal to 1. Its first five points share the first coordinate 1.009410 while the
    // second keeps rising. The rescaling factories move this point to (q_0 or g_0, pi_0, e_0).
    val nr_ps_1_00: Vector[Point3C] =
      Vector(
        new Point3C(1.009410, 0.662342, 0.924908),
        new Point3C(1.009410, 0.716580, 0.947043),
        new Point3C(1.009410, 0.769597, 0.965601),
        new Point3C(1.009410, 0.821463, 0.979885),
        new Point3C(1.009410, 0.872194, 0.989497),
        new Point3C(1.008317, 0.919785, 0.996553),
        new Point3C(1.005584, 0.963168, 0.999570),
        new Point3C(1.000000, 1.000000, 1.000000),
        new Point3C(0.991737, 1.030527, 0.998701),
        new Point3C(0.981630, 1.056385, 0.994050),
        new Point3C(0.970034, 1.078256, 0.987725),
        new Point3C(0.957130, 1.096530, 0.980722),
        new Point3C(0.943412, 1.112199, 0.972646),
        new Point3C(0.928375, 1.124336, 0.963764),
        new Point3C(0.912985, 1.134884, 0.953809),
        new Point3C(0.896834, 1.143083, 0.943424),
        new Point3C(0.879954, 1.149058, 0.932995),
        new Point3C(0.862999, 1.154153, 0.922095),
        new Point3C(0.846044, 1.158546, 0.910958),
        new Point3C(0.829089, 1.162285, 0.899649)
      )

    // Level 1.05. The first seven points share the first coordinate 1.040683, and only after that
    // does the first coordinate start to fall.
    val nr_ps_1_05: Vector[Point3C] =
      Vector(
        new Point3C(1.040683, 0.719114, 0.880511),
        new Point3C(1.040683, 0.774024, 0.902914),
        new Point3C(1.040683, 0.827698, 0.918518),
        new Point3C(1.040683, 0.880161, 0.934134),
        new Point3C(1.040683, 0.931495, 0.947054),
        new Point3C(1.040683, 0.981718, 0.959973),
        new Point3C(1.040683, 1.030892, 0.970734),
        new Point3C(1.040340, 1.078405, 0.979895),
        new Point3C(1.039504, 1.123956, 0.986618),
        new Point3C(1.036311, 1.163865, 0.989174),
        new Point3C(1.030341, 1.197256, 0.988799),
        new Point3C(1.022389, 1.225666, 0.986543),
        new Point3C(1.012132, 1.248424, 0.982022),
        new Point3C(1.000043, 1.266528, 0.975610),
        new Point3C(0.986678, 1.281109, 0.966567),
        new Point3C(0.971406, 1.290911, 0.957149),
        new Point3C(0.955823, 1.299195, 0.946645),
        new Point3C(0.939275, 1.304720, 0.936045),
        new Point3C(0.923049, 1.310097, 0.925113),
        new Point3C(0.906512, 1.314101, 0.914351)
      )

    val nr_ps_1_10: Vector[Point3C] =
      Vector(
        new Point3C(1.068484, 0.770327, 0.831173),
        new Point3C(1.068484, 0.825826, 0.852040),
        new Point3C(1.068484, 0.880047, 0.869911),
        new Point3C(1.068484, 0.933047, 0.886836),
        new Point3C(1.068484, 0.984881, 0.901163),
        new Point3C(1.068484, 1.035582, 0.914835),
        new Point3C(1.068484, 1.085229, 0.927400),
        new Point3C(1.068474, 1.133837, 0.938172),
        new Point3C(1.068484, 1.181489, 0.947569),
        new Point3C(1.068484, 1.228168, 0.955484),
        new Point3C(1.068484, 1.273953, 0.961906),
        new Point3C(1.067809, 1.317480, 0.966514),
        new Point3C(1.066051, 1.357956, 0.969209),
        new Point3C(1.062011, 1.392842, 0.969392),
        new Point3C(1.054520, 1.419760, 0.966761),
        new Point3C(1.043030, 1.437480, 0.960543),
        new Point3C(1.028755, 1.448512, 0.952252),
        new Point3C(1.013783, 1.457224, 0.944336),
        new Point3C(0.998467, 1.464375, 0.934542),
        new Point3C(0.983420, 1.471253, 0.924737)
      )

    // Level 1.15. The first eleven points share the first coordinate 1.094463, a longer run than
    // in the 1.05 line.
    val nr_ps_1_15: Vector[Point3C] =
      Vector(
        new Point3C(1.094463, 0.818804, 0.786088),
        new Point3C(1.094463, 0.874825, 0.807900),
        new Point3C(1.094463, 0.929545, 0.827274),
        new Point3C(1.094463, 0.983005, 0.843427),
        new Point3C(1.094463, 1.035294, 0.860385),
        new Point3C(1.094463, 1.086447, 0.873304),
        new Point3C(1.094463, 1.136511, 0.885419),
        new Point3C(1.094463, 1.185533, 0.897931),
        new Point3C(1.094463, 1.233541, 0.907618),
        new Point3C(1.094463, 1.280604, 0.914888),
        new Point3C(1.094463, 1.326743, 0.923362),
        new Point3C(1.093992, 1.371023, 0.930633),
        new Point3C(1.093520, 1.414434, 0.937098),
        new Point3C(1.092716, 1.456349, 0.942747),
        new Point3C(1.091130, 1.495785, 0.945174),
        new Point3C(1.089008, 1.533320, 0.946785),
        new Point3C(1.085718, 1.567619, 0.945367),
        new Point3C(1.080574, 1.597212, 0.941598),
        new Point3C(1.072503, 1.619834, 0.935133),
        new Point3C(1.062815, 1.638217, 0.927808)
      )

    // Level 1.20, the highest level in this map. The first sixteen points share the first
    // coordinate 1.111311, and the third coordinate peaks at 0.903988 on both the sixteenth and
    // seventeenth points.
    val nr_ps_1_20: Vector[Point3C] =
      Vector(
        new Point3C(1.111311, 0.850511, 0.734978),
        new Point3C(1.111311, 0.906865, 0.756575),
        new Point3C(1.111311, 0.961885, 0.778162),
        new Point3C(1.111311, 1.015665, 0.795786),
        new Point3C(1.111311, 1.068243, 0.811938),
        new Point3C(1.111311, 1.119658, 0.826469),
        new Point3C(1.111311, 1.169988, 0.839389),
        new Point3C(1.111311, 1.219265, 0.851503),
        new Point3C(1.111311, 1.267518, 0.862801),
        new Point3C(1.111311, 1.314815, 0.871984),
        new Point3C(1.111311, 1.361167, 0.881381),
        new Point3C(1.111311, 1.406637, 0.888802),
        new Point3C(1.111311, 1.451246, 0.894730),
        new Point3C(1.111311, 1.495012, 0.899950),
        new Point3C(1.111311, 1.537992, 0.902248),
        new Point3C(1.111311, 1.580201, 0.903988),
        new Point3C(1.111129, 1.621276, 0.903988),
        new Point3C(1.110775, 1.661264, 0.901539),
        new Point3C(1.110239, 1.700161, 0.897544),
        new Point3C(1.109168, 1.737221, 0.888523)
      )

    // The level numbers are written here separately from the val names, so a level edited in one
    // place must be matched in the other by hand. The sorted call orders the lines by whatever
    // implicit Ordering is in scope for Line3C, so MapC receives them in that order however they
    // are listed. There are nine levels, including 0.68, 0.92, 1.05, 1.10 and 1.15, which are not
    // in the header comment.
    val lines: Vector[Line3C] = Vector(new Line3C(0.52, nr_ps_0_52),
      new Line3C(0.68, nr_ps_0_68),
      new Line3C(0.84, nr_ps_0_84),
      new Line3C(0.92, nr_ps_0_92),
      new Line3C(1.00, nr_ps_1_00),
      new Line3C(1.05, nr_ps_1_05),
      new Line3C(1.10, nr_ps_1_10),
      new Line3C(1.15, nr_ps_1_15),
      new Line3C(1.20, nr_ps_1_20)).sorted

    // The approximation passed here is stored in the map. The rescaled variants read it back
    // through map_base.approx, so changing it here changes them too.
    MapC(lines, ApproxPolyLine, top)
  }

  // ac_rel_2 rescaled: levels times n_0, g times q_0, pi as an exponent of pi_0, e times e_0
  def ac_q08_pi4_n100_e08() : MapC = {
    // Rebuilds the whole ac_rel_2 map on every call and then rescales it. For that reason this
    // factory always reflects the current ac_rel_2 tables and keeps no separate copy of them.
    val map_base = ac_rel_2()
    // With q_0 at 1.0, the g coordinate passes through unchanged. This factory differs from
    // ac_g2_pi4_n100_e08 only in this factor, where that one uses 2.0.
    val (q_0, pi_0, n_0, e_0) = (1.0, 4.0, 100.0, 0.8)
    // Maps each line and each point in place, keeping the order of ls and of the points, with no
    // new sort here. Worked example: the 1.00 line becomes level 100.0, and its (1, 1, 1) point
    // becomes (1.0, 4^1 = 4.0, 0.8). For the first 0.52 point, pi 0.187859 becomes 4^0.187859 ≈
    // 1.297, e 0.967803 becomes 0.774242, and the level becomes 52.0. Because pi_0 is greater than
    // 1, a pi that rises along a line still rises after mapping.
    val lines = map_base.ls.map( l => Line3C(l.n * n_0,
      l.gpies.map( p => Point3C(p.g * q_0, math.pow(pi_0, p.pi), p.e * e_0))))
    // The top point (0, 0) becomes (0 × 1.0, 4^0) = (0.0, 1.0). Only b goes through the exponent,
    // matching how pi is treated in the points.
    val top = Point(map_base.top.a * q_0, math.pow(pi_0, map_base.top.b))
    // Reuses the base map's approximation rather than naming ApproxPolyLine again, so both maps
    // stay on the same approximation.
    MapC(lines, map_base.approx, top)
  }

  // ac_rel_2 rescaled: levels times n_0, g times g_0, pi as an exponent of pi_0, e times e_0
  def ac_g2_pi4_n100_e08() : MapC = {
    // Same rescaling as ac_q08_pi4_n100_e08, again built from a new ac_rel_2 on each call, but
    // here g is doubled.
    val map_base = ac_rel_2()
    // With g_0 at 2.0, the (1, 1, 1) point on the 1.00 line maps to (2.0, 4.0, 0.8), and level
    // 1.00 maps to 100.0. For example, the first 0.52 point's g goes from 0.710747 to 1.421494.
    val (g_0, pi_0, n_0, e_0) = (2.0, 4.0, 100.0, 0.8)
    // The only change from the q_0 variant is the g factor. The pi exponent, the e factor and the
    // level factor of 100 are identical, so both maps have the same levels and the same pi and e
    // values.
    val lines = map_base.ls.map( l => Line3C(l.n * n_0,
      l.gpies.map( p => Point3C(p.g * g_0, math.pow(pi_0, p.pi), p.e * e_0))))
    // The top point still lands at (0.0, 1.0), because doubling a = 0 leaves it at 0.
    val top = Point(map_base.top.a * g_0, math.pow(pi_0, map_base.top.b))
    MapC(lines, map_base.approx, top)
  }

  /**
   * Builds a second base map with fourteen levels from 0.45 to 1.08, each holding nine points.
   * These are fewer, coarser points than in ac_rel_2. It is assembled the same way: the lines are
   * sorted, ApproxPolyLine is used, and the top point is at the origin.
   */
  def ac_rel_6_8(): MapC = {

    // Same origin top point as the other base maps. No factory rescales this map.
    val top: Point = new Point(0.000000, 0.000000)

    // Level 0.45. In this map the third coordinate often repeats an exact value; here 0.742459
    // appears three times in a row. Those repeated values form flat stretches in that column
    // rather than a smooth curve.
    val nr_ps_0_45: Vector[Point3C] =
      Vector(
        new Point3C(0.400098,0.032436,0.732258),
        new Point3C(0.382872,0.087378,0.742459),
        new Point3C(0.365239,0.128803,0.742459),
        new Point3C(0.347607,0.158438,0.742459),
        new Point3C(0.327456,0.191975,0.730858),
        new Point3C(0.312343,0.219256,0.719258),
        new Point3C(0.294710,0.239215,0.696056),
        new Point3C(0.272040,0.245278,0.672854),
        new Point3C(0.221662,0.229566,0.649652)
      )

    // Level 0.50. Its first point has a second coordinate of only 0.012037, and the next point
    // jumps to 0.144157. The spacing between points along a line is therefore uneven.
    val nr_ps_0_50: Vector[Point3C] =
      Vector(
        new Point3C(0.430730,0.012037,0.730858),
        new Point3C(0.408060,0.144157,0.765661),
        new Point3C(0.390428,0.184579,0.771462),
        new Point3C(0.375315,0.219307,0.765661),
        new Point3C(0.357683,0.257993,0.748260),
        new Point3C(0.342569,0.285191,0.730858),
        new Point3C(0.322418,0.300714,0.713457),
        new Point3C(0.302267,0.314563,0.690255),
        new Point3C(0.251889,0.307641,0.672854)
      )

    val nr_ps_0_60: Vector[Point3C] =
      Vector(
        new Point3C(0.498741,0.154962,0.748260),
        new Point3C(0.478589,0.276486,0.800464),
        new Point3C(0.468514,0.327162,0.817865),
        new Point3C(0.453401,0.360314,0.817865),
        new Point3C(0.438287,0.401625,0.800464),
        new Point3C(0.420655,0.424742,0.777262),
        new Point3C(0.403023,0.446922,0.754060),
        new Point3C(0.380353,0.459897,0.730858),
        new Point3C(0.324937,0.458719,0.707657)
      )

    val nr_ps_0_70: Vector[Point3C] =
      Vector(
        new Point3C(0.591940,0.303096,0.765661),
        new Point3C(0.579345,0.421336,0.829466),
        new Point3C(0.569270,0.467453,0.864269),
        new Point3C(0.559194,0.505487,0.875870),
        new Point3C(0.541562,0.541831,0.875870),
        new Point3C(0.523929,0.565769,0.858469),
        new Point3C(0.506297,0.589036,0.835267),
        new Point3C(0.483627,0.605347,0.806265),
        new Point3C(0.420655,0.607271,0.771462)
      )

    val nr_ps_0_80: Vector[Point3C] =
      Vector(
        new Point3C(0.710327,0.445548,0.783063),
        new Point3C(0.707809,0.561841,0.852668),
        new Point3C(0.702771,0.609278,0.893271),
        new Point3C(0.697733,0.649562,0.928074),
        new Point3C(0.687657,0.691920,0.951276),
        new Point3C(0.677582,0.723250,0.951276),
        new Point3C(0.659950,0.747427,0.933875),
        new Point3C(0.634761,0.764235,0.904872),
        new Point3C(0.571788,0.779524,0.875870)
      )

    val nr_ps_0_85: Vector[Point3C] =
      Vector(
        new Point3C(0.778338,0.512649,0.788863),
        new Point3C(0.778338,0.625425,0.858469),
        new Point3C(0.775819,0.673147,0.904872),
        new Point3C(0.773300,0.714068,0.951276),
        new Point3C(0.765743,0.757347,0.997680),
        new Point3C(0.755668,0.788121,0.997680),
        new Point3C(0.740554,0.814572,0.986079),
        new Point3C(0.725441,0.840548,0.951276),
        new Point3C(0.680101,0.875298,0.928074)
      )

    // Level 0.90. The third coordinate goes above 1 here, reaching 1.015081 at the sixth point.
    // The same maximum value recurs in the 0.92, 0.94, 0.955 and 0.98 lines.
    val nr_ps_0_90: Vector[Point3C] =
      Vector(
        new Point3C(0.866499,0.588479,0.788863),
        new Point3C(0.863980,0.693474,0.864269),
        new Point3C(0.861461,0.739252,0.910673),
        new Point3C(0.858942,0.778663,0.968677),
        new Point3C(0.851385,0.820770,1.003480),
        new Point3C(0.843829,0.852807,1.015081),
        new Point3C(0.833753,0.882760,1.009281),
        new Point3C(0.818640,0.908840,0.991879),
        new Point3C(0.768262,0.942053,0.962877)
      )

    val nr_ps_0_92: Vector[Point3C] =
      Vector(
        new Point3C(0.901763,0.615971,0.788863),
        new Point3C(0.901763,0.720886,0.864269),
        new Point3C(0.899244,0.765949,0.910673),
        new Point3C(0.896725,0.804801,0.968677),
        new Point3C(0.891688,0.848141,1.009281),
        new Point3C(0.889169,0.883192,1.015081),
        new Point3C(0.879093,0.912963,1.015081),
        new Point3C(0.866499,0.940715,1.003480),
        new Point3C(0.823678,0.980023,0.974478)
      )

    val nr_ps_0_94: Vector[Point3C] =
      Vector(
        new Point3C(0.939547,0.643903,0.783063),
        new Point3C(0.937028,0.745233,0.858469),
        new Point3C(0.934509,0.789689,0.910673),
        new Point3C(0.931990,0.828068,0.968677),
        new Point3C(0.929471,0.872560,1.003480),
        new Point3C(0.926952,0.907226,1.015081),
        new Point3C(0.919395,0.938417,1.015081),
        new Point3C(0.911839,0.969215,1.009281),
        new Point3C(0.876574,1.013857,0.980278)
      )

    // Level 0.955 uses three decimals, while all the other levels in this map use two. Its points
    // lie between those of the 0.94 and 0.98 lines.
    val nr_ps_0_955: Vector[Point3C] =
      Vector(
        new Point3C(0.964736,0.661726,0.777262),
        new Point3C(0.964736,0.763596,0.852668),
        new Point3C(0.963728,0.808573,0.904872),
        new Point3C(0.962217,0.847217,0.962877),
        new Point3C(0.957179,0.889767,0.997680),
        new Point3C(0.952141,0.922655,1.015081),
        new Point3C(0.944584,0.953717,1.015081),
        new Point3C(0.937028,0.984400,1.009281),
        new Point3C(0.904282,1.030740,0.980278)
      )

    val nr_ps_0_98: Vector[Point3C] =
      Vector(
        new Point3C(0.994962,0.682340,0.771462),
        new Point3C(0.994962,0.782917,0.846868),
        new Point3C(0.994962,0.828031,0.893271),
        new Point3C(0.994962,0.867198,0.951276),
        new Point3C(0.992443,0.910876,0.986079),
        new Point3C(0.989924,0.944974,1.009281),
        new Point3C(0.982368,0.975857,1.015081),
        new Point3C(0.977330,1.007813,1.003480),
        new Point3C(0.957179,1.061530,0.968677)
      )

    // Level 1.00. The seventh point is exactly (1, 1, 1), and the first six points share the first
    // coordinate 1.002519.
    val nr_ps_1_00: Vector[Point3C] =
      Vector(
        new Point3C(1.002519,0.687368,0.759861),
        new Point3C(1.002519,0.787638,0.835267),
        new Point3C(1.002519,0.832631,0.881671),
        new Point3C(1.002519,0.871703,0.933875),
        new Point3C(1.002519,0.916754,0.974478),
        new Point3C(1.002519,0.952207,0.997680),
        new Point3C(1.000000,1.000000,1.000000),
        new Point3C(0.998489,1.019697,0.986079),
        new Point3C(0.992443,1.081090,0.951276)
      )

    // Level 1.04. The first eight points share the first coordinate 1.015113, and only the last
    // point drops slightly to 1.013602.
    val nr_ps_1_04: Vector[Point3C] =
      Vector(
        new Point3C(1.015113,0.695643,0.742459),
        new Point3C(1.015113,0.795411,0.812065),
        new Point3C(1.015113,0.840210,0.846868),
        new Point3C(1.015113,0.879124,0.904872),
        new Point3C(1.015113,0.924009,0.939675),
        new Point3C(1.015113,0.959340,0.974478),
        new Point3C(1.015113,0.994312,0.986079),
        new Point3C(1.015113,1.028847,0.939675),
        new Point3C(1.013602,1.092484,0.904872)
      )

    // Level 1.08, the highest level here. All nine points share the first coordinate 1.027708, so
    // only the second and third coordinates vary along this line.
    val nr_ps_1_08: Vector[Point3C] =
      Vector(
        new Point3C(1.027708,0.703788,0.725058),
        new Point3C(1.027708,0.803071,0.788863),
        new Point3C(1.027708,0.847680,0.812065),
        new Point3C(1.027708,0.886442,0.870070),
        new Point3C(1.027708,0.931164,0.904872),
        new Point3C(1.027708,0.966378,0.928074),
        new Point3C(1.027708,1.001240,0.928074),
        new Point3C(1.027708,1.035674,0.870070),
        new Point3C(1.027708,1.099944,0.835267)
      )

    // The fourteen levels are listed in ascending order, but sorted still applies the implicit
    // Ordering for Line3C. Whatever order that Ordering defines is what MapC receives.
    val lines: Vector[Line3C] = Vector(
      new Line3C(0.45, nr_ps_0_45),
      new Line3C(0.50, nr_ps_0_50),
      new Line3C(0.60, nr_ps_0_60),
      new Line3C(0.70, nr_ps_0_70),
      new Line3C(0.80, nr_ps_0_80),
      new Line3C(0.85, nr_ps_0_85),
      new Line3C(0.90, nr_ps_0_90),
      new Line3C(0.92, nr_ps_0_92),
      new Line3C(0.94, nr_ps_0_94),
      new Line3C(0.955, nr_ps_0_955),
      new Line3C(0.98, nr_ps_0_98),
      new Line3C(1.00, nr_ps_1_00),
      new Line3C(1.04, nr_ps_1_04),
      new Line3C(1.08, nr_ps_1_08)).sorted

    // Built the same way as ac_rel_2's result, with ApproxPolyLine and the origin top point.
    MapC(lines, ApproxPolyLine, top)

  }

  // relativistic from [1;7] range ...
  def ac_rel_1_7() : MapC = {
    // Builds a third base map with ten levels, from 0.30 to 1.10. Unlike the other maps, its lines
    // have different lengths: 13 points at 0.30, 16 at 0.40, 19 at 0.50 and 20 at each higher
    // level. Anything that walks these lines must not assume a common point count.
    val top: Point = new Point(0.000000, 0.000000)
    // The lines are written inline, some as Line3C(...) and some as new Line3C(...); both forms
    // build the same type. The trailing commas before each closing parenthesis rely on Scala's
    // trailing-comma support, so they must stay immediately before a line break. The 1.00 line's
    // eleventh point is exactly (1, 1, 1), and the third coordinate exceeds 1 in the 0.60 to 1.00
    // lines, peaking at 1.046528 in the 0.80 line.
    val lines: Vector[Line3C] = Vector(
      Line3C(0.30, Vector(
        new Point3C(0.238116, 0.015429, 0.633382),
        new Point3C(0.220244, 0.023683, 0.734593),
        new Point3C(0.203115, 0.031289, 0.795311),
        new Point3C(0.186357, 0.038125, 0.838329),
        new Point3C(0.171505, 0.045010, 0.859417),
        new Point3C(0.157165, 0.051283, 0.872058),
        new Point3C(0.143618, 0.057150, 0.877970),
        new Point3C(0.130844, 0.062670, 0.879652),
        new Point3C(0.118331, 0.067592, 0.874593),
        new Point3C(0.106339, 0.072084, 0.861941),
        new Point3C(0.095652, 0.076637, 0.844229),
        new Point3C(0.085236, 0.080709, 0.820617),
        new Point3C(0.075402, 0.084538, 0.792787),
      )),
      Line3C(0.40, Vector(
        new Point3C(0.407725, 0.052898, 0.696635),
        new Point3C(0.393204, 0.067920, 0.790252),
        new Point3C(0.377560, 0.080854, 0.843242),
        new Point3C(0.361143, 0.092011, 0.881615),
        new Point3C(0.345057, 0.102245, 0.906214),
        new Point3C(0.328640, 0.111126, 0.922950),
        new Point3C(0.312555, 0.119168, 0.929837),
        new Point3C(0.297131, 0.126717, 0.930813),
        new Point3C(0.282059, 0.133568, 0.926887),
        new Point3C(0.267548, 0.139956, 0.920000),
        new Point3C(0.253700, 0.145974, 0.911139),
        new Point3C(0.240073, 0.151328, 0.899327),
        new Point3C(0.227118, 0.156424, 0.886540),
        new Point3C(0.214605, 0.161142, 0.872765),
        new Point3C(0.202543, 0.165486, 0.858990),
        new Point3C(0.190923, 0.169509, 0.843242),
      )),
      Line3C(0.50, Vector(
        new Point3C(0.550540, 0.075423, 0.699652),
        new Point3C(0.543837, 0.103228, 0.823993),
        new Point3C(0.534695, 0.127705, 0.893707),
        new Point3C(0.524269, 0.149777, 0.946562),
        new Point3C(0.511385, 0.168284, 0.973550),
        new Point3C(0.497306, 0.184353, 0.983668),
        new Point3C(0.481561, 0.197502, 0.987044),
        new Point3C(0.465806, 0.209411, 0.984790),
        new Point3C(0.449389, 0.219449, 0.980292),
        new Point3C(0.433304, 0.228649, 0.972428),
        new Point3C(0.417288, 0.236805, 0.963432),
        new Point3C(0.402105, 0.244745, 0.953303),
        new Point3C(0.387204, 0.251974, 0.942064),
        new Point3C(0.372312, 0.258221, 0.930813),
        new Point3C(0.358012, 0.264152, 0.918452),
        new Point3C(0.344014, 0.269509, 0.906080),
        new Point3C(0.330015, 0.274002, 0.892586),
        new Point3C(0.316609, 0.278306, 0.879091),
        new Point3C(0.303804, 0.282453, 0.865597),
      )),
      Line3C(0.60, Vector(
        new Point3C(0.661967, 0.141708, 0.804476),
        new Point3C(0.659428, 0.178405, 0.915883),
        new Point3C(0.655485, 0.212600, 0.980437),
        new Point3C(0.649303, 0.243286, 1.011352),
        new Point3C(0.640834, 0.270278, 1.024857),
        new Point3C(0.629494, 0.292758, 1.026966),
        new Point3C(0.616720, 0.312304, 1.024913),
        new Point3C(0.601979, 0.328244, 1.020572),
        new Point3C(0.586726, 0.342288, 1.013584),
        new Point3C(0.570811, 0.354259, 1.004128),
        new Point3C(0.554093, 0.364040, 0.992664),
        new Point3C(0.538157, 0.373569, 0.980695),
        new Point3C(0.522644, 0.382495, 0.967706),
        new Point3C(0.507330, 0.390567, 0.954750),
        new Point3C(0.491907, 0.397474, 0.942232),
        new Point3C(0.476493, 0.403365, 0.928850),
        new Point3C(0.461411, 0.408690, 0.916612),
        new Point3C(0.446339, 0.413077, 0.902872),
        new Point3C(0.431929, 0.417407, 0.890275),
        new Point3C(0.417850, 0.421306, 0.876882),
      )),
      Line3C(0.70, Vector(
        new Point3C(0.763650, 0.250405, 0.938553),
        new Point3C(0.761563, 0.291222, 0.996826),
        new Point3C(0.757840, 0.328957, 1.026517),
        new Point3C(0.752180, 0.363153, 1.037757),
        new Point3C(0.743992, 0.392974, 1.040011),
        new Point3C(0.733826, 0.419010, 1.038205),
        new Point3C(0.722437, 0.442155, 1.034156),
        new Point3C(0.709030, 0.461389, 1.027863),
        new Point3C(0.694951, 0.478437, 1.020213),
        new Point3C(0.679207, 0.491992, 1.010970),
        new Point3C(0.663121, 0.503819, 0.999529),
        new Point3C(0.647035, 0.514423, 0.986932),
        new Point3C(0.631020, 0.523953, 0.975098),
        new Point3C(0.614633, 0.531813, 0.962187),
        new Point3C(0.598547, 0.539002, 0.948357),
        new Point3C(0.582762, 0.545528, 0.936197),
        new Point3C(0.567278, 0.551440, 0.923062),
        new Point3C(0.552567, 0.557488, 0.910914),
        new Point3C(0.538228, 0.563111, 0.898766),
        new Point3C(0.523898, 0.567838, 0.887717),
      )),
      Line3C(0.80, Vector(
        new Point3C(0.862122, 0.368190, 0.994358),
        new Point3C(0.861971, 0.414531, 1.023948),
        new Point3C(0.861379, 0.459171, 1.039843),
        new Point3C(0.859292, 0.500710, 1.045855),
        new Point3C(0.854826, 0.537896, 1.046528),
        new Point3C(0.847099, 0.569401, 1.045351),
        new Point3C(0.837155, 0.596542, 1.042142),
        new Point3C(0.824421, 0.618464, 1.037487),
        new Point3C(0.810011, 0.636690, 1.032025),
        new Point3C(0.795932, 0.654074, 1.024476),
        new Point3C(0.780037, 0.667581, 1.015244),
        new Point3C(0.763319, 0.678623, 1.004554),
        new Point3C(0.746520, 0.688344, 0.991352),
        new Point3C(0.729772, 0.696945, 0.980011),
        new Point3C(0.713054, 0.704456, 0.964666),
        new Point3C(0.696928, 0.711756, 0.953247),
        new Point3C(0.680843, 0.718047, 0.940123),
        new Point3C(0.665429, 0.724343, 0.929950),
        new Point3C(0.650497, 0.730401, 0.919024),
        new Point3C(0.635937, 0.736094, 0.907448),
      )),
    new Line3C(0.90, Vector(
      new Point3C(0.945340, 0.475433, 0.977801),
      new Point3C(0.945340, 0.524353, 0.996859),
      new Point3C(0.945340, 0.572023, 1.011486),
      new Point3C(0.945120, 0.618205, 1.022591),
      new Point3C(0.945019, 0.663444, 1.030869),
      new Point3C(0.944126, 0.706468, 1.036848),
      new Point3C(0.942791, 0.747772, 1.040976),
      new Point3C(0.939661, 0.785406, 1.043253),
      new Point3C(0.932566, 0.816069, 1.042995),
      new Point3C(0.921789, 0.840026, 1.039417),
      new Point3C(0.909125, 0.859929, 1.033001),
      new Point3C(0.895497, 0.877173, 1.025339),
      new Point3C(0.880716, 0.891462, 1.014257),
      new Point3C(0.864319, 0.902068, 1.002344),
      new Point3C(0.847240, 0.910484, 0.988850),
      new Point3C(0.830121, 0.917692, 0.977914),
      new Point3C(0.813152, 0.924074, 0.965676),
      new Point3C(0.795862, 0.928866, 0.954549),
      new Point3C(0.779103, 0.933486, 0.944083),
      new Point3C(0.762717, 0.937727, 0.933875),
    )),
    new Line3C(0.95, Vector(
      new Point3C(0.976549, 0.517179, 0.942490),
      new Point3C(0.976549, 0.566874, 0.959910),
      new Point3C(0.976448, 0.615157, 0.973718),
      new Point3C(0.976448, 0.662381, 0.985653),
      new Point3C(0.976448, 0.708440, 0.995536),
      new Point3C(0.976348, 0.753249, 1.004980),
      new Point3C(0.975936, 0.796561, 1.012855),
      new Point3C(0.975224, 0.838393, 1.020079),
      new Point3C(0.973789, 0.878168, 1.026259),
      new Point3C(0.970247, 0.913754, 1.030802),
      new Point3C(0.964968, 0.945666, 1.031318),
      new Point3C(0.957563, 0.973276, 1.030006),
      new Point3C(0.948903, 0.997900, 1.025900),
      new Point3C(0.935918, 1.014660, 1.017914),
      new Point3C(0.921227, 1.027632, 1.006506),
      new Point3C(0.904800, 1.036771, 0.993932),
      new Point3C(0.887901, 1.044044, 0.981784),
      new Point3C(0.870481, 1.049419, 0.971890),
      new Point3C(0.852960, 1.053602, 0.962546),
      new Point3C(0.835630, 1.057086, 0.952776),
    )),
    new Line3C(1.00, Vector(
      new Point3C(1.001124, 0.550539, 0.883589),
      new Point3C(1.001124, 0.600829, 0.903971),
      new Point3C(1.001124, 0.649827, 0.922950),
      new Point3C(1.001124, 0.697571, 0.938609),
      new Point3C(1.001124, 0.744151, 0.953135),
      new Point3C(1.001124, 0.789595, 0.965182),
      new Point3C(1.001124, 0.833983, 0.975154),
      new Point3C(1.001044, 0.877220, 0.983331),
      new Point3C(1.000923, 0.919420, 0.989994),
      new Point3C(1.000612, 0.960389, 0.995951),
      new Point3C(1.000000, 1.000000, 1.000000),
      new Point3C(0.998976, 1.038078, 1.003713),
      new Point3C(0.996618, 1.073213, 1.006080),
      new Point3C(0.992935, 1.105376, 1.006584),
      new Point3C(0.985971, 1.131414, 1.005003),
      new Point3C(0.974893, 1.149888, 1.000987),
      new Point3C(0.959509, 1.160375, 0.993259),
      new Point3C(0.943123, 1.168214, 0.984666),
      new Point3C(0.927338, 1.176031, 0.975794),
      new Point3C(0.911252, 1.182385, 0.967056),
    )),
    new Line3C(1.10, Vector(
      new Point3C(1.041163, 0.605749, 0.773057),
      new Point3C(1.041163, 0.656954, 0.799888),
      new Point3C(1.041163, 0.706793, 0.824341),
      new Point3C(1.041163, 0.755362, 0.842176),
      new Point3C(1.041163, 0.802700, 0.860045),
      new Point3C(1.041163, 0.848891, 0.872148),
      new Point3C(1.041163, 0.893967, 0.883197),
      new Point3C(1.041163, 0.938002, 0.892092),
      new Point3C(1.041163, 0.981022, 0.899966),
      new Point3C(1.041163, 1.023095, 0.907841),
      new Point3C(1.041163, 1.064249, 0.915143),
      new Point3C(1.041012, 1.104283, 0.923017),
      new Point3C(1.040862, 1.143465, 0.929759),
      new Point3C(1.040751, 1.181911, 0.935951),
      new Point3C(1.040340, 1.219094, 0.942053),
      new Point3C(1.039969, 1.255578, 0.948312),
      new Point3C(1.039527, 1.291228, 0.952182),
      new Point3C(1.039116, 1.326235, 0.955558),
      new Point3C(1.037902, 1.359236, 0.956691),
      new Point3C(1.036246, 1.390840, 0.957128),
    ))).sorted

    // The ten inline lines, after sorting, go into a MapC with ApproxPolyLine and the origin top
    // point, just as in the other base maps.
    MapC(lines, ApproxPolyLine, top)
  }
}
