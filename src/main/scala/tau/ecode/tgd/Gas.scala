/*
 * Models a mixture of seven gases by mass fraction and derives thermodynamic and gas-dynamic
 * quantities from temperature, velocity, pressure and flow angles. Each `set` call normalises the
 * fractions and blends per-component constants into a specific gas constant and three 21-term
 * coefficient sets. `cp`, `i` and `s` evaluate those sets as Chebyshev series of a scaled
 * temperature. Almost every other method is built from `cp`, `i`, `s`, `k`, `a` and `π`, and calls
 * `EqSolver` whenever a temperature or speed ratio must be recovered from a value. Instances are
 * mutable: `set`, `addGas`, `addH2O_d` and `addFuel` change the object in place and return it,
 * while the companion object supplies fresh instances and constants.
 */
package tau.ecode.tgd

import tau.encode.math.EqSolver
import tau.encode.math.MathUtils

import scala.math._

/**
 * The constructor is private and leaves every coefficient at zero, so an instance gives meaningful
 * results only after `set` has run; every factory in the companion object does this before handing
 * the instance out.
 */
class Gas private{

  import Gas._

  /**
   * After `set`, each of these fractions is non-negative and the seven sum to 1, because `set`
   * takes absolute values and divides by their total.
   */
  private var gi__n2 : Double = 0.0 // массовая доля азота
  private var gi__o2 : Double = 0.0 // массовая доля кислорода
  private var gi_h2o : Double = 0.0 // массовая доля водяного пара
  private var gi_co2 : Double = 0.0 // массовая доля углекислого газа
  private var gi_so2 : Double = 0.0 // массовая доля сернистого газа
  private var gi__he : Double = 0.0 // массовая доля гелия
  private var gi__ar : Double = 0.0 // массовая доля аргона

  /**
   * Coefficient of the n-th Chebyshev term of `cp`, blended by mass fraction in `set`. Helium and
   * argon enter only `c_chb_00`, so they add a temperature-independent part to `cp`.
   */
  private var c_chb_00 : Double = 0.0
  private var c_chb_01 : Double = 0.0
  private var c_chb_02 : Double = 0.0
  private var c_chb_03 : Double = 0.0
  private var c_chb_04 : Double = 0.0
  private var c_chb_05 : Double = 0.0
  private var c_chb_06 : Double = 0.0
  private var c_chb_07 : Double = 0.0
  private var c_chb_08 : Double = 0.0
  private var c_chb_09 : Double = 0.0
  private var c_chb_10 : Double = 0.0
  private var c_chb_11 : Double = 0.0
  private var c_chb_12 : Double = 0.0
  private var c_chb_13 : Double = 0.0
  private var c_chb_14 : Double = 0.0
  private var c_chb_15 : Double = 0.0
  private var c_chb_16 : Double = 0.0
  private var c_chb_17 : Double = 0.0
  private var c_chb_18 : Double = 0.0
  private var c_chb_19 : Double = 0.0
  private var c_chb_20 : Double = 0.0

  /**
   * Coefficients of the `i` series. Helium and argon enter only terms 00 and 01, so for them `i`
   * is linear in the scaled temperature, which matches their constant contribution to `cp`.
   */
  private var i_chb_00 : Double = 0.0
  private var i_chb_01 : Double = 0.0
  private var i_chb_02 : Double = 0.0
  private var i_chb_03 : Double = 0.0
  private var i_chb_04 : Double = 0.0
  private var i_chb_05 : Double = 0.0
  private var i_chb_06 : Double = 0.0
  private var i_chb_07 : Double = 0.0
  private var i_chb_08 : Double = 0.0
  private var i_chb_09 : Double = 0.0
  private var i_chb_10 : Double = 0.0
  private var i_chb_11 : Double = 0.0
  private var i_chb_12 : Double = 0.0
  private var i_chb_13 : Double = 0.0
  private var i_chb_14 : Double = 0.0
  private var i_chb_15 : Double = 0.0
  private var i_chb_16 : Double = 0.0
  private var i_chb_17 : Double = 0.0
  private var i_chb_18 : Double = 0.0
  private var i_chb_19 : Double = 0.0
  private var i_chb_20 : Double = 0.0

  /**
   * Coefficients of the `s` series. Unlike the `cp` and `i` sets, every term here receives
   * contributions from all seven components.
   */
  private var s_chb_00 : Double = 0.0
  private var s_chb_01 : Double = 0.0
  private var s_chb_02 : Double = 0.0
  private var s_chb_03 : Double = 0.0
  private var s_chb_04 : Double = 0.0
  private var s_chb_05 : Double = 0.0
  private var s_chb_06 : Double = 0.0
  private var s_chb_07 : Double = 0.0
  private var s_chb_08 : Double = 0.0
  private var s_chb_09 : Double = 0.0
  private var s_chb_10 : Double = 0.0
  private var s_chb_11 : Double = 0.0
  private var s_chb_12 : Double = 0.0
  private var s_chb_13 : Double = 0.0
  private var s_chb_14 : Double = 0.0
  private var s_chb_15 : Double = 0.0
  private var s_chb_16 : Double = 0.0
  private var s_chb_17 : Double = 0.0
  private var s_chb_18 : Double = 0.0
  private var s_chb_19 : Double = 0.0
  private var s_chb_20 : Double = 0.0

  /**
   * Placeholder values that `set` always overwrites. `_r_inv` is cached so that `π` multiplies
   * instead of dividing on each call.
   */
  private var _r : Double = 2 * 1.0e-1
  private var _r_inv : Double = 1.0/_r

  /**
   * Rebuilds this gas from `value`'s mass fractions through `set`, recomputing every coefficient.
   * Only numbers are copied, so later changes to `value` do not affect this object.
   */
  def := (value : Gas) : Unit = set(
    value.g__n2,
    value.g__o2,
    value.g_h2o,
    value.g_co2,
    value.g_so2,
    value.g__he,
    value.g__ar
  )

