package tau.encode.core.inf

import tau.ecode.tgd.Gas
import tau.encode.core.TskEvent
import tau.encode.core.fnc.{FncPrm, FncPrmGas}

import scala.xml.Node

/** companion */
object InfPrmGas {
    def fromXml(node: Node, sst: InfSst): InfPrm = {
        val prmId = (node \ "@id").text
        val prmInput = (node \ "@input").text.toBoolean
        val prmNote = (node \ "@note").text
        val prmRpt = { val rptNode = node \ "@reporting"; if (rptNode.nonEmpty) rptNode.text.toBoolean else true }

        val gasNode = (node \ "GAS").head

        val gasGN2 = (gasNode \ "@gN2").text.toDouble
        val gasGO2 = (gasNode \ "@gO2").text.toDouble
        val gasGH2O = (gasNode \ "@gH2O").text.toDouble
        val gasGCO2 = (gasNode \ "@gCO2").text.toDouble
        val gasGSO2 = (gasNode \ "@gSO2").text.toDouble
        val gasGHe = (gasNode \ "@gHe").text.toDouble
        val gasGAr = (gasNode \ "@gAr").text.toDouble

        val gas = Gas(gasGN2, gasGO2, gasGH2O, gasGCO2, gasGSO2, gasGHe, gasGAr)

        if (prmInput) {
            new InfPrmGas(sst, None, prmId, true, false, prmNote, prmRpt, gas)
        } else {
            val protoNode = (node \ "PROTO").head
            val protoSstId = (protoNode \ "@elm").text.toInt
            val protoPrmId = (protoNode \ "@prm").text
            val protoPrm = sst.elms(protoSstId).prms(protoPrmId).get.asInstanceOf[InfPrmGas]
            new InfPrmGas(sst, Some(protoPrm), prmId, false, false, prmNote, prmRpt, gas)
        }
    }
}

/** infrastructure gas parameter
 *
 * @constructor create a new gas parameter.
 * @param sst the parameter containing sub-system.
 * @param proto the prototype parameter.
 * @param id the 'local' (relative to the containing sub-system) identifier of the parameter.
 * @param isInput is the parameter an input parameter.
 * */
class InfPrmGas(sst: InfSst, proto: Option[InfPrm], id: String, isInput: Boolean, coupled: Boolean, note: String, rpt: Boolean, dflt: Gas) extends InfPrm(sst: InfSst, proto: Option[InfPrm], id: String, isInput: Boolean, coupled: Boolean, note: String, rpt: Boolean) {
    import DtmType._

    private var _gas: Gas = Gas(dflt)

    def this(sst: InfSst, proto: InfPrmGas, id: String, isInput: Boolean) = {
        this(sst: InfSst, if (!isInput) Some(proto) else None, id: String, isInput, false, note=proto.note, false, dflt=proto._gas)
        label = proto.label
    }
    override def isCompatible(lnkPrm: InfPrm): Boolean = lnkPrm.isInstanceOf[InfPrmGas]
    override def possibleDtmFix: DtmType = if (input) FIX_INPUT else DTM_NONE

    override def possibleDtmClc: DtmType = if (!input) CLC_OUTPUT else DTM_NONE

    override def possibleDtmOpr: DtmType = DTM_NONE

    override def possibleDtmLnk(lnkPrm: InfPrm): DtmType = {
        grand match {
            case None => DTM_NONE
            case Some(grandSst) =>
                if (grandSst == lnkPrm.sst) {
                    if (!lnkPrm.sourced && isCompatible(lnkPrm)) {
                        if (isInput) LNK_SST else DTM_NONE
                    } else DTM_NONE
                } else if (grand == lnkPrm.grand && !(lnkPrm eq this) && isCompatible(lnkPrm)) {
                    if (isInput) if (grand.get.independents(sst).contains(lnkPrm.sst)) LNK_ELM else DTM_NONE
                    else DTM_NONE

                } else DTM_NONE
        }
    }

    override def copy(sst: InfSst, id: String, isInput: Boolean): InfPrmGas = {
        new InfPrmGas(sst, this, id, isInput)
    }

    override def fnc: FncPrm = {
        val fncPrm = new FncPrmGas(id)
        fncPrm.VALUE(gas)
        fncPrm.NOTE(note)
        fncPrm.REPORTING(reporting)
        fncPrm
    }

    def gas: Gas = _gas

    def gas_=(value: Gas): Unit = {
        this._gas := value
        sst.fireEvent(TskEvent.evPrmValChange(sst, this))
    }

    override def toXml = {
        <PRM clazz="gas" id={id} input={isInput.toString} coupled={coupled.toString} sourced={sourced.toString} place={sst.prms.place(this).toString} reporting={reporting.toString} label={label} note={note}>
            {
            if (src.isDefined) {
                <PROTO elm={sst.elms.id(src.get.sst).toString} prm={src.get.id}/>
            } else ""
            }
            <DTM type={dtm.toString}>{
                if (lnk.isDefined && grand.isDefined) {
                    <LNK elm={grand.get.elms.id(lnk.get.sst).toString} prm={lnk.get.id}/>
                } else {
                    ""
                }
            }</DTM>
            <GAS gN2={gas.g__n2.toString} gO2={gas.g__o2.toString} gH2O={gas.g_h2o.toString} gCO2={gas.g_co2.toString} gSO2={gas.g_so2.toString} gHe={gas.g__he.toString} gAr={gas.g__ar.toString}/>
        </PRM>
    }

    override def fromXml(node: Node): InfPrm = {
        for (rptAtt <- node \ "@reporting") {
            reporting = rptAtt.text.toBoolean
        }
        val gasNode = (node \ "GAS").head

        val gasGN2 = (gasNode \ "@gN2").text.toDouble
        val gasGO2 = (gasNode \ "@gO2").text.toDouble
        val gasGH2O = (gasNode \ "@gH2O").text.toDouble
        val gasGCO2 = (gasNode \ "@gCO2").text.toDouble
        val gasGSO2 = (gasNode \ "@gSO2").text.toDouble
        val gasGHe = (gasNode \ "@gHe").text.toDouble
        val gasGAr = (gasNode \ "@gAr").text.toDouble

        gas.set(gasGN2, gasGO2, gasGH2O, gasGCO2, gasGSO2, gasGHe, gasGAr)
        this
    }
}
