package tau.encode.core.inf

import tau.encode.core.vdata.VFltTable
import tau.encode.core.TskEvent
import tau.encode.core.TskLocale
import tau.encode.core.fnc.FncPrm
import tau.encode.core.fnc.FncPrmFlt

//-----------------------------------------------------------------------------
// Класс "Информационный параметр (вещественный)"
//-----------------------------------------------------------------------------
//
object InfPrmFlt {
  // создание экземпляра по XML-описанию из файла решения
  def fromXml(node: scala.xml.Node, sst: InfSst): InfPrm = {
    val prmId = (node \ "@id").text
    val prmInput = (node \ "@input").text.toBoolean
    val prmNote = (node \ "@note").text
    val rptNode = node \ "@reporting"; val prmRpt = if (rptNode.nonEmpty) rptNode.text.toBoolean else true
    // ссылка на прототип = None для входных параметров и != None для выходных
    // прочитать атрибуты элемента "PROTO" и вычислить прототип
    // "PRM"/"FLT"
    val fltNode = (node \ "FLT").head
    val fltNum = (fltNode \ "@num").text.toDouble
    val fltUnit = (fltNode \ "@unit").text
    val fltMin = (fltNode \ "@min").text.toDouble
    val fltMax = (fltNode \ "@max").text.toDouble
    val fltDigits = (fltNode \ "@digits").text.toInt
    val prm =
      if (prmInput) new InfPrmFlt(sst, None, prmId, true, false, prmNote, prmRpt, fltNum, fltUnit, fltMin, fltMax, fltDigits)
      else {
        val protoNode = (node \ "PROTO").head
        val protoSstId = (protoNode \ "@elm").text.toInt
        val protoPrmId = (protoNode \ "@prm").text
        val protoPrm = sst.elms(protoSstId).prms(protoPrmId).get.asInstanceOf[InfPrmFlt]
        new InfPrmFlt(sst, Some(protoPrm), prmId, false, false, prmNote, prmRpt, fltNum, fltUnit, fltMin, fltMax, fltDigits)
      }
    // дополнить table значениями из XML-описания
    val tableNode = (node \ "TABLE").head
    for (cellNode <- tableNode \ "CELL") prm.table.add((cellNode \ "@order").text.toInt, (cellNode \ "@num").text.toDouble)
    prm
  }
}

//
class InfPrmFlt(sst: InfSst, proto: Option[InfPrm], id: String, isInput: Boolean, coupled: Boolean, note: String, rpt: Boolean, dflt: Double, val unit: String, var min: Double, var max: Double, var digits: Int) extends InfPrm(sst, proto, id, isInput, coupled: Boolean, note, rpt) {

  import TskEvent.evPrmValChange

  def this(sst: InfSst, proto: InfPrmFlt, id: String, isInput: Boolean) = {
    this(
      sst,
      if (isInput) None else Some(proto),
      id,
      isInput,
      false,
      proto.note, false,
      proto._constant,
      proto.unit,
      proto.min,
      proto.max,
      proto.digits
    )
    this.label = proto.label
  }

  // месторазмерность вещественной величины
  def dim = unit.split("#")(0).trim

  // строка диапазона
  def rangeStr = s"[ $min ... $max ] ${dim}"

  // проверка числа на вхождение в диапазон
  def check(num: Double): Double = math.max(min, math.min(num, max))

  // получить значение константы
  def constant: Double = _constant

  // установить значение константы
  def constant_=(num: Double): Unit = {
    _constant = check(num)
    sst.fireEvent(evPrmValChange(sst, this))
  }

  // таблица нестандартных параметров
  def table: VFltTable = _table

  // добавить узел в таблицу
  def cellAdd(order: Int, num: Double): Unit = {
    _table.add(order, check(num))
    sst.fireEvent(evPrmValChange(sst, this))
  }

  // добавить узел в таблицу
  def cellAdd(order: Int): Unit = {
    _table.add(order)
    sst.fireEvent(evPrmValChange(sst, this))
  }

  // изменить позицию узла в таблице
  def cellChangeOrder(oldOrder: Int, newOrder: Int): Unit = {
    if (1 == oldOrder) throw new Exception(TskLocale.first_point_no_change_position)
    _table.changeOrder(oldOrder, newOrder)
    sst.fireEvent(evPrmValChange(sst, this))
  }

  // удалить узел из таблицы
  def cellDel(order: Int): Unit = {
    if (1 == order) throw new Exception(TskLocale.first_point_no_delete)
    _table.del(order)
    sst.fireEvent(evPrmValChange(sst, this))
  }

  // все значения вектором
  def allNums: Vector[Double] = _table.allNums.toVector

