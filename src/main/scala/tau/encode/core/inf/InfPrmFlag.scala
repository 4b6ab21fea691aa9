package tau.encode.core.inf

import scala.xml.Node
import tau.encode.core.fnc._
import tau.encode.core.TskEvent

class InfPrmFlag (
                 sst: InfSst,
                 proto: Option[InfPrm],
                 id: String,
                 isInput: Boolean,
                 coupled: Boolean,
                 note: String,
                 rpt: Boolean,
                 dflt: Boolean,
              var trueStr: String,
              var falseStr: String) extends
    InfPrm(sst, proto, id, isInput, coupled, note, rpt):

    def this (sst: InfSst, proto: InfPrmFlag, id: String, isInput: Boolean) =
        this(sst,
            if (isInput) None else Some(proto),
            id, isInput, false, proto.note, false, proto._flag, proto.trueStr, proto.falseStr)
        label = proto.label

    private var _flag: Boolean = dflt
    def flag: Boolean = _flag
    def flag_= (value: Boolean): Unit =
        this._flag = value
        sst.fireEvent(TskEvent.evPrmValChange(sst, this) )

    def flagStr: String = if flag then trueStr else falseStr

    override def isCompatible (lnkPrm: InfPrm): Boolean = lnkPrm.isInstanceOf[InfPrmFlag]

    override def possibleDtmFix: DtmType.Value =
        if input then DtmType.FIX_INPUT else DtmType.DTM_NONE

    override def possibleDtmClc: DtmType.Value =
        if input then DtmType.DTM_NONE else DtmType.CLC_OUTPUT

    override def possibleDtmOpr: DtmType.Value = DtmType.DTM_NONE

    override def possibleDtmLnk (lnkPrm: InfPrm): DtmType.Value = grand match
        case None => DtmType.DTM_NONE
        case Some(grandSst) => grandSst == lnkPrm.sst match
            case false => grand == lnkPrm.grand && !(lnkPrm eq this) && isCompatible(lnkPrm) match
                case false => DtmType.DTM_NONE
                case true => isInput match
                    case false => DtmType.DTM_NONE
                    case true =>
                         grand.get.independents(sst).contains(lnkPrm.sst) match
                            case false => DtmType.DTM_NONE
                            case true =>  DtmType.LNK_ELM
            case true => lnkPrm.sourced || !isCompatible(lnkPrm) match
                case true => DtmType.DTM_NONE
                case false => isInput match
                    case false => DtmType.DTM_NONE
                    case true => DtmType.LNK_SST

    override def copy(sst: InfSst, id: String, isInput: Boolean): InfPrmFlag =
        new InfPrmFlag(sst, this, id, isInput)

    override def fnc: FncPrm =
        val result = new FncPrmFlag(this.id)
        result.VALUE(this.flag)
        result.UNIT((this.flag, this.trueStr, this.falseStr))
        result.NOTE(this.note)
        result.REPORTING(this.reporting)
        return result

    def toXml =
        <PRM clazz="flag" id={id} input={isInput.toString} coupled={coupled.toString} sourced={sourced.toString} place={sst.prms.place(this).toString} reporting={reporting.toString} label={label} note={note}>
            {if src.isDefined then
            <PROTO elm={sst.elms.id(src.get.sst).toString} prm={src.get.id} />
            else ""
            }
            <DTM type={dtm.toString}>{
                if lnk.isDefined && grand.isDefined then
                    <LNK elm={grand.get.elms.id(lnk.get.sst).toString} prm={lnk.get.id} />
                else
                    ""
            }</DTM>
            <FLAG flag={flag.toString} true_str={trueStr} false_str={falseStr}/>
        </PRM>

    def fromXml (node: Node): InfPrm =
        val rpt = node \ "@reporting"
        if rpt.nonEmpty then this.reporting = rpt.text.toBoolean
        val flagNode = (node \ "FLAG").head
        this.flag = (flagNode \ "@flag").text.toBoolean
        this.trueStr = (flagNode \ "@true_str").text
        this.falseStr = (flagNode \ "@false_str").text
        return this

end InfPrmFlag

object InfPrmFlag:

    def fromXml (node: Node, sst: InfSst): InfPrm =
        val prmId = (node \ "@id").text
        val prmInput = (node \ "@input").text.toBoolean
        val prmNote = (node \ "@note").text
        val rpt = node \ "@reporting"
        val prmRpt = if rpt.nonEmpty then rpt.text.toBoolean else true

        val flagNode = (node \ "FLAG").head
        val flagValue = (flagNode \ "@flag").text.toBoolean
        val trueStr = (flagNode \ "@true_str").text
        val falseStr = (flagNode \ "@false_str").text

        val result = prmInput match
            case true =>
                new InfPrmFlag(sst, None, prmId, true, false, prmNote, prmRpt,
                    flagValue, trueStr, falseStr)
            case false =>
                val protoNode = (node \ "PROTO").head
                val protoSstId = (protoNode \ "@elm" ).text.toInt
                val protoPrmId = (protoNode \ "@prm").text
                val protoPrm = sst.elms(protoSstId).prms(protoPrmId).get.
                     asInstanceOf[InfPrmFlag]
                new InfPrmFlag(sst, Some(protoPrm), prmId, false, false, prmNote,
                    prmRpt, flagValue, trueStr, falseStr)

        return result

end InfPrmFlag
