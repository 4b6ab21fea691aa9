package tau.encode.core.inf

import scala.xml.{Elem, Node, NodeSeq, Text}

import tau.encode.core.fnc.{FncPrm, FncPrmStr}
import tau.encode.core.TskEvent

object InfPrmStr {
    def fromXml (node: Node, sst: InfSst): InfPrm = {

        val prmId:   String  = (node \ "@id").text
        val prmInput:Boolean = (node \ "@input").text.toBoolean
        val prmNote: String  = (node \ "@note").text
        val prmRpt:  Boolean = {
            val rptNode: NodeSeq = node \ "@reporting"
            if (rptNode.nonEmpty) rptNode.text.toBoolean
            else true
        }

        val strNode: Node    = (node \ "STR").head
        val strText: String  = (strNode \ "@text").text

        val prm: InfPrmStr =
            if (prmInput) new InfPrmStr(sst, None, prmId, isInput = true, coupled = false, prmNote, prmRpt, strText)
            else {
                val protoNode:   Node    = (node \ "PROTO").head
                val protoSstId:  Int     = (protoNode \ "@elm").text.toInt
                val protoPrmId:  String  = (protoNode \ "@prm").text
                val protoPrm:    InfPrmStr = sst.elms(protoSstId).prms(protoPrmId).get.asInstanceOf[InfPrmStr]

                new InfPrmStr(sst, Some(protoPrm), prmId, isInput = false, coupled = false, prmNote, prmRpt, strText)
            }

        prm
    }
}

class InfPrmStr (

     sst:         InfSst,
     proto:       Option[InfPrm],
     id:          String,
     isInput:     Boolean,
     coupled:     Boolean,
     note:        String,
     rpt:         Boolean,
     dflt:        String

) extends InfPrm (sst, proto, id, isInput, coupled, note, rpt) {

//-----------------------------------------------------------------------------------------------------------------
//
    def this (sst: InfSst, proto: InfPrmStr, id: String, isInput: Boolean) = {

        this (sst, if (isInput) None else Some(proto), id, isInput,
                coupled = false, proto.note, rpt = false, dflt = proto._text)

        label  = proto.label
    }
//-----------------------------------------------------------------------------------------------------------------
//
    private var _text: String = dflt
    def text: String = _text
    def text_= (value: String): Unit =
        {
            _text = value
            sst.fireEvent (TskEvent.evPrmValChange (sst, this))
        }
//-----------------------------------------------------------------------------------------------------------------
//
    override def isCompatible (lnkPrm: InfPrm): Boolean =  lnkPrm.isInstanceOf[InfPrmStr]
//-----------------------------------------------------------------------------------------------------------------
//
    override def possibleDtmFix: DtmType.Value = if (input) DtmType.FIX_INPUT else DtmType.DTM_NONE
    
    override def possibleDtmClc: DtmType.Value = if (input) DtmType.DTM_NONE else DtmType.CLC_OUTPUT

    override def possibleDtmOpr: DtmType.Value = DtmType.DTM_NONE

    override def possibleDtmLnk (lnkPrm: InfPrm): DtmType.Value =

        this.grand match {
            case None			=> DtmType.DTM_NONE

            case Some (grandSst) =>

                val lnkSst: InfSst = lnkPrm.sst

                if (grandSst == lnkSst) {
                    if (!lnkPrm.sourced && this.isCompatible(lnkPrm)) {
                        if (this.isInput) DtmType.LNK_SST
                        else DtmType.DTM_NONE
                    }
                    else DtmType.DTM_NONE
                }
                else {
                    if (this.grand == lnkPrm.grand && (lnkPrm ne this) && this.isCompatible(lnkPrm)) {
                        if (this.isInput) {
                            if (this.grand.get.independents(sst).contains(lnkPrm.sst)) DtmType.LNK_ELM
                            else DtmType.DTM_NONE
                        }
                        else DtmType.DTM_NONE
                    }
                    else DtmType.DTM_NONE
                }
        }

//-----------------------------------------------------------------------------------------------------------------
//
    override def copy(sst: InfSst, id: String, isInput: Boolean): InfPrmStr = new InfPrmStr (sst, this, id, isInput)
//-----------------------------------------------------------------------------------------------------------------
//
    override def fnc: FncPrm =
        {
            val fncPrm: FncPrmStr = new FncPrmStr (id)
            fncPrm.VALUE     (text)
            fncPrm.NOTE      (note)
            fncPrm.REPORTING (reporting)
            fncPrm
        }
//-----------------------------------------------------------------------------------------------------------------
//
    def toXml: Elem =
        <PRM clazz={Text("str")} id={id} input={isInput.toString} coupled={coupled.toString}
             sourced={sourced.toString} place={sst.prms.place(this).toString} reporting={reporting.toString}
             label={label} note={note}>
            {if (src.isDefined) <PROTO elm={sst.elms.id(src.get.sst).toString} prm={src.get.id}/> else ""}
            <DTM type={dtm.toString}>
            {if (lnk.isDefined && grand.isDefined) <LNK  elm={grand.get.elms.id(lnk.get.sst).toString} prm={lnk.get.id}/> else ""}
        </DTM>

            <STR text={text}/>
        </PRM>
//-----------------------------------------------------------------------------------------------------------------
//
    def fromXml (node: Node): InfPrm =
        {
            (node \ "@reporting").foreach (rptNode => reporting = rptNode.text.toBoolean)

            val strNode: Node = (node \ "STR").head
            text = (strNode \ "@text").text

            this
        }
}
