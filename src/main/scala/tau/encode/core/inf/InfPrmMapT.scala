package tau.encode.core.inf

import scala.collection.mutable.ArrayBuffer

import scala.xml.Node
import scala.xml.XML

import tau.encode.math.MapT
import tau.encode.math.Point3T
import tau.encode.math.Line3T
import tau.encode.math.ApproxASpline
import tau.encode.math.ApproxCSpline
import tau.encode.math.ApproxPolyLine

import tau.encode.core.TskEvent
import tau.encode.core.TskLocale
import tau.encode.core.fnc.FncPrm
import tau.encode.core.fnc.FncPrmMapT
import java.io.File

class InfPrmMapT( sst:        InfSst, 
                 proto:      Option[InfPrm],
                 id:         String, 
                 isInput:    Boolean, 
                 coupled:    Boolean, 
                 note:       String,
                 rpt:        Boolean,
                 dflt: MapT,
                 var piLabel: String,
                 val piUnit: String,
                 var piDigits: Int,
                 var nLabel: String,
                 val nUnit: String,
                 var nMin: Double,
                 var nMax: Double,
                 var nDigits: Int,
                 var aLabel: String,
                 val aUnit: String,
                 var aMin: Double,
                 var aMax: Double,
                 var aDigits: Int,
                 var eLabel: String,
                 val eUnit: String,
                 var eMin: Double,
                 var eMax: Double,
                 var eDigits: Int
                     
               ) extends InfPrm( 
                   sst, 
                   proto,
                   id,
                   isInput, 
                   coupled,
                   note,
                   rpt) {

  private var _map = dflt

  def this(   sst:        InfSst, 
              proto:      InfPrmMapT,
              id:         String, 
              isInput:    Boolean
              ) = {
    this(sst, 
         if (isInput) None else Some(proto),
         id,
         isInput, 
         false,
         proto.note,
         false,
         proto._map,
         proto.piLabel,
         proto.piUnit,
         proto.piDigits,
         proto.nLabel,
         proto.nUnit,
         proto.nMin,
         proto.nMax,
         proto.nDigits,
         proto.aLabel,
         proto.aUnit,
         proto.aMin,
         proto.aMax,
         proto.aDigits,
         proto.eLabel,
         proto.eUnit,
         proto.eMin,
         proto.eMax,
         proto.eDigits)
         
    label = proto.label
  }

  def map = _map

  def map_=( value: MapT) = {
    _map = value
    sst.fireEvent( TskEvent.evPrmValChange( sst, this))
  }

  def piDim = {
    piUnit.split("#")(0).trim
  }

  def nDim = {
    nUnit.split("#")(0).trim
  }

  def aDim = {
    aUnit.split("#")(0).trim
  }

  def eDim = {
    eUnit.split("#")(0).trim
  }

  def nRangeStr = {
    s"[ $nMin ... $nMax ] $nDim"
  }

  def aRangeStr = {
    s"[ $aMin ... $aMax ] $aDim"
  }

  def eRangeStr = {
    s"[ $eMin ... $eMax ] $eDim"
  }

  def checkN( num: Double) = {
     Math.max( this.nMin, Math.min( num, this.nMax))
  }

  def checkA( num: Double) = {
     Math.max( this.aMin, Math.min( num, this.aMax))
  }

  def checkE( num: Double) = {
     Math.max( this.eMin, Math.min( num, this.eMax))
  }

  def setApPolyLine() = {
    _map = _map.apPolyLine
    sst.fireEvent( TskEvent.evPrmValChange( sst, this))
  }

  def setApASpline() = {
    _map = _map.apASpline
    sst.fireEvent( TskEvent.evPrmValChange( sst, this))
  }

  def setApCSpline() = {
    _map = _map.apCSpline
    sst.fireEvent( TskEvent.evPrmValChange( sst, this))
  }

  override def isCompatible( lnkPrm: InfPrm) = {
    lnkPrm match {
      case x: InfPrmMapT => true
      case _ => false
    }
  }

  override def possibleDtmFix = {
    if ( this.input) DtmType.FIX_INPUT else DtmType.DTM_NONE
  }

  override def possibleDtmClc = {
    if ( this.input) DtmType.DTM_NONE else DtmType.CLC_OUTPUT
  }

  override def possibleDtmOpr = DtmType.DTM_NONE

  override def possibleDtmLnk( lnkPrm: InfPrm) = {
    if ( grand.isEmpty) {
      DtmType.DTM_NONE

    } else if ( grand.get == lnkPrm.sst) {

      if ( lnkPrm.sourced || !isCompatible( lnkPrm)) {
        DtmType.DTM_NONE
      } else {
        if ( isInput) DtmType.LNK_SST else DtmType.DTM_NONE
      }

    } else if (( grand == lnkPrm.grand)&&( lnkPrm ne this)) {

      if ( isCompatible( lnkPrm)&&isInput && (grand.get.independents( sst) contains( lnkPrm.sst))) {
        DtmType.LNK_ELM
      } else {
        DtmType.DTM_NONE
      }
      
    } else {
      DtmType.DTM_NONE
    }
  }

  override def copy( sst: InfSst, id: String, isInput: Boolean) = {
    new InfPrmMapT( sst, this, id, isInput)
  }

  override def fnc = {

    val fncPrm = new FncPrmMapT( id)
    fncPrm.VALUE( map)
    fncPrm.NOTE( note)
    fncPrm.REPORTING( reporting)
    fncPrm
  }

  override def toXml = {

    <PRM clazz={new scala.xml.Text("map_t")} id={id} input={isInput.toString} coupled={coupled.toString} sourced={sourced.toString} place={sst.prms.place(this).toString} reporting={reporting.toString} label={label} note={note}>
            { if ( src.isDefined) <PROTO elm={sst.elms.id(src.get.sst).toString} prm={src.get.id}/> else "" }
            <DTM type={dtm.toString}>
                { if ( lnk.isDefined&&grand.isDefined) {

                  <LNK elm={grand.get.elms.id(lnk.get.sst).toString} prm={lnk.get.id}/>

                } else {
                  ""
                }
                }
            </DTM>

            <MAP_T pi_label={piLabel} pi_unit={piUnit} pi_digits={piDigits.toString} n_label={nLabel} n_unit={nUnit} n_min={nMin.toString} n_max={nMax.toString} n_digits={nDigits.toString} a_label={aLabel} a_unit={aUnit} a_min={aMin.toString} a_max={aMax.toString} a_digits={aDigits.toString} e_label={eLabel} e_unit={eUnit} e_min={eMin.toString} e_max={eMax.toString} e_digits={eDigits.toString}/>

            <LINES approx={ map.approx.clazz }>
                { for { l <- map.ls } yield
                <LINE n={l.n.toString}>
                        { for { p <- l.piaes } yield
                    <POINT pi={p.pi.toString} a={p.a.toString} e={p.e.toString}/> }
                    </LINE>
                }
            </LINES>
        </PRM>

  }

  override def fromXml( node: Node) = {

    (node\"@reporting").foreach( rptNode => { this.reporting = rptNode.text.toBoolean})

    val mapNode = (node\"MAP_T").head
    piLabel = (mapNode\"@pi_label").text
    piDigits = (mapNode\"@pi_digits").text.toInt
    nLabel = (mapNode\"@n_label").text
    nMin = (mapNode\"@n_min").text.toDouble
    nMax = (mapNode\"@n_max").text.toDouble
    nDigits = (mapNode\"@n_digits").text.toInt
    aLabel = (mapNode\"@a_label").text
    aMin = (mapNode\"@a_min").text.toDouble
    aMax = (mapNode\"@a_max").text.toDouble
    aDigits = (mapNode\"@a_digits").text.toInt
    eLabel = (mapNode\"@e_label").text
    eMin = (mapNode\"@e_min").text.toDouble
    eMax = (mapNode\"@e_max").text.toDouble
    eDigits = (mapNode\"@e_digits").text.toInt

    val linesNode = (node\"LINES").head
    _map = InfPrmMapT.mapFromXml( linesNode)

    this
  }

  def mapLoad( file: File) = {
    val root = XML.loadFile( file)
    // only a file whose root element is LINES holds a map
    root match {
      case scala.xml.Elem(_, "LINES", _, _, _*) => {

        _map = InfPrmMapT.mapFromXml( root)
    
        sst.fireEvent( TskEvent.evPrmValChange( sst, this))

      }
      case _ => {
        throw new Exception(TskLocale.wrong_file_format)  
      }
    }
  }

}

