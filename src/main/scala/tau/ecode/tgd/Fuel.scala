/*
 * Describes a fuel as a label, a heat value hu and seven element shares that every setter rescales
 * so they sum to one. Instances are mutable: set and setN overwrite all fields and return this, so
 * each companion apply builds a fresh Fuel and fills it in one chain. Shares come either from
 * given fractions, taken as absolute values and then normalized, or from integer atom counts
 * weighted by Gas constants. The companion's presets are defs, so each reference yields a new
 * object, and changing one leaves the others untouched.
 */
package tau.ecode.tgd

class Fuel  {
  /**
   * The shares start at zero; every set or setN call replaces the label and all shares together.
   */
  private var _label: String = "топливо"
  private var combustionHeat: Double = 0
  private var carbonShare: Double = 0
  private var hydrogenShare: Double = 0
  private var sulfurShare: Double = 0
  private var oxygenShare: Double = 0
  private var nitrogenShare: Double = 0
  private var heliumShare: Double = 0
  private var argonShare: Double = 0

  def label: String = _label
  def hu: Double = combustionHeat
  def gC: Double = carbonShare
  def gH: Double = hydrogenShare
  def gS: Double = sulfurShare
  def gO: Double = oxygenShare
  def gN: Double = nitrogenShare
  def gHe: Double = heliumShare
  def gAr: Double = argonShare

  /**
   * Copies value into this object through set, so the copied shares are normalized again; input
   * that is already normalized stays the same up to rounding. Unlike set, it returns Unit.
   */
  def := (value: Fuel):Unit = {
    set(value._label,
        value.combustionHeat,
        value.carbonShare,
        value.hydrogenShare,
        value.sulfurShare,
        value.oxygenShare,
        value.nitrogenShare,
        value.heliumShare,
        value.argonShare)
  }
  /**
   * Does the same in-place copy as :=, but returns this so calls can be chained.
   */
  def set(proto: Fuel): Fuel = {
    set(proto._label,proto.combustionHeat,proto.carbonShare,proto.hydrogenShare,proto.sulfurShare,proto.oxygenShare,proto.nitrogenShare,proto.heliumShare,proto.argonShare)
  }

  /**
   * Negative shares are taken as absolute values before normalizing, so their sign never matters.
   * Example: carbon 0.8585 and hydrogen 0.1405 sum to 0.999, so they become about 0.8594 and
   * 0.1406.
   */
  def set(label: String, hu: Double, carbon: Double, hydrogen: Double, sulfur: Double, oxygen: Double, nitrogen: Double, helium: Double, argon: Double): Fuel = {
    this._label = label
    this.combustionHeat = hu
    this.carbonShare = Math.abs(carbon)
    this.hydrogenShare = Math.abs(hydrogen)
    this.sulfurShare = Math.abs(sulfur)
    this.oxygenShare = Math.abs(oxygen)
    this.nitrogenShare = Math.abs(nitrogen)
    this.heliumShare = Math.abs(helium)
    this.argonShare = Math.abs(argon)
    // If every share is zero, the sum is zero, sumInv becomes infinite and every share ends up
    // NaN.
    val sumInv = 1.0/(this.carbonShare
                    + this.hydrogenShare
                    + this.sulfurShare
                    + this.oxygenShare
                    + this.nitrogenShare
                    + this.heliumShare
                    + this.argonShare)
    this.carbonShare *= sumInv
    this.hydrogenShare *= sumInv
    this.sulfurShare *= sumInv
    this.oxygenShare *= sumInv
    this.nitrogenShare *= sumInv
    this.heliumShare *= sumInv
    this.argonShare *= sumInv
    this
  }

  /**
   * Negative atom counts are clamped to zero, and each count is weighted by the matching Gas
   * constant before the same normalization as set. Example: CH4 passes 1 and 4, giving
   * MU__C/(MU__C+4·MU__H) for carbon and 4·MU__H/(MU__C+4·MU__H) for hydrogen.
   */
  def setN(label: String, hu: Double, carbonAtoms: Int, hydrogenAtoms: Int, sulfurAtoms: Int, oxygenAtoms: Int, nitrogenAtoms: Int, heliumAtoms: Int, argonAtoms: Int): Fuel = {
    this._label = label
    this.combustionHeat = hu
    this.carbonShare    = Math.max(0.0, carbonAtoms) * Gas.MU__C
    this.hydrogenShare  = Math.max(0.0, hydrogenAtoms) * Gas.MU__H
    this.sulfurShare    = Math.max(0.0, sulfurAtoms) * Gas.MU__S
    this.oxygenShare    = Math.max(0.0, oxygenAtoms) * Gas.MU__O
    this.nitrogenShare  = Math.max(0.0, nitrogenAtoms) * Gas.MU__N
    this.heliumShare    = Math.max(0.0, heliumAtoms) * Gas.MU_HE
    this.argonShare     = Math.max(0.0, argonAtoms) * Gas.MU_AR
    val sumInv = 1.0 / (this.carbonShare
      + this.hydrogenShare
      + this.sulfurShare
      + this.oxygenShare
      + this.nitrogenShare
      + this.heliumShare
      + this.argonShare)
    this.carbonShare *= sumInv
    this.hydrogenShare *= sumInv
    this.sulfurShare *= sumInv
    this.oxygenShare *= sumInv
    this.nitrogenShare *= sumInv
    this.heliumShare *= sumInv
    this.argonShare *= sumInv
    this
  }

