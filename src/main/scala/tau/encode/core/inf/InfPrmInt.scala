package tau.encode.core.inf

import tau.encode.core.TskEvent
import tau.encode.core.TskLocale
import tau.encode.core.fnc.FncPrm
import tau.encode.core.fnc.FncPrmInt
import tau.encode.core.vdata.VIntTable;
import java.lang.Math

/** Данные целого типа.
  */
object InfPrmInt:
    def fromXml(node: scala.xml.Node, sst: InfSst): InfPrm =
        // атрибуты параметра
        val prmId = (node \ "@id").text
        val prmInput = (node \ "@input").text.toBoolean
        val prmNote = (node \ "@note").text
        val rptNode = node \ "@reporting"
        val prmRpt = if rptNode.nonEmpty then rptNode.text.toBoolean else true

        val intNode = (node \ "INT").head
        val intNum = (intNode \ "@num").text.toLong
        val intUnit = (intNode \ "@unit").text
        val intMin = (intNode \ "@min").text.toLong
        val intMax = (intNode \ "@max").text.toLong

        val prm =
            if ( prmInput )
            then InfPrmInt( sst, None, prmId, true, false, prmNote, prmRpt, intNum, intUnit, intMin, intMax )
            else
                val protoNode = (node \ "PROTO").head // здесь пока PROTO с одним элементом
                val protoSstId = (protoNode \ "@elm").text.toInt
                val protoPrmId = (protoNode \ "@prm").text
                val protoPrm = sst.elms(protoSstId).prms(protoPrmId).get.asInstanceOf[InfPrmInt ]
                InfPrmInt( sst, Some(protoPrm), prmId, false, false, prmNote, prmRpt, intNum, intUnit, intMin, intMax )

        val tblNode = (node \ "TABLE").head
        (tblNode \ "CELL").foreach( node => {
            val cellOrder = (node \ "@order").text.toInt
            val cellNum = (node \ "@num").text.toLong
            prm.table.add(cellOrder, cellNum)
        })
        prm


