package tau.encode.core.inf

import scala.collection.mutable.ArrayBuffer
import scala.math.{max, min}
import scala.xml.{Elem, Node}
import tau.encode.core.{TskEvent, TskLocale}
import tau.encode.core.fnc.FncPrm
import tau.encode.math.Point
import tau.encode.math.LineXY
import tau.encode.math.ApproxPolyLine
import tau.encode.math.ApproxASpline
import tau.encode.math.ApproxCSpline
import tau.encode.core.fnc.FncPrmMapXYZ
import tau.encode.math.MapXYZ
import java.io.File
import javax.xml.parsers.SAXParserFactory
import scala.xml.XML

object InfPrmMapXYZ {

  def mapFromXml(linesNode: Node): MapXYZ = {
    val zApprox = (linesNode \ "@z_approx").text match {
      case str if ApproxASpline.clazz.equals(str) => ApproxASpline
      case str if ApproxCSpline.clazz.equals(str) => ApproxCSpline
      case _ => ApproxPolyLine
    } // match
    val ls = ArrayBuffer[LineXY]()
    for (lineNode <- (linesNode \ "LINE")) {
      val z = (lineNode \ "@z").text.toDouble
      val approx = (lineNode \ "@approx").text match {
        case str if ApproxASpline.clazz.equals(str) => ApproxASpline
        case str if ApproxCSpline.clazz.equals(str) => ApproxCSpline
        case _                                      => ApproxPolyLine
      } // match
      val ps = ArrayBuffer[Point]()
      for (pointNode <- (lineNode \ "POINT")) {
        val x = (pointNode \ "@x").text.toDouble
        val y = (pointNode \ "@y").text.toDouble
        ps += Point(x, y)
      } // for
      ls += LineXY(z, ps.toVector, approx)
    } // for
    MapXYZ(ls.toVector, zApprox)
  } // ()

  def fromXml(node: Node, sst: InfSst): InfPrm = {
    val prmId = (node \ "@id").text
    val prmInput = (node \ "@input").text.toBoolean
    val prmNote = (node \ "@note").text
    val prmRpt = (node \ "@reporting") match { case ns if ns.nonEmpty => ns.text.toBoolean case _ => true }
    // MAP_XYZ
    val mapNode = (node \ "MAP_XYZ").head
    val xLabel = (mapNode \ "@x_label").text
    val xUnit = (mapNode \ "@x_unit").text
    val xDigits = (mapNode \ "@x_digits").text.toInt
    val yLabel = (mapNode \ "@y_label").text
    val yUnit = (mapNode \ "@y_unit").text
    val yMin = (mapNode \ "@y_min").text.toDouble
    val yMax = (mapNode \ "@y_max").text.toDouble
    val yDigits = (mapNode \ "@y_digits").text.toInt
    val zLabel = (mapNode \ "@z_label").text
    val zUnit = (mapNode \ "@z_unit").text
    val zMin = (mapNode \ "@z_min").text.toDouble
    val zMax = (mapNode \ "@z_max").text.toDouble
    val zDigits = (mapNode \ "@z_digits").text.toInt
    val map = InfPrmMapXYZ.mapFromXml((node \ "LINES").head)
    val xyz = if (prmInput) {
      // INPUT
      new InfPrmMapXYZ(sst, None, prmId, true, false, prmNote, prmRpt, map,
        xLabel, xUnit, xDigits, yLabel, yUnit, yMin, yMax, yDigits, zLabel, zUnit, zMin, zMax, zDigits)
    } else {
      // OUTPUT
      val protoNode = (node \ "PROTO").head
      val protoSstId = (protoNode \ "@elm").text.toInt
      val protoPrmId = (protoNode \ "@prm").text
      val protoPrm = sst.elms(protoSstId).prms(protoPrmId).get.asInstanceOf[InfPrmMapXYZ]
      new InfPrmMapXYZ(sst, Some(protoPrm), prmId, false, false, prmNote, prmRpt, map,
        xLabel, xUnit, xDigits, yLabel, yUnit, yMin, yMax, yDigits, zLabel, zUnit, zMin, zMax, zDigits)
    } // if
    xyz
  } // fromXml()

} // InfPrmMapXYZ

/**
 * Represents element's MapXYZ parameter and it's DTMs.
 */
