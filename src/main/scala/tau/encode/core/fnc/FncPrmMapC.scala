/*
 * Holds a MapC value for a function parameter, plus display metadata for four groups, g, pi, n and
 * e. Each group has a label, a unit string and a digit count, and pi, n and e also have a min/max
 * range. The value sits in the VMapC wrapper f, and directLink swaps in the linked parameter's
 * wrapper so that later writes through := or VALUE are seen by both. The uppercase setters return
 * this for chaining, and inf packs the current map and every metadata field into an InfPrmMapC.
 */
package tau.encode.core.fnc

import tau.encode.core.inf.InfPrm
import tau.encode.core.inf.InfPrmMapC
import tau.encode.core.inf.InfSst
import tau.encode.core.rpt.RptPrm
import tau.encode.core.rpt.RptPrmMapC
import tau.encode.core.vdata.VMapC
import tau.encode.math.MapC

class FncPrmMapC(id: String) extends FncPrm (id) :
  private var _gLabel: String = "g"
  private var _gUnit: String = ""
  private var _gDigits: Int = 6

  private var _piLabel: String = "pi"
  private var _piUnit: String = ""
  /**
   * The range bounds stay at ±1.0E+10 unless a UNIT setter replaces them.
   */
  private var _piMin: Double = -1.0E+10
  private var _piMax: Double = 1.0E+10
  private var _piDigits: Int = 6

  private var _nLabel: String = "n"
  private var _nUnit: String = ""
  private var _nMin: Double = -1.0E+10
  private var _nMax: Double = 1.0E+10
  private var _nDigits: Int = 6

  private var _eLabel: String = "e"
  private var _eUnit: String = ""
  private var _eMin: Double = -1.0E+10
  private var _eMax: Double = 1.0E+10
  private var _eDigits: Int = 6

  var f: VMapC = VMapC(MapC())

  /**
   * The dimension is the unit text before the first '#', trimmed: "m/s # speed" gives "m/s", and
   * the empty default gives "".
   */
  def gDim: String = (_gUnit split "#")(0).trim()
  def piDim: String = (_piUnit split "#")(0).trim()
  def nDim: String = (_nUnit split "#")(0).trim()
  def eDim: String = (_eUnit split "#")(0).trim()

  def gDigits: Int = _gDigits
  def piDigits: Int = _piDigits
  def nDigits: Int = _nDigits
  def eDigits: Int = _eDigits

  override def definedVal(infPrm: InfPrm): Unit = {
    // Only records flagged as input overwrite the map, and the cast throws ClassCastException if
    // infPrm is not an InfPrmMapC.
    if infPrm.input then this.f.map = infPrm.asInstanceOf[InfPrmMapC].map
  }

  override def directLink(lnkPrm: FncPrm): Unit = {
    // Replaces the wrapper itself rather than its contents, so both parameters share one VMapC
    // afterwards.
    this.f = lnkPrm.asInstanceOf[FncPrmMapC].f
  }

  override def implicitLnk(lnkPrm: FncPrm): Unit = {}

  def :=(value: MapC): Unit = f.map = value

  /**
   * Assigns prm's current map into this parameter's own wrapper, unlike directLink, which shares
   * the wrapper.
   */
  def :=(prm: FncPrmMapC): Unit = f.map = prm.f.map

  def G_LABEL(value: String): FncPrmMapC =
    this._gLabel = value
    this

  /**
   * Only the unit and the digit count are read; the first, third and fourth tuple elements are
   * ignored, so g keeps no range.
   */
  def G_UNIT(value: (Any, String, Any, Any, Int)): FncPrmMapC =
    this._gUnit = value._2
    this._gDigits = value._5
    this

  def PI_LABEL(value: String): FncPrmMapC =
    this._piLabel = value
    this

  def PI_UNIT(value: (Any, String, Double, Double, Int)): FncPrmMapC =
    this._piUnit = value._2
    this._piMin = value._3
    this._piMax = value._4
    this._piDigits = value._5
    this

  def N_LABEL(value: String): FncPrmMapC =
    this._nLabel = value
    this

  def N_UNIT(value: (Any, String, Double, Double, Int)): FncPrmMapC =
    this._nUnit = value._2
    this._nMin = value._3
    this._nMax = value._4
    this._nDigits = value._5
    this

  def E_LABEL(value: String): FncPrmMapC =
    this._eLabel = value
    this

  def E_UNIT(value: (Any, String, Double, Double, Int)): FncPrmMapC =
    this._eUnit = value._2
    this._eMin = value._3
    this._eMax = value._4
    this._eDigits = value._5
    this

  def VALUE(value: MapC): FncPrmMapC =
    this.f.map = value
    this

  def NOTE(value: String): FncPrmMapC =
    this.note = value
    this

  def REPORTING(value: Boolean): FncPrmMapC = 
    this.reporting = value
    this

  def notREPORTING: FncPrmMapC =
    this.reporting = false
    this

  override def inf(elm: InfSst): InfPrmMapC = InfPrmMapC(elm,None,this.id,this.isInput,true,this.note,this.reporting,
                                              this.f.map,
                                              this._gLabel,this._gUnit,this._gDigits,
                                              this._piLabel,this._piUnit,this._piMin,this._piMax,this._piDigits,
                                              this._nLabel,this._nUnit,this._nMin,this._nMax,this._nDigits,
                                              this._eLabel,this._eUnit,this._eMin,this._eMax,this._eDigits)

  override def rpt: RptPrm = RptPrmMapC(this)

object FncPrmMapC:
  /**
   * Lets a parameter stand where a MapC is expected, yielding the map held in its wrapper at that
   * moment.
   */
  implicit def prmmapc2mapc(prm: FncPrmMapC): MapC = prm.f.map
