package tau.encode.core.inf

import scala.xml.{Node, Text}
import tau.ecode.tgd.Gas
import tau.ecode.tgd.GasFlow
import tau.encode.core.TskEvent
import tau.encode.core.fnc.FncPrm
import tau.encode.core.fnc.FncPrmGasFlow

class InfPrmGasFlow(
    sst    : InfSst, 
    proto  : Option[InfPrm], 
    id     : String, 
    isInput: Boolean, 
    coupled: Boolean, 
    note   : String,
    rpt    : Boolean,
    dflt   : GasFlow
) extends InfPrm (sst, proto, id, isInput, coupled,  note, rpt) {
    private var _gasFlow : GasFlow = GasFlow (dflt)

    def gasFlow: GasFlow = this._gasFlow
    def gasFlow_= (value: GasFlow) = {
        this._gasFlow := value
        this.sst.fireEvent (TskEvent.evPrmValChange (this.sst, this))
    }

    protected def this (sst: InfSst, proto: InfPrmGasFlow, id: String, isInput: Boolean) = {
        this (sst, if (isInput) None else Some (proto), id, isInput, false, proto.note, false, proto._gasFlow) 
        label = proto.label
    }

    override def isCompatible (lnkPrm : InfPrm) = lnkPrm match {
        case _ : InfPrmGasFlow => true
        case _ => false
    }

    override def possibleDtmFix = if (input) DtmType.FIX_INPUT else DtmType.DTM_NONE
    override def possibleDtmClc = if (input) DtmType.DTM_NONE else DtmType.CLC_OUTPUT
    override def possibleDtmOpr = DtmType.DTM_NONE
    override def possibleDtmLnk (lnkPrm : InfPrm) = grand match {
        case None => DtmType.DTM_NONE
        case Some (grandSst) => lnkPrm.sst match {
            case lnkSst if (grandSst == lnkSst) => 
                if (!lnkPrm.sourced && this.isCompatible (lnkPrm)) {
                    if (isInput) DtmType.LNK_SST else DtmType.DTM_NONE
                } else {
                    DtmType.DTM_NONE
                }

            case _ => 
                if (grand != lnkPrm.grand || (lnkPrm eq this) || !this.isCompatible (lnkPrm)) {
                    DtmType.DTM_NONE

                } else if (isInput) {                    
                    if (grand.get.independents (this.sst).contains (lnkPrm.sst)) {
                        DtmType.LNK_ELM
                    } else {
                        DtmType.DTM_NONE
                    }

                } else {
                    DtmType.DTM_NONE
                }
        }
    }

    override def copy (sst: InfSst, id: String, isInput: Boolean) : InfPrmGasFlow = {
        new InfPrmGasFlow (sst, this, id, isInput)
    }

    override def fnc: FncPrm = {
        val fncPrm = new FncPrmGasFlow (this.id)
        fncPrm.VALUE (gasFlow)
        fncPrm.NOTE (this.note)
        fncPrm.REPORTING (this.reporting)
        fncPrm
    }

    override def toXml = {
        <PRM clazz={new Text("gas_flow")}
                  id={this.id} 
               input={isInput.toString}
             coupled={this.coupled.toString} 
             sourced={sourced.toString} 
               place={this.sst.prms.place(this).toString}
           reporting={this.reporting.toString}
               label={label}
                note={this.note}
            >
            {
                if (this.src.isDefined) {
                    <PROTO elm={this.sst.elms.id (this.src.get.sst).toString} prm={this.src.get.id}/>
                } else ""
            }
            <DTM type={this.dtm.toString}>{
                if (lnk.isDefined && grand.isDefined) {
                    <LNK elm={grand.get.elms.id (lnk.get.sst).toString} prm={lnk.get.id}/>
                } else {
                    ""
                }
            }</DTM>

            <GAS_FLOW 
                     ts={gasFlow.ts.toString}
                     ps={gasFlow.ps.toString}
                     gr={gasFlow.gr.toString}
                     gN2={gasFlow.gas.g__n2.toString}
                     gO2={gasFlow.gas.g__o2.toString}
                     gH2O={gasFlow.gas.g_h2o.toString}
                     gCO2={gasFlow.gas.g_co2.toString}
                     gSO2={gasFlow.gas.g_so2.toString}
                     gHe={gasFlow.gas.g__he.toString}
                     gAr={gasFlow.gas.g__ar.toString}
            />
        </PRM>
    }

    override def fromXml (node : Node): InfPrm = {
        for (rptNode <- node \ "@reporting") {
            reporting = rptNode.text.toBoolean
        }

        val gasFlowNode = (node \ "GAS_FLOW").head
        val gasFlowTs   = (gasFlowNode \ "@ts").text.toDouble
        val gasFlowPs   = (gasFlowNode \ "@ps").text.toDouble
        val gasFlowGr   = (gasFlowNode \ "@gr").text.toDouble
        val gasFlowGN2  = (gasFlowNode \ "@gN2").text.toDouble
        val gasFlowGO2  = (gasFlowNode \ "@gO2").text.toDouble
        val gasFlowGH2O = (gasFlowNode \ "@gH2O").text.toDouble
        val gasFlowGCO2 = (gasFlowNode \ "@gCO2").text.toDouble
        val gasFlowGSO2 = (gasFlowNode \ "@gSO2").text.toDouble
        val gasFlowGHe  = (gasFlowNode \ "@gHe").text.toDouble
        val gasFlowGAr  = (gasFlowNode \ "@gAr").text.toDouble
        gasFlow.gas.set (gasFlowGN2, gasFlowGO2, gasFlowGH2O, gasFlowGCO2, gasFlowGSO2, gasFlowGHe, gasFlowGAr);
        gasFlow.ts (gasFlowTs).ps (gasFlowPs).gr (gasFlowGr)
        this
    }

}

