/*
 * Boolean parameter whose value lives in a VFlag. directLink makes two parameters share one VFlag,
 * so a write through either is seen by both. + and * give OR and AND, builder methods set value,
 * display strings, note and reporting and return this for chaining, and inf and rpt export the
 * current state.
 */
package tau.encode.core.fnc

import scala.language.implicitConversions
import tau.encode.core.inf.InfPrm
import tau.encode.core.inf.InfPrmFlag
import tau.encode.core.inf.InfSst
import tau.encode.core.vdata.VFlag
import tau.encode.core.rpt.RptPrm
import tau.encode.core.rpt.RptPrmFlag

class FncPrmFlag(id: String) extends FncPrm(id) {
  private var _trueStr: String = "true"
  private var _falseStr: String = "false"
  var f: VFlag = new VFlag(true)

  def trueStr: String = _trueStr
  def falseStr: String = _falseStr
    
  /**
   * The flag is copied only when the InfPrm is an input; a non-InfPrmFlag argument fails the cast.
   */
  def definedVal(infPrm: InfPrm): Unit = if(infPrm.input) f.flag = infPrm.asInstanceOf[InfPrmFlag].flag
  
  /**
   * Replaces the VFlag reference itself rather than copying its value.
   */
  def directLink(lnkPrm: FncPrm): Unit = this.f = lnkPrm.asInstanceOf[FncPrmFlag].f
  
  def implicitLnk(lnkPrm: FncPrm): Unit = {}
    
  def :=(value: Boolean): Unit = this.f.flag = value
  
  /**
   * Copies the value only; the two parameters keep separate VFlags.
   */
  def :=(prm: FncPrmFlag) = this.f.flag = prm.f.flag
  
  def +(value: Boolean): Boolean = this.f.flag || value
  
  def +(prm: FncPrmFlag): Boolean = this.f.flag || prm.f.flag
  
  def *(value: Boolean): Boolean = this.f.flag && value
  
  def *(prm: FncPrmFlag): Boolean = this.f.flag && prm.f.flag

  def isTrue: Boolean = this.f.flag
  
  /**
   * The tuple holds the flag, then the text shown for true, then the text shown for false.
   */
  def UNIT(value: (Boolean, String, String)): FncPrmFlag = {
    this.f.flag = value._1
    this._trueStr = value._2
    this._falseStr = value._3
    this
  }
  
  def VALUE(value: Boolean): FncPrmFlag = {
    this.f.flag = value
    this
  }

  def NOTE(value: String): FncPrmFlag = {
    this.note = value
    this
  }
  
  def REPORTING(value: Boolean): FncPrmFlag = {
    this.reporting = value
    this
  }
  
  def notREPORTING: FncPrmFlag = {
    this.reporting = false
    this
  }
  
  def inf(elm: InfSst) = new InfPrmFlag(elm, None, this.id, this.isInput, true, this.note, this.reporting, this.f.flag, this._trueStr, this._falseStr)
  
  def rpt: RptPrm = new RptPrmFlag(this)
}

object FncPrmFlag {
  /**
   * Lets a FncPrmFlag stand where a Boolean is expected, reading its current flag.
   */
  implicit def prmflag2flag(prm: FncPrmFlag): Boolean = prm.f.flag
}