class InfPrmMapXYZ(sst: InfSst, proto: Option[InfPrm], id: String, isInput: Boolean,
    coupled: Boolean, note: String, rpt: Boolean, dflt: MapXYZ,
    var xLabel: String, val xUnit: String, var xDigits: Int,
    var yLabel: String, val yUnit: String, var yMin: Double, var yMax: Double, var yDigits: Int,
    var zLabel: String, val zUnit: String, var zMin: Double, var zMax: Double, var zDigits: Int)
    extends InfPrm(sst, proto, id, isInput, coupled, note, rpt) {

  /**
   * Creates a copy of the specified parameter prototype
   * (for creation of copies of prototypes of coupled DTM's).
   */
  def this(sst: InfSst, proto: InfPrmMapXYZ, id: String, isInput: Boolean) = {
    // @formatter:off
    this(sst, if (isInput) None else Some(proto), id, isInput, false, proto.note,
         false, proto._map, proto.xLabel, proto.xUnit, proto.xDigits, proto.yLabel,
         proto.yUnit, proto.yMin, proto.yMax, proto.yDigits, proto.zLabel,
         proto.zUnit, proto.zMin, proto.zMax, proto.zDigits) // this
    // @formatter:on
    label = proto.label
  }

  /** Agregated MapXYZ. */
  private var _map: MapXYZ = dflt

  /** Provides agregated MapXYZ. */
  def map: MapXYZ = _map

  /** Sets agregated MapXYZ (with firing of value change event). */
  def map_=(value: MapXYZ): Unit = {
    _map = value
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  } // map_=()

  /** Provides X dimension designation. */
  def xDim: String = xUnit.split("#")(0).trim()

  /** Provides Y dimension designation. */
  def yDim: String = yUnit.split("#")(0).trim()

  /** Provides y range as a string. */
  def yRangeStr: String = "[ " + yMin + " ... " + yMax + " ] " + yDim

  /** Provides Z dimension designation. */
  def zDim: String = zUnit.split("#")(0).trim()

  /** Provides z range as a string. */
  def zRangeStr: String = "[ " + zMin + " ... " + zMax + " ] " + zDim

  /** Limits the given number to the Y range of the parameter. */
  def checkY(num: Double): Double = max(yMin, min(num, yMax))

  /** Limits the given number to the Z range of the parameter. */
  def checkZ(num: Double): Double = max(zMin, min(num, zMax))

  /** Sets polyline approximation. */
  def setApPolyLine(): Unit = {
    _map = _map.zApPolyLine
    _map = _map.yApPolyLine
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  } // setApPolyLine()

  /** Sets akima spline approximation. */
  def setApASpline(): Unit = {
    _map = _map.zApASpline
    _map = _map.yApASpline
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  } // setApASpline()

  /** Sets cubic spline approximation. */
  def setApCSpline(): Unit = {
    _map = _map.zApCSpline
    _map = _map.yApCSpline
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  } // setApCSpline()

  /** Checks if the given external parameter is compatible with this parameter. */
  override def isCompatible(lnkPrm: InfPrm): Boolean = lnkPrm match {
    case _: InfPrmMapXYZ => true
    case _                => false
  } // isCompatible()

  /** Provides possible DTM type: FIX if this is INPUT or NONE if not. */
  override def possibleDtmFix: DtmType.Value = if (input) DtmType.FIX_INPUT else DtmType.DTM_NONE

  /** Provides possible DTM type: NONE if this is INPUT or CLC if not. */
  override def possibleDtmClc: DtmType.Value = if (input) DtmType.DTM_NONE else DtmType.CLC_OUTPUT

  /** Provides possible DTM type: NONE. */
  override def possibleDtmOpr: DtmType.Value = DtmType.DTM_NONE

  /**
   * Provides possible DTM type at linking to the specified external parameter:
   * SST if the external parameter belongs to the GRAND, ELM if GRANDs are identical
   * and the external element is independent, or NONE.
   */
  override def possibleDtmLnk(lnkPrm: InfPrm): DtmType.Value = grand match {
    case None => DtmType.DTM_NONE
    case Some(grandSst) => {
      val lnkSst = lnkPrm.sst
      if (grandSst == lnkSst)
        if (lnkPrm.sourced || !isCompatible(lnkPrm)) DtmType.DTM_NONE
        else if (isInput) DtmType.LNK_SST
        else DtmType.DTM_NONE // if
      else if (grand != lnkPrm.grand || (lnkPrm eq this) || !isCompatible(lnkPrm)) DtmType.DTM_NONE
      else if (isInput)
        if (grand.get.independents(sst).contains(lnkPrm.sst)) DtmType.LNK_ELM
        else DtmType.DTM_NONE
      else DtmType.DTM_NONE // if
    } // Some
  } // possibleDtmLnk()

  /**
   * Creates a copy of this parameter with the specified elementary subsystem
   * and identifier. An output copy refers to this parameter as to
   * prototype (for creation of coupled parameters).
   */
  override def copy(sst: InfSst, id: String, isInput: Boolean): InfPrmMapXYZ =
    new InfPrmMapXYZ(sst, this, id, isInput)

  /** Provides function parameter that corresponds to this parameter. */
  override def fnc: FncPrm = {
    val fncPrm = new FncPrmMapXYZ(id)
    fncPrm.VALUE(map)
    fncPrm.NOTE(note)
    fncPrm.REPORTING(reporting)
    fncPrm
  } // fnc()

  /** Provides parameter xml-specification. */
  def toXml: Elem = {
    // @formatter:off
        <PRM clazz={"map_xyz"} id={id} input={isInput.toString} coupled={coupled.toString} sourced={sourced.toString}
          place={sst.prms.place(this).toString} reporting={reporting.toString} label={label} note={note}>
            {if (src.isDefined) <PROTO elm={sst.elms.id(src.get.sst).toString} prm={src.get.id}/> else ""}
            <DTM type={dtm.toString}>
                {if (lnk.isDefined && grand.isDefined) <LNK elm={grand.get.elms.id(lnk.get.sst).toString} prm={lnk.get.id}/> else "" }
            </DTM>

            <MAP_XYZ x_label={xLabel} x_unit={xUnit} x_digits={xDigits.toString}
                     y_label={yLabel} y_unit={yUnit} y_min={yMin.toString} y_max={yMax.toString} y_digits={yDigits.toString}
                     z_label={zLabel} z_unit={zUnit} z_min={zMin.toString} z_max={zMax.toString} z_digits={zDigits.toString}/>

            <LINES z_approx={map.zApprox.clazz}>
                {for (line <- map.ls) yield
                        <LINE z={line.z.toString} approx={line.approx.clazz}>
                            {for (point <- line.xys) yield
                                <POINT x={point.x.toString} y={point.y.toString}/>
                            }
                        </LINE>
                }
            </LINES>

        </PRM>
    // @formatter:on
  } // toXml()

  /** Sets parameter attributes by the given xml-specification (except: identifier, input, prototype). */
  def fromXml(node: Node): InfPrm = {
    for (rptNode <- node \ "@reporting") reporting = rptNode.text.toBoolean
    // MAP_XYZ
    val mapNode = (node \ "MAP_XYZ").head
    xLabel = (mapNode \ "@x_label").text
    xDigits = (mapNode \ "@x_digits").text.toInt
    yLabel = (mapNode \ "@y_label").text
    yMin = (mapNode \ "@y_min").text.toDouble
    yMax = (mapNode \ "@y_max").text.toDouble
    yDigits = (mapNode \ "@y_digits").text.toInt
    zLabel = (mapNode \ "@z_label").text
    zMin = (mapNode \ "@z_min").text.toDouble
    zMax = (mapNode \ "@z_max").text.toDouble
    zDigits = (mapNode \ "@z_digits").text.toInt
    _map = InfPrmMapXYZ.mapFromXml((node \ "LINES").head)
    this
  } // fromXml()

  /** Loads MapXYZ from the specified file. */
  def mapLoad(file: File): Unit = {
    // parser without external entity resolution
    val factory = SAXParserFactory.newInstance()
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
    val root = XML.withSAXParser(factory.newSAXParser()).loadFile(file)
    if (!"LINES".equals(root.label)) throw new Exception(TskLocale.wrong_file_format)
    _map = InfPrmMapXYZ.mapFromXml(root)
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  } // mapLoad()

} // InfPrmMapXYZ
