/*
 * Builds three fixed MapTRZ values from hand-entered curves of xy points. Each builder picks a
 * reference point top, turns every curve point into (angle, distance) around that top with tr, and
 * sorts each converted curve. It then wraps each curve in a LineTR with a numeric level, the
 * shared top and one approximation kind, and passes the vector of lines to MapTRZ with that same
 * kind and top. Nothing is shared between builders, and because they are defs, each call
 * recomputes every conversion and returns a new map.
 */
package tau.astra.maps

import tau.encode.math.{ApproxASpline, ApproxPolyLine, LineTR, MapTRZ, Point}

/**
 * Holds no state: tr is a pure function of its two points, and each map builder uses only its own
 * local values.
 */
object MapTRZTypal {
  // Polar form of xy around top: (angle, distance)
  def tr(xy: Point, top: Point) = Point(
    Math.atan2(xy.y - top.y, xy.x - top.x),
    Math.hypot(xy.x - top.x, xy.y - top.y)
  )

  /**
   * Three closed-looking curves around one top, interpolated with ApproxASpline; the levels given
   * to LineTR are 1.0009, 0.9899 and 0.97778.
   */
  def ok_eta_rel_map: MapTRZ = {
    // Origin for every tr call in this map; a point level with top gets angle 0 and one straight
    // above it gets angle π/2.
    val top = Point(0.911429, 0.892235390)

    // After tr the points are sorted with the Ordering in scope for Point, so the order they are
    // typed in here does not reach the LineTR, only the set of points does. atan2 returns angles
    // in (-π, π], so points just left of top, above and below its y, get angles near +π and -π.
    val eta_1: Vector[Point] = Vector(
      Point(0.896942, 0.824756100),
      Point(0.905634, 0.836381700),
      Point(0.914326, 0.848227260),
      Point(0.920535, 0.858285650),
      Point(0.930469, 0.872136660),
      Point(0.941645, 0.887646740),
      Point(0.947440, 0.896795040),
      Point(0.955719, 0.909187240),
      Point(0.961514, 0.919904860),
      Point(0.966895, 0.931549490),
      Point(0.971862, 0.942298050),
      Point(0.973104, 0.948670490),
      Point(0.973104, 0.956035670),
      Point(0.972690, 0.959863430),
      Point(0.970206, 0.964016180),
      Point(0.966067, 0.967114860),
      Point(0.961514, 0.968831120),
      Point(0.954891, 0.968831120),
      Point(0.949924, 0.967114860),
      Point(0.945371, 0.965050870),
      Point(0.940818, 0.962288400),
      Point(0.935850, 0.959516220),
      Point(0.931711, 0.956732420),
      Point(0.928814, 0.954288690),
      Point(0.924261, 0.950079370),
      Point(0.919707, 0.945845330),
      Point(0.915568, 0.940873910),
      Point(0.909773, 0.934431060),
      Point(0.904806, 0.927931010),
      Point(0.897769, 0.919537820),
      Point(0.891561, 0.911418150),
      Point(0.887007, 0.904330640),
      Point(0.882454, 0.898308860),
      Point(0.877901, 0.890708800),
      Point(0.871692, 0.881869400),
      Point(0.865483, 0.871744580),
      Point(0.860516, 0.862668150),
      Point(0.855135, 0.851461840),
      Point(0.851824, 0.842532560),
      Point(0.848926, 0.832250480),
      Point(0.846857, 0.825592890),
      Point(0.846029, 0.816758890),
      Point(0.847685, 0.809955040),
      Point(0.852238, 0.804379550),
      Point(0.857205, 0.801792170),
      Point(0.863000, 0.799628020),
      Point(0.867967, 0.799628020),
      Point(0.872934, 0.801359880),
      Point(0.876659, 0.803948760),
      Point(0.880385, 0.806958680),
      Point(0.884524, 0.810809230),
      Point(0.888249, 0.815063680)
    ).map(tr(_, top)).sorted

    // Worked example: (0.981796, 0.892235390) has top's y, so tr gives angle atan2(0, 0.070367) =
    // 0 and distance 0.070367. (0.911429, 0.985769480) has top's x, so it gives angle π/2 ≈ 1.5708
    // and distance 0.093534.
    val eta_2 = Vector(
      Point(0.822849, 0.742842990),
      Point(0.829472, 0.738609800),
      Point(0.836509, 0.737194320),
      Point(0.845201, 0.737194320),
      Point(0.853066, 0.739081390),
      Point(0.860930, 0.743311840),
      Point(0.870037, 0.748447790),
      Point(0.877487, 0.755854070),
      Point(0.887421, 0.765914480),
      Point(0.897356, 0.776731920),
      Point(0.907290, 0.789590710),
      Point(0.919294, 0.803948760),
      Point(0.928814, 0.816758890),
      Point(0.940404, 0.832250480),
      Point(0.956133, 0.855082560),
      Point(0.966895, 0.870566900),
      Point(0.976829, 0.884956000),
      Point(0.981796, 0.892235390),
      Point(0.989661, 0.902830340),
      Point(1.001251, 0.920271660),
      Point(1.010357, 0.934071350),
      Point(1.015738, 0.943363480),
      Point(1.021947, 0.954638400),
      Point(1.028983, 0.967458490),
      Point(1.035192, 0.978365770),
      Point(1.040987, 0.990109130),
      Point(1.046368, 1.002973600),
      Point(1.050094, 1.013360600),
      Point(1.052163, 1.026453800),
      Point(1.052991, 1.036821800),
      Point(1.052163, 1.048886200),
      Point(1.048852, 1.055603600),
      Point(1.044713, 1.060450300),
      Point(1.037262, 1.064063900),
      Point(1.026914, 1.066762800),
      Point(1.019877, 1.067062100),
      Point(1.011185, 1.064664500),
      Point(1.000423, 1.060752200),
      Point(0.992972, 1.056818500),
      Point(0.985521, 1.052558100),
      Point(0.978071, 1.047965100),
      Point(0.970620, 1.041795900),
      Point(0.961928, 1.034948100),
      Point(0.953235, 1.027401900),
      Point(0.944957, 1.020096200),
      Point(0.936264, 1.011424100),
      Point(0.927158, 1.002646500),
      Point(0.919707, 0.995414780),
      Point(0.911429, 0.985769480),
      Point(0.903150, 0.976672100),
      Point(0.896942, 0.970201210),
      Point(0.890319, 0.962288400),
      Point(0.883282, 0.952537380),
      Point(0.875418, 0.942652780),
      Point(0.868795, 0.934071350),
      Point(0.859274, 0.921004740),
      Point(0.853480, 0.911418150),
      Point(0.846443, 0.900572680),
      Point(0.843131, 0.894138260),
      Point(0.838164, 0.885341040),
      Point(0.832783, 0.873311810),
      Point(0.827402, 0.861873370),
      Point(0.822021, 0.846605480),
      Point(0.816640, 0.831421380),
      Point(0.812501, 0.815911780),
      Point(0.808776, 0.800061410),
      Point(0.806706, 0.784297820),
      Point(0.807120, 0.768633520),
      Point(0.809190, 0.760901840),
      Point(0.812915, 0.754009320),
      Point(0.815812, 0.749842490),
      Point(0.818710, 0.746117260)
    ).map(tr(_, top)).sorted

    // Outermost of the three curves: its farthest point, (1.076006, 1.047178100), lies about 0.226
    // from top, against about 0.202 for eta_2 and 0.089 for eta_1.
    val eta_3 = Vector(
      Point(0.797525, 0.706622420),
      Point(0.808677, 0.700524260),
      Point(0.823015, 0.699374990),
      Point(0.841177, 0.703961230),
      Point(0.855516, 0.710030510),
      Point(0.870810, 0.719413040),
      Point(0.885148, 0.731612650),
      Point(0.899168, 0.745052010),
      Point(0.918285, 0.767023930),
      Point(0.938040, 0.788684470),
      Point(0.958432, 0.815285010),
      Point(0.975320, 0.838099060),
      Point(0.983923, 0.850330630),
      Point(0.994437, 0.865713700),
      Point(1.003678, 0.878985260),
      Point(1.014829, 0.896697130),
      Point(1.025344, 0.913415940),
      Point(1.034584, 0.930033980),
      Point(1.043187, 0.945732480),
      Point(1.055295, 0.969845740),
      Point(1.061031, 0.981865720),
      Point(1.067594, 0.999932580),
      Point(1.072183, 1.017015200),
      Point(1.074477, 1.029639400),
      Point(1.076006, 1.047178100),
      Point(1.075624, 1.059289700),
      Point(1.072565, 1.074764400),
      Point(1.066447, 1.089378300),
      Point(1.057653, 1.100807100),
      Point(1.050006, 1.104752200),
      Point(1.040447, 1.105276100),
      Point(1.029359, 1.103964400),
      Point(1.014829, 1.096045200),
      Point(1.001065, 1.088574200),
      Point(0.984624, 1.078310100),
      Point(0.966653, 1.064854500),
      Point(0.952506, 1.053962900),
      Point(0.938741, 1.041474700),
      Point(0.923829, 1.027308000),
      Point(0.907388, 1.010469500),
      Point(0.886741, 0.988006720),
      Point(0.864947, 0.962909010),
      Point(0.851182, 0.944805870),
      Point(0.837800, 0.926572990),
      Point(0.823270, 0.903026340),
      Point(0.803388, 0.868569380),
      Point(0.791535, 0.839994570),
      Point(0.781976, 0.817306700),
      Point(0.773947, 0.786989020),
      Point(0.772417, 0.777557170),
      Point(0.771653, 0.762120470),
      Point(0.772035, 0.748927580),
      Point(0.775476, 0.737236550),
      Point(0.778917, 0.727569740),
      Point(0.783123, 0.720009600),
      Point(0.788922, 0.713422550)
    ).map(tr(_, top)).sorted

    // Levels fall as the curves move away from top: eta_1 (nearest) gets 1.0009, eta_2 gets 0.9899
    // and eta_3 (farthest) gets 0.97778. Each line uses the same top and ApproxASpline.
    val lines = Vector(
      LineTR(1.0009d, top, eta_1, ApproxASpline),
      LineTR(0.9899d, top, eta_2, ApproxASpline),
      LineTR(0.97778d, top, eta_3, ApproxASpline))

    // The same top and ApproxASpline given to each LineTR are given here too, so the map and its
    // lines share one origin and one approximation kind.
    MapTRZ(lines, ApproxASpline, top)
  }

/**
 * Ten curves around a top just off the origin, all interpolated with ApproxPolyLine, with levels
 * from 0.01 up to 1.5.
 */
def ok_nr_pr_rel_map:MapTRZ = {
    // With top at (0.0001, 0.0001), the point (1.0, 1.0) has dx = dy = 0.9999, giving angle
    // exactly π/4 and distance 0.9999·√2 ≈ 1.41407, slightly less than the √2 it would get around
    // the true origin.
    val top = Point(0.0001, 0.0001)

  // Level 1.5 curve, 15 points. The first, (1.2060828, 1.394451), maps to about (0.857, 1.843),
  // and the last, (1.2950124, 1.1346275), to about (0.720, 1.722), so angle and distance both
  // shrink along the typed order.
  val nr_ps_1_50 = Vector(
    Point(1.2060828, 1.394451),
    Point(1.2234072, 1.3861797),
    Point(1.239, 1.3761492),
    Point(1.2476616, 1.3688318),
    Point(1.2589236, 1.3563056),
    Point(1.269318, 1.3418473),
    Point(1.276248, 1.3253626),
    Point(1.2805788, 1.3073448),
    Point(1.2849108, 1.2814729),
    Point(1.2883752, 1.2605876),
    Point(1.2909744, 1.2378724),
    Point(1.292706, 1.211838),
    Point(1.2935724, 1.192652),
    Point(1.2944388, 1.1694804),
    Point(1.2950124, 1.1346275)
  ).map(tr(_, top)).sorted

  // Level 1.06 curve, 15 points, with the same shape as the 1.5 curve but closer to top.
  val nr_ps_1_06 = Vector(
    Point(1.005069, 1.1620425),
    Point(1.019506, 1.1551498),
    Point(1.0325, 1.146791),
    Point(1.039718, 1.1406932),
    Point(1.049103, 1.1302547),
    Point(1.057765, 1.1182061),
    Point(1.06354, 1.1044689),
    Point(1.067149, 1.089454),
    Point(1.070759, 1.0678941),
    Point(1.073646, 1.0504897),
    Point(1.075812, 1.0315604),
    Point(1.077255, 1.009865),
    Point(1.077977, 0.99387672),
    Point(1.078699, 0.97456705),
    Point(1.079177, 0.94552297)
  ).map(tr(_, top)).sorted

  // Level 1.03 curve, 13 points, falling from y ≈ 1.12 to y ≈ 0.91 as x rises.
  val nr_ps_1_03 = Vector(
    Point(0.968254, 1.1225669),
    Point(0.984857, 1.1143077),
    Point(0.999294, 1.1054591),
    Point(1.010122, 1.0939915),
    Point(1.021672, 1.0808046),
    Point(1.031778, 1.0626641),
    Point(1.038997, 1.0440557),
    Point(1.044772, 1.0238473),
    Point(1.050546, 1.0002006),
    Point(1.052712, 0.97988428),
    Point(1.055599, 0.95350494),
    Point(1.056321, 0.93369587),
    Point(1.056987, 0.91268052)
  ).map(tr(_, top)).sorted

  // Level 1.0 curve, 18 points. It is the one curve in this map that contains (1.0, 1.0), which tr
  // turns into about (0.7854, 1.41407) around this top.
  val nr_ps_1_00 = Vector(
    Point(0.929273, 1.0801221),
    Point(0.946117, 1.0702349),
    Point(0.959953, 1.0602103),
    Point(0.974991, 1.0451323),
    Point(0.984015, 1.0315604),
    Point(0.990632, 1.0200522),
    Point(0.996046, 1.0093),
    Point(1.0, 1.0),
    Point(1.002663, 0.9950308),
    Point(1.006272, 0.98389611),
    Point(1.009881, 0.97258684),
    Point(1.012889, 0.95908068),
    Point(1.015897, 0.94839879),
    Point(1.018303, 0.93494941),
    Point(1.020709, 0.9228403),
    Point(1.023116, 0.90619016),
    Point(1.02492, 0.89634286),
    Point(1.027928, 0.87680123)
  ).map(tr(_, top)).sorted

  // Level 0.97 curve, 14 points, lying just inside the 1.0 curve.
  val nr_ps_0_97 = Vector(
    Point(0.887365, 1.0304177),
    Point(0.902905, 1.0235242),
    Point(0.913934, 1.0165634),
    Point(0.92396, 1.0095356),
    Point(0.934487, 1.0000571),
    Point(0.944513, 0.98803091),
    Point(0.954037, 0.97374256),
    Point(0.961557, 0.95874401),
    Point(0.968073, 0.94256694),
    Point(0.973588, 0.92469587),
    Point(0.977598, 0.91223191),
    Point(0.98211, 0.89266075),
    Point(0.987624, 0.86730646),
    Point(0.992136, 0.83505712)
  ).map(tr(_, top)).sorted

  // Level 0.94 curve, 13 points.
  val nr_ps_0_94 = Vector(
    Point(0.847262, 0.97990059),
    Point(0.862802, 0.97250445),
    Point(0.876337, 0.96336061),
    Point(0.887365, 0.95367494),
    Point(0.899897, 0.93954699),
    Point(0.909923, 0.92469587),
    Point(0.917944, 0.91043376),
    Point(0.927469, 0.89127522),
    Point(0.934988, 0.8692162),
    Point(0.941004, 0.85136248),
    Point(0.944513, 0.83355628),
    Point(0.948523, 0.81117923),
    Point(0.952533, 0.77950107)
  ).map(tr(_, top)).sorted

  // Level 0.91 curve, 12 points.
  val nr_ps_0_91 = Vector(
    Point(0.806155, 0.92484288),
    Point(0.823701, 0.91633602),
    Point(0.840828, 0.90470911),
    Point(0.856703, 0.88826468),
    Point(0.869235, 0.8722276),
    Point(0.878425, 0.85542186),
    Point(0.888451, 0.83196922),
    Point(0.893882, 0.81547149),
    Point(0.89973, 0.79595406),
    Point(0.905579, 0.77498974),
    Point(0.908921, 0.76082117),
    Point(0.914351, 0.73306098)
  ).map(tr(_, top)).sorted

  // Level 0.88 curve, 10 points. Sorting after tr sets their final order, whatever order they are
  // typed in.
  val nr_ps_0_88 = Vector(
    Point(0.766052, 0.86587131),
    Point(0.765216, 0.8650733),
    Point(0.786521, 0.8546122),
    Point(0.807826, 0.83697054),
    Point(0.823701, 0.81973734),
    Point(0.836233, 0.79990023),
    Point(0.846677, 0.77769971),
    Point(0.852525, 0.76082117),
    Point(0.860462, 0.73545573),
    Point(0.87007, 0.69766931)
  ).map(tr(_, top)).sorted

  // Level 0.85 curve, 8 points, the innermost of the hand-traced curves.
  val nr_ps_0_85 = Vector(
    Point(0.728455, 0.80121049),
    Point(0.747253, 0.78755251),
    Point(0.766052, 0.77135983),
    Point(0.77942, 0.75665468),
    Point(0.789863, 0.74164352),
    Point(0.799471, 0.72437394),
    Point(0.806991, 0.70717843),
    Point(0.817435, 0.67671254)
  ).map(tr(_, top)).sorted

  // One-point curve at level 0.01: (0.001, 0.001) minus top gives dx = dy = 0.0009, so tr yields
  // angle π/4 ≈ 0.7854 and distance 0.0009·√2 ≈ 0.00127. Sorting a one-element vector changes
  // nothing.
  val nr_ps_0_01 = Vector(
    Point(0.001, 0.001)
  ).map(tr(_, top)).sorted

  // Lines are listed in rising level order, 0.01, 0.85 through 1.06 in steps of 0.03, then 1.5.
  // That is the reverse of the order the curves are declared in above. Every line gets this map's
  // top and ApproxPolyLine.
  val lines = Vector(
    LineTR(0.01, top, nr_ps_0_01, ApproxPolyLine),
    LineTR(0.85, top, nr_ps_0_85, ApproxPolyLine),
    LineTR(0.88, top, nr_ps_0_88, ApproxPolyLine),
    LineTR(0.91, top, nr_ps_0_91, ApproxPolyLine),
    LineTR(0.94, top, nr_ps_0_94, ApproxPolyLine),
    LineTR(0.97, top, nr_ps_0_97, ApproxPolyLine),
    LineTR(1.0, top, nr_ps_1_00, ApproxPolyLine),
    LineTR(1.03, top, nr_ps_1_03, ApproxPolyLine),
    LineTR(1.06, top, nr_ps_1_06, ApproxPolyLine),
    LineTR(1.5, top, nr_ps_1_50, ApproxPolyLine)
  )
  // The map receives the same ApproxPolyLine and top that every line above was built with.
  MapTRZ(lines, ApproxPolyLine, top)
  }