  /**
   * Stores the absolute value of each argument, normalises the seven values to sum 1, and then
   * derives `_r` and every series coefficient as mass-weighted sums. Because the inputs are
   * rescaled, only their ratios matter: set(3,1,0,0,0,0,0) gives N2 0.75 and O2 0.25. If all seven
   * arguments are zero, the sum is zero, its reciprocal is infinite, and every fraction becomes
   * NaN.
   */
  def set(g__n2 : Double, g__o2 : Double,  g_h2o : Double, g_co2 : Double, g_so2 : Double,  g__he : Double, g__ar : Double): Gas ={
    gi__n2 = abs(g__n2)
    gi__o2 = abs(g__o2)
    gi_h2o = abs(g_h2o)
    gi_co2 = abs(g_co2)
    gi_so2 = abs(g_so2)
    gi__he = abs(g__he)
    gi__ar = abs(g__ar)

    // Worked example for set(3,1,0,0,0,0,0): the sum is 4, so g_sum_inv is 0.25. Then _r =
    // 0.75*0.29680 + 0.25*0.25984, which is about 0.28756.
    val g_sum_inv = 1.0 / (gi__n2 + gi__o2 + gi_h2o + gi_co2 + gi_so2 + gi__he + gi__ar)

    gi__n2 = gi__n2 * g_sum_inv
    gi__o2 = gi__o2 * g_sum_inv
    gi_h2o = gi_h2o * g_sum_inv
    gi_co2 = gi_co2 * g_sum_inv
    gi_so2 = gi_so2 * g_sum_inv
    gi__he = gi__he * g_sum_inv
    gi__ar = gi__ar * g_sum_inv

    // удельные газовые постоянные компонентов
    _r = gi__n2 * 0.2968047434442088 + gi__o2 * 0.2598381814318037 + gi_h2o * 0.4615254384056201 + gi_co2 * 0.18892534566400435 + gi_so2 * 0.12978483948813527 + gi__he * 2.0772772697746467 + gi__ar * 0.20813332332031642
    // The literals above agree with `R_U` divided by each component molar mass in the companion
    // object; for N2, 8.31451/28.0134 is about 0.29680.
    _r_inv = 1.0/_r

    // `cp` coefficients for each component, weighted by the normalised fractions. Components
    // missing from a line contribute nothing to that term.
    c_chb_00 = gi__n2 * 1.19092683310000000e+0 + gi__o2 *  1.09072805870000000e+0 + gi_h2o * 2.46188667800000000e+0 + gi_co2 * 1.18525482950000000e+0  + gi_so2 * 8.12159142550000000e-1  + gi__he * 5.19319317440000000e+0  + gi__ar * 5.20333308300000000e-1
    c_chb_01 = gi__n2 * 1.45288049940000000e-1 + gi__o2 *  1.57140974440000000e-1 + gi_h2o * 6.34729962000000000e-1 + gi_co2 * 3.10643135920000000e-1  + gi_so2 * 1.54631946470000000e-1
    c_chb_02 = gi__n2 * -2.11046709920000000e-2 + gi__o2 * -3.64429487110000000e-2 + gi_h2o * -4.49940974230000000e-2 + gi_co2 * -1.33394339390000000e-1  + gi_so2 * -7.19474444150000000e-2
    c_chb_03 = gi__n2 * -1.66401504960000000e-2 + gi__o2 *  6.54109549320000000e-3 + gi_h2o * -4.54130624340000000e-2 + gi_co2 * 4.67632570560000000e-2  + gi_so2 * 2.50178035390000000e-2
    c_chb_04 = gi__n2 * 1.61970005320000000e-2 + gi__o2 *  6.85771139210000000e-3 + gi_h2o * 2.36956621890000000e-2 + gi_co2 * -1.26419574220000000e-2  + gi_so2 * -1.90801630030000000e-3
    c_chb_05 = gi__n2 * -8.11290370380000000e-3 + gi__o2 * -7.92695264340000000e-3 + gi_h2o * -6.31615891130000000e-3 + gi_co2 * 1.95497297070000000e-3  + gi_so2 * -6.22375214970000000e-3
    c_chb_06 = gi__n2 * 3.18521369570000000e-3 + gi__o2 *  4.25944109760000000e-3 + gi_h2o * 2.51617093310000000e-3 + gi_co2 * 7.28664692780000000e-4  + gi_so2 * 7.38804194800000000e-3
    c_chb_07 = gi__n2 * -1.90453040530000000e-3 + gi__o2 * -1.10964996820000000e-3 + gi_h2o * -2.29325877850000000e-3 + gi_co2 * -1.32153557940000000e-3  + gi_so2 * -6.22165536410000000e-3
    c_chb_08 = gi__n2 * 2.26857835450000000e-3 + gi__o2 * -4.11220583820000000e-4 + gi_h2o * 1.54048214240000000e-3 + gi_co2 * 1.45890459540000000e-3  + gi_so2 * 4.79663656860000000e-3
    c_chb_09 = gi__n2 * -2.82610774520000000e-3 + gi__o2 *  8.08013744390000000e-4 + gi_h2o * -5.64988083980000000e-4 + gi_co2 * -1.29162993410000000e-3  + gi_so2 * -3.73500866660000000e-3
    c_chb_10 = gi__n2 * 3.02705942730000000e-3 + gi__o2 * -6.81980833600000000e-4 + gi_h2o * 2.06099414890000000e-4 + gi_co2 * 9.93414383520000000e-4  + gi_so2 * 3.06280625650000000e-3
    c_chb_11 = gi__n2 * -2.92142933350000000e-3 + gi__o2 *  4.26222582160000000e-4 + gi_h2o * -2.56936743670000000e-4 + gi_co2 * -6.88700629720000000e-4  + gi_so2 * -2.62835912300000000e-3
    c_chb_12 = gi__n2 * 2.66275406510000000e-3 + gi__o2 * -2.11914067280000000e-4 + gi_h2o * 4.29384457340000000e-4 + gi_co2 * 4.37069753790000000e-4  + gi_so2 * 2.29752320080000000e-3
    c_chb_13 = gi__n2 * -2.36341763640000000e-3 + gi__o2 *  8.00063083770000000e-5 + gi_h2o * -5.62152387890000000e-4 + gi_co2 * -2.54087191790000000e-4  + gi_so2 * -1.99577673880000000e-3
    c_chb_14 = gi__n2 * 2.07855663210000000e-3 + gi__o2 * -1.68130838810000000e-5 + gi_h2o * 6.06162363320000000e-4 + gi_co2 * 1.33075505560000000e-4  + gi_so2 * 1.69722653950000000e-3
    c_chb_15 = gi__n2 * -1.82492067880000000e-3 + gi__o2 * -4.24639311060000000e-6 + gi_h2o * -5.71848736970000000e-4 + gi_co2 * -5.95288839110000000e-5  + gi_so2 * -1.40320319140000000e-3
    c_chb_16 = gi__n2 * 1.60104940080000000e-3 + gi__o2 *  5.44620361760000000e-6 + gi_h2o * 4.89435872370000000e-4 + gi_co2 * 1.86578355910000000e-5  + gi_so2 * 1.12519765980000000e-3
    c_chb_17 = gi__n2 * -1.40023224560000000e-3 + gi__o2 * -6.38168007390000000e-7 + gi_h2o * -3.88142972240000000e-4 + gi_co2 * 1.56169385150000000e-6  + gi_so2 * -8.74902513180000000e-4
    c_chb_18 = gi__n2 * 1.21662654170000000e-3 + gi__o2 * -3.49368269450000000e-6 + gi_h2o * 2.88621245030000000e-4 + gi_co2 * -9.75460866680000000e-6  + gi_so2 * 6.59939486710000000e-4
    c_chb_19 = gi__n2 * -1.04703778540000000e-3 + gi__o2 *  4.84326866220000000e-6 + gi_h2o * -2.02342475660000000e-4 + gi_co2 * 1.15734872250000000e-5  + gi_so2 * -4.83060864750000000e-4
    c_chb_20 = gi__n2 * 8.90602182920000000e-4 + gi__o2 * -3.62274740120000000e-6 + gi_h2o * 1.33716765580000000e-4 + gi_co2 * -1.04424750320000000e-5  + gi_so2 * 3.43022019820000000e-4

    // `i` coefficients built the same way. Their magnitude matches the 5e-4*v*v kinetic terms that
    // later methods add to or subtract from `i`.
    i_chb_00 = gi__n2 * 1.33685054130000000e+3 + gi__o2 * 1.23073343490000000e+3 + gi_h2o * 2.67984922320000000e+3 + gi_co2 * 1.35497178510000000e+3 + gi_so2 * 9.31287369270000000e+2 + gi__he * 5.97217215060000000e+3 + gi__ar * 5.98383304550000000e+2
    i_chb_01 = gi__n2 * 1.44177500230000000e+3 + gi__o2 * 1.33073943970000000e+3 + gi_h2o * 2.98126047210000000e+3 + gi_co2 * 1.50234239910000000e+3 + gi_so2 * 1.01775943770000000e+3 + gi__he * 6.23183180930000000e+3 + gi__ar * 6.24399969960000000e+2
    i_chb_02 = gi__n2 * 4.85784601320000000e+1 + gi__o2 * 4.51799636840000000e+1 + gi_h2o * 2.04042907330000000e+2 + gi_co2 * 7.91639636580000000e+1 + gi_so2 * 3.88842428780000000e+1
    i_chb_03 = gi__n2 * -7.46033430470000000e+0 + gi__o2 * -8.66013202070000000e+0 + gi_h2o * -1.37379519220000000e+1 + gi_co2 * -2.41504763940000000e+1 + gi_so2 * -1.40078856230000000e+1
    i_chb_04 = gi__n2 * -1.27908701890000000e+0 + gi__o2 * 2.17020722050000000e+0 + gi_h2o * -5.86453552840000000e+0 + gi_co2 * 6.72124261290000000e+0 + gi_so2 * 4.68623335320000000e+0
    i_chb_05 = gi__n2 * 1.56141442030000000e+0 + gi__o2 * 3.11792435340000000e-1 + gi_h2o * 2.54153895070000000e+0 + gi_co2 * -1.60447465370000000e+0 + gi_so2 * -1.11552698980000000e+0
    i_chb_06 = gi__n2 * -6.20837329860000000e-1 + gi__o2 * -6.81730267520000000e-1 + gi_h2o * -4.02290013270000000e-1 + gi_co2 * 3.27650855010000000e-1 + gi_so2 * -2.09678555880000000e-4
    i_chb_07 = gi__n2 * 7.85687435270000000e-2 + gi__o2 * 4.00342429840000000e-1 + gi_h2o * 8.36304677770000000e-2 + gi_co2 * -6.25919916500000000e-2 + gi_so2 * 2.22120461090000000e-1
    i_chb_08 = gi__n2 * 6.91183004930000000e-2 + gi__o2 * -1.43824778450000000e-1 + gi_h2o * -1.29620302090000000e-1 + gi_co2 * -2.24292339600000000e-3 + gi_so2 * -1.86498502320000000e-1
    i_chb_09 = gi__n2 * -5.05654048510000000e-2 + gi__o2 * 1.80506833180000000e-2 + gi_h2o * 8.89588484980000000e-2 + gi_co2 * 3.10326807890000000e-2 + gi_so2 * 1.15588687470000000e-1
    i_chb_10 = gi__n2 * 5.71929529710000000e-3 + gi__o2 * 2.29074697340000000e-2 + gi_h2o * -1.84830804200000000e-2 + gi_co2 * -3.61757582660000000e-2 + gi_so2 * -6.63989726170000000e-2
    i_chb_11 = gi__n2 * 1.98712015740000000e-2 + gi__o2 * -2.56400054370000000e-2 + gi_h2o * -1.21791841360000000e-2 + gi_co2 * 3.03460707110000000e-2 + gi_so2 * 4.17427121300000000e-2
    i_chb_12 = gi__n2 * -2.79005848530000000e-2 + gi__o2 * 1.73108136880000000e-2 + gi_h2o * 1.52607822090000000e-2 + gi_co2 * -2.17306718970000000e-2 + gi_so2 * -3.16291192070000000e-2
    i_chb_13 = gi__n2 * 2.69629584440000000e-2 + gi__o2 * -9.00466077290000000e-3 + gi_h2o * -8.15898027720000000e-3 + gi_co2 * 1.40305037640000000e-2 + gi_so2 * 2.77059997530000000e-2
    i_chb_14 = gi__n2 * -2.30784410430000000e-2 + gi__o2 * 3.61083006310000000e-3 + gi_h2o * 4.15557816220000000e-4 + gi_co2 * -8.33821319560000000e-3 + gi_so2 * -2.53960091770000000e-2
    i_chb_15 = gi__n2 * 1.91002892540000000e-2 + gi__o2 * -8.90371500840000000e-4 + gi_h2o * 4.66905963620000000e-3 + gi_co2 * 4.57670679780000000e-3 + gi_so2 * 2.28811551860000000e-2
    i_chb_16 = gi__n2 * -1.59258162440000000e-2 + gi__o2 * -1.35308442590000000e-4 + gi_h2o * -6.88896618010000000e-3 + gi_co2 * -2.29089666750000000e-3 + gi_so2 * -1.98112754340000000e-2
    i_chb_17 = gi__n2 * 1.35678656110000000e-2 + gi__o2 * 3.15525397910000000e-4 + gi_h2o * 7.08757507900000000e-3 + gi_co2 * 1.00279214860000000e-3 + gi_so2 * 1.64208766960000000e-2
    i_chb_18 = gi__n2 * -1.17731486760000000e-2 + gi__o2 * -1.82714557000000000e-4 + gi_h2o * -6.19334988940000000e-3 + gi_co2 * -3.33726447350000000e-4 + gi_so2 * -1.30613882820000000e-2
    i_chb_19 = gi__n2 * 1.02955060670000000e-2 + gi__o2 * 4.07572660440000000e-6 + gi_h2o * 4.89172040120000000e-3 + gi_co2 * 2.17220945070000000e-5 + gi_so2 * 1.00079200060000000e-2
    i_chb_20 = gi__n2 * -8.97716429970000000e-3 + gi__o2 * 1.19165885630000000e-4 + gi_h2o * -3.58932899190000000e-3 + gi_co2 * 9.90223174230000000e-5 + gi_so2 * -7.41254496510000000e-3

    // `s` coefficients built the same way. `π` divides `s` by `_r`, so the two must come from the
    // same fractions, which is why both are computed in this one call.
    s_chb_00 = gi__n2 * 1.76185462000000000e+0 + gi__o2 * 1.60691004660000000e+0 + gi_h2o * 3.36764249490000000e+0 + gi_co2 * 1.67135164330000000e+0 + gi_so2 * 1.17920246150000000e+0 + gi__he * 8.27558811690000000e+0 + gi__ar * 8.29174651960000000e-1
    s_chb_01 = gi__n2 * 1.39884284740000000e+0 + gi__o2 * 1.28503116570000000e+0 + gi_h2o * 2.76816701560000000e+0 + gi_co2 * 1.39349802290000000e+0 + gi_so2 * 9.65094829370000000e-1 + gi__he * 6.33166364440000000e+0 + gi__ar * 6.34402646010000000e-1
    s_chb_02 = gi__n2 * -3.72219034750000000e-1 + gi__o2 * -3.36710528320000000e-1 + gi_h2o * -6.29804165740000000e-1 + gi_co2 * -3.15733276510000000e-1 + gi_so2 * -2.37598818280000000e-1 + gi__he * -1.92992842550000000e+0 + gi__ar * -1.93369668460000000e-1
    s_chb_03 = gi__n2 * 1.46023669810000000e-1 + gi__o2 * 1.26922030240000000e-1 + gi_h2o * 2.48698251570000000e-1 + gi_co2 * 9.70605334280000000e-2 + gi_so2 * 7.79046652780000000e-2 + gi__he * 7.84338090100000000e-1 + gi__ar * 7.85869540260000000e-2
    s_chb_04 = gi__n2 * -6.96308433130000000e-2 + gi__o2 * -5.66508268920000000e-2 + gi_h2o * -1.21948656560000000e-1 + gi_co2 * -3.61111073980000000e-2 + gi_so2 * -3.01745705430000000e-2 + gi__he * -3.58606314300000000e-1 + gi__ar * -3.59306506870000000e-2
    s_chb_05 = gi__n2 * 3.60158667170000000e-2 + gi__o2 * 2.87118798910000000e-2 + gi_h2o * 6.24692501570000000e-2 + gi_co2 * 1.57253300760000000e-2 + gi_so2 * 1.38197389480000000e-2 + gi__he * 1.74888511680000000e-1 + gi__ar * 1.75229988200000000e-2
    s_chb_06 = gi__n2 * -1.89405567470000000e-2 + gi__o2 * -1.56345118190000000e-2 + gi_h2o * -3.23008244640000000e-2 + gi_co2 * -7.63935931330000000e-3 + gi_so2 * -7.34497320740000000e-3 + gi__he * -8.88450832060000000e-2 + gi__ar * -8.90185566330000000e-3
    s_chb_07 = gi__n2 * 9.91568702910000000e-3 + gi__o2 * 8.66988677450000000e-3 + gi_h2o * 1.70988541920000000e-2 + gi_co2 * 3.96874412840000000e-3 + gi_so2 * 4.29376382470000000e-3 + gi__he * 4.64237235510000000e-2 + gi__ar * 4.65143676490000000e-3
    s_chb_08 = gi__n2 * -5.20151186040000000e-3 + gi__o2 * -4.75912301310000000e-3 + gi_h2o * -9.31578974340000000e-3 + gi_co2 * -2.17522550560000000e-3 + gi_so2 * -2.62069195190000000e-3 + gi__he * -2.47628933370000000e-2 + gi__ar * -2.48112438350000000e-3
    s_chb_09 = gi__n2 * 2.79322018030000000e-3 + gi__o2 * 2.56192701130000000e-3 + gi_h2o * 5.14044059370000000e-3 + gi_co2 * 1.26032717300000000e-3 + gi_so2 * 1.62549574040000000e-3 + gi__he * 1.34184461340000000e-2 + gi__ar * 1.34446461640000000e-3
    s_chb_10 = gi__n2 * -1.57090948410000000e-3 + gi__o2 * -1.35352776250000000e-3 + gi_h2o * -2.82332213480000000e-3 + gi_co2 * -7.65433099610000000e-4 + gi_so2 * -1.02169228170000000e-3 + gi__he * -7.36203875240000000e-3 + gi__ar * -7.37641341500000000e-4
    s_chb_11 = gi__n2 * 9.36527578000000000e-4 + gi__o2 * 7.07165701460000000e-4 + gi_h2o * 1.54115739550000000e-3 + gi_co2 * 4.79670080000000000e-4 + gi_so2 * 6.59269557270000000e-4 + gi__he * 4.07998697450000000e-3 + gi__ar * 4.08795330530000000e-4
    s_chb_12 = gi__n2 * -5.92138112690000000e-4 + gi__o2 * -3.69761687730000000e-4 + gi_h2o * -8.44475769310000000e-4 + gi_co2 * -3.05096571190000000e-4 + gi_so2 * -4.44559639160000000e-4 + gi__he * -2.27994084120000000e-3 + gi__ar * -2.28439251300000000e-4
    s_chb_13 = gi__n2 * 3.94454922110000000e-4 + gi__o2 * 1.96227625090000000e-4 + gi_h2o * 4.73333081960000000e-4 + gi_co2 * 1.94355623400000000e-4 + gi_so2 * 3.16812518710000000e-4 + gi__he * 1.28296507640000000e-3 + gi__ar * 1.28547011490000000e-4
    s_chb_14 = gi__n2 * -2.74853691900000000e-4 + gi__o2 * -1.06972768910000000e-4 + gi_h2o * -2.77718665830000000e-4 + gi_co2 * -1.22839205850000000e-4 + gi_so2 * -2.37982417220000000e-4 + gi__he * -7.26245599370000000e-4 + gi__ar * -7.27663621720000000e-5
    s_chb_15 = gi__n2 * 1.99432023310000000e-4 + gi__o2 * 6.01957197230000000e-5 + gi_h2o * 1.73633617140000000e-4 + gi_co2 * 7.65502381470000000e-5 + gi_so2 * 1.85687323450000000e-4 + gi__he * 4.13212692430000000e-4 + gi__ar * 4.14019506040000000e-5
    s_chb_16 = gi__n2 * -1.50335741800000000e-4 + gi__o2 * -3.47653789680000000e-5 + gi_h2o * -1.15959172880000000e-4 + gi_co2 * -4.68377491020000000e-5 + gi_so2 * -1.47697777850000000e-4 + gi__he * -2.36155623660000000e-4 + gi__ar * -2.36616726560000000e-5
    s_chb_17 = gi__n2 * 1.17406936580000000e-4 + gi__o2 * 2.02946836370000000e-5 + gi_h2o * 8.15482471640000000e-5 + gi_co2 * 2.80479304490000000e-5 + gi_so2 * 1.17853498390000000e-4 + gi__he * 1.35494827340000000e-4 + gi__ar * 1.35759386180000000e-5
    s_chb_18 = gi__n2 * -9.45011442540000000e-5 + gi__o2 * -1.17269833010000000e-5 + gi_h2o * -5.90588367080000000e-5 + gi_co2 * -1.63898283270000000e-5 + gi_so2 * -9.33040941560000000e-5 + gi__he * -7.80103982100000000e-5 + gi__ar * -7.81627165010000000e-6
    s_chb_19 = gi__n2 * 7.77991557920000000e-5 + gi__o2 * 6.55009289870000000e-6 + gi_h2o * 4.31453783220000000e-5 + gi_co2 * 9.31375979640000000e-6 + gi_so2 * 7.28139311680000000e-5 + gi__he * 4.50531085380000000e-5 + gi__ar * 4.51410764580000000e-6
    s_chb_20 = gi__n2 * -6.49434477400000000e-5 + gi__o2 * -3.44008536910000000e-6 + gi_h2o * -3.13250691610000000e-5 + gi_co2 * -5.12292275670000000e-6 + gi_so2 * -5.58202197900000000e-5 + gi__he * -2.60916611310000000e-5 + gi__ar * -2.61426060990000000e-6

    // Returning `this` allows chaining, for example new Gas().set(...) inside the factories.
    this
  }

