/*
 * Holds a MapT value for a function parameter, plus display metadata for four groups, pi, n, a and
 * e. Each group has a label, a unit string and a digit count, and n, a and e also have a min/max
 * range. The value lives in the VMapT wrapper f, and directLink replaces f with the linked
 * parameter's wrapper so that both then see the same map. The uppercase setters return this for
 * chaining, and inf copies the current map and all metadata into an InfPrmMapT.
 */
package tau.encode.core.fnc

import tau.encode.core.inf.InfPrm
import tau.encode.core.inf.InfPrmMapT
import tau.encode.core.inf.InfSst
import tau.encode.core.rpt.RptPrm
import tau.encode.core.rpt.RptPrmMapT
import tau.encode.core.vdata.VMapT
import tau.encode.math.MapT

class FncPrmMapT(id: String) extends FncPrm (id) :
  private var _piLabel: String = "pi"
  private var _piUnit: String = ""
  private var _piDigits: Int = 6

  private var _nLabel: String = "n"
  private var _nUnit: String = ""
  private var _nMin: Double = -1.0E+10
  private var _nMax: Double = 1.0E+10
  private var _nDigits: Int = 6

  private var _aLabel: String = "a"
  private var _aUnit: String = ""
  private var _aMin: Double = -1.0E+10
  private var _aMax: Double = 1.0E+10
  private var _aDigits: Int = 6

  private var _eLabel: String = "e"
  private var _eUnit: String = ""
  private var _eMin: Double = -1.0E+10
  private var _eMax: Double = 1.0E+10
  private var _eDigits: Int = 6

  var f: VMapT = VMapT(MapT())

  /**
   * The text before the first '#' is trimmed and returned: "Pa # pressure" gives "Pa", and an
   * empty unit gives "".
   */
  def piDim: String = (_piUnit split "#")(0).trim()
  def nDim: String = (_nUnit split "#")(0).trim()
  def aDim: String = (_aUnit split "#")(0).trim()
  def eDim: String = (_eUnit split "#")(0).trim()

  def piDigits: Int = _piDigits
  def nDigits: Int = _nDigits
  def aDigits: Int = _aDigits
  def eDigits: Int = _eDigits

  override def definedVal(infPrm: InfPrm): Unit = {
    // The map changes only when the record is flagged as input, and a record that is not an
    // InfPrmMapT makes the cast throw.
    if infPrm.input then this.f.map = infPrm.asInstanceOf[InfPrmMapT].map
  }

  override def directLink(lnkPrm: FncPrm): Unit = {
    // After this assignment both parameters hold the same VMapT, so a write through either one
    // reaches the other.
    this.f = lnkPrm.asInstanceOf[FncPrmMapT].f
  }

  override def implicitLnk(lnkPrm: FncPrm): Unit = {}

  def :=(value: MapT): Unit = f.map = value

  /**
   * Copies prm's current map into this wrapper without sharing prm's wrapper.
   */
  def :=(prm: FncPrmMapT): Unit = f.map = prm.f.map

  def PI_LABEL(value: String): FncPrmMapT =
    this._piLabel = value
    this

  /**
   * Unlike the other UNIT setters, this reads only the unit and the digit count and ignores the
   * third and fourth elements, because pi has no range fields.
   */
  def PI_UNIT(value: (Any, String, Any, Any, Int)): FncPrmMapT =
    this._piUnit = value._2
    this._piDigits = value._5
    this

  def N_LABEL(value: String): FncPrmMapT =
    this._nLabel = value
    this

  def N_UNIT(value: (Any, String, Double, Double, Int)): FncPrmMapT =
    this._nUnit = value._2
    this._nMin = value._3
    this._nMax = value._4
    this._nDigits = value._5
    this

  def A_LABEL(value: String): FncPrmMapT =
    this._aLabel = value
    this

  def A_UNIT(value: (Any, String, Double, Double, Int)): FncPrmMapT =
    this._aUnit = value._2
    this._aMin = value._3
    this._aMax = value._4
    this._aDigits = value._5
    this

  def E_LABEL(value: String): FncPrmMapT =
    this._eLabel = value
    this

  def E_UNIT(value: (Any, String, Double, Double, Int)): FncPrmMapT =
    this._eUnit = value._2
    this._eMin = value._3
    this._eMax = value._4
    this._eDigits = value._5
    this

  def VALUE(value: MapT): FncPrmMapT =
    this.f.map = value
    this

  def NOTE(value: String): FncPrmMapT =
    this.note = value
    this

  def REPORTING(value: Boolean): FncPrmMapT = 
    this.reporting = value
    this

  def notREPORTING: FncPrmMapT =
    this.reporting = false
    this

  /**
   * The map passed here is whatever f holds at call time, so later := calls do not alter an
   * already built record's map argument.
   */
  override def inf(elm: InfSst): InfPrmMapT = InfPrmMapT(elm,None,this.id,this.isInput,true,this.note,this.reporting,
                                              this.f.map,
                                              this._piLabel,this._piUnit,this._piDigits,
                                              this._nLabel,this._nUnit,this._nMin,this._nMax,this._nDigits,
                                              this._aLabel,this._aUnit,this._aMin,this._aMax,this._aDigits,
                                              this._eLabel,this._eUnit,this._eMin,this._eMax,this._eDigits)

  override def rpt: RptPrm = RptPrmMapT(this)

object FncPrmMapT:
  /**
   * Converts the parameter to the MapT in its wrapper whenever a MapT is expected.
   */
  implicit def prmmapt2mapt(prm: FncPrmMapT): MapT = prm.f.map