  // Nine curves around the exact origin, all with 20 points and ApproxPolyLine, with levels from
  // 0.52 to 1.2.
  def ok_nr_pr_rel_2_map:MapTRZ = {
    // With top at (0, 0), tr reduces to angle atan2(y, x) and distance hypot(x, y) of the raw
    // point.
    val top = Point(0.0, 0.0)

    // Level 0.52 curve. Its first point, (0.710747, 0.187859), becomes about (0.259, 0.735), and
    // its last, (0.399363, 0.537914), about (0.933, 0.670). The angle rises by roughly 0.67 rad
    // across the curve while the distance changes much less.
    val nr_ps_0_52 = Vector(
      Point(0.710747, 0.187859),
      Point(0.706278, 0.228543),
      Point(0.700727, 0.266707),
      Point(0.693567, 0.301551),
      Point(0.684683, 0.332966),
      Point(0.673579, 0.360314),
      Point(0.660429, 0.383871),
      Point(0.645318, 0.403885),
      Point(0.629006, 0.421507),
      Point(0.612308, 0.437924),
      Point(0.594431, 0.452207),
      Point(0.576555, 0.466057),
      Point(0.557424, 0.477981),
      Point(0.537543, 0.488775),
      Point(0.517502, 0.499272),
      Point(0.496067, 0.508262),
      Point(0.473882, 0.516688),
      Point(0.450571, 0.524388),
      Point(0.425632, 0.531236),
      Point(0.399363, 0.537914)
    ).map(tr(_, top)).sorted

    // Level 0.68 curve, running from near the x axis toward y ≈ 0.70 like the 0.52 curve but
    // farther from the origin.
    val nr_ps_0_68 = Vector(
      Point(0.820365, 0.344851),
      Point(0.817129, 0.389464),
      Point(0.811781, 0.429602),
      Point(0.804407, 0.465323),
      Point(0.794858, 0.496395),
      Point(0.782929, 0.522503),
      Point(0.770208, 0.546235),
      Point(0.756682, 0.567641),
      Point(0.741506, 0.585442),
      Point(0.726834, 0.603146),
      Point(0.711348, 0.61871),
      Point(0.695443, 0.632876),
      Point(0.678735, 0.645132),
      Point(0.66134, 0.655758),
      Point(0.643281, 0.664881),
      Point(0.62503, 0.673314),
      Point(0.60636, 0.680819),
      Point(0.587454, 0.687755),
      Point(0.568184, 0.694039),
      Point(0.548796, 0.700131)
    ).map(tr(_, top)).sorted

    // Level 0.84 curve. Its first three points have nearly equal x (about 0.92), so only their
    // angle and distance grow with y.
    val nr_ps_0_84 = Vector(
      Point(0.920305, 0.506554),
      Point(0.920027, 0.558263),
      Point(0.919051, 0.607624),
      Point(0.916404, 0.652923),
      Point(0.911249, 0.692618),
      Point(0.90305, 0.72573),
      Point(0.892193, 0.752901),
      Point(0.879665, 0.775921),
      Point(0.866439, 0.796554),
      Point(0.852518, 0.814894),
      Point(0.83791, 0.830992),
      Point(0.822595, 0.84491),
      Point(0.806593, 0.856719),
      Point(0.790142, 0.866955),
      Point(0.773284, 0.875702),
      Point(0.756425, 0.883786),
      Point(0.739567, 0.891246),
      Point(0.722462, 0.89775),
      Point(0.705517, 0.904028),
      Point(0.688659, 0.909986)
    ).map(tr(_, top)).sorted

    // Level 0.92 curve, starting at (0.967355, 0.587626) and bending toward y ≈ 1.03.
    val nr_ps_0_92 = Vector(
      Point(0.967355, 0.587626),
      Point(0.967215, 0.640672),
      Point(0.96624, 0.691039),
      Point(0.964568, 0.738976),
      Point(0.961224, 0.7827),
      Point(0.956219, 0.82221),
      Point(0.949253, 0.856932),
      Point(0.940207, 0.886615),
      Point(0.929361, 0.911792),
      Point(0.91634, 0.931796),
      Point(0.902493, 0.949179),
      Point(0.888014, 0.964403),
      Point(0.872581, 0.976873),
      Point(0.856997, 0.988179),
      Point(0.841093, 0.998029),
      Point(0.824545, 1.00595),
      Point(0.807687, 1.012543),
      Point(0.790817, 1.018492),
      Point(0.773959, 1.023832),
      Point(0.756779, 1.028065)
    ).map(tr(_, top)).sorted

    // Level 1.0 curve. Its first five points share x = 1.00941, and it contains (1.0, 1.0), which
    // tr turns into angle π/4 ≈ 0.7854 and distance √2 ≈ 1.41421.
    val nr_ps_1_00 = Vector(
      Point(1.00941, 0.662342),
      Point(1.00941, 0.71658),
      Point(1.00941, 0.769597),
      Point(1.00941, 0.821463),
      Point(1.00941, 0.872194),
      Point(1.008317, 0.919785),
      Point(1.005584, 0.963168),
      Point(1.0, 1.0),
      Point(0.991737, 1.030527),
      Point(0.98163, 1.056385),
      Point(0.970034, 1.078256),
      Point(0.95713, 1.09653),
      Point(0.943412, 1.112199),
      Point(0.928375, 1.124336),
      Point(0.912985, 1.134884),
      Point(0.896834, 1.143083),
      Point(0.879954, 1.149058),
      Point(0.862999, 1.154153),
      Point(0.846044, 1.158546),
      Point(0.829089, 1.162285)
    ).map(tr(_, top)).sorted

    // Level 1.05 curve. The first seven points share x = 1.040683, so along that run tr gives
    // angles atan2(y, 1.040683) rising with y, before the curve bends left.
    val nr_ps_1_05 = Vector(
      Point(1.040683, 0.719114),
      Point(1.040683, 0.774024),
      Point(1.040683, 0.827698),
      Point(1.040683, 0.880161),
      Point(1.040683, 0.931495),
      Point(1.040683, 0.981718),
      Point(1.040683, 1.030892),
      Point(1.04034, 1.078405),
      Point(1.039504, 1.123956),
      Point(1.036311, 1.163865),
      Point(1.030341, 1.197256),
      Point(1.022389, 1.225666),
      Point(1.012132, 1.248424),
      Point(1.000043, 1.266528),
      Point(0.986678, 1.281109),
      Point(0.971406, 1.290911),
      Point(0.955823, 1.299195),
      Point(0.939275, 1.30472),
      Point(0.923049, 1.310097),
      Point(0.906512, 1.314101)
    ).map(tr(_, top)).sorted

    // Level 1.1 curve. Almost all of its first eleven points sit at x = 1.068484, a longer
    // straight run than the 1.05 curve.
    val nr_ps_1_10 = Vector(
      Point(1.068484, 0.770327),
      Point(1.068484, 0.825826),
      Point(1.068484, 0.880047),
      Point(1.068484, 0.933047),
      Point(1.068484, 0.984881),
      Point(1.068484, 1.035582),
      Point(1.068484, 1.085229),
      Point(1.068474, 1.133837),
      Point(1.068484, 1.181489),
      Point(1.068484, 1.228168),
      Point(1.068484, 1.273953),
      Point(1.067809, 1.31748),
      Point(1.066051, 1.357956),
      Point(1.062011, 1.392842),
      Point(1.05452, 1.41976),
      Point(1.04303, 1.43748),
      Point(1.028755, 1.448512),
      Point(1.013783, 1.457224),
      Point(0.998467, 1.464375),
      Point(0.98342, 1.471253)
    ).map(tr(_, top)).sorted

    // Level 1.15 curve. Eleven points share x = 1.094463 before x starts to shrink near y ≈ 1.37.
    val nr_ps_1_15 = Vector(
      Point(1.094463, 0.818804),
      Point(1.094463, 0.874825),
      Point(1.094463, 0.929545),
      Point(1.094463, 0.983005),
      Point(1.094463, 1.035294),
      Point(1.094463, 1.086447),
      Point(1.094463, 1.136511),
      Point(1.094463, 1.185533),
      Point(1.094463, 1.233541),
      Point(1.094463, 1.280604),
      Point(1.094463, 1.326743),
      Point(1.093992, 1.371023),
      Point(1.09352, 1.414434),
      Point(1.092716, 1.456349),
      Point(1.09113, 1.495785),
      Point(1.089008, 1.53332),
      Point(1.085718, 1.567619),
      Point(1.080574, 1.597212),
      Point(1.072503, 1.619834),
      Point(1.062815, 1.638217)
    ).map(tr(_, top)).sorted

    // Level 1.2 curve. Sixteen points share x = 1.111311, so most of it maps to distances
    // hypot(1.111311, y) growing with y.
    val nr_ps_1_20 = Vector(
      Point(1.111311, 0.850511),
      Point(1.111311, 0.906865),
      Point(1.111311, 0.961885),
      Point(1.111311, 1.015665),
      Point(1.111311, 1.068243),
      Point(1.111311, 1.119658),
      Point(1.111311, 1.169988),
      Point(1.111311, 1.219265),
      Point(1.111311, 1.267518),
      Point(1.111311, 1.314815),
      Point(1.111311, 1.361167),
      Point(1.111311, 1.406637),
      Point(1.111311, 1.451246),
      Point(1.111311, 1.495012),
      Point(1.111311, 1.537992),
      Point(1.111311, 1.580201),
      Point(1.111129, 1.621276),
      Point(1.110775, 1.661264),
      Point(1.110239, 1.700161),
      Point(1.109168, 1.737221)
    ).map(tr(_, top)).sorted

    // Lines are listed in rising level order, the same order the curves are declared in, each with
    // this map's origin top and ApproxPolyLine.
    val lines = Vector(
      LineTR(0.52, top, nr_ps_0_52, ApproxPolyLine),
      LineTR(0.68, top, nr_ps_0_68, ApproxPolyLine),
      LineTR(0.84, top, nr_ps_0_84, ApproxPolyLine),
      LineTR(0.92, top, nr_ps_0_92, ApproxPolyLine),
      LineTR(1.0, top, nr_ps_1_00, ApproxPolyLine),
      LineTR(1.05, top, nr_ps_1_05, ApproxPolyLine),
      LineTR(1.1, top, nr_ps_1_10, ApproxPolyLine),
      LineTR(1.15, top, nr_ps_1_15, ApproxPolyLine),
      LineTR(1.2, top, nr_ps_1_20, ApproxPolyLine)
    )
    // The map is built from these nine lines with the same ApproxPolyLine and origin top they use.
    MapTRZ(lines, ApproxPolyLine, top)
  }
}