  /**
   * Copies the fractions and all derived fields straight from `gas` without recomputing anything.
   * This avoids the 60-odd weighted sums that `:=` repeats, and the final state matches a fresh
   * `set` with the same fractions.
   */
  def set(gas : Gas): Gas ={

    gi__n2 = gas.gi__n2
    gi__o2 = gas.gi__o2
    gi_h2o = gas.gi_h2o
    gi_co2 = gas.gi_co2
    gi_so2 = gas.gi_so2
    gi__he = gas.gi__he
    gi__ar = gas.gi__ar

    _r = gas._r
    _r_inv = gas._r_inv

    c_chb_00 = gas.c_chb_00
    c_chb_01 = gas.c_chb_01
    c_chb_02 = gas.c_chb_02
    c_chb_03 = gas.c_chb_03
    c_chb_04 = gas.c_chb_04
    c_chb_05 = gas.c_chb_05
    c_chb_06 = gas.c_chb_06
    c_chb_07 = gas.c_chb_07
    c_chb_08 = gas.c_chb_08
    c_chb_09 = gas.c_chb_09
    c_chb_10 = gas.c_chb_10
    c_chb_11 = gas.c_chb_11
    c_chb_12 = gas.c_chb_12
    c_chb_13 = gas.c_chb_13
    c_chb_14 = gas.c_chb_14
    c_chb_15 = gas.c_chb_15
    c_chb_16 = gas.c_chb_16
    c_chb_17 = gas.c_chb_17
    c_chb_18 = gas.c_chb_18
    c_chb_19 = gas.c_chb_19
    c_chb_20 = gas.c_chb_20

    i_chb_00 = gas.i_chb_00
    i_chb_01 = gas.i_chb_01
    i_chb_02 = gas.i_chb_02
    i_chb_03 = gas.i_chb_03
    i_chb_04 = gas.i_chb_04
    i_chb_05 = gas.i_chb_05
    i_chb_06 = gas.i_chb_06
    i_chb_07 = gas.i_chb_07
    i_chb_08 = gas.i_chb_08
    i_chb_09 = gas.i_chb_09
    i_chb_10 = gas.i_chb_10
    i_chb_11 = gas.i_chb_11
    i_chb_12 = gas.i_chb_12
    i_chb_13 = gas.i_chb_13
    i_chb_14 = gas.i_chb_14
    i_chb_15 = gas.i_chb_15
    i_chb_16 = gas.i_chb_16
    i_chb_17 = gas.i_chb_17
    i_chb_18 = gas.i_chb_18
    i_chb_19 = gas.i_chb_19
    i_chb_20 = gas.i_chb_20

    s_chb_00 = gas.s_chb_00
    s_chb_01 = gas.s_chb_01
    s_chb_02 = gas.s_chb_02
    s_chb_03 = gas.s_chb_03
    s_chb_04 = gas.s_chb_04
    s_chb_05 = gas.s_chb_05
    s_chb_06 = gas.s_chb_06
    s_chb_07 = gas.s_chb_07
    s_chb_08 = gas.s_chb_08
    s_chb_09 = gas.s_chb_09
    s_chb_10 = gas.s_chb_10
    s_chb_11 = gas.s_chb_11
    s_chb_12 = gas.s_chb_12
    s_chb_13 = gas.s_chb_13
    s_chb_14 = gas.s_chb_14
    s_chb_15 = gas.s_chb_15
    s_chb_16 = gas.s_chb_16
    s_chb_17 = gas.s_chb_17
    s_chb_18 = gas.s_chb_18
    s_chb_19 = gas.s_chb_19
    s_chb_20 = gas.s_chb_20

    this
  }

