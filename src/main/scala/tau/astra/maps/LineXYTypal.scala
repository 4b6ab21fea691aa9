/*
 * Holds fixed lookup tables, each returned by its own method as a LineXY built from a Vector of
 * Point pairs, z = 0 and ApproxPolyLine. The methods share no state and need no call order.
 * Because they are defs, each call builds a new Vector and LineXY. Every table goes through sorted
 * before construction, so the Ordering for Point in scope, not the written order, sets the order
 * LineXY receives, though each list is already written in ascending first coordinate.
 */
package tau.astra.maps

import tau.encode.math.{ApproxPolyLine, LineXY, Point}

object LineXYTypal {
  def temp_arg_alt: LineXY = {
    // Second coordinate falls by about 6.5 per unit up to x = 11, stays at 216.77 from 11 to 20,
    // then rises. Spacing is uneven past 20, with points at 22, 24, 25 and then every 5.
    val points = Vector(
      Point(0.0, 288.15),
      Point(1.0, 281.65),
      Point(2.0, 275.15),
      Point(3.0, 268.66),
      Point(4.0, 262.17),
      Point(5.0, 255.68),
      Point(6.0, 249.19),
      Point(7.0, 242.7),
      Point(8.0, 236.22),
      Point(9.0, 229.73),
      Point(10.0, 223.25),
      Point(11.0, 216.77),
      Point(12.0, 216.77),
      Point(13.0, 216.77),
      Point(14.0, 216.77),
      Point(15.0, 216.77),
      Point(16.0, 216.77),
      Point(17.0, 216.77),
      Point(18.0, 216.77),
      Point(19.0, 216.77),
      Point(20.0, 216.77),
      Point(22.0, 218.57),
      Point(24.0, 220.56),
      Point(25.0, 221.55),
      Point(30.0, 226.51),
      Point(35.0, 236.51),
      Point(40.0, 250.35),
      Point(45.0, 264.16),
      Point(50.0, 270.65)
    ).sorted
    // Every table in this object passes the same z = 0 and ApproxPolyLine, so the tables differ
    // only in their points.
    LineXY(z = 0, points, ApproxPolyLine)
  }

  def press_arg_alt: LineXY = {
    // Second coordinate strictly decreases over the whole range. There is no point at x = 17, so
    // the step between 16 and 20 is 2.
    val points = Vector(
      Point(0.0, 101.325),
      Point(1.0, 89.876),
      Point(2.0, 79.501),
      Point(3.0, 70.121),
      Point(4.0, 61.66),
      Point(5.0, 54.048),
      Point(6.0, 47.218),
      Point(7.0, 41.105),
      Point(8.0, 35.652),
      Point(9.0, 30.801),
      Point(10.0, 26.5),
      Point(11.0, 22.7),
      Point(12.0, 19.399),
      Point(13.0, 16.58),
      Point(14.0, 14.17),
      Point(15.0, 12.112),
      Point(16.0, 10.353),
      Point(18.0, 7.565),
      Point(20.0, 5.529),
      Point(22.0, 4.048),
      Point(24.0, 2.972),
      Point(25.0, 2.549),
      Point(30.0, 1.197),
      Point(35.0, 0.5746),
      Point(40.0, 0.2871),
      Point(45.0, 0.1491),
      Point(50.0, 0.07978)
    ).sorted
    LineXY(z = 0, points, ApproxPolyLine)
  }

  def g_arg_alt: LineXY = {
    // Evenly spaced at step 1 from 0 to 50, with the second coordinate dropping by about 0.003 per
    // step.
    val points = Vector(
      Point(0.0, 9.8066),
      Point(1.0, 9.8036),
      Point(2.0, 9.8005),
      Point(3.0, 9.7974),
      Point(4.0, 9.7944),
      Point(5.0, 9.7913),
      Point(6.0, 9.7882),
      Point(7.0, 9.7852),
      Point(8.0, 9.7821),
      Point(9.0, 9.779),
      Point(10.0, 9.776),
      Point(11.0, 9.7729),
      Point(12.0, 9.7698),
      Point(13.0, 9.7668),
      Point(14.0, 9.7637),
      Point(15.0, 9.7607),
      Point(16.0, 9.7576),
      Point(17.0, 9.7546),
      Point(18.0, 9.7515),
      Point(19.0, 9.7485),
      Point(20.0, 9.7454),
      Point(21.0, 9.7424),
      Point(22.0, 9.7393),
      Point(23.0, 9.7363),
      Point(24.0, 9.7332),
      Point(25.0, 9.7302),
      Point(26.0, 9.7271),
      Point(27.0, 9.7241),
      Point(28.0, 9.7211),
      Point(29.0, 9.718),
      Point(30.0, 9.715),
      Point(31.0, 9.712),
      Point(32.0, 9.7089),
      Point(33.0, 9.7059),
      Point(34.0, 9.7029),
      Point(35.0, 9.6999),
      Point(36.0, 9.6968),
      Point(37.0, 9.6938),
      Point(38.0, 9.6908),
      Point(39.0, 9.6878),
      Point(40.0, 9.6847),
      Point(41.0, 9.6817),
      Point(42.0, 9.6787),
      Point(43.0, 9.6757),
      Point(44.0, 9.6727),
      Point(45.0, 9.6697),
      Point(46.0, 9.6667),
      Point(47.0, 9.6636),
      Point(48.0, 9.6606),
      Point(49.0, 9.6576),
      Point(50.0, 9.6546)
    ).sorted
    LineXY(z = 0, points, ApproxPolyLine)
  }

