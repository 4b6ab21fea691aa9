package tau.encode.core.inf

import scala.xml.{Node, Elem}

import tau.ecode.tgd.Fuel

import tau.encode.core.TskEvent

import tau.encode.core.fnc.{FncPrm, FncPrmFuel}

object InfPrmFuel {
  def fromXml(node: Node, sst: InfSst): InfPrm = {
    val prmId = (node \ "@id").text
    val prmInput = (node \ "@input").text.toBoolean
    val prmNote = (node \ "@note").text
    val rptNode = node \ "@reporting"
    val prmRpt = 
      if (rptNode.nonEmpty) {
        rptNode.text.toBoolean
      } else {
        true
      }
    
    val fuelNode = (node \ "FUEL").head
    val fuelLabel = (fuelNode \ "@label").text
    val fuelHu = (fuelNode \ "@hu").text.toDouble
    val fuelGC = (fuelNode \ "@gC").text.toDouble
    val fuelGH = (fuelNode \ "@gH").text.toDouble
    val fuelGS = (fuelNode \ "@gS").text.toDouble
    val fuelGO = (fuelNode \ "@gO").text.toDouble
    val fuelGN = (fuelNode \ "@gN").text.toDouble
    val fuelGHe = (fuelNode \ "@gHe").text.toDouble
    val fuelGAr = (fuelNode \ "@gAr").text.toDouble
    
    val fuel = Fuel(fuelLabel, fuelHu, fuelGC, fuelGH, fuelGS, fuelGO, 
      fuelGN, fuelGHe, fuelGAr)
    
    val prm = if (prmInput) {
      new InfPrmFuel(sst, None, prmId, true, false, prmNote, prmRpt, fuel)
    } else {
      val protoNode = (node \ "PROTO").head
      val protoSstId = (protoNode \ "@elm").text.toInt
      val protoPrmId = (protoNode \ "@prm").text
      val protoPrm = sst.elms(protoSstId).prms(protoPrmId).get.asInstanceOf[InfPrmFuel]
      new InfPrmFuel(sst, Some(protoPrm), prmId, false, false, prmNote, prmRpt, fuel)
    }
    
    prm
  } 
}

class InfPrmFuel(sst:InfSst, proto:Option[InfPrm], id:String, 
isInput:Boolean, coupled:Boolean, note:String, rpt:Boolean, dflt: Fuel) 
extends InfPrm(sst, proto, id, isInput, coupled, note, rpt) {

  protected def this(sst:InfSst, proto:InfPrmFuel, id:String, isInput:Boolean) = {
        this(sst, if (isInput) None else Some(proto), id, isInput, false, 
          proto.note, false, proto._fuel)
    label = proto.label
  }
  
  private var _fuel = Fuel(dflt)
  def fuel = _fuel
  def fuel_=(value: Fuel): Unit = {
    _fuel := value
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  }
  
  override def isCompatible(lnkPrm:InfPrm): Boolean = lnkPrm match {
    case prm: InfPrmFuel => true
    case _ => false
  }
  
  override def possibleDtmFix = if (this.input) DtmType.FIX_INPUT else DtmType.DTM_NONE
  override def possibleDtmClc = if (this.input) DtmType.DTM_NONE else DtmType.CLC_OUTPUT      
  override def possibleDtmOpr = DtmType.DTM_NONE
  
  override def possibleDtmLnk(lnkPrm: InfPrm): DtmType.Value = grand match {
    case None => DtmType.DTM_NONE
    case Some(grandSst) => lnkPrm.sst match {
      case `grandSst` => {
        if (lnkPrm.sourced || !this.isCompatible(lnkPrm)) {
          DtmType.DTM_NONE
        } else {
          if (isInput) {		  
            DtmType.LNK_SST
          } else {
            DtmType.DTM_NONE
          }
        }
      }
      case _ => {
        if (grand != lnkPrm.grand || (lnkPrm eq this) || !this.isCompatible(lnkPrm)) {
          DtmType.DTM_NONE
        } else {
          if (isInput) {
            if (grand.get.independents(sst).contains(lnkPrm.sst)) {
              DtmType.LNK_ELM
            } else {
              DtmType.DTM_NONE
            }
          } else {
            DtmType.DTM_NONE
          }
        }
      }
    }
  }
  
  override def copy(sst:InfSst, id:String, isInput:Boolean): InfPrmFuel = {
    new InfPrmFuel(sst, this, id, isInput)
  }

  override def fnc: FncPrm = {
    val fncPrm = new FncPrmFuel(this.id)
    fncPrm.VALUE(this.fuel)
    fncPrm.NOTE(this.note)
    fncPrm.REPORTING(this.reporting)
    fncPrm
  }

  override def toXml: Elem = {
        <PRM clazz="fuel" id={this.id} input={this.isInput.toString} coupled={this.coupled.toString}
             sourced={this.sourced.toString} place={this.sst.prms.place(this).toString}
             reporting={this.reporting.toString} label={this.label} note={this.note}>
            {if (this.src.isDefined) <PROTO elm={this.sst.elms.id(this.src.get.sst).toString} prm={this.src.get.id}/> else ""}
            <DTM type={this.dtm.toString}>{if (this.lnk.isDefined && this.grand.isDefined) <LNK elm={this.grand.get.elms.id(this.lnk.get.sst).toString} prm={this.lnk.get.id}/> else ""}</DTM>
            <FUEL label={this.fuel.label} hu={this.fuel.hu.toString} gC={this.fuel.gC.toString} gH={this.fuel.gH.toString} gS={this.fuel.gS.toString} gO={this.fuel.gO.toString} gN={this.fuel.gN.toString} gHe={this.fuel.gHe.toString} gAr={this.fuel.gAr.toString}/>
        </PRM>
  }
  
  override def fromXml(node: Node): InfPrm = {
    for (rptNode <- node \ "@reporting") {
      this.reporting = rptNode.text.toBoolean
    }
    
    val fuelNode = (node \ "FUEL").head
    val fuelLabel = (fuelNode \ "@label").text
    val fuelHu = (fuelNode \ "@hu").text.toDouble
    val fuelGC = (fuelNode \ "@gC").text.toDouble
    val fuelGH = (fuelNode \ "@gH").text.toDouble
    val fuelGS = (fuelNode \ "@gS").text.toDouble
    val fuelGO = (fuelNode \ "@gO").text.toDouble
    val fuelGN = (fuelNode \ "@gN").text.toDouble
    val fuelGHe = (fuelNode \ "@gHe").text.toDouble
    val fuelGAr = (fuelNode \ "@gAr").text.toDouble
     
    this.fuel.set(fuelLabel, fuelHu, fuelGC, fuelGH, fuelGS, fuelGO, 
        fuelGN, fuelGHe, fuelGAr)
    
    this
  }
}
