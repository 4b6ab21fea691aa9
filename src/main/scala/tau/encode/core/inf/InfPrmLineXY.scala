package tau.encode.core.inf

import tau.encode.core.TskEvent
import tau.encode.core.fnc.{FncPrm, FncPrmLineXY}
import tau.encode.math._

import scala.collection.mutable
import scala.xml.{Elem, Node}

object InfPrmLineXY {
  def fromXml(node: Node, sst: InfSst): InfPrm = {
    val prmId = (node \ "@id").text
    val prmInput = (node \ "@input").text.toBoolean
    val prmNote = (node \ "@note").text
    val prmRpt = (node \ "@reporting") match {
      case rpt if rpt.nonEmpty => rpt.text.toBoolean
      case _ => true
    }

    val lineNode = (node \ "LINE_XY").head
    val xLabel = (lineNode \ "@x_label").text
    val xUnit = (lineNode \ "@x_unit").text
    val xDigits = (lineNode \ "@x_digits").text.toInt
    val yLabel = (lineNode \ "@y_label").text
    val yUnit = (lineNode \ "@y_unit").text
    val yMin = (lineNode \ "@y_min").text.toDouble
    val yMax = (lineNode \ "@y_max").text.toDouble
    val yDigits = (lineNode \ "@y_digits").text.toInt
    val tableNode = (node \ "TABLE").head
    val z = (tableNode \ "@z").text.toDouble
    // unknown approximators fall back to the polyline
    val approx = (tableNode \ "@approximator").text match {
      case ApproxASpline.clazz => ApproxASpline
      case ApproxCSpline.clazz => ApproxCSpline
      case _ => ApproxPolyLine
    }

    val buffer = new mutable.ArrayBuffer[Point]()

    for (pointNode <- tableNode \ "POINT") {
      buffer += Point((pointNode \ "@x").text.toDouble, (pointNode \ "@y").text.toDouble)
    }

    val line = LineXY(z, buffer.toVector, approx)

    val xy = if (prmInput) {
      new InfPrmLineXY(sst, None, prmId, isInput = true, coupled = false, prmNote, prmRpt, line,
        xLabel, xUnit, xDigits, yLabel, yUnit, yMin, yMax, yDigits)
    } else {
      val protoNode = (node \ "PROTO").head
      val protoSstId = (protoNode \ "@elm").text.toInt
      val protoPrmId = (protoNode \ "@prm").text
      val protoPrm = sst.elms(protoSstId).prms(protoPrmId).get.asInstanceOf[InfPrmLineXY]
      new InfPrmLineXY(sst, Some(protoPrm), prmId, isInput = false, coupled = false, prmNote, prmRpt, line,
        xLabel, xUnit, xDigits, yLabel, yUnit, yMin, yMax, yDigits)
    }
    xy
  }

}

