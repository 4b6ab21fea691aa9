/*
 * Holds a Fuel parameter in a VFuel holder that formula code reads through an implicit conversion
 * and writes through :=. Chained builders set the value, note and reporting flag, and inf and rpt
 * export it.
 */
package tau.encode.core.fnc

import tau.ecode.tgd.Fuel
import tau.encode.core.inf.{InfPrm, InfPrmFuel, InfSst}
import tau.encode.core.rpt.{RptPrm, RptPrmFuel}
import tau.encode.core.vdata.VFuel

class FncPrmFuel(id: String) extends FncPrm(id) {
    var f: VFuel = VFuel(Fuel.SUT)
    override def definedVal(infPrm: InfPrm): Unit =
        // Only input definitions apply; the fuel is assigned through Fuel's own :=, so the holder
        // object, and any link to it, stays in place.
        if (infPrm.input) this.f.fuel := infPrm.asInstanceOf[InfPrmFuel].fuel
    override def directLink(lnkPrm: FncPrm): Unit =
        this.f = lnkPrm.asInstanceOf[FncPrmFuel].f
    override def implicitLnk(lnkPrm: FncPrm): Unit = {}

    def :=(value: Fuel): Unit = this.f.fuel := value
    def :=(prm: FncPrmFuel): Unit = this.f.fuel := prm.f.fuel

    def VALUE(value: Fuel): FncPrmFuel =
        this.f.fuel := value
        this

    def NOTE(value: String): FncPrmFuel =
        this.note = value
        this

    def REPORTING(value: Boolean): FncPrmFuel =
        this.reporting = value
        this

    def notREPORTING: FncPrmFuel =
        this.reporting = false
        this

    override def inf(elm: InfSst): InfPrmFuel =
        InfPrmFuel(elm,None,this.id,this.isInput,true,this.note,this.reporting,f.fuel)

    override def rpt: RptPrm = RptPrmFuel(this)
}
object FncPrmFuel {
    implicit def prmfuel2fuel(prm: FncPrmFuel): Fuel = prm.f.fuel
}
