/*
 * Holds a floating-point parameter in a VFlt holder with unit text, bounds and display digits.
 * Formula code reads and writes it through :=, the operators and an implicit Double conversion.
 * Chained builders configure it, the link methods make parameters share one holder, and inf and
 * rpt export its current state.
 */
package tau.encode.core.fnc

import tau.encode.core.inf.{InfPrm, InfPrmFlt, InfSst}
import tau.encode.core.rpt.{RptPrm, RptPrmFlt}
import tau.encode.core.vdata.VFlt

class FncPrmFlt(id: String) extends FncPrm(id) {
    private var _unit = ""
    private var _min = -10_000_000_000.0
    private var _max = 10_000_000_000.0
    private var _digits = 6
    var f: VFlt = VFlt(1.0)
    /**
     * Starts as the same holder as f; directLink later replaces f but leaves w on this original
     * holder.
     */
    var w: VFlt = f
    override def definedVal(infPrm: InfPrm): Unit =
        // Input values go into the existing holder without clamping, so every parameter sharing it
        // sees them; otherwise w gets a fresh holder.
        if(infPrm.input) f.num = infPrm.asInstanceOf[InfPrmFlt].constant
        else this.w = VFlt(infPrm.asInstanceOf[InfPrmFlt].constant)
    override def directLink(lnkPrm: FncPrm): Unit =
        this.f = lnkPrm.asInstanceOf[FncPrmFlt].f
    override def implicitLnk(lnkPrm: FncPrm): Unit =
        this.w = lnkPrm.asInstanceOf[FncPrmFlt].f

    /**
     * Takes the text before the first '#', trimmed: a unit of "m # length" gives "m".
     */
    def dim: String = this._unit.split("#")(0).trim
    def digits: Int = this._digits

    def :=(value: Double): Unit = this.f.num = value
    def :=(prm: FncPrmFlt): Unit = this.f.num = prm.f.num

    def +(value: Double): Double = this.f.num + value
    def +(prm: FncPrmFlt): Double = this.f.num + prm.f.num
    def -(value: Double): Double = this.f.num - value
    def -(prm: FncPrmFlt): Double = this.f.num - prm.f.num
    def *(value: Double): Double = this.f.num * value
    def *(prm: FncPrmFlt): Double = this.f.num * prm.f.num
    def /(value: Double): Double = this.f.num / value
    def /(prm: FncPrmFlt): Double = this.f.num / prm.f.num

    def min: Double = this._min
    def max: Double = this._max

    def UNIT(value: (Double, String, Double, Double, Int)): FncPrmFlt =
        this._unit = value._2
        this._min = value._3
        this._max = value._4
        this._digits = value._5
        // Clamps into the new bounds, e.g. (150.0, "m", 0.0, 100.0, 2) stores 100.0; if min
        // exceeds max the result is min.
        this.f.num = Math.max(this._min, Math.min(value._1, this._max))
        this

    def VALUE(value: Double): FncPrmFlt =
        // Clamps with the bounds set so far, so UNIT must come first or the ±1e10 defaults apply.
        this.f.num = Math.max(this._min, Math.min(value, this._max))
        this

    def NOTE(value: String): FncPrmFlt =
        this.note = value
        this

    def REPORTING(value: Boolean): FncPrmFlt =
        this.reporting = value
        this

    def notREPORTING: FncPrmFlt =
        this.reporting = false
        this

    override def inf(elm: InfSst): InfPrmFlt =
        InfPrmFlt(elm,None,this.id,this.isInput,true,this.note,this.reporting,f.num,_unit,_min,_max,_digits)

    override def rpt: RptPrm = RptPrmFlt(this)
}
object FncPrmFlt {
    implicit def prmflt2double(prm: FncPrmFlt): Double = prm.f.num
}
