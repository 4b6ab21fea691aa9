package tau.encode.core.inf

import scala.collection.mutable.ArrayBuffer

import scala.xml.Elem
import scala.xml.Node
import scala.xml.XML

import tau.encode.math.MapC
import tau.encode.math.Point
import tau.encode.math.Point3C
import tau.encode.math.Line3C
import tau.encode.math.ApproxASpline
import tau.encode.math.ApproxCSpline
import tau.encode.math.ApproxPolyLine

import tau.encode.core.TskEvent
import tau.encode.core.TskLocale
import tau.encode.core.fnc.FncPrm
import tau.encode.core.fnc.FncPrmMapC
import java.io.File

class InfPrmMapC( sst:        InfSst, 
                 proto:      Option[InfPrm],
                 id:         String, 
                 isInput:    Boolean, 
                 coupled:    Boolean, 
                 note:       String,
                 rpt:        Boolean,
                 dflt: MapC,
                 var gLabel: String,
                 val gUnit: String,
                 var gDigits: Int,
                 var piLabel: String,
                 val piUnit: String,
                 var piMin: Double,
                 var piMax: Double,
                 var piDigits: Int,
                 var nLabel: String,
                 val nUnit: String,
                 var nMin: Double,
                 var nMax: Double,
                 var nDigits: Int,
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
              proto:      InfPrmMapC,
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
         proto.gLabel,
         proto.gUnit,
         proto.gDigits,
         proto.piLabel,
         proto.piUnit,
         proto.piMin,
         proto.piMax,
         proto.piDigits,
         proto.nLabel,
         proto.nUnit,
         proto.nMin,
         proto.nMax,
         proto.nDigits,
         proto.eLabel,
         proto.eUnit,
         proto.eMin,
         proto.eMax,
         proto.eDigits)
         
    label = proto.label
  }

  def map: MapC = _map

  def map_=( value: MapC): Unit = {
    _map = value
    sst.fireEvent( TskEvent.evPrmValChange( sst, this))
  }

  def gDim: String = {
    gUnit.split("#")(0).trim
  }

  def piDim: String = {
    piUnit.split("#")(0).trim
  }

  def nDim: String = {
    nUnit.split("#")(0).trim
  }

  def eDim: String = {
    eUnit.split("#")(0).trim
  }

  def setApPolyLine(): Unit = {
    _map = _map.apPolyLine
    sst.fireEvent( TskEvent.evPrmValChange( sst, this))
  }

  def setApASpline(): Unit = {
    _map = _map.apASpline
    sst.fireEvent( TskEvent.evPrmValChange( sst, this))
  }

  def setApCSpline(): Unit = {
    _map = _map.apCSpline
    sst.fireEvent( TskEvent.evPrmValChange( sst, this))
  }

  override def isCompatible( lnkPrm: InfPrm): Boolean = {
    lnkPrm match {
      case _: InfPrmMapC => true
      case _ => false
    }
  }

  override def possibleDtmFix: DtmType.Value = {
    if ( this.input) DtmType.FIX_INPUT else DtmType.DTM_NONE
  }

  override def possibleDtmClc: DtmType.Value = {
    if ( this.input) DtmType.DTM_NONE else DtmType.CLC_OUTPUT
  }

  override def possibleDtmOpr: DtmType.Value = DtmType.DTM_NONE

  override def possibleDtmLnk( lnkPrm: InfPrm): DtmType.Value = {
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

  override def copy( sst: InfSst, id: String, isInput: Boolean): InfPrmMapC = {
    new InfPrmMapC( sst, this, id, isInput)
  }

  // g has no bounds of its own, so its min and max go to FncPrmMapC as zeros, which it ignores
  override def fnc: FncPrm = {

    val fncPrm = new FncPrmMapC( id)
    fncPrm.G_LABEL( gLabel).G_UNIT( (0.0, gUnit, 0.0, 0.0, gDigits))
    fncPrm.PI_LABEL( piLabel).PI_UNIT( (0.0, piUnit, piMin, piMax, piDigits))
    fncPrm.N_LABEL( nLabel).N_UNIT( (0.0, nUnit, nMin, nMax, nDigits))
    fncPrm.E_LABEL( eLabel).E_UNIT( (0.0, eUnit, eMin, eMax, eDigits))
    fncPrm.VALUE( map)
    fncPrm.NOTE( note)
    fncPrm.REPORTING( reporting)
    fncPrm
  }

  override def toXml: Elem = {

    <PRM clazz={new scala.xml.Text("map_c")} id={id} input={isInput.toString} coupled={coupled.toString} sourced={sourced.toString} place={sst.prms.place(this).toString} reporting={reporting.toString} label={label} note={note}>
            { if ( src.isDefined) <PROTO elm={sst.elms.id(src.get.sst).toString} prm={src.get.id}/> else "" }
            <DTM type={dtm.toString}>
                { if ( lnk.isDefined&&grand.isDefined) {

                  <LNK elm={grand.get.elms.id(lnk.get.sst).toString} prm={lnk.get.id}/>

                } else {
                  ""
                }
                }
            </DTM>

            <MAP_C g_label={gLabel} g_unit={gUnit} g_digits={gDigits.toString} pi_label={piLabel} pi_unit={piUnit} pi_min={piMin.toString} pi_max={piMax.toString} pi_digits={piDigits.toString} n_label={nLabel} n_unit={nUnit} n_min={nMin.toString} n_max={nMax.toString} n_digits={nDigits.toString} e_label={eLabel} e_unit={eUnit} e_min={eMin.toString} e_max={eMax.toString} e_digits={eDigits.toString}/>

            <LINES approx={ map.approx.clazz } top_g={ map.top.x.toString } top_pi={ map.top.y.toString }>
                { for { l <- map.ls } yield
                <LINE n={l.n.toString}>
                        { for { p <- l.gpies } yield
                    <POINT g={p.g.toString} pi={p.pi.toString} e={p.e.toString}/> }
                    </LINE>
                }
            </LINES>
        </PRM>

  }

  override def fromXml( node: Node): InfPrm = {

    (node\"@reporting").foreach( rptNode => { this.reporting = rptNode.text.toBoolean})

    val mapNode = (node\"MAP_C").head
    gLabel = (mapNode\"@g_label").text
    gDigits = (mapNode\"@g_digits").text.toInt
    piLabel = (mapNode\"@pi_label").text
    piMin = (mapNode\"@pi_min").text.toDouble
    piMax = (mapNode\"@pi_max").text.toDouble
    piDigits = (mapNode\"@pi_digits").text.toInt
    nLabel = (mapNode\"@n_label").text
    nMin = (mapNode\"@n_min").text.toDouble
    nMax = (mapNode\"@n_max").text.toDouble
    nDigits = (mapNode\"@n_digits").text.toInt
    eLabel = (mapNode\"@e_label").text
    eMin = (mapNode\"@e_min").text.toDouble
    eMax = (mapNode\"@e_max").text.toDouble
    eDigits = (mapNode\"@e_digits").text.toInt

    val linesNode = (node\"LINES").head
    _map = InfPrmMapC.mapFromXml( linesNode)

    this
  }

  def mapLoad( file: File): Unit = {
    val root = XML.loadFile( file)
    // only a file whose root element is LINES holds a map
    root match {
      case scala.xml.Elem( _, "LINES", _, _, _*) => {

        _map = InfPrmMapC.mapFromXml( root)
    
        sst.fireEvent( TskEvent.evPrmValChange( sst, this))

      }
      case _ => {
        throw new Exception(TskLocale.wrong_file_format)  
      }
    }
  }

}