object InfPrmMapT {

  def mapFromXml( linesNode: Node)= {

    val approx = (linesNode\"@approx").text

    val lsBuffer = ArrayBuffer[Line3T]()
    for ( lineNode <- (linesNode\"LINE")) {
      val n = (lineNode\"@n").text.toDouble

      val psBuffer = ArrayBuffer[Point3T]()
      for ( pointNode <- (lineNode\"POINT")) {
        psBuffer += Point3T( (pointNode\"@pi").text.toDouble, (pointNode\"@a").text.toDouble, (pointNode\"@e").text.toDouble)
      }

      lsBuffer += Line3T( n, psBuffer.toVector)
    }

    MapT( lsBuffer.toVector, 
      approx match {
        case ApproxASpline.clazz => ApproxASpline
        case ApproxCSpline.clazz => ApproxCSpline
        case _                   => ApproxPolyLine
      })
  }

  def fromXml( node: Node, sst: InfSst) = {

    val prmId = (node\"@id").text
    val prmInput = (node\"@input").text.toBoolean
    val prmNote = (node\"@note").text
    val prmRpt = {
      val rptNode = node\"@reporting"
      if ( rptNode.nonEmpty) {
        rptNode.text.toBoolean
      } else {
        true
      }
    }

    val mapNode = (node\"MAP_T").head
    val piLabel = (mapNode\"@pi_label").text
    val piUnit = (mapNode\"@pi_unit").text
    val piDigits = (mapNode\"@pi_digits").text.toInt
    val nLabel = (mapNode\"@n_label").text
    val nUnit = (mapNode\"@n_unit").text
    val nMin = (mapNode\"@n_min").text.toDouble
    val nMax = (mapNode\"@n_max").text.toDouble
    val nDigits = (mapNode\"@n_digits").text.toInt
    val aLabel = (mapNode\"@a_label").text
    val aUnit = (mapNode\"@a_unit").text
    val aMin = (mapNode\"@a_min").text.toDouble
    val aMax = (mapNode\"@a_max").text.toDouble
    val aDigits = (mapNode\"@a_digits").text.toInt
    val eLabel = (mapNode\"@e_label").text
    val eUnit = (mapNode\"@e_unit").text
    val eMin = (mapNode\"@e_min").text.toDouble
    val eMax = (mapNode\"@e_max").text.toDouble
    val eDigits = (mapNode\"@e_digits").text.toInt

    val linesNode = (node\"LINES").head
    val map = mapFromXml( linesNode)

    val prm = if ( prmInput) {
              new InfPrmMapT( sst, 
                          None,
                          prmId,
                          prmInput,
                          false,
                          prmNote,
                          prmRpt,
                          map,
                          piLabel,
                          piUnit,
                          piDigits,
                          nLabel,
                          nUnit,
                          nMin,
                          nMax,
                          nDigits,
                          aLabel,
                          aUnit,
                          aMin,
                          aMax,
                          aDigits,
                          eLabel,
                          eUnit,
                          eMin,
                          eMax,
                          eDigits)

            } else {
              val protoNode = (node\"PROTO").head
              val protoSstId = (protoNode\"@elm").text.toInt
              val protoPrmId = (protoNode\"@prm").text
              val protoPrm = sst.elms(protoSstId).prms(protoPrmId).get.asInstanceOf[InfPrmMapT]

              new InfPrmMapT( sst, 
                          Some( protoPrm),
                          prmId,
                          prmInput,
                          false,
                          prmNote,
                          prmRpt,
                          map,
                          piLabel,
                          piUnit,
                          piDigits,
                          nLabel,
                          nUnit,
                          nMin,
                          nMax,
                          nDigits,
                          aLabel,
                          aUnit,
                          aMin,
                          aMax,
                          aDigits,
                          eLabel,
                          eUnit,
                          eMin,
                          eMax,
                          eDigits)
          }

    prm
  }
}
