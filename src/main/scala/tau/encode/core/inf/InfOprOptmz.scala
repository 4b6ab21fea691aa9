package tau.encode.core.inf

import scala.collection.mutable.{ArrayBuffer, LinkedHashMap}
import scala.xml.{Elem, Node}

import tau.encode.core.{TskEvent, TskLocale}
import tau.encode.core.fnc.{FncOpr, FncOprOptmz, FncSst}

class InfOprOptmz(sst: InfSst) extends InfOpr(sst) {
    import InfOprOptmz._
    import TskEvent._

    val label: String = InfOprOptmz.label

    private var _divR = DIV_R_DFLT
    private var _iterLim = ITER_LIM_DFLT
    private var _eps = EPS_DFLT
    private var _rstep = RSTEP_DFLT
    private var _deltaZ = DELTA_Z_DFLT
    private var _isoN = ISO_N_DFLT

    private var _zot:Option[InfSrvOptmzZ] = None
    private val _bps:ArrayBuffer[InfSrvBound] = new ArrayBuffer[InfSrvBound]

    def divR:Int = _divR
    def divR_=(value:Int):Unit = {
        _divR = math.max(DIV_R_MIN, math.min(value, DIV_R_MAX))
        sst.fireEvent(evOprFtrChange(sst))
    }
    // Doubles the division, wrapping back to the minimum once the maximum is reached
    def divRChange():Unit = {
        _divR = if _divR >= DIV_R_MAX then DIV_R_MIN else 2*_divR
        sst.fireEvent(evOprFtrChange(sst))
    }

    def iterLim:Long = _iterLim
    def iterLim_=(value:Long):Unit = {
        _iterLim = math.max(ITER_LIM_MIN, math.min(value, ITER_LIM_MAX))
        sst.fireEvent(evOprFtrChange(sst))
    }

    def eps:Double = _eps
    def eps_=(value:Double):Unit = {
        _eps = math.max(EPS_MIN, math.min(value, EPS_MAX))
        sst.fireEvent(evOprFtrChange(sst))
    }

    def rstep:Double = _rstep
    def rstep_=(value:Double):Unit = {
        _rstep = math.max(RSTEP_MIN, math.min(value, RSTEP_MAX))
        sst.fireEvent(evOprFtrChange(sst))
    }

    def deltaZ:Double = _deltaZ
    def deltaZ_=(value:Double):Unit = {
        _deltaZ = math.max(DELTA_Z_MIN, math.min(value, DELTA_Z_MAX))
        sst.fireEvent(evOprFtrChange(sst))
    }
    
    def isoN:Int = _isoN
    def isoN_=(value:Int):Unit = {
        _isoN = math.max(ISO_N_MIN, math.min(value, ISO_N_MAX))
        sst.fireEvent(evOprFtrChange(sst))
    }

    // Parameters of all elements marked as optimization variables
    def xs:Vector[InfPrm] = for
        elm <- sst.elms()
        elmPrm <- elm.prms()
        if (elmPrm.dtm == DtmType.OPR_X || elmPrm.dtm == DtmType.OPR_MATCH_Y)
    yield elmPrm

    def zot:Option[InfSrvOptmzZ] = _zot

    def setZot(zotPrm:InfPrmFlt):Option[InfSrvOptmzZ] = {
        _zot = Some(new InfSrvOptmzZ(sst, zotPrm))
        sst.fireEvent(evOprSrvChange(sst))
        _zot        
    }

    def delZot():Unit = {
        _zot = None
        sst.fireEvent(evOprSrvChange(sst))
    }

    def possibleZots:LinkedHashMap[InfSst, Vector[InfPrmFlt]] = {
        val map = new LinkedHashMap[InfSst, Vector[InfPrmFlt]]
        for (elm <- sst.elms()) {
            val buffer = new ArrayBuffer[InfPrmFlt]
            for (prm <- elm.prms()) {
                if (InfSrvOptmzZ.isPossible(sst, prm)) buffer += prm.asInstanceOf[InfPrmFlt]
            }
            if (!buffer.isEmpty) map.update(elm, buffer.toVector)
        }
        map
    }

    def bps:Vector[InfSrvBound] = _bps.toVector

    def addBp(bpPrm:InfPrmFlt):InfSrvBound = {
        val srvBp = new InfSrvBound(sst, bpPrm)
        _bps += srvBp
        sst.fireEvent(evOprSrvChange(sst))
        srvBp
    }