  /**
   * Specific gas constant of the mixture, on the same scale as the `R__*` constants in the
   * companion object.
   */
  def r: Double = _r

  /**
   * Mixture molar mass as the reciprocal of the sum of g/MU over all seven components. For default
   * air the sum is about 0.034527, giving roughly 28.96.
   */
  def μ(): Double = 1.0 / (gi__n2 / MU__N2 + gi__o2 / MU__O2 + gi_h2o / MU_H2O + gi_co2 / MU_CO2 + gi_so2 / MU_SO2 + gi__he / MU_HE + gi__ar / MU_AR)

  /**
   * Converts each mass fraction to a mole fraction as g*μ/MU. Only the oxygen-bearing species
   * enter this calculation.
   */
  def x(): Double = {

    val _mu = μ()

    // множители - обратные молярные массы компонентов
    val N__O2 = gi__o2 * _mu * 0.03125117191894696
    val N_H2O = gi_h2o * _mu * 0.05550843506179199
    val N_CO2 = gi_co2 * _mu * 0.022722366761721898
    val N_SO2 = gi_so2 * _mu * 0.01560943934015778

    // Expanding the terms, the H2O, CO2 and SO2 parts cancel, leaving -4*N__O2. For default air
    // N__O2 is about 0.2096, so the result is about -0.838.
    return  -2.0 * (2.0 * N__O2 + 2.0 * N_CO2  + N_H2O + 2.0 * N_SO2) + 2 * N_H2O + 4 * N_CO2 + 4 * N_SO2
  }

  /**
   * Same balance as `x` but without the μ factor, so the denominator reduces to -4*g__o2/MU__O2
   * and the result is about -34.55 for default air. With no oxygen the denominator is zero and the
   * result is infinite. `1.0f` is exact and is widened to Double.
   */
  def k_mu_x(): Double = {

    val _N__O2 = gi__o2 * 0.03125117191894696
    val _N_H2O = gi_h2o * 0.05550843506179199
    val _N_CO2 = gi_co2 * 0.022722366761721898
    val _N_SO2 = gi_so2 * 0.01560943934015778

    return  1.0f/(-2.0 * (2.0 * _N__O2 + 2.0 * _N_CO2  + _N_H2O + 2.0 * _N_SO2) + 2 * _N_H2O + 4 * _N_CO2 + 4 * _N_SO2)
  }

  def g__n2 : Double = gi__n2 // массовая доля азота

  def g__o2 : Double = gi__o2 // массовая доля кислорода

  def g_h2o : Double = gi_h2o // массовая доля водяного пара

  def g_co2 : Double = gi_co2 // массовая доля углекислого газа

  def g_so2 : Double = gi_so2 // массовая доля сернистого газа

  def g__he : Double = gi__he // массовая доля гелия

  def g__ar : Double = gi__ar // массовая доля аргона

  /**
   * Nitrogen is present only as N2, so the element fraction equals the N2 fraction.
   */
  def g__n : Double = (gi__n2) // массовая доля азота

  /**
   * Element oxygen: free O2 plus the oxygen mass locked in H2O, CO2 and SO2, using the `K_MU_O_*`
   * mass ratios.
   */
  def g__o : Double = (gi__o2 + gi_h2o *  K_MU_O_H2O + gi_co2 * K_MU_O_CO2 + gi_so2 * K_MU_O_SO2) // массовая доля кислорода

  /**
   * The hydrogen, carbon and sulphur element fractions each come from the single species that
   * carries that element. `addFuel` relies on these to rebuild the composition.
   */
  def g__h : Double = (                 gi_h2o *  K_MU_H_H2O                                     ) // массовая доля водорода

  def g__c : Double = (                                      gi_co2 * K_MU_C_CO2                  ) // массовая доля углерода

  def g__s : Double = (                                                          gi_so2 * K_MU_S_SO2) // массовая доля серы

  // Теплоёмкость при постоянном давлении [Дж/(кг*К)]
  def cp(t : Double): Double ={

    // Maps temperature linearly onto the Chebyshev variable: t=150 gives -1, t=1350 gives 0 and
    // t=2550 gives 1. Outside 150 to 2550 the series is extrapolated.
    val t_chb_01 = 1.0/1200.0 * t -9.0/8.0

    val tau2 = 2.0 * t_chb_01

    // Chebyshev recurrence T(n+1) = 2x*T(n) - T(n-1). T0 is 1, so `c_chb_00` is added as a bare
    // constant in the sum below.
    val t_chb_02 = tau2*t_chb_01 - 1
    val t_chb_03 = tau2*t_chb_02 - t_chb_01
    val t_chb_04 = tau2*t_chb_03 - t_chb_02
    val t_chb_05 = tau2*t_chb_04 - t_chb_03
    val t_chb_06 = tau2*t_chb_05 - t_chb_04
    val t_chb_07 = tau2*t_chb_06 - t_chb_05
    val t_chb_08 = tau2*t_chb_07 - t_chb_06
    val t_chb_09 = tau2*t_chb_08 - t_chb_07
    val t_chb_10 = tau2*t_chb_09 - t_chb_08
    val t_chb_11 = tau2*t_chb_10 - t_chb_09
    val t_chb_12 = tau2*t_chb_11 - t_chb_10
    val t_chb_13 = tau2*t_chb_12 - t_chb_11
    val t_chb_14 = tau2*t_chb_13 - t_chb_12
    val t_chb_15 = tau2*t_chb_14 - t_chb_13
    val t_chb_16 = tau2*t_chb_15 - t_chb_14
    val t_chb_17 = tau2*t_chb_16 - t_chb_15
    val t_chb_18 = tau2*t_chb_17 - t_chb_16
    val t_chb_19 = tau2*t_chb_18 - t_chb_17
    val t_chb_20 = tau2*t_chb_19 - t_chb_18

    // Example at t=1350: x is 0, so odd terms vanish and even terms alternate in sign. The result
    // is cp = c00 - c02 + c04 - ... + c20.
    return  c_chb_00 + c_chb_01 * t_chb_01  + c_chb_02 * t_chb_02  + c_chb_03 * t_chb_03  + c_chb_04 * t_chb_04  + c_chb_05 * t_chb_05 +
      c_chb_06 * t_chb_06  + c_chb_07 * t_chb_07  + c_chb_08 * t_chb_08  + c_chb_09 * t_chb_09  + c_chb_10 * t_chb_10 +
      c_chb_11 * t_chb_11 + c_chb_12 * t_chb_12 + c_chb_13 * t_chb_13 + c_chb_14 * t_chb_14 + c_chb_15 * t_chb_15 +  c_chb_16 * t_chb_16 +
      c_chb_17 * t_chb_17 + c_chb_18 * t_chb_18 + c_chb_19 * t_chb_19 + c_chb_20 * t_chb_20
  }