class InfPrmLineXY(sst: InfSst, proto: Option[InfPrm], id: String, isInput: Boolean,
                   coupled: Boolean, note: String, rpt: Boolean, dflt: LineXY,
                    var xLabel: String, val xUnit: String, var xDigits: Int,
                    var yLabel: String, val yUnit: String, var yMin: Double, var yMax: Double, var yDigits: Int)
  extends InfPrm(sst, proto, id, isInput, coupled, note, rpt) {

  private var _line: LineXY = dflt

  def this(sst: InfSst, proto: InfPrmLineXY, id: String, isInput: Boolean) = {
    this(sst, if (isInput) None else Some(proto), id, isInput, coupled = false, proto.note, rpt = false,
      proto._line, proto.xLabel, proto.xUnit, proto.xDigits, proto.yLabel, proto.yUnit, proto.yMin, proto.yMax, proto.yDigits)
    this.label = proto.label
  }

  def line: LineXY = _line

  def line_=(value: LineXY): Unit = {
    _line = value
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  }

  // the dimension is the part of the unit before '#'
  def xDim: String = xUnit.split("#")(0).trim

  def yDim: String = yUnit.split("#")(0).trim

  def yRangeStr: String = s"[ $yMin ... $yMax ] $yDim"

  def checkY(num: Double): Double = math.max(yMin, math.min(num, yMax))

  def setApPolyLine(): Unit = {
    this._line = line.apPolyLine
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  }

  def setApASpline(): Unit = {
    this._line = line.apASpline
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  }

  def setApCSpline(): Unit = {
    this._line = line.apCSpline
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  }

  def pointAdd(x: Double): Unit = {
    this._line = line.add(Point(x, MathUtils.round(checkY(line.yExL(x)), yDigits)))
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  }

  def pointAdd(x: Double, y: Double): Unit = {
    this._line = line.add(Point(x, checkY(y)))
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  }

  def changeX(xOld: Double, xNew: Double, y: Double): Unit = {
    this._line = line.del(xOld)
    this._line = line.add(Point(xNew, checkY(y)))
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  }

  def pointDel(x: Double): Unit = {
    this._line = line.del(x)
    sst.fireEvent(TskEvent.evPrmValChange(sst, this))
  }

  override def isCompatible(lnkPrm: InfPrm): Boolean = {
    lnkPrm.isInstanceOf[InfPrmLineXY]
  }

  override def possibleDtmFix: DtmType.Value = if (input) {
    DtmType.FIX_INPUT
  } else {
    DtmType.DTM_NONE
  }

  override def possibleDtmClc: DtmType.Value = if (input) {
    DtmType.DTM_NONE
  } else {
    DtmType.CLC_OUTPUT
  }

  override def possibleDtmOpr: DtmType.Value = {
    DtmType.DTM_NONE
  }

  override def possibleDtmLnk(lnkPrm: InfPrm): DtmType.Value = {
    grand match {
      case None => DtmType.DTM_NONE
      case Some(grandSst) =>
        val lnkSst = lnkPrm.sst
        if (grandSst == lnkSst) {
          if (lnkPrm.sourced || !isCompatible(lnkPrm)) {
            DtmType.DTM_NONE
          } else {
            if (isInput) {
              DtmType.LNK_SST
            } else {
              DtmType.DTM_NONE
            }
          }
        } else {
          if (grand == lnkPrm.grand && (lnkPrm ne this) && isCompatible(lnkPrm)) {
            if (isInput) {
              if (grand.get.independents(sst).contains(lnkPrm.sst)) {
                DtmType.LNK_ELM
              } else {
                DtmType.DTM_NONE
              }
            } else {
              DtmType.DTM_NONE
            }
          } else {
            DtmType.DTM_NONE
          }
        }
    }
  }

  override def copy(sst: InfSst, id: String, isInput: Boolean): InfPrmLineXY = {
    new InfPrmLineXY(sst, this, id, isInput)
  }

  override def fnc: FncPrm = {
    val fncPrm = new FncPrmLineXY(this.id)
    fncPrm.VALUE(line)
    fncPrm.NOTE(note)
    fncPrm.REPORTING(reporting)
    fncPrm
  }

  override def toXml: Elem = {
    <PRM clazz="line_xy" id={id} input={isInput.toString} coupled={coupled.toString} sourced={sourced.toString} place={sst.prms.place(this).toString} reporting={reporting.toString} label={label} note={note}>
            {
            if (src.isDefined) {
              <PROTO elm={sst.elms.id(src.get.sst).toString} prm={src.get.id}/>
            } else ""
            }
            <DTM type={dtm.toString}>
            {
            (if (lnk.isDefined && grand.isDefined) {
              <LNK elm={grand.get.elms.id(lnk.get.sst).toString} prm={lnk.get.id}/>
            } else {""})
            }
        </DTM>

            <LINE_XY x_label={xLabel} x_unit={xUnit} x_digits={xDigits.toString} y_label={yLabel} y_unit={yUnit} y_min={yMin.toString} y_max={yMax.toString} y_digits={yDigits.toString}/>

            <TABLE z={line.z.toString} approximator={line.approx.clazz}>
                {for (point <- line.xys) yield
                <POINT x={point.x.toString} y={point.y.toString}/>
                }
            </TABLE>

        </PRM>
  }

  override def fromXml(node: Node): InfPrm = {
    (node \ "@reporting").foreach(rptNode => reporting = rptNode.text.toBoolean)
    val lineNode = (node \ "LINE_XY").head
    this.xLabel = (lineNode \ "@x_label").text
    this.xDigits = (lineNode \ "@x_digits").text.toInt
    this.yLabel = (lineNode \ "@y_label").text
    this.yMin = (lineNode \ "@y_min").text.toDouble
    this.yMax = (lineNode \ "@y_max").text.toDouble
    this.yDigits = (lineNode \ "@y_digits").text.toInt

    val tableNode = (node \ "TABLE").head
    val z = (tableNode \ "@z").text.toDouble
    val approx = (tableNode \ "@approximator").text match {
      case ApproxASpline.clazz => ApproxASpline
      case ApproxCSpline.clazz => ApproxCSpline
      case _ => ApproxPolyLine
    }

    val buffer = new mutable.ArrayBuffer[Point]()
    for (pointNode <- tableNode \ "POINT") {
      buffer += Point((pointNode \ "@x").text.toDouble, (pointNode \ "@y").text.toDouble)
    }
    this._line = LineXY(z, buffer.toVector, approx)
    this
  }
}