  // совместимость по размерностям
  override def isCompatible(lnkPrm: InfPrm): Boolean =
    lnkPrm match {
      case prm: InfPrmFlt => unit == prm.unit || unit.isEmpty || prm.unit.isEmpty
      case _              => false
    }

  // узел, в который ведет дуга зафиксированного входного параметра
  override def possibleDtmFix: DtmType.Value = if (input) DtmType.FIX_INPUT else DtmType.FIX_MATCH_Y

  // узел, из которого выходит дуга вычисленного выходного параметра
  override def possibleDtmClc: DtmType.Value = if (input) DtmType.CLC_MATCH_X else DtmType.CLC_OUTPUT

  // узел, в который ведет дуга от оператора
  override def possibleDtmOpr: DtmType.Value =
    grand match {
      case None => DtmType.DTM_NONE
      case Some(grandSst) =>
        grandSst.opr match {
          case opr: InfOprTabul => if (isInput) DtmType.OPR_X else DtmType.OPR_MATCH_Y
          case opr: InfOprOptmz => if (isInput) DtmType.OPR_X else DtmType.OPR_MATCH_Y
          case _                => DtmType.DTM_NONE
        }
    }

  // узел, из которого выходит дуга к связанному параметру другого объекта
  override def possibleDtmLnk(lnkPrm: InfPrm): DtmType.Value =
    grand match {
      case None => DtmType.DTM_NONE
      case Some(grandSst) =>
        val lnkSst = lnkPrm.sst
        if (grandSst == lnkSst) {
          // параметр, принадлежащий тому же объекту, что и grand
          if (!lnkPrm.sourced && isCompatible(lnkPrm)) {
            if (isInput) DtmType.LNK_SST
            else DtmType.LNK_SST_MATCH_Y
          } else DtmType.DTM_NONE
        } else if (grand == lnkPrm.grand && (lnkPrm ne this) && isCompatible(lnkPrm)) {
          // связываемый параметр находится на одном уровне вложенности
          if (isInput) {
            if (grand.get.independents(sst).contains(lnkPrm.sst)) DtmType.LNK_ELM
            else DtmType.LNK_MATCH_R
          } else DtmType.LNK_ELM_MATCH_Y
        } else // недопустимая связь
          DtmType.DTM_NONE
    }

  // создание копии параметра
  override def copy(sst: InfSst, id: String, isInput: Boolean): InfPrmFlt = new InfPrmFlt(sst, this, id, isInput)

  // создание Fnc-параметра
  override def fnc: FncPrm = {
    val fncPrm = new FncPrmFlt(id)
    fncPrm.UNIT((_constant, unit, min, max, digits))
    fncPrm.NOTE(note)
    fncPrm.REPORTING(reporting)
    fncPrm
  }

  // XML-описание параметра
  def toXml =
    <PRM clazz="flt" id={ id } input={ isInput.toString } coupled={ coupled.toString } sourced={ sourced.toString } place={ sst.prms.place(this).toString } reporting={ reporting.toString } label={ label } note={ note }>
            {
              if (src.isDefined) <PROTO elm={ sst.elms.id(src.get.sst).toString } prm={ src.get.id }/> else ""
            }
            <DTM type={ dtm.toString }>{
              // связи, выходящие из узла, могут идти:
              // от своего параметра
              if (lnk.isDefined && grand.isDefined) <LNK elm={ grand.get.elms.id(lnk.get.sst).toString } prm={ lnk.get.id }/> else ""
            }</DTM>
            <FLT num={ constant.toString } unit={ unit } min={ min.toString } max={ max.toString } digits={ digits.toString }/>
            <TABLE>
                { _table.tblOrders.map(order => <CELL order={ order.toString } num={ _table.num(order).toString }/>) }
            </TABLE>
        </PRM>

  // заполнение данных параметра из XML-описания
  // ВНИМАНИЕ! атрибуты id, input и note уже заполнены
  def fromXml(node: scala.xml.Node): InfPrm = {
    (node \ "@reporting").foreach(rptNode => reporting = rptNode.text.toBoolean)
    // "PRM"/"FLT"
    val fltNode = (node \ "FLT").head
    min = (fltNode \ "@min").text.toDouble
    max = (fltNode \ "@max").text.toDouble
    digits = (fltNode \ "@digits").text.toInt
    _constant = (fltNode \ "@num").text.toDouble // без проверки на min-max!
    // дополнить table значениями из XML-описания
    val tableNode = (node \ "TABLE").head
    for (cellNode <- (tableNode \ "CELL")) this.table.add((cellNode \ "@order").text.toInt, (cellNode \ "@num").text.toDouble)
    this
  }

  // private data
  // текущее значение константы
  private var _constant = check(dflt)
  //
  // таблица вычисленных значений
  private val _table = new VFltTable(dflt)
}