  /**
   * Enthalpy by the same mapping and recurrence as `cp`, applied to the `i` coefficients. Nothing
   * is cached between calls, so each call rebuilds all 20 polynomials.
   */
  def i(t: Double): Double = {

    val t_chb_01 = 1.0/1200.0 * t -9.0/8.0

    val tau2 = 2.0 * t_chb_01

    val t_chb_02 = tau2*t_chb_01 - 1
    val t_chb_03 = tau2*t_chb_02 - t_chb_01
    val t_chb_04 = tau2*t_chb_03 - t_chb_02
    val t_chb_05 = tau2*t_chb_04 - t_chb_03
    val t_chb_06 = tau2*t_chb_05 - t_chb_04
    val t_chb_07 = tau2*t_chb_06 - t_chb_05
    val t_chb_08 = tau2*t_chb_07 - t_chb_06
    val t_chb_09 = tau2*t_chb_08 - t_chb_07
    val t_chb_10 = tau2*t_chb_09 - t_chb_08
    val t_chb_11 = tau2*t_chb_10 - t_chb_09
    val t_chb_12 = tau2*t_chb_11 - t_chb_10
    val t_chb_13 = tau2*t_chb_12 - t_chb_11
    val t_chb_14 = tau2*t_chb_13 - t_chb_12
    val t_chb_15 = tau2*t_chb_14 - t_chb_13
    val t_chb_16 = tau2*t_chb_15 - t_chb_14
    val t_chb_17 = tau2*t_chb_16 - t_chb_15
    val t_chb_18 = tau2*t_chb_17 - t_chb_16
    val t_chb_19 = tau2*t_chb_18 - t_chb_17
    val t_chb_20 = tau2*t_chb_19 - t_chb_18

    return  i_chb_00 + i_chb_01 * t_chb_01  + i_chb_02 * t_chb_02  + i_chb_03 * t_chb_03 + i_chb_04 * t_chb_04  + i_chb_05 * t_chb_05 +
               i_chb_06 * t_chb_06  + i_chb_07 * t_chb_07  + i_chb_08 * t_chb_08 + i_chb_09 * t_chb_09  + i_chb_10 * t_chb_10 +
               i_chb_11 * t_chb_11 + i_chb_12 * t_chb_12 + i_chb_13 * t_chb_13 + i_chb_14 * t_chb_14 + i_chb_15 * t_chb_15 + i_chb_16 * t_chb_16 +
               i_chb_17 * t_chb_17 + i_chb_18 * t_chb_18 + i_chb_19 * t_chb_19 + i_chb_20 * t_chb_20
  }

  /**
   * Temperature-dependent entropy by the same scheme, using the `s` coefficients. Pressure enters
   * only through the `π` ratios.
   */
  def s(t : Double):  Double ={

    val t_chb_01 = 1.0/1200.0 * t -9.0/8.0

    val tau2 = 2.0 * t_chb_01

    val t_chb_02 = tau2*t_chb_01 - 1
    val t_chb_03 = tau2*t_chb_02 - t_chb_01
    val t_chb_04 = tau2*t_chb_03 - t_chb_02
    val t_chb_05 = tau2*t_chb_04 - t_chb_03
    val t_chb_06 = tau2*t_chb_05 - t_chb_04
    val t_chb_07 = tau2*t_chb_06 - t_chb_05
    val t_chb_08 = tau2*t_chb_07 - t_chb_06
    val t_chb_09 = tau2*t_chb_08 - t_chb_07
    val t_chb_10 = tau2*t_chb_09 - t_chb_08
    val t_chb_11 = tau2*t_chb_10 - t_chb_09
    val t_chb_12 = tau2*t_chb_11 - t_chb_10
    val t_chb_13 = tau2*t_chb_12 - t_chb_11
    val t_chb_14 = tau2*t_chb_13 - t_chb_12
    val t_chb_15 = tau2*t_chb_14 - t_chb_13
    val t_chb_16 = tau2*t_chb_15 - t_chb_14
    val t_chb_17 = tau2*t_chb_16 - t_chb_15
    val t_chb_18 = tau2*t_chb_17 - t_chb_16
    val t_chb_19 = tau2*t_chb_18 - t_chb_17
    val t_chb_20 = tau2*t_chb_19 - t_chb_18

    return  s_chb_00 + s_chb_01 * t_chb_01  + s_chb_02 * t_chb_02  + s_chb_03 * t_chb_03 + s_chb_04 * t_chb_04  + s_chb_05 * t_chb_05 +
               s_chb_06 * t_chb_06  + s_chb_07 * t_chb_07  + s_chb_08 * t_chb_08 + s_chb_09 * t_chb_09  + s_chb_10 * t_chb_10 +
               s_chb_11 * t_chb_11 + s_chb_12 * t_chb_12 + s_chb_13 * t_chb_13 + s_chb_14 * t_chb_14 + s_chb_15 * t_chb_15 + s_chb_16 * t_chb_16 +
               s_chb_17 * t_chb_17 + s_chb_18 * t_chb_18 + s_chb_19 * t_chb_19 + s_chb_20 * t_chb_20
  }

  /**
   * The ratio π(t1)/π(t2) equals exp((s(t1)-s(t2))/r), which the `ψ`, `πkr` and `πv` methods use
   * as the pressure ratio between two temperatures at equal entropy.
   */
  def π(t: Double): Double = exp(s(t)*_r_inv)

  /**
   * Since a² = 1000*k*r*t, this equals i(t) + 5e-4*a(t)², the enthalpy plus the kinetic term of
   * flow moving at the local speed of sound.
   */
  def j(t:Double): Double = i(t) + 0.5 * k(t) * r * t

  /**
   * These function values are what `EqSolver` receives. They call the methods at use time, so they
   * always reflect the current composition.
   */
  val i_arg_t: Double => Double = (t: Double) => i(t)

  val π_arg_t: Double => Double = (t: Double) => π(t)

  val j_arg_t: Double => Double = (t: Double) => j(t)

  /**
   * Inverts `i`: it passes `EqSolver` the target enthalpy, a starting value of 0.9*i + 200, and
   * the numbers 150 and 2500.
   */
  def t_arg_i(i: Double): Double = EqSolver.solve(i_arg_t , i,0.9 * i + 200.0           , 150.0, 2500.0)

  /**
   * Inverts `π` the same way. The starting value grows with log(π) scaled by r.
   */
  def t_arg_π(π: Double): Double = EqSolver.solve(π_arg_t , π,500.0 * r * log(π) + 200.0, 150.0, 2500.0)

  /**
   * Inverts `j`. The starting value is 0.84 times the estimate used for `i`, since j exceeds i at
   * the same temperature.
   */
  def t_arg_j(j: Double): Double = EqSolver.solve(j_arg_t , j,0.84 * (0.9 * j + 200.0), 150.0, 2500.0)

  /**
   * Uses cv = cp - r, which holds for an ideal gas.
   */
  def cv(t: Double): Double = cp(t) - r

  /**
   * Equivalent to cp/(cp - r). The factor 1000 in `a` brings r to the scale of v².
   */
  def k(t: Double): Double = 1.0 + r/(cp(t) - r)

  /**
   * Speed of sound. This is the only place where a local temperature is turned into a velocity
   * scale.
   */
  def a(t: Double): Double = sqrt(k(t)*1000.0 * r * t)

  /**
   * Ideal-gas density, with p on the scale of `PRES_DEF`.
   */
  def ρ(t: Double, p: Double):Double = p/(r * t)

  /**
   * Finds the temperature whose `j` equals the enthalpy at ts. `ts_arg_tc` runs the same relation
   * in reverse.
   */
  def tc_arg_ts(ts:Double): Double = t_arg_j(i(ts))

  def ts_arg_tc(tc:Double): Double = t_arg_i(j(tc))

  def ac_arg_ts(ts:Double): Double = a( tc_arg_ts(ts) )

  /**
   * Ratio of the `π` values at ts and at the matching `tc`, which is the pressure ratio between
   * those two states.
   */
  def πkr_arg_ts(ts: Double): Double = π(ts) / π(tc_arg_ts(ts))

  /**
   * 5e-4*v*v is v²/2000; for v=300 it adds 45 to i(t). The next two methods subtract the same term
   * from `j(tc)` or `i(ts)`.
   */
  def is_arg_t_v(t:Double, v:Double):Double = i(t) + 5.0e-4 * v * v

  def i_arg_tc_v(tc:Double, v:Double):Double = j(tc)  - 5.0e-4 * v * v

  def i_arg_ts_v(ts:Double, v:Double):Double = i(ts) - 5.0e-4 * v * v

  /**
   * Each of these methods shifts the enthalpy by the kinetic term and then inverts it with
   * `t_arg_j` or `t_arg_i`, so each call runs one `EqSolver` solve.
   */
  def tc_arg_t_v(t:Double, v:Double): Double = t_arg_j(is_arg_t_v(t,v))

  def ts_arg_t_v(t:Double, v:Double): Double = t_arg_i(is_arg_t_v(t,v))