class InfPrmInt(
    sst:InfSst, proto:Option[InfPrm],
    id:String, isInput:Boolean, coupled:Boolean, note:String, rpt:Boolean,
    dflt:Long,
    val unit:String, var min:Long, var max:Long )
    extends InfPrm( sst, proto, id, isInput, coupled, note, rpt ):

    /** Конструктор копирования.
     *
     * @param sst элемент, для которого создаётся параметр.
     * @param proto прототип параметра.
     * @param id идентификатор параметра.
     * @param isInput: true - входной параметр, false - выходной.
     */
    // FIXME: Убрать id и isInput ?
    def this( sst:InfSst, proto:InfPrmInt, id:String, isInput:Boolean ) =
        this( sst, (if isInput then None  else Some(proto)),
            id, isInput, false, proto.note, false, proto._constant, proto.unit, proto.min, proto.max )
        this.label = proto.label    // FIXME: копируется всегда, зачем требовать?

    // параметры КТ
    // ------------
    /** Размерность параметра. */
    def dim:String = unit.split("#")(0).trim

    /** Диапазон задания параметра. */
    def rangeStr:String = "[ " + min + " ... " + max + " ] " + dim

    /** Проверяет выход значения параметра за допустимые границы.
     *
     * @param num значение, которое проверяется.
     * @return допустимое значение (в случае превышения границ возвращается соответствующая граница).
     */
    def check(num:Long ):Long = Math.max(min, Math.min(num, max))

    // ПРОСТО КОНСТАНТА
    // ----------------
    /** Значение константы. */
    private var _constant:Long = check(dflt)
    def constant:Long = _constant
    def constant_=(num:Long ):Unit =
        this._constant = check(num)
        sst.fireEvent( TskEvent.evPrmValChange(sst, this ));

    // ТАБЛИЧНОЕ ЗНАЧЕНИЕ
    // ------------------
    private val _table = VIntTable(dflt)
    def table:VIntTable = _table
    def cellAdd(order:Int, num:Long ):Unit =
        _table.add(order,check(num))
        sst.fireEvent( TskEvent.evPrmValChange(sst, this ))
    def cellAdd(order:Int ):Unit =
        _table.add(order)
        sst.fireEvent( TskEvent.evPrmValChange(sst, this ))
    def cellChangeOrder(oldOrder:Int, newOrder:Int ):Unit =
        if 1 == oldOrder then throw new Exception(TskLocale.first_point_no_change_position)
        _table.changeOrder(oldOrder, newOrder)
        sst.fireEvent( TskEvent.evPrmValChange(sst, this ))
    def cellDel(order:Int ):Unit =
        if 1 == order then throw new Exception(TskLocale.first_point_no_delete)
        _table.del(order)
        sst.fireEvent( TskEvent.evPrmValChange(sst, this ))
    def allNums:Vector[Long] = _table.allNums.toVector

    // ЗАВИСИМОСТЬ
    // -----------
    override def isCompatible(lnkPrm:InfPrm ):Boolean =
        lnkPrm match
            case i:InfPrmInt => unit == i.unit || unit.isEmpty || i.unit.isEmpty
            case _ => false

    override def possibleDtmFix:DtmType.Value =
        if this.input
        then DtmType.FIX_INPUT
        else DtmType.DTM_NONE

    override def possibleDtmClc:DtmType.Value =
        if this.input
        then DtmType.DTM_NONE
        else DtmType.CLC_OUTPUT

    override def possibleDtmOpr:DtmType.Value =
        grand match
            case None => DtmType.DTM_NONE
            case Some(grandSst) =>
                grandSst.opr match
                    case i:_root_.tau.encode.core.inf.InfOprTabul => if isInput then DtmType.OPR_X else DtmType.DTM_NONE
                    case i:_root_.tau.encode.core.inf.InfOprOptmz => if isInput then DtmType.OPR_X else DtmType.DTM_NONE
                    case _ => DtmType.DTM_NONE

    override def possibleDtmLnk(lnkPrm:InfPrm ):DtmType.Value =
        // FIXME: для констант тоже вполне можно использовать LNK_...
        grand match
            case None => DtmType.DTM_NONE
            case Some(grandSst) =>
                if grandSst == lnkPrm.sst then
                    if !lnkPrm.sourced && this.isCompatible(lnkPrm)
                    then
                        if this.isInput
                        then DtmType.LNK_SST
                        else DtmType.DTM_NONE
                    else DtmType.DTM_NONE
                else if this.grand == lnkPrm.grand && !this.eq(lnkPrm) && this.isCompatible(lnkPrm)
                then
                    // FIXME: возможно, проверку на совместимость можно убрать и совмещать ошибки
                    if this.isInput
                    then
                        if this.grand.get.independents(this.sst).contains(lnkPrm.sst)
                        then DtmType.LNK_ELM
                        else DtmType.DTM_NONE
                    else DtmType.DTM_NONE
                else DtmType.DTM_NONE

    // КОПИРОВАНИЕ
    // -----------
    override def copy(sst:InfSst, id:String, isInput:Boolean ):InfPrmInt = InfPrmInt(sst,this,id,isInput)

    // СОЗДАНИЕ ФУНКЦИОНАЛЬНОГО ПАРАМЕТРА
    // ----------------------------------
    override def fnc:FncPrm =
        val fncPrm = FncPrmInt(this.id)
        fncPrm.UNIT((this._constant, this.unit, this.min, this.max))
        fncPrm.NOTE(this.note)
        fncPrm.REPORTING(this.reporting)
        fncPrm

    // СОХРАНЕНИЕ В ФАЙЛ
    // -----------------
    def toXml:scala.xml.Elem =
        <PRM note={note} label={label} reporting={reporting.toString} place={sst.prms.place(this).toString} sourced={sourced.toString} coupled={coupled.toString} input={isInput.toString} id={id} clazz="int">
            {if src.isDefined then <PROTO prm={src.get.id} elm={sst.elms.id(src.get.sst).toString}/> else ""}
            <DTM type={dtm.toString}>
            {if lnk.isDefined && grand.isDefined then <LNK prm={lnk.get.id} elm={grand.get.elms.id(lnk.get.sst).toString}/> else ""}
        </DTM>

            <INT num={constant.toString} unit={unit} min={min.toString} max={max.toString}/>

            <TABLE>
                {for(order <- table.tblOrders) yield
                <CELL order={order.toString} num={table.num(order).toString}/>
                }
            </TABLE>
        </PRM>

    def fromXml(node:scala.xml.Node):InfPrm =
        // атрибуты параметра
        val rptNode = node \ "@reporting"
        if rptNode.nonEmpty then this.reporting = rptNode.text.toBoolean

        // данные параметра
        val intNode = (node \ "INT").head
        this.min = (intNode \ "@min").text.toLong
        this.max = (intNode \ "@max").text.toLong
        this._constant = (intNode \ "@num").text.toLong

        // значения в табличном параметре
        val tableNode = (node \ "TABLE").head
        (tableNode \ "CELL").foreach( cellNode => {
            val cellOrder = (cellNode \ "@order").text.toInt
            val cellNum = (cellNode \ "@num").text.toLong
            table.add(cellOrder, cellNum)
        })

        this
