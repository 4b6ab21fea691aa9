/*
 * Builds fixed two-argument lookup tables from hand-entered sample points. Each method makes
 * several curves of Point(x, y) samples, tags each curve with a third value through LineXY, and
 * passes the curves to MapXYZ with an approximation object: ApproxPolyLine for the first five maps
 * and ApproxASpline for the last three. The methods share no state and can be called in any order.
 * Because they are defs, every call builds fresh vectors and a fresh MapXYZ. How values between or
 * beyond the samples come out is left to MapXYZ, LineXY and the approximation objects, which these
 * methods only construct.
 */
package tau.astra.maps

import tau.encode.math.{Point, LineXY, MapXYZ, ApproxASpline, ApproxPolyLine}

/**
 * Only parameterless factory methods, one per table; each reads nothing but its own literals.
 */
object MapXYZTypal:
  /**
   * Five curves tagged 1.000 down to 0.615 with 8, 8, 9, 5 and 4 points. Every curve starts at x
   * 1.14568 and ends at x 0.2, so all five cover the same first-coordinate range. The two comments
   * below name the axes in order: λ_rel for the first Point value and eta_rel for the second.
   */
  def turbine_eta_rel_map: MapXYZ =
    // λ_rel
    // eta_rel
    val points_1_000: Vector[Point] = Vector(
      Point(1.14568, 0.99786),
      Point(1.00000, 1.00000),
      Point(0.87036, 0.99940),
      Point(0.75647, 0.99840),
      Point(0.65234, 0.98579),
      Point(0.55771, 0.95182),
      Point(0.43594, 0.84432),
      Point(0.20000, 0.50000),
    ).sorted
    // The points are written with the first coordinate falling, and .sorted reorders them by the
    // Ordering for Point in scope. Inserting a point anywhere in the list therefore gives the same
    // result.
    val points_0_923: Vector[Point] = Vector(
      Point(1.14568, 0.98077),
      Point(1.00000, 0.99252),
      Point(0.87036, 0.99893),
      Point(0.75647, 0.99786),
      Point(0.65234, 0.99260),
      Point(0.55771, 0.98088),
      Point(0.46981, 0.95209),
      Point(0.20000, 0.70000),
    ).sorted
    // This curve has the most samples, nine, and rises slightly above 1 near x 0.56 (1.00107)
    // before falling to 0.82 at x 0.2.
    val points_0_831: Vector[Point] = Vector(
      Point(1.14568, 0.96154),
      Point(1.00000, 0.97895),
      Point(0.87036, 0.99060),
      Point(0.75647, 0.99786),
      Point(0.65234, 1.00032),
      Point(0.55771, 1.00107),
      Point(0.46981, 0.99360),
      Point(0.38882, 0.96154),
      Point(0.20000, 0.82000),
    ).sorted
    // Only five samples, so the approximation spans long gaps here, for example from x 1.14568
    // down to 0.75647 with no point between.
    val points_0_738: Vector[Point] = Vector(
      Point(1.14568, 0.92620),
      Point(0.75647, 0.98579),
      Point(0.55771, 1.00427),
      Point(0.38882, 1.00504),
      Point(0.20000, 0.97000),
    ).sorted
    // The sparsest curve, with four points. Its end value at x 0.2 is 0.90, below the 0.97 of the
    // 0.738 curve, so the curves do not stay ordered by tag at that end.
    val points_0_615: Vector[Point] = Vector(
      Point(1.14568, 0.88237),
      Point(0.55771, 0.98607),
      Point(0.38882, 0.99000),
      Point(0.20000, 0.90000),
    ).sorted
    // Lines creating
    val lines = Vector(
      LineXY(1.000, points_1_000, ApproxPolyLine),
      LineXY(0.923, points_0_923, ApproxPolyLine),
      LineXY(0.831, points_0_831, ApproxPolyLine),
      LineXY(0.738, points_0_738, ApproxPolyLine),
      LineXY(0.615, points_0_615, ApproxPolyLine),
    ).sorted

    // ApproxPolyLine is passed both to each LineXY and to the MapXYZ itself, so the same scheme is
    // named along the curves and across the tags.
    MapXYZ(lines, ApproxPolyLine)

  end turbine_eta_rel_map

  /**
   * All three curves store the second value 1 at x 0, 1 and 2, and their tags run from 0.001 to
   * 2.000. The stored data therefore hold the single value 1 everywhere and carry no dependence on
   * either argument.
   */
  def turbine_eta_1_rel_map: MapXYZ =
    // λ_rel
    // eta_rel
    val points_2_000: Vector[Point] = Vector(
      Point(2, 1),
      Point(1.0, 1.0),
      Point(0, 1),
    ).sorted
    // Same three points as the 2.000 curve; written x values mix 2.0 and 0 literals, which the
    // Point constructor takes alike.
    val points_1_000: Vector[Point] = Vector(
      Point(2.0, 1),
      Point(1.0, 1.0),
      Point(0, 1),
    ).sorted
    // The 0.001 tag keeps the lowest curve just above zero; its points match the other two
    // exactly.
    val points_0_001: Vector[Point] = Vector(
      Point(2.0, 1),
      Point(1.0, 1.0),
      Point(0, 1),
    ).sorted
    // Lines creating
    val lines = Vector(
      LineXY(2.000, points_2_000, ApproxPolyLine),
      LineXY(1.000, points_1_000, ApproxPolyLine),
      LineXY(0.001, points_0_001, ApproxPolyLine),
    ).sorted

    // The result is built from three identical curves, so whatever MapXYZ does across tags, each
    // curve's data gives 1.
    MapXYZ(lines, ApproxPolyLine)

  end turbine_eta_1_rel_map

  /**
   * Nine curves tagged 1.400 down to 0.200, all with nineteen points and identical second values.
   * Only the first coordinates differ. Each curve is the 1.000 curve with every x multiplied by 1
   * + 0.2 × (1 − tag). For tag 1.4 the factor is 0.92, so the base point (1.02584, 0.14642267)
   * becomes (0.9437728, 0.14642267) and the last point x 3 becomes 2.76. Edits to one curve should
   * keep that scaling, or the curves stop being shifted copies.
   */
  def turbine_ar_rel_map: MapXYZ =
    // λ_rel
    // pi_rel
    val points_1_400: Vector[Point] = Vector(
      Point(0.920000000000000, 0.001),
      Point(0.9437728000000001, 0.14642267),
      Point(0.978953600000000, 0.2916701),
      Point(1.026940800000000, 0.43190721),
      Point(1.089758400000000, 0.56342267),
      Point(1.1702492000000002, 0.68269072),
      Point(1.272341600000000, 0.78649484),
      Point(1.401472800000000, 0.87206185),
      Point(1.565159200000000, 0.93713402),
      Point(1.7739900000000002, 0.98),
      Point(2.042400000000000, 0.99965),
      Point(2.116000000000000, 1),
      Point(2.208, 1),
      Point(2.3000000000000003, 1),
      Point(2.3920000000000003, 1),
      Point(2.4840000000000004, 1),
      Point(2.576, 1),
      Point(2.668, 1),
      Point(2.7600000000000002, 1)
    ).sorted
    // Factor 1 + 0.2 × (1 − 1.2) = 0.96: 1.02584 × 0.96 = 0.9848064 and 3 × 0.96 = 2.88, matching
    // the first rising point and the last point.
    val points_1_200: Vector[Point] = Vector(
      Point(0.960000000000000, 0.001),
      Point(0.9848064000000001, 0.14642267),
      Point(1.021516800000000, 0.2916701),
      Point(1.0715903999999998, 0.43190721),
      Point(1.137139200000000, 0.56342267),
      Point(1.221129600000000, 0.68269072),
      Point(1.327660800000000, 0.78649484),
      Point(1.4624063999999999, 0.87206185),
      Point(1.633209600000000, 0.93713402),
      Point(1.8511199999999999, 0.98),
      Point(2.131200000000000, 0.99965),
      Point(2.2079999999999997, 1),
      Point(2.304, 1),
      Point(2.4, 1),
      Point(2.496, 1),
      Point(2.592, 1),
      Point(2.6879999999999997, 1),
      Point(2.784, 1),
      Point(2.88, 1)
    ).sorted
    // Base curve with factor 1. The second value climbs from 0.001 at x 1 to 0.99965 at x 2.22,
    // then holds 1 at x 2.3 to 3 in steps of 0.1. The flat tail fixes the value at 1 over the
    // upper third of each curve.
    val points_1_000: Vector[Point] = Vector(
      Point(1, 0.001),
      Point(1.0258400000000, 0.14642267),
      Point(1.0640800000000, 0.2916701),
      Point(1.1162400000000, 0.43190721),
      Point(1.1845200000000, 0.56342267),
      Point(1.2720100000000, 0.68269072),
      Point(1.3829800000000, 0.78649484),
      Point(1.5233400000000, 0.87206185),
      Point(1.7012600000000, 0.93713402),
      Point(1.9282500000000, 0.98),
      Point(2.2200000000000, 0.99965),
      Point(2.3, 1),
      Point(2.4, 1),
      Point(2.5, 1),
      Point(2.6, 1),
      Point(2.7, 1),
      Point(2.8, 1),
      Point(2.9, 1),
      Point(3, 1)
    ).sorted
    // Factor 1 + 0.2 × 0.1 = 1.02: first x 1.02, last x 3 × 1.02 = 3.06.
    val points_0_900: Vector[Point] = Vector(
      Point(1.02, 0.001),
      Point(1.046356800000000, 0.14642267),
      Point(1.085361600000000, 0.2916701),
      Point(1.138564800000000, 0.43190721),
      Point(1.208210400000000, 0.56342267),
      Point(1.297450200000000, 0.68269072),
      Point(1.410639600000000, 0.78649484),
      Point(1.553806800000000, 0.87206185),
      Point(1.735285200000000, 0.93713402),
      Point(1.966815, 0.98),
      Point(2.264400000000000, 0.99965),
      Point(2.3459999999999996, 1),
      Point(2.448, 1),
      Point(2.55, 1),
      Point(2.652, 1),
      Point(2.7540000000000004, 1),
      Point(2.856, 1),
      Point(2.9579999999999997, 1),
      Point(3.06, 1)
    ).sorted
    // Factor 1.04: the base tail point x 2.5 lands at 2.6, which appears literally in the list.
    val points_0_800: Vector[Point] = Vector(
      Point(1.04, 0.001),
      Point(1.066873600000000, 0.14642267),
      Point(1.106643200000000, 0.2916701),
      Point(1.160889600000000, 0.43190721),
      Point(1.231900800000000, 0.56342267),
      Point(1.3228904000000001, 0.68269072),
      Point(1.438299200000000, 0.78649484),
      Point(1.584273600000000, 0.87206185),
      Point(1.769310400000000, 0.93713402),
      Point(2.00538, 0.98),
      Point(2.308800000000000, 0.99965),
      Point(2.392, 1),
      Point(2.496, 1),
      Point(2.6, 1),
      Point(2.704, 1),
      Point(2.8080000000000003, 1),
      Point(2.912, 1),
      Point(3.016, 1),
      Point(3.12, 1)
    ).sorted
    // Factor 1.06: 2.5 × 1.06 = 2.65 appears as 2.6500000000000004 from floating-point rounding in
    // the values as entered.
    val points_0_700: Vector[Point] = Vector(
      Point(1.06, 0.001),
      Point(1.087390400000000, 0.14642267),
      Point(1.127924800000000, 0.2916701),
      Point(1.183214400000000, 0.43190721),
      Point(1.255591200000000, 0.56342267),
      Point(1.3483306000000002, 0.68269072),
      Point(1.4659588000000001, 0.78649484),
      Point(1.614740400000000, 0.87206185),
      Point(1.803335600000000, 0.93713402),
      Point(2.0439450000000003, 0.98),
      Point(2.353200000000000, 0.99965),
      Point(2.4379999999999997, 1),
      Point(2.544, 1),
      Point(2.6500000000000004, 1),
      Point(2.7560000000000002, 1),
      Point(2.8620000000000005, 1),
      Point(2.968, 1),
      Point(3.074, 1),
      Point(3.18, 1)
    ).sorted
    // Factor 1.08: 2.5 × 1.08 = 2.7 and 3 × 1.08 = 3.24.
    val points_0_600: Vector[Point] = Vector(
      Point(1.08, 0.001),
      Point(1.107907200000000, 0.14642267),
      Point(1.149206400000000, 0.2916701),
      Point(1.205539200000000, 0.43190721),
      Point(1.279281600000000, 0.56342267),
      Point(1.3737708000000002, 0.68269072),
      Point(1.4936184000000001, 0.78649484),
      Point(1.645207200000000, 0.87206185),
      Point(1.8373608000000001, 0.93713402),
      Point(2.08251, 0.98),
      Point(2.397600000000000, 0.99965),
      Point(2.484, 1),
      Point(2.592, 1),
      Point(2.7, 1),
      Point(2.8080000000000003, 1),
      Point(2.9160000000000004, 1),
      Point(3.024, 1),
      Point(3.132, 1),
      Point(3.24, 1)
    ).sorted
    // Factor 1.12. The tag sequence jumps from 0.6 to 0.4 here, so no curve is tabled at 0.5 and
    // that gap is twice as wide as those above.
    val points_0_400: Vector[Point] = Vector(
      Point(1.120000000000000, 0.001),
      Point(1.148940800000000, 0.14642267),
      Point(1.191769600000000, 0.2916701),
      Point(1.250188800000000, 0.43190721),
      Point(1.3266624000000002, 0.56342267),
      Point(1.4246512000000002, 0.68269072),
      Point(1.5489376000000004, 0.78649484),
      Point(1.706140800000000, 0.87206185),
      Point(1.905411200000000, 0.93713402),
      Point(2.1596400000000004, 0.98),
      Point(2.4864000000000006, 0.99965),
      Point(2.576, 1),
      Point(2.688, 1),
      Point(2.8000000000000003, 1),
      Point(2.9120000000000004, 1),
      Point(3.0240000000000005, 1),
      Point(3.136, 1),
      Point(3.248, 1),
      Point(3.3600000000000003, 1)
    ).sorted
    // Factor 1.16, the largest: the curve spans x 1.16 to 3 × 1.16 = 3.48 (written
    // 3.4799999999999995).
    val points_0_200: Vector[Point] = Vector(
      Point(1.160000000000000, 0.001),
      Point(1.189974400000000, 0.14642267),
      Point(1.2343327999999998, 0.2916701),
      Point(1.2948383999999997, 0.43190721),
      Point(1.374043200000000, 0.56342267),
      Point(1.475531600000000, 0.68269072),
      Point(1.604256800000000, 0.78649484),
      Point(1.7670743999999998, 0.87206185),
      Point(1.9734615999999998, 0.93713402),
      Point(2.23677, 0.98),
      Point(2.575200000000000, 0.99965),
      Point(2.6679999999999997, 1),
      Point(2.784, 1),
      Point(2.9, 1),
      Point(3.016, 1),
      Point(3.132, 1),
      Point(3.2479999999999998, 1),
      Point(3.364, 1),
      Point(3.4799999999999995, 1)
    ).sorted
    // Lines creating
    val lines = Vector(
      LineXY(1.400, points_1_400, ApproxPolyLine),
      LineXY(1.200, points_1_200, ApproxPolyLine),
      LineXY(1.000, points_1_000, ApproxPolyLine),
      LineXY(0.900, points_0_900, ApproxPolyLine),
      LineXY(0.800, points_0_800, ApproxPolyLine),
      LineXY(0.700, points_0_700, ApproxPolyLine),
      LineXY(0.600, points_0_600, ApproxPolyLine),
      LineXY(0.400, points_0_400, ApproxPolyLine),
      LineXY(0.200, points_0_200, ApproxPolyLine),
    ).sorted
    // Map creating
    MapXYZ(lines, ApproxPolyLine)

  end turbine_ar_rel_map

  /**
   * Three curves tagged 2.000, 1.000 and 0.001, each point for point equal to the 1.000 curve of
   * turbine_ar_rel_map. The stored data therefore vary only with the first coordinate, not with
   * the tag.
   */
  def turbine_ar_1_rel_map: MapXYZ =
    // λ_rel
    // pi_rel
    val points_2_000: Vector[Point] = Vector(
      Point(1, 0.001),
      Point(1.025840000000000, 0.14642267),
      Point(1.064080000000000, 0.2916701),
      Point(1.116240000000000, 0.43190721),
      Point(1.184520000000000, 0.56342267),
      Point(1.272010000000000, 0.68269072),
      Point(1.382980000000000, 0.78649484),
      Point(1.523340000000000, 0.87206185),
      Point(1.701260000000000, 0.93713402),
      Point(1.928250000000000, 0.98),
      Point(2.220000000000000, 0.99965),
      Point(2.3, 1),
      Point(2.4, 1),
      Point(2.5, 1),
      Point(2.6, 1),
      Point(2.7, 1),
      Point(2.8, 1),
      Point(2.9, 1),
      Point(3, 1)
    ).sorted
    // Identical to the 2.000 curve above; any edit must be made to all three lists to keep them
    // equal.
    val points_1_000: Vector[Point] = Vector(
      Point(1, 0.001),
      Point(1.025840000000000, 0.14642267),
      Point(1.064080000000000, 0.2916701),
      Point(1.116240000000000, 0.43190721),
      Point(1.184520000000000, 0.56342267),
      Point(1.272010000000000, 0.68269072),
      Point(1.382980000000000, 0.78649484),
      Point(1.523340000000000, 0.87206185),
      Point(1.701260000000000, 0.93713402),
      Point(1.928250000000000, 0.98),
      Point(2.220000000000000, 0.99965),
      Point(2.3, 1),
      Point(2.4, 1),
      Point(2.5, 1),
      Point(2.6, 1),
      Point(2.7, 1),
      Point(2.8, 1),
      Point(2.9, 1),
      Point(3, 1)
    ).sorted
    // Identical again; the 0.001 tag keeps the lowest curve just above zero, as in
    // turbine_eta_1_rel_map.
    val points_0_001: Vector[Point] = Vector(
      Point(1, 0.001),
      Point(1.025840000000000, 0.14642267),
      Point(1.064080000000000, 0.2916701),
      Point(1.116240000000000, 0.43190721),
      Point(1.184520000000000, 0.56342267),
      Point(1.272010000000000, 0.68269072),
      Point(1.382980000000000, 0.78649484),
      Point(1.523340000000000, 0.87206185),
      Point(1.701260000000000, 0.93713402),
      Point(1.928250000000000, 0.98),
      Point(2.220000000000000, 0.99965),
      Point(2.3, 1),
      Point(2.4, 1),
      Point(2.5, 1),
      Point(2.6, 1),
      Point(2.7, 1),
      Point(2.8, 1),
      Point(2.9, 1),
      Point(3, 1)
    ).sorted
    // Lines creating
    val lines = Vector(
      LineXY(2.000, points_2_000, ApproxPolyLine),
      LineXY(1.000, points_1_000, ApproxPolyLine),
      LineXY(0.001, points_0_001, ApproxPolyLine),
    ).sorted

    // Construction mirrors turbine_ar_rel_map, so the two maps agree wherever that map's 1.000
    // curve is used.
    MapXYZ(lines, ApproxPolyLine)

  end turbine_ar_1_rel_map

  /**
   * Nine curves of twenty points each, tagged 0.52 to 1.20, with points written from largest to
   * smallest first coordinate. As the tag grows, each curve's x range shrinks and moves down: the
   * 0.52 curve spans about 0.742 to 3.783, the 1.20 curve about 0.638 to 1.307. Each curve rises
   * to a single peak and falls again. The peak value climbs up to the 0.92 curve (1.002094) and
   * then drops to 0.903988 on the 1.20 curve.
   */
  def ok_eta_rel_2_map: MapXYZ =
    //uc and lambda_coord
    val nr_ps_0_52 : Vector[Point] = Vector(
      Point(3.7834067039641432, 0.967803),
      Point(3.090350612357412, 0.975288),
      Point(2.62732886650894, 0.979863),
      Point(2.2999990051434085, 0.982451),
      Point(2.0563150591952333, 0.984170),
      Point(1.8694222261693967, 0.983536),
      Point(1.7204451495424244, 0.982108),
      Point(1.5977765948227836, 0.977876),
      Point(1.4922788945379315, 0.971411),
      Point(1.3982060814205204, 0.962368),
      Point(1.3145108324285117, 0.950587),
      Point(1.2370911712515853, 0.938773),
      Point(1.166205351258732, 0.925113),
      Point(1.0997759705385912, 0.910528),
      Point(1.036513163165569, 0.895439),
      Point(0.9760064691045169, 0.878954),
      Point(0.9171530981946552, 0.862672),
      Point(0.8592320953187335, 0.844802),
      Point(0.8012107613188865, 0.825685),
      Point(0.7424290871775042, 0.805441),
    ).sorted
    // Peaks at 0.996177 near x 1.601, higher and at smaller x than the 0.52 curve's 0.984170 near
    // x 2.056.
    val nr_ps_0_68 : Vector[Point] = Vector(
      Point(2.3788969728955403, 0.977876),
      Point(2.0980860875459606, 0.985834),
      Point(1.889611780205865, 0.992729),
      Point(1.728706726295498, 0.995747),
      Point(1.6012610924767574, 0.996177),
      Point(1.4984201047649486, 0.994179),
      Point(1.4100304813862166, 0.990420),
      Point(1.33302915046658, 0.985297),
      Point(1.2665746564134448, 0.978037),
      Point(1.2050714089126016, 0.969693),
      Point(1.1497276591618044, 0.960274),
      Point(1.0988613883288354, 0.949771),
      Point(1.0520870147504695, 0.938193),
      Point(1.0085122865447316, 0.925488),
      Point(0.9675129835263753, 0.911548),
      Point(0.9282890300810618, 0.897232),
      Point(0.890633193256945, 0.882584),
      Point(0.8541617291041141, 0.867849),
      Point(0.8186629281639793, 0.851900),
      Point(0.7838475942359359, 0.835974),
    ).sorted
    // Rises above 1, to 1.001869 near x 1.316, so this table's values are not capped at 1.
    val nr_ps_0_84 : Vector[Point] = Vector(
      Point(1.8167954453029689, 0.973162),
      Point(1.6480171532055683, 0.985276),
      Point(1.5125324213658444, 0.994695),
      Point(1.4035406931598366, 1.000752),
      Point(1.3156588480230085, 1.001869),
      Point(1.2443332919956458, 1.001235),
      Point(1.185007059361058, 0.998701),
      Point(1.1337043333019727, 0.994673),
      Point(1.087734164915373, 0.989282),
      Point(1.0461704221653367, 0.982559),
      Point(1.0083249898915996, 0.974483),
      Point(0.9735889029600785, 0.965816),
      Point(0.9414907338345478, 0.956021),
      Point(0.9113990922250866, 0.945088),
      Point(0.8830446887183083, 0.933371),
      Point(0.855891584614375, 0.921085),
      Point(0.829812419915489, 0.908531),
      Point(0.8047474241158452, 0.895729),
      Point(0.7804149871464157, 0.883292),
      Point(0.7567797746338956, 0.870104),
    ).sorted
    // Holds the largest value in the map, 1.002094 near x 1.163.
    val nr_ps_0_92 : Vector[Point] = Vector(
      Point(1.6462086429123286, 0.954625),
      Point(1.509688264821937, 0.972442),
      Point(1.398242356798965, 0.984943),
      Point(1.3052764907114711, 0.994362),
      Point(1.2280873898045228, 0.999517),
      Point(1.162986341688863, 1.002094),
      Point(1.1077343359799845, 1.001890),
      Point(1.0604456274707736, 0.999066),
      Point(1.0192686489901206, 0.994018),
      Point(0.9834126783115619, 0.987564),
      Point(0.9508143353361168, 0.980132),
      Point(0.9207914118890131, 0.971744),
      Point(0.8932389368935368, 0.962368),
      Point(0.86724874744353, 0.952037),
      Point(0.8427540682685573, 0.941695),
      Point(0.8196679755455043, 0.931041),
      Point(0.7976816787040156, 0.919732),
      Point(0.7764587252526284, 0.908584),
      Point(0.7559433578946545, 0.897125),
      Point(0.7361197978727025, 0.885773),
    ).sorted
    // Passes exactly through (1.0, 1.0), which is also its highest point. The tag 1.00 curve thus
    // reads 1 at a first coordinate of 1.
    val nr_ps_1_00 : Vector[Point] = Vector(
      Point(1.5240011957568746, 0.924908),
      Point(1.4086494180691618, 0.947043),
      Point(1.3116085431725955, 0.965601),
      Point(1.228795453964451, 0.979885),
      Point(1.1573227974510256, 0.989497),
      Point(1.0962529286735487, 0.996553),
      Point(1.0440380079072396, 0.999570),
      Point(1.0000000000000000, 1.000000),
      Point(0.9623590648279958, 0.998701),
      Point(0.9292350800134421, 0.994050),
      Point(0.8996323693074741, 0.987725),
      Point(0.8728716952568557, 0.980722),
      Point(0.8482402879340838, 0.972646),
      Point(0.8257095743621123, 0.963764),
      Point(0.8044742898833713, 0.953809),
      Point(0.7845746984252236, 0.943424),
      Point(0.7658046852291182, 0.932995),
      Point(0.7477336193728215, 0.922095),
      Point(0.7302636235419223, 0.910958),
      Point(0.713326765810451, 0.899649),
    ).sorted
    // Peak falls below 1 here (0.989174 near x 0.890), and the peaks keep dropping on the higher
    // tags.
    val nr_ps_1_05 : Vector[Point] = Vector(
      Point(1.44717388341765, 0.880511),
      Point(1.3445099893543353, 0.902914),
      Point(1.2573221150709557, 0.918518),
      Point(1.182377996752867, 0.934134),
      Point(1.1172180204939373, 0.947054),
      Point(1.0600630731024592, 0.959973),
      Point(1.0094976001365807, 0.970734),
      Point(0.9647025004520565, 0.979895),
      Point(0.924861827331319, 0.986618),
      Point(0.8904048149914294, 0.989174),
      Point(0.8605853718837073, 0.988799),
      Point(0.834149760211999, 0.986543),
      Point(0.8107277655668267, 0.982022),
      Point(0.7895940713509689, 0.975610),
      Point(0.7701749031503174, 0.966567),
      Point(0.7524964927868769, 0.957149),
      Point(0.7357040321121925, 0.946645),
      Point(0.7199054203200685, 0.936045),
      Point(0.7045653871430894, 0.925113),
      Point(0.68983434302234, 0.914351),
    ).sorted
    // Peak 0.969392 near x 0.762; the curve's first coordinate ends at 0.668, lower than any curve
    // before it.
    val nr_ps_1_10 : Vector[Point] = Vector(
      Point(1.38705251146591, 0.831173),
      Point(1.2938367162089837, 0.852040),
      Point(1.2141215185098069, 0.869911),
      Point(1.1451556030939491, 0.886836),
      Point(1.0848863974429397, 0.901163),
      Point(1.0317715062641104, 0.914835),
      Point(0.9845700769146419, 0.927400),
      Point(0.9423523839846468, 0.938172),
      Point(0.9043537434542345, 0.947569),
      Point(0.869981956865836, 0.955484),
      Point(0.8387154000186821, 0.961906),
      Point(0.8104935179281659, 0.966514),
      Point(0.7850408997051452, 0.969209),
      Point(0.7624777253988608, 0.969392),
      Point(0.7427452527187693, 0.966761),
      Point(0.7255961822077523, 0.960543),
      Point(0.7102150344629524, 0.952252),
      Point(0.6956946907270262, 0.944336),
      Point(0.6818383269312847, 0.934542),
      Point(0.6684234458655309, 0.924737),
    ).sorted
    // Peak 0.946785 near x 0.710, reached only after sixteen falling-x points, so most samples lie
    // on the rising side.
    val nr_ps_1_15 : Vector[Point] = Vector(
      Point(1.3366605439152714, 0.786088),
      Point(1.2510650701568886, 0.807900),
      Point(1.1774179840674739, 0.827274),
      Point(1.1133849776959426, 0.843427),
      Point(1.057151881494532, 0.860385),
      Point(1.0073781785949982, 0.873304),
      Point(0.9630025578283008, 0.885419),
      Point(0.9231822311146126, 0.897931),
      Point(0.8872530382046482, 0.907618),
      Point(0.8546459327005068, 0.914888),
      Point(0.8249246462954769, 0.923362),
      Point(0.7979384736798726, 0.930633),
      Point(0.7731148996701155, 0.937098),
      Point(0.7503119101259383, 0.942747),
      Point(0.7294698101665681, 0.945174),
      Point(0.7102287845981269, 0.946785),
      Point(0.6925904827639878, 0.945367),
      Point(0.6765376167972692, 0.941598),
      Point(0.6621067343937712, 0.935133),
      Point(0.6487632590798411, 0.927808),
    ).sorted
    // Two neighbouring points share the value 0.903988 at x 0.7033 and 0.6853, so the peak is flat
    // between them; the first coordinates still differ, which keeps the points distinct.
    val nr_ps_1_20 : Vector[Point] = Vector(
      Point(1.306639185148693, 0.734978),
      Point(1.2254425961967876, 0.756575),
      Point(1.1553470529221268, 0.778162),
      Point(1.0941708141956255, 0.795786),
      Point(1.0403166695218222, 0.811938),
      Point(0.9925450450048139, 0.826469),
      Point(0.9498482035713186, 0.839389),
      Point(0.9114597728959659, 0.851503),
      Point(0.8767615134459629, 0.862801),
      Point(0.8452223316588264, 0.871984),
      Point(0.8164398637345748, 0.881381),
      Point(0.7900481787412105, 0.888802),
      Point(0.7657633509411912, 0.894730),
      Point(0.7433458728090476, 0.899950),
      Point(0.7225726791816862, 0.902248),
      Point(0.7032719255335239, 0.903988),
      Point(0.6853422859525461, 0.903988),
      Point(0.6686324389139836, 0.901539),
      Point(0.6530199198781762, 0.897544),
      Point(0.6384725950238916, 0.888523),
    ).sorted
    // This vector is not passed through .sorted, unlike the turbine maps, so the curves reach
    // MapXYZ in the written order, which already ascends by tag.
    val lines = Vector(
      LineXY(0.52, nr_ps_0_52, ApproxPolyLine),
      LineXY(0.68, nr_ps_0_68, ApproxPolyLine),
      LineXY(0.84, nr_ps_0_84, ApproxPolyLine),
      LineXY(0.92, nr_ps_0_92, ApproxPolyLine),
      LineXY(1.00, nr_ps_1_00, ApproxPolyLine),
      LineXY(1.05, nr_ps_1_05, ApproxPolyLine),
      LineXY(1.10, nr_ps_1_10, ApproxPolyLine),
      LineXY(1.15, nr_ps_1_15, ApproxPolyLine),
      LineXY(1.20, nr_ps_1_20, ApproxPolyLine),
    )

    // The same ApproxPolyLine scheme as the turbine tables, applied to denser twenty-point curves.
    MapXYZ(lines, ApproxPolyLine)

  end ok_eta_rel_2_map

  /**
   * Four curves tagged 0.30, 0.60, 0.80 and 0.83 on one shared grid of first coordinates from −1.5
   * to 17.5. At every grid point the value grows with the tag. At x 7.5, for example, it reads
   * 0.9, 1.0, 1.1 and 1.2, so the sampled curves never cross. All four start at 0.0 at x −1.5.
   */
  def cy_204_map: MapXYZ =
    // Negative first coordinate −1.5 is the lowest sample; the grid steps are uneven, 1.5 then 5
    // then 2.5.
    val cy_030 = Vector(
      Point(-1.5, 0.0),
      Point(0.0, 0.15),
      Point(5.0, 0.62),
      Point(7.5, 0.9),
      Point(10.0, 1.05),
      Point(15.0, 1.16),
      Point(17.5, 1.22)
    ).sorted
    // Same seven first coordinates as the 0.30 curve, with values raised by between 0.03 and 0.13.
    val cy_060 = Vector(
      Point(-1.5, 0.0),
      Point(0.0, 0.2),
      Point(5.0, 0.75),
      Point(7.5, 1.0),
      Point(10.0, 1.08),
      Point(15.0, 1.19),
      Point(17.5, 1.25)
    ).sorted
    // Flattens between x 7.5 and 10 (1.1 to 1.11) before rising again, a kink the spline has to
    // pass through.
    val cy_080 = Vector(
      Point(-1.5, 0.0),
      Point(0.0, 0.25),
      Point(5.0, 0.88),
      Point(7.5, 1.1),
      Point(10.0, 1.11),
      Point(15.0, 1.22),
      Point(17.5, 1.28)
    ).sorted
    // Tag 0.83 sits only 0.03 above the previous curve, yet its values jump by up to 0.17 (at x 5,
    // 0.88 to 1.05), the largest gap in this map.
    val cy_083 = Vector(
      Point(-1.5, 0.0),
      Point(0.0, 0.35),
      Point(5.0, 1.05),
      Point(7.5, 1.2),
      Point(10.0, 1.24),
      Point(15.0, 1.35),
      Point(17.5, 1.42)
    ).sorted

    // ApproxASpline replaces the polyline scheme here and in the two maps below; the lines vector
    // is not re-sorted and is written ascending by tag.
    val lines = Vector(
      LineXY(0.30, cy_030, ApproxASpline),
      LineXY(0.60, cy_060, ApproxASpline),
      LineXY(0.80, cy_080, ApproxASpline),
      LineXY(0.83, cy_083, ApproxASpline),
    )

    // The same spline object is given to the map, so the same scheme is named along the curves and
    // across the tags.
    MapXYZ(lines, ApproxASpline)

  end cy_204_map

  /**
   * Five curves tagged 0.30 to 0.83, each sampled at x 0 to 1.2 in steps of 0.2. At each x the
   * value grows with the tag. At x 1.2 it reads 0.096, 0.128, 0.16, 0.208 and 0.32, so the spread
   * between curves widens sharply at the high end.
   */
  def cx_204_map: MapXYZ =
    // The one curve here that rises at every step; the others dip or hold between x 0 and 0.2.
    val cx_030 = Vector(
      Point(0.0, 0.012),
      Point(0.2, 0.013600000000000001),
      Point(0.4, 0.0152),
      Point(0.6, 0.0216),
      Point(0.8, 0.032),
      Point(1.0, 0.048),
      Point(1.2, 0.096)
    ).sorted
    // Holds 0.0144 at x 0 and 0.2 before rising, so its first segment is flat.
    val cx_060 = Vector(
      Point(0.0, 0.0144),
      Point(0.2, 0.0144),
      Point(0.4, 0.016800000000000002),
      Point(0.6, 0.024),
      Point(0.8, 0.036),
      Point(1.0, 0.0632),
      Point(1.2, 0.128)
    ).sorted
    // Falls from 0.016 to 0.0152 between x 0 and 0.2, so the curve is not monotone, and a spline
    // through it can swing lower than either sample.
    val cx_070 = Vector(
      Point(0.0, 0.016),
      Point(0.2, 0.0152),
      Point(0.4, 0.0184),
      Point(0.6, 0.026400000000000003),
      Point(0.8, 0.04000000000000001),
      Point(1.0, 0.08000000000000002),
      Point(1.2, 0.16000000000000003)
    ).sorted
    // Dips from 0.0176 to 0.016 at x 0.2, then more than doubles between x 1.0 and 1.2 (0.096 to
    // 0.208).
    val cx_078 = Vector(
      Point(0.0, 0.0176),
      Point(0.2, 0.016),
      Point(0.4, 0.020000000000000004),
      Point(0.6, 0.0288),
      Point(0.8, 0.0456),
      Point(1.0, 0.096),
      Point(1.2, 0.20800000000000002)
    ).sorted
    // Largest dip (0.0216 to 0.0192) and steepest end: the value more than doubles from 0.144 at x
    // 1.0 to 0.32 at x 1.2.
    val cx_083 = Vector(
      Point(0.0, 0.0216),
      Point(0.2, 0.019200000000000002),
      Point(0.4, 0.0216),
      Point(0.6, 0.033600000000000005),
      Point(0.8, 0.064),
      Point(1.0, 0.144),
      Point(1.2, 0.32000000000000006)
    ).sorted

    // Tags are uneven (0.30, 0.60, 0.70, 0.78, 0.83), so the spacing between curves shrinks toward
    // the top.
    val lines = Vector(
      LineXY(0.30, cx_030, ApproxASpline),
      LineXY(0.60, cx_060, ApproxASpline),
      LineXY(0.70, cx_070, ApproxASpline),
      LineXY(0.78, cx_078, ApproxASpline),
      LineXY(0.83, cx_083, ApproxASpline),
    )

    // Passes ApproxASpline to the map, as cy_204_map does.
    MapXYZ(lines, ApproxASpline)

  end cx_204_map

  /**
   * Five curves tagged 0.30 to 0.70 with 8, 8, 7, 7 and 6 points. Their first-coordinate ranges
   * shrink as the tag grows: the last samples sit at x 1.55, 1.50, 1.30, 1.00 and 0.75. A first
   * coordinate such as 1.2 is therefore inside the low-tag curves but beyond the 0.60 and 0.70
   * curves, and the result there depends on how LineXY treats points outside its samples.
   */
  def cx_helimr_map: MapXYZ =
    // Regular steps of 0.25 up to x 1.50, then a short step to 1.55 where the value jumps from
    // 0.039 to 0.055.
    val cx_03 = Vector(
      Point(0.00, 0.0080),
      Point(0.25, 0.0090),
      Point(0.50, 0.0110),
      Point(0.75, 0.0140),
      Point(1.00, 0.0180),
      Point(1.25, 0.0250),
      Point(1.50, 0.0390),
      Point(1.55, 0.0550)
    ).sorted
    // Step narrows to 0.15 then 0.10 near the end, where the value climbs from 0.031 to 0.075.
    val cx_04 = Vector(
      Point(0.00, 0.0085),
      Point(0.25, 0.0095),
      Point(0.50, 0.0115),
      Point(0.75, 0.0145),
      Point(1.00, 0.0190),
      Point(1.25, 0.0310),
      Point(1.40, 0.0500),
      Point(1.50, 0.0750)
    ).sorted
    // Ends at x 1.30 with value 0.1000, the end value shared with the 0.60 and 0.70 curves.
    val cx_05 = Vector(
      Point(0.00, 0.0090),
      Point(0.25, 0.0100),
      Point(0.50, 0.0120),
      Point(0.75, 0.0180),
      Point(1.00, 0.0330),
      Point(1.20, 0.0600),
      Point(1.30, 0.1000)
    ).sorted
    // Samples tighten to x 0.88, 0.95 and 1.00 as the value rises from 0.042 to 0.1000.
    val cx_06 = Vector(
      Point(0.00, 0.0100),
      Point(0.25, 0.0110),
      Point(0.50, 0.0180),
      Point(0.75, 0.0300),
      Point(0.88, 0.0420),
      Point(0.95, 0.0620),
      Point(1.00, 0.1000)
    ).sorted
    // Shortest curve, six points ending at x 0.75, with the tightest final steps (0.62, 0.70,
    // 0.75).
    val cx_07 = Vector(
      Point(0.00, 0.0120),
      Point(0.25, 0.0200),
      Point(0.50, 0.0360),
      Point(0.62, 0.0500),
      Point(0.70, 0.0700),
      Point(0.75, 0.1000)
    ).sorted

    // Tags are evenly spaced by 0.10 and written in ascending order; this vector is not sorted.
    val lines = Vector(
      LineXY(0.30, cx_03, ApproxASpline),
      LineXY(0.40, cx_04, ApproxASpline),
      LineXY(0.50, cx_05, ApproxASpline),
      LineXY(0.60, cx_06, ApproxASpline),
      LineXY(0.70, cx_07, ApproxASpline),
    )

    // The map is built with ApproxASpline like the other two spline tables, so all three treat
    // their curves alike.
    MapXYZ(lines, ApproxASpline)

  end cx_helimr_map

end MapXYZTypal