  def t_arg_tc_v(tc:Double, v:Double): Double = t_arg_i(i_arg_tc_v(tc,v))

  def t_arg_ts_v(ts:Double, v:Double): Double = t_arg_i(i_arg_ts_v(ts,v))

  def s_arg_ts_v(ts:Double, v:Double): Double = s(t_arg_ts_v(ts,v))

  def ac_arg_t_v(t:Double, v:Double):Double = a(tc_arg_t_v(t,v))

  /**
   * Mach number, using the speed of sound at the given temperature.
   */
  def м_arg_t_v(t:Double, v:Double):Double  = v/a(t)

  def м_arg_ts_v(ts:Double, v:Double):Double = м_arg_t_v(t_arg_ts_v(ts,v), v)

  /**
   * Speed ratio to the sound speed at the `tc` that corresponds to t and v. `λ_arg_tc_v` takes
   * that tc directly.
   */
  def λ_arg_t_v(t:Double, v:Double):Double  = v/ac_arg_t_v(t,v)

  def λ_arg_tc_v(tc:Double, v:Double):Double  = v/a(tc)

  def λ_arg_ts_v(ts:Double, v:Double):Double  = λ_arg_tc_v( tc_arg_ts(ts), v)

  /**
   * Temperature and pressure ratios between a moving state and its reference state. The `ψ`
   * variants use the `π` ratio, so they assume equal entropy.
   */
  def τc_arg_tc_v(tc: Double, v: Double): Double = t_arg_tc_v(tc, v) / tc

  def τs_arg_ts_v(ts: Double, v: Double): Double = t_arg_ts_v(ts, v) / ts

  def ψc_arg_tc_v(tc: Double, v: Double): Double = π(t_arg_tc_v(tc, v)) / π(tc)

  def ψs_arg_ts_v(ts: Double, v: Double): Double = π(t_arg_ts_v(ts, v)) / π(ts)

  /**
   * Recovers speed from an enthalpy drop, clamping negative drops to zero: a drop of 50 gives
   * sqrt(100000), about 316.2.
   */
  def v_arg_t_tc(t:Double, tc:Double): Double = sqrt(2.0e3*max(0.0 , ( j(tc) - i(t))))

  def v_arg_t_ts(t:Double, ts:Double): Double = sqrt(2.0e3*max(0.0 , ( i(ts) - i(t))))

  /**
   * Declared as a function value so that `tc_arg_t_λ` can pass it to `EqSolver` with t held fixed.
   */
  val λ_arg_t_tc: (Double, Double) => Double = (t: Double, tc: Double) => v_arg_t_tc(t, tc) / a(tc)

  def λ_arg_t_ts(t: Double, ts: Double): Double = v_arg_t_ts(t,ts) / a( tc_arg_ts(ts))

  /**
   * Pressure ratio between t and tc, or between t and ts, at equal entropy.
   */
  def ψc_arg_t_tc(t: Double, tc: Double): Double = π(t) / π(tc)

  def ψs_arg_t_ts(t: Double, ts: Double): Double = π(t) / π(ts)

  /**
   * Converts a Mach number back to a speed, using the speed of sound at t.
   */
  def v_arg_t_м(t:Double, м:Double):Double = м * a(t)

  def ts_arg_t_м(t:Double, м:Double):Double = ts_arg_t_v(t, v_arg_t_м(t,м))

  def tc_arg_t_м(t:Double, м:Double):Double = tc_arg_t_v(t, v_arg_t_м(t,м))

  def λ_arg_t_м(t:Double, м:Double):Double = λ_arg_t_v(t, v_arg_t_м(t,м))

  /**
   * Arguments are ordered (м, t) so that `t_arg_м_ts` can hold м fixed and solve for t, starting
   * from 1000.
   */
  val ts_arg_м_t: (Double, Double) => Double = (м: Double, t: Double) => ts_arg_t_v(t, v_arg_t_м(t, м))

  /**
   * Finds the t at which motion at Mach м has stagnation temperature ts, by nesting a `ts_arg_t_v`
   * solve inside this solve.
   */
  def t_arg_м_ts(м:Double, ts:Double):Double = EqSolver.solve(ts_arg_м_t, ts, м, 1.0e3, 150.0, 2500.0)

  def v_arg_tc_λ(tc:Double, λ:Double):Double = λ * a(tc)

  /**
   * The reference sound speed comes from `tc_arg_ts(ts)`, not from ts itself.
   */
  def v_arg_ts_λ(ts:Double, λ:Double):Double = λ * a(tc_arg_ts(ts))

  def i_arg_tc_λ(tc:Double, λ:Double):Double = i_arg_tc_v(tc, v_arg_tc_λ(tc,λ))

  def i_arg_ts_λ(ts:Double, λ:Double):Double = i_arg_ts_v(ts,v_arg_ts_λ(ts,λ))

  /**
   * Subtracts the kinetic term of λ times the sound speed from the stagnation enthalpy, then
   * inverts `i` to get the static temperature.
   */
  def t_arg_tc_λ(tc:Double, λ:Double):Double = t_arg_i(i_arg_tc_λ(tc,λ))

  def t_arg_ts_λ(ts:Double, λ:Double):Double = t_arg_i(i_arg_ts_λ(ts,λ))

  def τc_arg_tc_λ(tc: Double, λ: Double): Double = t_arg_tc_λ(tc, λ) / tc

  def τs_arg_ts_λ(ts: Double, λ: Double): Double = t_arg_ts_λ(ts, λ) / ts

  def ψc_arg_tc_λ(tc: Double, λ: Double): Double = π( t_arg_tc_λ(tc,λ) ) / π(tc)

  def ψs_arg_ts_λ(ts: Double, λ: Double): Double = π( t_arg_ts_λ(ts,λ) ) / π(ts)

  /**
   * Equals (v/a)*(p/pc)*(tc/t), which is ρv divided by the density times sound speed at tc. This
   * is the mass flux relative to its value at λ=1.
   */
  def κc_arg_tc_λ(tc: Double, λ: Double): Double = (λ * ψc_arg_tc_λ(tc, λ)) / τc_arg_tc_λ(tc, λ)

  def κc_arg_ts_λ(ts: Double, λ: Double): Double = κc_arg_tc_λ(tc_arg_ts(ts), λ)

  /**
   * Solves for the `tc` at which the speed available from j(tc) - i(t), divided by a(tc), equals
   * λ, with t held fixed.
   */
  def tc_arg_t_λ(t:Double, λ:Double):Double = EqSolver.solve(λ_arg_t_tc, λ, t, 1.0e3, 150.0, 2500.0)

  def ts_arg_t_λ(t:Double, λ:Double):Double = ts_arg_tc(tc_arg_t_λ(t,λ))

  def v_arg_t_λ(t:Double, λ:Double):Double = λ * a(tc_arg_t_λ(t,λ))

  def м_arg_t_λ(t:Double, λ:Double):Double = м_arg_t_v(t, v_arg_t_λ(t,λ))

  /**
   * Takes the static temperature whose `π` equals π(ts)*ψs, then uses that temperature and ts to
   * get the speed ratio.
   */
  def λ_arg_ts_ψs(ts:Double ,ψs:Double):Double = λ_arg_t_ts(t_arg_π( π(ts) * ψs ),ts)

  def v_arg_ts_ψs(ts:Double ,ψs:Double):Double = λ_arg_ts_ψs(ts, ψs) * a( tc_arg_ts(ts) )

  /**
   * Ratio of the `π` values between the stagnation and static states reached at Mach м.
   * `qv_arg_t_p_м` turns it into the pressure rise p*(ratio - 1).
   */
  def πv_arg_t_м(t:Double, м:Double):Double = π( ts_arg_t_м(t,м) ) / π(t)

  def qv_arg_t_p_м(t: Double, p: Double, м:Double):Double = p * (πv_arg_t_м(t,м) - 1.0)

  /**
   * Both variants evaluate at `TEMP_DEF`, with a pressure ratio formed from `PRES_DEF` and the
   * supplied or computed rise.
   */
  def vpr_arg_qv_м(qv:Double, м:Double):Double = v_arg_ts_ψs( ts_arg_t_м(TEMP_DEF,м), PRES_DEF/(PRES_DEF + qv) )

  def vpr_arg_t_p_м(t:Double, p: Double, м:Double):Double = v_arg_ts_ψs( ts_arg_t_м(TEMP_DEF, м), PRES_DEF / (PRES_DEF + qv_arg_t_p_м(t, p, м)) )

  /**
   * Scales v by sqrt(ρ/ρref), where ρref is the density at `PRES_DEF` and `TEMP_DEF`. The second
   * form gets the same density ratio from p and t.
   */
  def vind_arg_ρ_v(ρ:Double, v:Double):Double = v * sqrt( ρ * (r * TEMP_DEF / PRES_DEF) )

  def vind_at_t_p_v(t: Double, p: Double, v:Double):Double = v * sqrt( p * TEMP_DEF / (t*PRES_DEF) )

  /**
   * b*ps equals a(tc) times the density at tc, because ps*π(tc)/π(ts) is the pressure at tc. So
   * b*ps*κc is the mass flux per unit area.
   */
  def b_arg_tc(tc:Double):Double = (a(tc) * π(tc)) / (r * tc * π(ts_arg_tc(tc)))

  def b_arg_ts(ts: Double): Double = b_arg_tc( tc_arg_ts(ts) )

