package tau.encode.core.inf

import scala.collection.mutable.ArrayBuffer
import scala.math.max
import scala.math.min
import scala.xml.Elem

import tau.encode.core.{TskEvent, TskLocale}

//=====================================================================================================================
//               --==### I N F _ P R M         E X P R E S S I O N #    O B J E C T ### ==---
object InfPrms {
    def apply(sst: InfSst): InfPrms = new InfPrms(sst)
}
//=====================================================================================================================

/** Provides a set of information objects that determine the state of the task.     \
    -------------------------------------------------------------------------------- */
class InfPrms (val sst: InfSst) {
//-----------------------------------------------------------------------------------------------------------------
//
    private val _list: ArrayBuffer[InfPrm] = {

        val buffer = new ArrayBuffer[InfPrm]()
        for ((_, v) <- sst.module.prms) buffer += v.inf(sst)

        buffer
    }
//-----------------------------------------------------------------------------------------------------------------
//
    def apply(): Vector[InfPrm]                  = _list.toVector
    def apply(prmId: String):   Option[InfPrm]   = _list.find(prm => prm.id == prmId)
    def apply(dtmType: DtmType.Value):  ArrayBuffer[InfPrm] = _list.filter(prm => prm.dtm == dtmType)
//-----------------------------------------------------------------------------------------------------------------
//
    private def add(newPrm: InfPrm): InfPrm =
        if (this(newPrm.id).isEmpty && (newPrm.sst eq sst)) {

            _list += newPrm
            sst.fireEvent(TskEvent.evPrmAdd(sst, newPrm))
            newPrm
        }
        else throw new IllegalArgumentException(TskLocale.error_on_creating_new_prm)

    def add(prototype: InfPrm, prmId: String, isInput: Boolean): InfPrm = add(prototype.copy(sst, prmId, isInput))

    def add(prototype: InfPrm, isInput: Boolean): InfPrm =
        {
            var prmId = prototype.id
            var ii = 0

            while (_list.exists(prm => prm.id == prmId)) {
                ii += 1
                prmId = prototype.id + " (" + ii + ")"
            }

            val newPrm = add(prototype.copy(sst, prmId, isInput))
            if (isInput) prototype.dtmSetLnk(newPrm)

            newPrm
        }
//-----------------------------------------------------------------------------------------------------------------
//
    def del(delPrm: InfPrm): Unit =
        if (delPrm.free) {

            sst.acceptors(delPrm).foreach (acpPrm =>
                if(delPrm.isSrcOf(acpPrm))  acpPrm.sst.prms.del(acpPrm)
                else                        acpPrm.dtmReset())

            _list -= delPrm
            sst.grand.foreach (x => x.correct())
            sst.fireEvent(TskEvent.evPrmDel(sst, delPrm))
        }
//-----------------------------------------------------------------------------------------------------------------
//
    def label(prm: InfPrm, newLabel: String): Unit =
        if (prm.label != newLabel) {
            prm.label = newLabel
            sst.fireEvent(TskEvent.evPrmLabelChange(sst, prm))
        }
//-----------------------------------------------------------------------------------------------------------------
//
    def reportingExist: Boolean = _list.isEmpty || _list.exists(prm => prm.reporting)
    def notreportingExist: Boolean = _list.nonEmpty && _list.exists(prm => !prm.reporting)

    def reportingChange(): Unit =
        {
            val newReporting = !reportingExist
            var changed = false

            _list.foreach (prm => if (prm.reporting != newReporting) {
                prm.reporting = newReporting
                changed = true
            })

            if (changed) sst.fireEvent(TskEvent.evPrmsReportingChange(sst))
        }

    def reportingChange(prm: InfPrm): Unit =
        {
            prm.reporting = !prm.reporting
            sst.fireEvent(TskEvent.evPrmReportingChange(sst, prm))
        }

//-----------------------------------------------------------------------------------------------------------------
//
    def index (prm: InfPrm): Int = _list.indexOf(prm)

    def place (prm: InfPrm): Int = _list.indexOf(prm) + 1

    def place (prm: InfPrm, newPlace: Int): Unit=
        {
            val newIndex = max(0, min(newPlace - 1, _list.size - 1))

            if (_list.contains(prm) && newIndex != _list.indexOf(prm)) {
                _list -= prm
                _list.insert(newIndex, prm)
                sst.fireEvent(TskEvent.evPrmPlaceChange(sst, prm))
            }
        }
//-----------------------------------------------------------------------------------------------------------------
//
    def toXml: Elem =
        <PRMS>
            {for (prm <- _list) yield prm.toXml}
        </PRMS>
//-----------------------------------------------------------------------------------------------------------------
//
    def fromXml (node: scala.xml.Node): Unit =
        (node \ "PRM").foreach (prmNode => {
            val prmId:    String = (prmNode \ "@id").text
            val prmLabel: String = (prmNode \ "@label").text
            val prmPlace: Int    = (prmNode \ "@place").text.toInt

            val prm: InfPrm   = apply(prmId) match {
                case Some(prmO) => prmO.fromXml(prmNode)
                case None   		    => val prmN = InfPrm.fromXml(prmNode, sst)
                    add(prmN)
                    prmN
            }

            prm.label = prmLabel
            prm.place = prmPlace
        })
//-----------------------------------------------------------------------------------------------------------------
//

}