object InfPrmMapC {

  def mapFromXml( linesNode: Node): MapC = {

    val approx = (linesNode\"@approx").text
    val top = Point( (linesNode\"@top_g").text.toDouble, (linesNode\"@top_pi").text.toDouble)

    val lsBuffer = ArrayBuffer[Line3C]()
    for ( lineNode <- (linesNode\"LINE")) {
      val n = (lineNode\"@n").text.toDouble

      val psBuffer = ArrayBuffer[Point3C]()
      for ( pointNode <- (lineNode\"POINT")) {
        psBuffer += Point3C( (pointNode\"@g").text.toDouble, (pointNode\"@pi").text.toDouble, (pointNode\"@e").text.toDouble)
      }

      // MapC builds its slices from the points as given, so they go in increasing angle about top
      lsBuffer += Line3C( n, psBuffer.toVector.sortBy( p => Point.t( p.g, p.pi, top)))
    }

    MapC( lsBuffer.toVector.sorted, 
      approx match {
        case ApproxASpline.clazz => ApproxASpline
        case ApproxCSpline.clazz => ApproxCSpline
        case _                   => ApproxPolyLine
      },
      top)
  }

  def fromXml( node: Node, sst: InfSst): InfPrmMapC = {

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

    val mapNode = (node\"MAP_C").head
    val gLabel = (mapNode\"@g_label").text
    val gUnit = (mapNode\"@g_unit").text
    val gDigits = (mapNode\"@g_digits").text.toInt
    val piLabel = (mapNode\"@pi_label").text
    val piUnit = (mapNode\"@pi_unit").text
    val piMin = (mapNode\"@pi_min").text.toDouble
    val piMax = (mapNode\"@pi_max").text.toDouble
    val piDigits = (mapNode\"@pi_digits").text.toInt
    val nLabel = (mapNode\"@n_label").text
    val nUnit = (mapNode\"@n_unit").text
    val nMin = (mapNode\"@n_min").text.toDouble
    val nMax = (mapNode\"@n_max").text.toDouble
    val nDigits = (mapNode\"@n_digits").text.toInt
    val eLabel = (mapNode\"@e_label").text
    val eUnit = (mapNode\"@e_unit").text
    val eMin = (mapNode\"@e_min").text.toDouble
    val eMax = (mapNode\"@e_max").text.toDouble
    val eDigits = (mapNode\"@e_digits").text.toInt

    val linesNode = (node\"LINES").head
    val map = mapFromXml( linesNode)

    val proto = if ( prmInput) None else {
      val protoNode = (node\"PROTO").head
      Some( sst.elms((protoNode\"@elm").text.toInt).prms((protoNode\"@prm").text).get.asInstanceOf[InfPrmMapC])
    }

    InfPrmMapC( sst, proto, prmId, prmInput, false, prmNote, prmRpt, map,
                gLabel, gUnit, gDigits,
                piLabel, piUnit, piMin, piMax, piDigits,
                nLabel, nUnit, nMin, nMax, nDigits,
                eLabel, eUnit, eMin, eMax, eDigits)
  }
}
