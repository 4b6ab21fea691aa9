/*
 * Holds a three-axis map parameter for a module. The map lives in the holder f, while the axis
 * labels, unit strings, ranges and digit counts are kept only to be copied into the description
 * built by inf. Linking replaces f with another parameter's holder, so both then share one map. By
 * contrast, := and VALUE only change the map inside the current holder, and the upper-case
 * builders return this so calls can be chained.
 */
package tau.encode.core.fnc

import tau.encode.core.fnc.FncPrmMapXYZ.prmmapxyz2mapxyz
import tau.encode.core.inf.{InfPrm, InfPrmMapXYZ, InfSst}

import tau.encode.core.rpt.{RptPrm, RptPrmMapXYZ}
import tau.encode.core.vdata.VMapXYZ

import tau.encode.math.MapXYZ

import scala.language.implicitConversions

class FncPrmMapXYZ (id: String) extends FncPrm (id) {

  private var _xLabel: String = "x"
  private var _xUnit: String = ""
  private var _xDigits = 6
  private var _yLabel: String = "y"
  private var _yUnit: String = ""
  private var _yMin: Double = -1e10
  private var _yMax: Double = 1e10
  private var _yDigits = 6
  private var _zLabel: String = "z"
  private var _zUnit: String = ""
  private var _zMin: Double = -1e10
  private var _zMax: Double = 1e10
  private var _zDigits = 6
  /**
   * Every parameter linked by directLink holds this same object, so a write to f.map is seen by
   * all of them.
   */
  var f: VMapXYZ = VMapXYZ(MapXYZ())

  /**
   * Returns the part of the unit string before the first '#', trimmed, so "%#PRC" gives "%"; a
   * unit with no '#' comes back whole.
   */
  def xDim: String = {
    _xUnit.split("#")(0).trim
  }

  def yDim: String = {
    _yUnit.split("#")(0).trim
  }

  def zDim: String = {
    _zUnit.split("#")(0).trim
  }

  def xDigits: Int = _xDigits

  def yDigits: Int = _yDigits

  def zDigits: Int = _zDigits

  /**
   * Only input parameters take a value from the description; the cast throws ClassCastException if
   * infPrm is not an InfPrmMapXYZ.
   */
  override def definedVal(infPrm: InfPrm): Unit = {
    if infPrm.input then
      f.map = infPrm.asInstanceOf[InfPrmMapXYZ].map
  }

  /**
   * Adopts the other parameter's holder object rather than copying its map, so later writes
   * through either parameter reach both.
   */
  override def directLink(lnkPrm: FncPrm): Unit = {
    f = lnkPrm.asInstanceOf[FncPrmMapXYZ].f
  }

  override def implicitLnk(lnkPrm: FncPrm): Unit = {

  }

  def := (value: MapXYZ): Unit = {
    f.map = value
  }

  def := (prm: FncPrmMapXYZ): Unit = {
    f.map = prm.f.map
  }

  def `X_LABEL`(value: String): FncPrmMapXYZ = {
    this._xLabel = value
    this
  }

  /**
   * Takes the same tuple layout as Module's TIME and PRC; for x only the unit string and digit
   * count are stored.
   */
  def `X_UNIT`(value: (Double, String, Double, Double, Int)): FncPrmMapXYZ = {
    this._xUnit = value._2
    this._xDigits = value._5
    this
  }

  def `Y_LABEL`(value: String): FncPrmMapXYZ = {
    this._yLabel = value
    this
  }

  def `Y_UNIT`(value: (Double, String, Double, Double, Int)): FncPrmMapXYZ = {
    this._yUnit = value._2
    this._yMin = value._3
    this._yMax = value._4
    this._yDigits = value._5
    this
  }

  def `Z_LABEL`(value: String): FncPrmMapXYZ = {
    this._zLabel = value
    this
  }

  def `Z_UNIT`(value: (Double, String, Double, Double, Int)): FncPrmMapXYZ = {
    this._zUnit = value._2
    this._zMin = value._3
    this._zMax = value._4
    this._zDigits = value._5
    this
  }

  def `VALUE`(value: MapXYZ): FncPrmMapXYZ = {
    f.map = value
    this
  }

  def `NOTE`(value: String): FncPrmMapXYZ = {
    note = value
    this
  }

  def `REPORTING` (value: Boolean): FncPrmMapXYZ = {
    reporting = value
    this
  }

  def `notREPORTING`: FncPrmMapXYZ = {
    reporting = false
    this
  }

  /**
   * Snapshots the current map and every axis setting into a new description attached to elm.
   */
  override def inf(elm: InfSst): InfPrmMapXYZ = {
    InfPrmMapXYZ(elm, None, this.id, isInput, true, note, reporting, this.f.map,
       _xLabel, _xUnit, _xDigits, _yLabel, _yUnit, _yMin, _yMax, _yDigits, _zLabel, _zUnit, _zMin, _zMax, _zDigits)
  }

  override def rpt: RptPrm = RptPrmMapXYZ(this)
}

object FncPrmMapXYZ {
  /**
   * Reads through the current holder at each use, so after directLink the conversion yields the
   * linked map.
   */
  implicit def prmmapxyz2mapxyz(prm: FncPrmMapXYZ): MapXYZ = {
    prm.f.map
  }
}
