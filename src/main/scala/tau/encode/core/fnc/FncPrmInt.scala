/*
 * Holds a Long parameter in a VInt holder with unit text and bounds, like the floating-point
 * parameter but without digits. Formula code uses :=, integer arithmetic and implicit conversions
 * to Long or Double. Chained builders configure it, and the link methods make parameters share
 * holders.
 */
package tau.encode.core.fnc

import tau.encode.core.inf.{InfPrm, InfPrmInt, InfSst}
import tau.encode.core.rpt.{RptPrm, RptPrmInt}
import tau.encode.core.vdata.VInt

class FncPrmInt(id: String) extends FncPrm(id) {
    private var _unit = ""
    private var _min = -1_000_000_000L
    private var _max = 1_000_000_000L
    var f: VInt = VInt(1L)
    /**
     * Aliases f at construction; only implicitLnk or a non-input definedVal moves it to another
     * holder.
     */
    var w: VInt = f
    override def definedVal(infPrm: InfPrm): Unit =
        if (infPrm.input) this.f.num = infPrm.asInstanceOf[InfPrmInt].constant
        else this.w = VInt(infPrm.asInstanceOf[InfPrmInt].constant)
    override def directLink(lnkPrm: FncPrm): Unit =
        this.f = lnkPrm.asInstanceOf[FncPrmInt].f
    override def implicitLnk(lnkPrm: FncPrm): Unit =
        this.w = lnkPrm.asInstanceOf[FncPrmInt].f

    def dim: String = this._unit.split("#")(0).trim

    def :=(value: Long): Unit = this.f.num = value
    def :=(prm: FncPrmInt): Unit = this.f.num = prm.f.num

    def +(value: Long): Long = this.f.num + value
    def +(prm: FncPrmInt): Long = this.f.num + prm.f.num
    def -(value: Long): Long = this.f.num - value
    def -(prm: FncPrmInt): Long = this.f.num - prm.f.num
    /**
     * Long multiplication wraps silently on overflow.
     */
    def *(value: Long): Long = this.f.num * value
    def *(prm: FncPrmInt): Long = this.f.num * prm.f.num
    /**
     * Integer division truncates toward zero, e.g. 7 / 2 gives 3, and a zero divisor throws
     * ArithmeticException.
     */
    def /(value: Long): Long = this.f.num / value
    def /(prm: FncPrmInt): Long = this.f.num / prm.f.num

    def min: Long = this._min
    def max: Long = this._max

    def UNIT(value: (Long, String, Long, Long)): FncPrmInt =
        this._unit = value._2
        this._min = value._3
        this._max = value._4
        // Clamps into the new bounds, e.g. (-5, "pcs", 0, 10) stores 0.
        this.f.num = Math.max(this._min, Math.min(value._1, this._max))
        this

    def VALUE(value: Long): FncPrmInt =
        // Uses the bounds set so far, so call UNIT first.
        this.f.num = Math.max(this._min, Math.min(value, this._max))
        this

    def NOTE(value: String): FncPrmInt =
        this.note = value
        this

    def REPORTING(value: Boolean): FncPrmInt =
        this.reporting = value
        this

    def notREPORTING: FncPrmInt =
        this.reporting = false
        this

    override def inf(elm: InfSst): InfPrmInt =
        InfPrmInt(elm,None,this.id,this.isInput,true,this.note,this.reporting,f.num,_unit,_min,_max)

    override def rpt: RptPrm = RptPrmInt(this)
}
object FncPrmInt {
    implicit def prmint2int(prm: FncPrmInt): Long = prm.f.num
    implicit def prmint2double(prm: FncPrmInt): Double = prm.f.num.toDouble
}