  /**
   * A weighted sum of the normalized shares in which oxygen has a negative weight, so more oxygen
   * lowers the result; k_x_mu returns the same expression.
   */
  def x: Double = carbonShare * 0.3330363758981575 +
                  hydrogenShare * 0.9921225469770025 +
                  sulfurShare * 0.12474660845158274 -
                  oxygenShare * 0.12500468767578785
  def k_x_mu: Double = carbonShare * 0.3330363758981575 +
                       hydrogenShare * 0.9921225469770025 +
                       sulfurShare * 0.12474660845158274 -
                       oxygenShare * 0.12500468767578785
}
object Fuel {
  /**
   * Builds a new Fuel from a freshly built SUT, so callers never share state with the preset.
   */
  def apply(): Fuel = new Fuel().set(SUT)
  def apply(fuel: Fuel): Fuel = new Fuel().set(fuel._label, fuel.combustionHeat, fuel.carbonShare,
                                                       fuel.hydrogenShare, fuel.sulfurShare,
                                                       fuel.oxygenShare, fuel.nitrogenShare,
                                                       fuel.heliumShare, fuel.argonShare)

  def apply(label: String, hu: Double, carbon: Double, hydrogen: Double, sulfur: Double, oxygen: Double, nitrogen: Double, helium: Double, argon: Double): Fuel =
    new Fuel().set(label, hu, carbon, hydrogen, sulfur, oxygen, nitrogen, helium, argon)

  /**
   * Shorthand for a two-element mix; the other five shares are zero.
   */
  def apply(label: String, hu: Double, carbon: Double, hydrogen: Double): Fuel =
    new Fuel().set(label, hu, carbon, hydrogen, 0.0, 0.0, 0.0, 0.0, 0.0)

  def apply(label: String, hu: Double, carbonAtoms: Int, hydrogenAtoms: Int, sulfurAtoms: Int, oxygenAtoms: Int, nitrogenAtoms: Int, heliumAtoms: Int, argonAtoms: Int): Fuel =
    new Fuel().setN(label, hu, carbonAtoms, hydrogenAtoms, sulfurAtoms, oxygenAtoms, nitrogenAtoms, heliumAtoms, argonAtoms)

  /**
   * Atom-count shorthand; only carbon and hydrogen counts are given, and the other five counts are
   * zero.
   */
  def apply(label: String, hu: Double, carbonAtoms: Int, hydrogenAtoms: Int): Fuel =
    new Fuel().setN(label, hu, carbonAtoms, hydrogenAtoms, 0, 0, 0, 0, 0)

  /**
   * Presets with Double literals as the third and fourth arguments go through the fraction
   * overload. Those written with integer literals, such as H2 or CH4, match the Int overload as
   * the more specific one and are read as atom counts.
   */
  def SUT        = Fuel("СУТ",                     42915, 0.855,  0.145)
  def T1         = Fuel("Керосин Т-1",             42915, 0.863,  0.137)
  def T2         = Fuel("Керосин Т-2",             42915, 0.857,  0.143)
  def T7         = Fuel("Керосин Т-7",             43124, 0.8585, 0.1405)
  def B70        = Fuel("Бензин Б-70",             44066, 0.8526, 0.1474)
  def DIEZEL     = Fuel("Дизельное топливо",       43206, 0.8678, 0.1322)
  /**
   * With 0 carbon atoms and 2 hydrogen atoms, hydrogen's share becomes exactly 1.
   */
  def H2         = Fuel("Водород",                120030,      0,      2)
  def CH4        = Fuel("Метан",                   50047,      1,      4)
  def NG         = Fuel("Природный газ",           49840,      1,      4)
  def C2H6       = Fuel("Этан",                    47519,      2,      6)
  def C3H8       = Fuel("Пропан",                  46386,      3,      8)
  def C4H10      = Fuel("Бутан",                   32040,      4,     10)
  def C5H12      = Fuel("Пентан",                  31472,      5,     12)

  /**
   * Nine-argument integer rows give atom counts in the order C, H, S, O, N, He, Ar; with only N
   * nonzero, nitrogen's share becomes 1.
   */
  def N2         = Fuel("Азот",                        0,      0,      0,0,0,    2,0,0)
  def H2O        = Fuel("Водяной пар",                 0,      0,      2,0,1,    0,0,0)
  def CO2        = Fuel("Углекислый газ",              0,      1,      0,0,2,    0,0,0)
  def CO         = Fuel("Окись углерода",          10110,      1,      0,0,1,    0,0,0)
}