object InfPrmGasFlow {
    def fromXml (node : Node, sst : InfSst): InfPrm = {
        val prmId    = (node \ "@id").text
        val prmInput = (node \ "@input").text.toBoolean
        val prmNote  = (node \ "@note").text
        val prmRpt   = {
            val rptNode = node \ "@reporting"
            if (rptNode.size > 0) rptNode.text.toBoolean else true
        }

        val gasFlowNode = (node \ "GAS_FLOW").head
        val gasFlowTs   = (gasFlowNode \ "@ts").text.toDouble
        val gasFlowPs   = (gasFlowNode \ "@ps").text.toDouble
        val gasFlowGr   = (gasFlowNode \ "@gr").text.toDouble
        val gasGN2      = (gasFlowNode \ "@gN2").text.toDouble
        val gasGO2      = (gasFlowNode \ "@gO2").text.toDouble
        val gasGH2O     = (gasFlowNode \ "@gH2O").text.toDouble
        val gasGCO2     = (gasFlowNode \ "@gCO2").text.toDouble
        val gasGSO2     = (gasFlowNode \ "@gSO2").text.toDouble
        val gasGHe      = (gasFlowNode \ "@gHe").text.toDouble
        val gasGAr      = (gasFlowNode \ "@gAr").text.toDouble
        val gf          = GasFlow (Gas (gasGN2, gasGO2, gasGH2O, gasGCO2, gasGSO2, gasGHe, gasGAr), gasFlowTs, gasFlowPs, gasFlowGr)

        if (prmInput) {
            new InfPrmGasFlow (sst, None, prmId, true, false, prmNote, prmRpt, gf)
        } else {
            val protoNode  = (node \ "PROTO").head
            val protoSstId = (protoNode \ "@elm").text.toInt
            val protoPrmId = (protoNode \ "@prm").text
            val protoPrm   =  sst.elms (protoSstId).prms (protoPrmId).get.asInstanceOf[InfPrmGasFlow]
            new InfPrmGasFlow (sst, Some (protoPrm), prmId, false, false, prmNote, prmRpt, gf)
        }
    }    
}
