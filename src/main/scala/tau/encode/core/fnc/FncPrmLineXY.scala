/*
 * Holds an x-y line parameter in a VLineXY holder, along with axis labels, units, digits and y
 * bounds that only travel into the inf export. Formula code reads the line via an implicit
 * conversion and replaces it via :=. The builders configure the axes and return the instance for
 * chaining.
 */
package tau.encode.core.fnc

import tau.encode.core.inf.{InfPrm, InfPrmLineXY, InfSst}
import tau.encode.core.rpt.{RptPrm, RptPrmLineXY}
import tau.encode.core.vdata.VLineXY
import tau.encode.math.LineXY

class FncPrmLineXY(id: String) extends FncPrm(id) {
    private var _xLabel = "x"
    private var _xUnit = ""
    private var _xDigits = 6
    private var _yLabel = "y"
    private var _yUnit = ""
    private var _yMin = -10_000_000_000.0
    private var _yMax = 10_000_000_000.0
    private var _yDigits = 6
    var f: VLineXY = VLineXY(LineXY())
    override def definedVal(infPrm: InfPrm): Unit =
        // Replaces the line object inside the current holder, so parameters linked to that holder
        // see the new line.
        if(infPrm.input) this.f.line = infPrm.asInstanceOf[InfPrmLineXY].line
    override def directLink(lnkPrm: FncPrm): Unit =
        this.f = lnkPrm.asInstanceOf[FncPrmLineXY].f
    override def implicitLnk(lnkPrm: FncPrm): Unit = {}

    /**
     * Unit text before the first '#', trimmed.
     */
    def xDim: String = this._xUnit.split("#")(0).trim
    def yDim: String = this._yUnit.split("#")(0).trim
    def xDigits: Int = this._xDigits
    def yDigits: Int = this._yDigits

    def :=(value: LineXY): Unit = this.f.line = value
    def :=(prm: FncPrmLineXY): Unit = this.f.line = prm.f.line

    def X_LABEL(value: String): FncPrmLineXY =
        this._xLabel = value
        this

    /**
     * Keeps only the unit text and digits; the value, min and max in the tuple are ignored for the
     * x axis.
     */
    def X_UNIT(value: (Double, String, Double, Double, Int)): FncPrmLineXY =
        this._xUnit = value._2
        this._xDigits = value._5
        this

    def Y_LABEL(value: String): FncPrmLineXY =
        this._yLabel = value
        this

    /**
     * The bounds are stored for export only; the line itself is not clamped.
     */
    def Y_UNIT(value: (Double, String, Double, Double, Int)): FncPrmLineXY =
        this._yUnit = value._2
        this._yMin = value._3
        this._yMax = value._4
        this._yDigits = value._5
        this

    def VALUE(value: LineXY): FncPrmLineXY =
        this.f.line = value
        this

    def NOTE(value: String): FncPrmLineXY =
        this.note = value
        this

    def REPORTING(value: Boolean): FncPrmLineXY =
        this.reporting = value
        this

    def notREPORTING: FncPrmLineXY =
        this.reporting = false
        this

    override def inf(elm: InfSst): InfPrmLineXY =
        InfPrmLineXY(elm,None,this.id,this.isInput,true,this.note,this.reporting,f.line,_xLabel,_xUnit,_xDigits,_yLabel,_yUnit,_yMin,_yMax,_yDigits)

    override def rpt: RptPrm = RptPrmLineXY(this)
}
object FncPrmLineXY {
    implicit def prmlinexy2linexy(prm: FncPrmLineXY): LineXY = prm.f.line
}
