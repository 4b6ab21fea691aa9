/*
 * Holds a GasFlow parameter in a VGasFlow holder, read through an implicit conversion and updated
 * through := on the contained value, with chained builders and inf and rpt exports.
 */
package tau.encode.core.fnc

import tau.ecode.tgd.GasFlow
import tau.encode.core.inf.{InfPrm, InfPrmGasFlow, InfSst}
import tau.encode.core.rpt.{RptPrm, RptPrmGasFlow}
import tau.encode.core.vdata.VGasFlow

class FncPrmGasFlow(id: String) extends FncPrm(id) {
    var f: VGasFlow = VGasFlow(GasFlow())
    override def definedVal(infPrm: InfPrm): Unit =
        if (infPrm.input) this.f.gf := infPrm.asInstanceOf[InfPrmGasFlow].gasFlow
    override def directLink(lnkPrm: FncPrm): Unit =
        // After this, both parameters use the same holder, so a := on either is seen by the other.
        this.f = lnkPrm.asInstanceOf[FncPrmGasFlow].f
    override def implicitLnk(lnkPrm: FncPrm): Unit = {}

    def :=(value: GasFlow): Unit = this.f.gf := value
    def :=(prm: FncPrmGasFlow): Unit = this.f.gf := prm.f.gf

    def VALUE(value: GasFlow): FncPrmGasFlow =
        this.f.gf := value
        this

    def NOTE(value: String): FncPrmGasFlow =
        this.note = value
        this

    def REPORTING(value: Boolean): FncPrmGasFlow =
        this.reporting = value
        this

    def notREPORTING: FncPrmGasFlow =
        this.reporting = false
        this

    override def inf(elm: InfSst): InfPrmGasFlow =
        // Exports the flow currently held, which may come from the linked parameter's holder.
        InfPrmGasFlow(elm,None,this.id,this.isInput,true,this.note,this.reporting,f.gf)

    override def rpt: RptPrm = RptPrmGasFlow(this)
}
object FncPrmGasFlow {
    implicit def prmgf2gf(prm: FncPrmGasFlow): GasFlow = prm.f.gf
}