  def sigma_arg_mach: LineXY = {
    // Step 0.2 from 0 to 5.2. The value rises from 0.9 to 0.97 between 0 and 0.2, stays at 0.97 up
    // to 1.0, then falls to 0.02318 at the last point.
    val points = Vector(
      Point(0.0, 0.90000),
      Point(0.2, 0.97000),
      Point(0.4, 0.97000),
      Point(0.6, 0.97000),
      Point(0.8, 0.97000),
      Point(1.0, 0.97000),
      Point(1.2, 0.96016),
      Point(1.4, 0.94217),
      Point(1.6, 0.91888),
      Point(1.8, 0.89129),
      Point(2.0, 0.86000),
      Point(2.2, 0.82540),
      Point(2.4, 0.78778),
      Point(2.6, 0.74738),
      Point(2.8, 0.70436),
      Point(3.0, 0.65887),
      Point(3.2, 0.61106),
      Point(3.4, 0.56101),
      Point(3.6, 0.50884),
      Point(3.8, 0.45462),
      Point(4.0, 0.39842),
      Point(4.2, 0.34032),
      Point(4.4, 0.28038),
      Point(4.6, 0.21864),
      Point(4.8, 0.15517),
      Point(5.0, 0.09000),
      Point(5.2, 0.02318)
    ).sorted
    LineXY(z = 0, points, ApproxPolyLine)
  }

  def v_ch_arg_alt: LineXY = {
    // The first step is 0.45, then steps of 1 up to 11. A single point at 20 repeats 850, giving a
    // flat segment from 11 to 20.
    val points = Vector(
      Point(0.0, 300),
      Point(0.45, 350),
      Point(1.0, 482),
      Point(2.0, 510),
      Point(3.0, 539),
      Point(4.0, 570),
      Point(5.0, 604),
      Point(6.0, 639),
      Point(7.0, 678),
      Point(8.0, 718),
      Point(9.0, 762),
      Point(10.0, 810),
      Point(11.0, 850),
      Point(20.0, 850)
    ).sorted
    LineXY(z = 0, points, ApproxPolyLine)
  }

// Коэффициент aerDymModel.arOtn в зависимости от arg_pi
  def ar_otn_arg_pi: LineXY = {
    // Points are unevenly spaced from 1.0 to 2.22, then evenly spaced from 2.3 to 3.0. The value
    // climbs from 0.001 and stays at 1.0 from x = 2.3 onward.
    val points = Vector(
      Point(1.0, 0.001),
      Point(1.02584, 0.146422670),
      Point(1.06408, 0.291670100),
      Point(1.11624, 0.431907210),
      Point(1.18452, 0.563422670),
      Point(1.27201, 0.682690720),
      Point(1.38298, 0.786494840),
      Point(1.52334, 0.872061850),
      Point(1.70126, 0.937134020),
      Point(1.92825, 0.98),
      Point(2.22, 0.99965),
      Point(2.3, 1.0),
      Point(2.4, 1.0),
      Point(2.5, 1.0),
      Point(2.6, 1.0),
      Point(2.7, 1.0),
      Point(2.8, 1.0),
      Point(2.9, 1.0),
      Point(3.0, 1.0)
    ).sorted
    LineXY(z = 0, points, ApproxPolyLine)
  }

// Коэффициент aerDymModel.fr в зависимости от arg_pisr_otn
  def fr_arg_pisr_otn: LineXY = {
    // Only six points. The largest value, 1.0, is at x = 1.0, and values are lower on both sides
    // of it.
    val points = Vector(
      Point(0.0, 0.9809),
      Point(0.8, 0.993),
      Point(1.0, 1.0),
      Point(1.24746, 0.9992),
      Point(1.45346, 0.9925),
      Point(2.3996, 0.95)
    ).sorted
    LineXY(z = 0, points, ApproxPolyLine)
  }

// Коэффициент aerDymModel.ksiM в зависимости от v_ch
  def ksi_m_arg_vlct: LineXY = {
    // Eight points at step 50 from 0 to 350, with the value rising at each step.
    val points = Vector(
      Point(0.0, 0.815),
      Point(50.0, 0.835),
      Point(100.0, 0.845),
      Point(150.0, 0.857),
      Point(200.0, 0.87),
      Point(250.0, 0.881),
      Point(300.0, 0.89),
      Point(350.0, 0.899)
    ).sorted
    LineXY(z = 0, points, ApproxPolyLine)
  }

  def pun_arg_m0: LineXY = {
    // The last two points share the value 56, so the table ends with a flat segment from 50 to 60.
    val points = Vector(Point(0.0, 15.0), Point(10.0, 30.0), Point(20.0, 42.0), Point(30.0, 52.0), Point(40.0, 55.0), Point(50.0, 56.0), Point(60.0, 56.0)).sorted
    LineXY(z = 0, points, ApproxPolyLine)
  }

//    Средние удельные расходы топлива в км/кг_топл в крейсерском режиме ряда ТРД в функции удельной тяги
  def mkr_arg_ct: LineXY = {
    // Twelve points at step 0.0025 from 0 to 0.0275. The value rises at each step, and each
    // increase is at least as large as the one before.
    val points = Vector(
      Point(0.0, 0.00025),
      Point(0.0025, 0.00040),
      Point(0.0050, 0.00055),
      Point(0.0075, 0.00075),
      Point(0.0100, 0.00095),
      Point(0.0125, 0.00120),
      Point(0.0150, 0.00145),
      Point(0.0175, 0.00175),
      Point(0.0200, 0.00210),
      Point(0.0225, 0.00250),
      Point(0.0250, 0.00305),
      Point(0.0275, 0.00380)
    ).sorted
    LineXY(z = 0, points, ApproxPolyLine)
  }
}
