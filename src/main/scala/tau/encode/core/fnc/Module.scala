/*
 * Base for modules that declare their parameters. Each typed factory creates a parameter,
 * registers it in prms under its id and returns it for chained setup. >> appends a parameter to
 * alg and marks it as not an input; FncSst later reuses prms by id and runs alg on every solve.
 * ID, LABEL and NOTE set names and return this.
 */
package tau.encode.core.fnc

import tau.encode.core.TskLocale

import scala.collection.mutable.{ArrayBuffer, LinkedHashMap}

abstract class Module() {

  private var _id: String = "module"
  private var _label: String = "module"
  private var _note: String = "module"

  /**
   * With a repeated id, the later parameter replaces the earlier one while keeping the earlier
   * insertion position.
   */
  val prms: LinkedHashMap[String, FncPrm] = new LinkedHashMap[String, FncPrm]
  val alg: ArrayBuffer[FncPrm] = new ArrayBuffer[FncPrm]

  val EPS_05: Double = 1e-5
  val EPS_03: Double = 1e-3
  val SMALL_NUM: Double = 1e-10
  val BIG_NUM: Double = 1e+10
  val MAX_NUM: Double = 1e+11
  val NOL: Double = 0.0
  val ONE: Double = 1.0
  val ONE_EPS_5: Double = ONE + EPS_05
  /**
   * The layout matches the *_UNIT builders: a number, a unit string with a tag after '#', minimum,
   * maximum and digit count.
   */
  val TIME: (Double, String, Double, Double, Int) = (0.0, Module.TIME_UNIT, 0.0, BIG_NUM, 3)
  val COUNT: (Long, String, Long, Long) = (1, "#COUNT", 1, 1000000000)
  val PRC: (Double, String, Double, Double, Int) = (100.0, "%#PRC", -BIG_NUM, BIG_NUM, 2)

  def id: String = _id

  /**
   * Returns the trimmed text before the first '#', or the whole label if there is none.
   */
  def mlabel: String = {
    _label.split("#")(0).trim
  }

  def elabel: String = {
    // Returns the trimmed text after the first '#', so "Pump # P1" gives "P1"; without '#', the
    // whole trimmed label.
    _label.contains("#").match
      case true =>
        _label.split("#")(1).trim
      case false =>
        _label.trim
  }

  def note: String = _note

  def ⌘ : Module = {
    this
  }

  def & : Module = {
    this
  }

  def ID(newId: String): Module = {
    this._id = newId
    this
  }

  def LABEL(newLabel: String): Module = {
    this._label = newLabel
    this
  }

  def NOTE(newNote: String): Module = {
    this._note = newNote
    this
  }

  /**
   * Clearing isInput makes inf report the parameter as not an input.
   */
  def >>(prm: FncPrm): FncPrm = {
    this.alg += prm
    prm.isInput = false
    prm
  }

  /**
   * Unlike the other factories, this does not register the parameter in prms, so FncSst cannot
   * reuse it by id.
   */
  def AUX(id : String): FncPrmFlt ={
    FncPrmFlt(id)
  }

  def FLOAT (id: String) : FncPrmFlt = {
    val prm: FncPrmFlt = FncPrmFlt(id)
    prms(id) = prm
    prm
  }

  def INT (id: String) : FncPrmInt = {
    val prm: FncPrmInt = FncPrmInt(id)
    prms(id) = prm
    prm
  }

  def STR (id: String) : FncPrmStr = {
    val prm: FncPrmStr = FncPrmStr(id)
    prms(id) = prm
    prm
  }

  def FLAG (id: String) : FncPrmFlag = {
    val prm: FncPrmFlag = FncPrmFlag(id)
    prms(id) = prm
    prm
  }

  def FUEL (id: String) : FncPrmFuel = {
    val prm: FncPrmFuel = FncPrmFuel(id)
    prms(id) = prm
    prm
  }

  def GAS (id: String) : FncPrmGas = {
    val prm: FncPrmGas = FncPrmGas(id)
    prms(id) = prm
    prm
  }

  def GFLOW (id: String) : FncPrmGasFlow = {
    val prm: FncPrmGasFlow = FncPrmGasFlow(id)
    prms(id) = prm
    prm
  }

  def LINE_XY (id: String) : FncPrmLineXY = {
    val prm: FncPrmLineXY = FncPrmLineXY(id)
    prms(id) = prm
    prm
  }

  def MAP_XYZ (id: String) : FncPrmMapXYZ = {
    val prm: FncPrmMapXYZ = FncPrmMapXYZ(id)
    prms(id) = prm
    prm
  }

  def MAP_C (id: String) : FncPrmMapC = {
    val prm: FncPrmMapC = FncPrmMapC(id)
    prms(id) = prm
    prm
  }

  def MAP_T (id: String) : FncPrmMapT = {
    val prm: FncPrmMapT = FncPrmMapT(id)
    prms(id) = prm
    prm
  }
}

object Module {
  /**
   * Evaluated once, when the object is first used; only the part before '#' depends on the locale
   * flag.
   */
  val TIME_UNIT: String = TskLocale.ru match {
    case true =>
      "с#TIME"
    case false =>
      "s#TIME"
  }
}
