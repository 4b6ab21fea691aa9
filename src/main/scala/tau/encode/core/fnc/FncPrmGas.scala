/*
 * Holds a Gas parameter in a VGas holder, written via := and read via an implicit conversion,
 * configured by chained builders and exported through inf and rpt.
 */
package tau.encode.core.fnc

import tau.ecode.tgd.Gas
import tau.encode.core.inf.{InfPrm, InfPrmGas, InfSst}
import tau.encode.core.rpt.{RptPrm, RptPrmGas}
import tau.encode.core.vdata.VGas

class FncPrmGas(id: String) extends FncPrm(id) {
    var f: VGas = VGas(Gas())
    override def definedVal(infPrm: InfPrm): Unit =
        // Non-input definitions are ignored because, unlike the numeric parameters, there is no
        // second holder to receive them.
        if (infPrm.input) this.f.gas := infPrm.asInstanceOf[InfPrmGas].gas
    override def directLink(lnkPrm: FncPrm): Unit =
        this.f = lnkPrm.asInstanceOf[FncPrmGas].f
    /**
     * Does nothing, so only directLink makes this parameter share another's holder.
     */
    override def implicitLnk(lnkPrm: FncPrm): Unit = {}

    def :=(value: Gas): Unit = this.f.gas := value
    def :=(prm: FncPrmGas): Unit = this.f.gas := prm.f.gas

    def VALUE(value: Gas): FncPrmGas =
        this.f.gas := value
        this

    def NOTE(value: String): FncPrmGas =
        this.note = value
        this

    def REPORTING(value: Boolean): FncPrmGas =
        this.reporting = value
        this

    def notREPORTING: FncPrmGas =
        this.reporting = false
        this

    override def inf(elm: InfSst): InfPrmGas =
        InfPrmGas(elm,None,this.id,this.isInput,true,this.note,this.reporting,f.gas)

    override def rpt: RptPrm = RptPrmGas(this)
}
object FncPrmGas {
    implicit def prmgas2gas(prm: FncPrmGas): Gas = prm.f.gas
}