    def delBp(srvBp:InfSrvBound):Unit = {
        _bps -= srvBp
        sst.fireEvent(evOprSrvChange(sst))
    }

    def possibleBps:LinkedHashMap[InfSst, Vector[InfPrmFlt]] = {
        val map = new LinkedHashMap[InfSst, Vector[InfPrmFlt]]
        for (elm <- sst.elms()) {
            val buffer = new ArrayBuffer[InfPrmFlt]
            for (prm <- elm.prms()) {
                if (InfSrvBound.isPossible(sst, prm)) buffer += prm.asInstanceOf[InfPrmFlt]
            }
            if (!buffer.isEmpty) map.update(elm, buffer.toVector)
        }
        map
    }

    override def deactivate():Unit = {
        _zot = None 
        _bps.clear()
        xs.foreach(_.dtmReset())
    }

    override def correct():Unit = {
        _zot.filter(_.isInvalid).foreach((srv) => { delZot() })
        _bps.filter(_.isInvalid).foreach((srvBp) => { delBp(srvBp) })
    }

    override def validate():Unit = {
        if (_zot.isEmpty) throw new Exception(s"<${sst.label}> ${InfOprOptmz.label} : ${TskLocale.no_target_function}")
        if (xs.isEmpty) throw new Exception(s"<${sst.label}> ${InfOprOptmz.label} : ${TskLocale.no_opt_xs}")
    }

    override def isSrvActive(srvPrm:InfPrm):Boolean = false

    override def fnc(fncSst:FncSst):FncOpr = new FncOprOptmz(this, fncSst)

    override def toXml:Elem = <OPR clazz={InfOprOptmz.id} div_r={_divR.toString} iter_lim={_iterLim.toString} eps={_eps.toString} rstep={_rstep.toString} delta_z={_deltaZ.toString} iso_n={_isoN.toString}>
            {
            if _zot.isDefined then
                <Z elm={_zot.get.prm.sst.id.toString} prm={_zot.get.prm.id}/>
            else ""
            }
            {
            for { srv <- _bps} yield <BP elm={srv.prm.sst.id.toString} prm={srv.prm.id} type={srv.boundTypeStr} value={srv.boundVal.toString}/>
            }
        </OPR>
    
    override def fromXml(node: Node): Unit = {
        for (div_r <- node \ "@div_r") { divR = div_r.text.toInt }
        iterLim = (node \ "@iter_lim").text.toLong
        eps = (node \ "@eps").text.toDouble
        rstep = (node \ "@rstep").text.toDouble
        deltaZ = (node \ "@delta_z").text.toDouble
        for (iso_n <- node \ "@iso_n") { isoN = iso_n.text.toInt }
        for (srvNode <- node \ "Z") {
            val srvPrmOption = sst.elms((srvNode \ "@elm").text.toInt).prms((srvNode \ "@prm").text)
            srvPrmOption.foreach((srvPrm) => { setZot(srvPrm.asInstanceOf[InfPrmFlt]) })
        } 
        for (srvNode <- node \ "BP") {
            val srvPrmOption = sst.elms((srvNode \ "@elm").text.toInt).prms((srvNode \ "@prm").text)
            srvPrmOption.foreach((srvPrm) => { 
                val newSrv = addBp(srvPrm.asInstanceOf[InfPrmFlt])
                newSrv.boundType = (srvNode \ "@type").text
                newSrv.boundVal = (srvNode \ "@value").text.toDouble
            })
        }    
    }
}

object InfOprOptmz {
    val id: String = "Optimization"
    val idRU: String = "Оптимизация"

    val label = if TskLocale.ru then idRU else id

    val DIV_R_DFLT = 4
    val DIV_R_MAX = 32
    val DIV_R_MIN = 1

    val ITER_LIM_DFLT:Long = 10_000
    val ITER_LIM_MAX:Long = 1_000_000
    val ITER_LIM_MIN:Long = 100

    val EPS_DFLT:Double = 0.00001
    val EPS_MAX:Double = 0.01
    val EPS_MIN:Double = 0.0000001

    val RSTEP_DFLT:Double = 0.005
    val RSTEP_MAX:Double = 1.0
    val RSTEP_MIN:Double = 0.0001

    val DELTA_Z_DFLT:Double = 0.0
    val DELTA_Z_MAX:Double = 1000.0
    val DELTA_Z_MIN:Double = 0.0

    val ISO_N_DFLT:Int = 1
    val ISO_N_MAX:Int = 100
    val ISO_N_MIN:Int = 0
}