  /**
   * These methods all rearrange gr = f*b*ps*κc, treating f as the flow area; the `ρ`-based forms
   * use gr = f*ρ*v directly.
   */
  def f_arg_κc_ts_ps_gr(κc:Double, ts:Double, ps:Double, gr:Double):Double =  gr / ( b_arg_ts(ts) * ps * κc )

  def f_arg_λ_ts_ps_gr(λ: Double, ts: Double, ps: Double, gr: Double): Double = gr / ( b_arg_ts(ts) * ps * κc_arg_ts_λ(ts, λ))

  def f_arg_ar_ts_ps_gr(ar:Double, ts:Double, ps:Double, gr:Double):Double = gr / (b_arg_ts(ts) * ps * ar)

  def f_arg_v_t_p_gr(v: Double, t: Double, p: Double, gr: Double): Double = gr / ( ρ(t,p) * v )

  def gr_arg_v_t_p_f(v: Double, t: Double, p: Double, f: Double): Double = f * ρ(t, p) * v

  /**
   * κc is evaluated at the λ obtained from v, so each call runs several nested solves.
   */
  def gr_arg_v_ts_ps_f(v: Double, ts: Double, ps: Double, f: Double): Double = f * (b_arg_ts(ts)*ps*κc_arg_ts_λ(ts,λ_arg_ts_v(ts,v)))

  def gr_arg_λ_ts_ps_f(λ: Double, ts: Double, ps: Double, f: Double): Double = f * (b_arg_ts(ts)*ps*κc_arg_ts_λ(ts,λ))

  def κc_arg_ts_ps_gr_f(ts: Double, ps: Double, gr: Double, f: Double): Double = gr / (b_arg_ts(ts)*ps*f)

  def ps_arg_λ_ts_gr_f(λ: Double, ts: Double, gr: Double, f: Double): Double = gr / (b_arg_ts(ts)*f*κc_arg_ts_λ(ts ,λ))

  def ps_arg_κc_ts_gr_f(κc: Double, ts: Double, gr: Double, f: Double): Double = gr / (b_arg_ts(ts)*f*κc)

  /**
   * Combines speed with the term 1000*r*t/c. Because φ rises on both sides of its minimum, the
   * same φ is reached by two different λ values.
   */
  def φ_arg_t_c(t: Double, c: Double): Double = c + (1e3 * r * t)/c

  val φ_arg_ts_λ: (Double, Double) => Double = (ts: Double, λ: Double) => φ_arg_t_c(t_arg_ts_λ(ts, λ), v_arg_ts_λ(ts, λ))

  /**
   * The two branches select solutions below and above 1: the subsonic solve uses bounds 1e-5 to 1
   * from 0.2, and the supersonic one uses 1 to 3 from 1.5.
   */
  def λsub_arg_ts_φ(ts:Double, φ:Double): Double = EqSolver.solve(φ_arg_ts_λ, φ, ts, 0.2, 1.0e-5, 1.0)

  def λsup_arg_ts_φ(ts:Double, φ:Double): Double = EqSolver.solve(φ_arg_ts_λ, φ, ts, 1.5, 1.0,    3.0)

  /**
   * Inverts `κc` on the branch below 1, starting from 0.5.
   */
  def λsub_arg_ts_κc(ts:Double, κc:Double): Double =  EqSolver.solve(κc_arg_ts_λ _, κc, ts, 0.5, 1.0e-5, 1.0)

  /**
   * Forms the required κc from gr, ps and f, finds the λ below 1 that gives it, and converts that
   * λ into speed.
   */
  def vsub_arg_ts_ps_gr_f(ts: Double, ps: Double, gr: Double, f: Double): Double ={
    v_arg_ts_λ(ts,EqSolver.solve(κc_arg_ts_λ _,κc_arg_ts_ps_gr_f(ts,ps,gr,f),ts,0.5, 1.0e-5, 1.0))
  }

  /**
   * Thin aliases that give the same speed or Mach calculations names for particular velocity
   * components.
   */
  def c_arg_t_мc(t:Double, мc:Double):Double = v_arg_t_м(t,мc)

  def c_arg_ts_мc(ts:Double, мc:Double):Double = v_arg_t_м(t_arg_м_ts(мc,ts),мc)

  def c_arg_ts_λc(ts:Double, λc:Double):Double = v_arg_ts_λ(ts,λc)

  def v_arg_t_мv(t:Double, мv:Double):Double = v_arg_t_м(t,мv);

  /**
   * Velocity-triangle relations in degrees: tan β = tan α - u/c, and the next method adds u/c
   * back.
   */
  def β_arg_α_u_c(α:Double, u:Double, c:Double):Double = RAD_TO_DEG * atan( tan(DEG_TO_RAD * α) - u / c )

  def α_arg_β_u_c(β:Double, u:Double, c:Double):Double = RAD_TO_DEG * atan( tan(DEG_TO_RAD * β) + u / c )

  /**
   * Resolves a speed into the component along the cos direction and the component along the sin
   * direction for an angle in degrees.
   */
  def v_arg_α_c(α:Double, c:Double):Double = c/cos(DEG_TO_RAD * α)

  def c_arg_α_v(α:Double, v:Double):Double = v * cos( DEG_TO_RAD * α )

  def a_arg_α_v(α:Double, v:Double):Double = v * sin( DEG_TO_RAD * α )

  def w_arg_β_c(β:Double, c:Double):Double = c/cos(DEG_TO_RAD * β)

  def b_arg_β_w(β:Double, w:Double):Double = w * sin(DEG_TO_RAD * β)

  def мu_arg_t_u(t: Double, u: Double): Double = м_arg_t_v(t, u)

  def мc_arg_t_c(t: Double, c: Double): Double = м_arg_t_v(t, c)

  def мv_arg_t_v(t: Double, v: Double): Double = м_arg_t_v(t, v)

  def мw_arg_t_w(t: Double, w: Double): Double = м_arg_t_v(t, w)

  def tsv_arg_t_v(t: Double, v: Double): Double = ts_arg_t_v(t, v)

  def tsw_arg_t_w(t: Double, w: Double): Double = ts_arg_t_v(t, w)

  /**
   * Converts between static and stagnation pressure using the `π` ratio between t and ts.
   */
  def ps_arg_p_t_ts(p: Double, t: Double, ts: Double): Double = p / ψs_arg_t_ts(t, ts)

  def p_arg_ps_t_ts(ps: Double, t: Double, ts: Double): Double = ps * ψs_arg_t_ts(t, ts)

  /**
   * Holds β and мc fixed so that `t_arg_β_мc_tsw` can solve for t, starting from 1000.
   */
  val tsw_arg_β_мc_t: (Double, Double, Double) => Double = (β: Double, мc: Double, t: Double) => tsw_arg_t_w( t, w_arg_β_c(β,c_arg_t_мc(t,мc)) )

  def t_arg_β_мc_tsw(β:Double,мc:Double, tsw:Double):Double = EqSolver.solve(tsw_arg_β_мc_t, tsw, β,мc , 1.0e3, 150.0, 2500.0)

  /**
   * Returns κa unchanged when λw ≤ 1. Otherwise it returns acos(cos κa / κc), where `acos` gives
   * NaN if that quotient exceeds 1 in magnitude.
   */
  def β_arg_tsw_κa_λw(tsw:Double,κa:Double,λw:Double):Double = if (λw <= 1.0) κa else MathUtils.RAD_TO_DEG * acos( cos(MathUtils.DEG_TO_RAD * κa)/κc_arg_ts_λ(tsw,λw) )

  /**
   * Converts λw to a speed, finds the static temperature, and returns the Mach number of the speed
   * component w*cos κa, divided by κc when λw exceeds 1.
   */
  val мc_arg_tsw_κa_λw: (Double, Double, Double) => Double = (tsw: Double, κa: Double, λw: Double) => {
    val w : Double  = v_arg_ts_λ(tsw, λw)
    м_arg_t_v(t_arg_ts_v(tsw,w), w * cos(MathUtils.DEG_TO_RAD * κa)/( if (λw <= 1.0) 1.0 else κc_arg_ts_λ(tsw,λw)))
  }

  /**
   * Solves for λw from 1.0 within 0 to 3, with tsw and κa held fixed.
   */
  def λw_arg_tsw_κa_мc(tsw:Double,κa:Double,мc:Double) = EqSolver.solve(мc_arg_tsw_κa_λw, мc, tsw, κa, 1.0, 0.0, 3.0)

  /**
   * Replaces, rather than adds to, the water content: water becomes d times the mass of all other
   * components before `set` renormalises. For dry air with d=0.01 the water fraction becomes
   * 0.01/1.01, about 0.0099.
   */
  def addH2O_d(d: Double): Gas = set(gi__n2,
    gi__o2,
    d * (gi__n2 + gi__o2 + gi_co2 + gi_so2 + gi__he + gi__ar),
    gi_co2,
    gi_so2,
    gi__he,
    gi__ar
  )

  /**
   * Mixes one mass unit of this gas with _g units of `gas` and then normalises. For example,
   * NITROGEN.addGas(OXIGEN, 1.0) gives 0.5 and 0.5.
   */
  def addGas(gas: Gas, _g: Double): Gas = set(
    gi__n2 + _g * gas.gi__n2,
    gi__o2 + _g * gas.gi__o2,
    gi_h2o + _g * gas.gi_h2o,
    gi_co2 + _g * gas.gi_co2,
    gi_so2 + _g * gas.gi_so2,
    gi__he + _g * gas.gi__he,
    gi__ar + _g * gas.gi__ar
  )

  /**
   * Combines this gas's `k_mu_x` with the fuel's `k_x_mu`. `addFuel` uses the reciprocal of the
   * result as the upper limit on q.
   */
  def l0(fuel: Fuel):Double = -k_mu_x() * fuel.k_x_mu

  def addFuel(fuel: Fuel, q: Double): Gas = {

    // Clamps q to 1/l0(fuel). Any larger q is treated as this limit.
    val _q = Math.min(q, 1 / l0(fuel))

    // Adds the fuel's element fractions, scaled by q, to the gas's element fractions.
    val mg___c: Double = g__c + _q * fuel.gC
    val mg___h: Double = g__h + _q * fuel.gH
    val mg___s: Double = g__s + _q * fuel.gS
    val mg___o: Double = g__o + _q * fuel.gO
    val mg__n2: Double = g__n + _q * fuel.gN
    val mg__he: Double = g__he + _q * fuel.gHe
    val mg__ar: Double = g__ar + _q * fuel.gAr
    // Converts all hydrogen to H2O, carbon to CO2 and sulphur to SO2. Free oxygen is reduced by
    // 0.25 mol O2 per mol H and 1 mol O2 per mol C or S.
    val mg__o2: Double = mg___o - MU__O2 * (0.25 * mg___h / MU__H + mg___c / MU__C + mg___s / MU__S)
    val mg_h2o: Double = MU_H2O * (0.5 * mg___h / MU__H)
    val mg_co2: Double = MU_CO2 * (mg___c / MU__C)
    val mg_so2: Double = MU_SO2 * (mg___s / MU__S)

    // `set` renormalises the total, which exceeds 1 by the added fuel, and applies `abs` to each
    // value.
    set(mg__n2, mg__o2, mg_h2o, mg_co2, mg_so2, mg__he, mg__ar)

    this
  }

  /**
   * Adds fuel at exactly the limit that `addFuel` clamps to.
   */
  def addFuelSteheo(fuel: Fuel): Gas = addFuel(fuel, (1.0 / l0(fuel)))

}

/**
 * Factories and constants. Every `Gas` value is a `def` that builds a fresh instance, so mutating
 * one result never changes another.
 */
object Gas {

  /**
   * The first form normalises the given fractions. The second copies the fractions of `gas` and
   * recomputes everything. The third builds default air, identical to `AIR`.
   */
  def apply(g__n2: Double,
            g__o2: Double,
            g_h2o: Double,
            g_co2: Double,
            g_so2: Double,
            g__he: Double,
            g__ar: Double
           ): Gas = new Gas().set(g__n2, g__o2, g_h2o, g_co2, g_so2, g__he, g__ar)

  def apply(gas: Gas): Gas = new Gas().set(gas.g__n2, gas.g__o2, gas.g_h2o, gas.g_co2, gas.g_so2, gas.g__he, gas.g__ar)

  def apply(): Gas = new Gas().set(AIR_gi__N2, AIR_gi__O2, AIR_gi_H2O, AIR_gi_CO2, AIR_gi_SO2, AIR_gi__HE, AIR_gi__AR)

  /**
   * These air fractions sum to exactly 1.000000, so `set` leaves them unchanged apart from
   * rounding.
   */
  val AIR_gi__N2: Double = 0.75508  // массовая доля азота
  val AIR_gi__O2: Double = 0.231525 // массовая доля кислорода
  val AIR_gi_H2O: Double = 0.0      // массовая доля водяного пара
  val AIR_gi_CO2: Double = 0.00046  // массовая доля углекислого газа
  val AIR_gi_SO2: Double = 0.0      // массовая доля сернистого газа
  val AIR_gi__HE: Double = 0.000014 // массовая доля гелия
  val AIR_gi__AR: Double = 0.012921 // массовая доля аргона

  val STEAM_gi__n2: Double = 0.0 // массовая доля азота
  val STEAM_gi__o2: Double = 0.0 // массовая доля кислорода
  val STEAM_gi_h2o: Double = 1.0 // массовая доля водяного пара
  val STEAM_gi_co2: Double = 0.0 // массовая доля углекислого газа
  val STEAM_gi_so2: Double = 0.0 // массовая доля сернистого газа
  val STEAM_gi__he: Double = 0.0 // массовая доля гелия
  val STEAM_gi__ar: Double = 0.0 // массовая доля аргона

  /**
   * `TEMP_DEF` and `PRES_DEF` are the reference state used by the `vpr` and `vind` methods.
   */
  val TEMP_DEF: Double = 288.15
  val TEMP_G_MIN: Double = 200.0
  val TEMP_G_MAX: Double = 2500.0

  val PRES_DEF: Double = 101.325
  val PRES_G_MIN: Double = 1e-05
  val PRES_G_MAX: Double = 1e+6

  /**
   * Because `AIR_gi_H2O` is 0, `AIR` and `AIR_DRY` produce the same composition.
   */
  def AIR: Gas = new Gas().set(AIR_gi__N2, AIR_gi__O2, AIR_gi_H2O, AIR_gi_CO2, AIR_gi_SO2, AIR_gi__HE, AIR_gi__AR)

  def AIR_DRY: Gas = new Gas().set(AIR_gi__N2, AIR_gi__O2, 0.0, AIR_gi_CO2, AIR_gi_SO2, AIR_gi__HE, AIR_gi__AR)

  def H2O : Gas = new Gas().set(0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0);

  def HELIUM : Gas = new Gas().set(0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0);

  def ARGON : Gas = new Gas().set(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0);

  def NITROGEN : Gas = new Gas().set(1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);

  def OXIGEN : Gas = new Gas().set(0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0);

  def CARBON_DIOXIDE : Gas = new Gas().set(0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0);

  val GR_DEF: Double = 0.0
  val GR_MIN: Double = 0.0
  val GR_MAX: Double = 1e+5

  /**
   * Atomic molar masses used by `μ`, the `K_MU` ratios and the element balance in `addFuel`.
   */
  val MU__H  : Double = 1.00794     // молярная масса атомарного водорода
  val MU_HE  : Double = 4.0026      // молярная масса гелия
  val MU__C  : Double = 12.0107     // молярная масса атомарного углерода
  val MU__N  : Double = 14.0067     // молярная масса атомарного азота
  val MU__O  : Double = 15.9994     // молярная масса атомарного кислорода
  val MU__S  : Double = 32.065      // молярная масса атомарной серы
  val MU_AR  : Double = 39.948      // молярная масса аргона

  /**
   * Molecular masses derived from the atomic ones: MU_H2O is 2*1.00794 + 15.9994 = 18.01528.
   */
  val MU__O2  : Double = 2.0 * MU__O            // молярная масса двухатомного кислорода
  val MU_H2O  : Double = 2.0 * MU__H + 1.0 * MU__O  // молярная масса водяного пара
  val MU_CO2  : Double = 1.0 * MU__C + 2.0 * MU__O  // молярная масса углекислого газа
  val MU_SO2  : Double = 1.0 * MU__S + 2.0 * MU__O  // молярная масса сернистого газа
  val MU__N2  : Double = 2.0 * MU__N            // молярная масса двухатомного азота

  val MU__HE : Double = MU_HE // молярная масса гелия
  val MU__AR : Double = MU_AR // молярная масса аргона

  /**
   * Dividing this by each molar mass gives the same values as the literals used for `_r` in `set`.
   */
  val R_U  : Double = 8.31451     // универсальная газовая постоянная

  val R__O2 : Double = R_U/MU__O2   // удельная газовая постоянная кислорода
  val R_H2O : Double = R_U/MU_H2O   // удельная газовая постоянная водяного пара
  val R_CO2 : Double = R_U/MU_CO2   // удельная газовая постоянная углекислого газа
  val R_SO2 : Double = R_U/MU_SO2   // удельная газовая постоянная сернистого газа
  val R__N2 : Double = R_U/MU__N2   // удельная газовая постоянная азота
  val R__HE : Double = R_U/MU__HE   // удельная газовая постоянная гелия
  val R__AR : Double = R_U/MU__AR   // удельная газовая постоянная аргона

  /**
   * Mass share of one element within a molecule. For example, `K_MU_H_H2O` is 2.01588/18.01528,
   * about 0.1119.
   */
  val K_MU_H_H2O: Double = 2.0 * MU__H / MU_H2O
  val K_MU_O_H2O: Double = 1.0 * MU__O / MU_H2O
  val K_MU_C_CO2: Double = 1.0 * MU__C / MU_CO2
  val K_MU_O_CO2: Double = 2.0 * MU__O / MU_CO2
  val K_MU_S_SO2: Double = 1.0 * MU__S / MU_SO2
  val K_MU_O_SO2: Double = 2.0 * MU__O / MU_SO2

  /**
   * The class uses these through `import Gas._`, except in the κa methods, which read the
   * same-named constants from `MathUtils`.
   */
  val DEG_TO_RAD: Double  = 1.7453292519943295769236907684886e-2
  val RAD_TO_DEG: Double  = 5.7295779513082320876798154814105e+1
  val PI: Double = 3.1415926535897932384626433832795
  val rPI: Double = 1.0/PI

  /**
   * `phi` scales the numerator, so phi=0 gives 0. The exponential in the denominator switches
   * formula at t = 223.15, and p multiplies it together with 1.0e+3.
   */
  def d(phi : Double, t: Double, p : Double) = 6.2184e-3 * phi / ((-0.01) * phi + 1.0e+3 * p / ( if (t > 223.15) exp((1.6853396e-5 * t - 2.7245552e-2) * t + 2.4575506 * log(t) + 21.1249952 - 6094.4692/t) else exp((6.5204209e-6 * t - 1.7337458e-2) * t + 6.1295027 * log(t) - 3.5704628 - 5504.4088/t)))
}
