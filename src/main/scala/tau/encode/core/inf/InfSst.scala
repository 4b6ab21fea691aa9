package tau.encode.core.inf

import java.io.File
import scala.xml.Elem
import scala.xml.XML
import scala.xml.Node
import scala.xml.PrettyPrinter
import java.io.PrintWriter
import scala.collection.mutable.ArrayBuffer
import tau.encode.core.fnc.Module
import tau.encode.core.Tsk
import tau.encode.core.TskEvent
import tau.encode.core.TskLocale

object InfSst {
    def apply(module:Module, grand:Option[InfSst]):InfSst = new InfSst(module, grand)
    def apply(module:Module, grand:Option[InfSst], label:String):InfSst = { val sst = new InfSst(module, grand); sst._label = label; sst }
    def apply(file:File, grand:Option[InfSst]):InfSst = {
        val root = XML.loadFile(file)
        root match {
            case scala.xml.Elem(_, "SST", _, _, _*) => fromXml(root, grand)
            case _ => throw new Exception(TskLocale.wrong_file_format)
        }
    }
    
    //==========================================================================
    
    def fromXml(node:Node, grand:Option[InfSst]):InfSst = {
        val moduleId = (node \ "@module").text
        val label = (node \ "@label").text
        val sst = InfSst(Tsk.module(moduleId), grand)
        sst._label = label
        
        sst.elms.fromXml((node \ "ELMS").head)
        sst.prms.fromXml((node \ "PRMS").head)
        InfOpr.fromXml((node \ "OPR").head, sst)
        
        for (elmNode <- (node \ "ELMS").head \ "SST") {
            val elm = sst.elms((elmNode \ "@id").text.toInt)
            for (prmNode <- (elmNode \ "PRMS").head \ "PRM") {
                for (prm <- elm.prms((prmNode \ "@id").text)) {
                    val dtmNode = (prmNode \ "DTM").head
                    val dtm = DtmType.withName(((dtmNode \ "@type").text))
                    if (dtm == DtmType.LNK_SST || dtm == DtmType.LNK_ELM) {
                        val lnkNode = ((dtmNode \ "LNK").head)
                        val lnkPrm = sst.elms((lnkNode \ "@elm").text.toInt).prms((lnkNode \ "@prm").text)
                        for (lnk <- lnkPrm) prm.dtmSetLnk(lnk)
                    }
                }
            }
        }
        
        for (elmNode <- (node \ "ELMS").head \ "SST") {
            val elm = sst.elms((elmNode \ "@id").text.toInt)
            for (prmNode <- (elmNode \ "PRMS").head \ "PRM") {
                for (prm <- elm.prms((prmNode \ "@id").text)) {
                    val dtmNode = (prmNode \ "DTM").head
                    val dtm = DtmType.withName(((dtmNode \ "@type").text))
                    if (dtm == DtmType.FIX_MATCH_Y) {
                        prm.dtmSetFix()
                    } else if (dtm == DtmType.CLC_MATCH_X) {
                        prm.dtmSetClc()
                    } else if (dtm == DtmType.OPR_X || dtm == DtmType.OPR_MATCH_Y) {
                        prm.dtmSetOpr()
                    } else if (dtm == DtmType.LNK_SST_MATCH_Y || dtm == DtmType.LNK_ELM_MATCH_Y || dtm == DtmType.LNK_MATCH_R) {
                        val lnkNode = ((dtmNode \ "LNK").head)
                        val lnkPrm = sst.elms((lnkNode \ "@elm").text.toInt).prms((lnkNode \ "@prm").text)
                        for (lnk <- lnkPrm) prm.dtmSetLnk(lnk)
                    }
                }
            }
        }

        sst
    }
}

class InfSst(val module:Module, val grand:Option[InfSst]) {
    var listener:Option[TskEvent => Unit] = None
    private var _label:String = module.elabel
    val prms = InfPrms(this)
    val elms = InfElms(this)
    
    def fireEvent(event:TskEvent):Unit = {listener.foreach(f => f(event)); Tsk.actChange()}
    
    def save(file:java.io.File):Boolean = {
        val printer = new PrettyPrinter(1024, 4)
        val sb = new scala.collection.mutable.StringBuilder()
        val pw = new PrintWriter(file)
        printer.format(this.toXml, sb)
        pw.write(sb.toString)
        val error = pw.checkError()
        pw.close()
        !error
    }
    
    def correct():Unit = _opr.correct()
    
    def validate():Unit = {
        elms.validate()
        _opr.validate()
    }
    
    def label:String = _label
    def label_=(newLabel:String):Unit = if (newLabel != _label) {_label = newLabel; fireEvent(TskEvent.evSstLabelChange(this))}
    
    def id:Int = grand match {case Some(sst) => sst.elms.id(this); case _ => 1}
    def id_=(value:Int):Unit = grand.foreach(sst => sst.elms.id(this, value))
    
    def acceptors(lnkPrm:InfPrm):Vector[InfPrm] = {
        val buffer = new ArrayBuffer[InfPrm]
        
        for (elm <- elms(); prm <- elm.prms(); if prm.dtm == DtmType.LNK_SST || prm.dtm == DtmType.LNK_SST_MATCH_Y; prmLnk <- prm.lnk; if prmLnk eq lnkPrm)
            buffer += prm
            
        for (sstGrand <- grand) {
            for (elm <- sstGrand.elms(); prm <- elm.prms(); if prm.dtm == DtmType.LNK_ELM || prm.dtm == DtmType.LNK_ELM_MATCH_Y || prm.dtm == DtmType.LNK_MATCH_R; prmLnk <- prm.lnk; if prmLnk eq lnkPrm)
                buffer += prm
            for (prm <- sstGrand.prms(); if (prm.sourced && (lnkPrm isSrcOf prm)))
                buffer += prm
        }

        buffer.toVector
    }
    
    def acceptorsInside(lnkPrm:InfPrm):Vector[InfPrm] = {
        val buffer = new ArrayBuffer[InfPrm]
        
        for (elm <- elms(); prm <- elm.prms(); if prm.dtm == DtmType.LNK_SST || prm.dtm == DtmType.LNK_SST_MATCH_Y; prmLnk <- prm.lnk; if prmLnk eq lnkPrm)
            buffer += prm
        
        buffer.toVector
    }
    
    def acceptors(acceptorSstId:Int, lnkSstId:Int):Vector[InfPrm] = {
        val buffer = new ArrayBuffer[InfPrm]
        
        val acceptorSst = elms(acceptorSstId)
        val lnkSst = elms(lnkSstId)
        
        if (acceptorSst eq this) {
            for (prm <- acceptorSst.prms(); if prm.sourced; prmSrc <- prm.src; if prmSrc.sst == lnkSst) buffer += prm
        } else if (lnkSst eq this) {
            for (prm <- acceptorSst.prms(); if prm.dtm == DtmType.LNK_SST || prm.dtm == DtmType.LNK_SST_MATCH_Y; prmLnk <- prm.lnk; if prmLnk.sst eq lnkSst) {
                buffer += prm
            }
        } else {
            for (prm <- acceptorSst.prms(); if prm.dtm == DtmType.LNK_ELM || prm.dtm == DtmType.LNK_ELM_MATCH_Y || prm.dtm == DtmType.LNK_MATCH_R; prmLnk <- prm.lnk; if prmLnk.sst eq lnkSst) {
                buffer += prm
            }
        }
        
        buffer.toVector
    }
    
    def independents(baseElm:InfSst):Vector[InfSst] = {
        val indeps = new ArrayBuffer[InfSst];    indeps ++= elms()
        val deps = new ArrayBuffer[InfSst];      deps += baseElm
        val buffer = new ArrayBuffer[InfSst]
        
        indeps -= baseElm
        
        var more = false
        while {
            buffer.clear()
            
            for (elm <- indeps) {
                var skip = false
                for (prm <- elm.prms(DtmType.LNK_ELM); prmLnk <- prm.lnk; if !skip) {
                    if ((deps contains prmLnk.sst) || (buffer contains prmLnk.sst)) {
                        buffer += elm
                        skip = true
                    }
                }
            }
            
            deps ++= buffer
            indeps --= buffer
            
            more = !buffer.isEmpty
          more
        } do ()
        
        indeps.toVector
    }
    
    def orderedElms:Vector[InfSst] = {
        val buffer = new ArrayBuffer[InfSst];    buffer ++= elms()
        val ordereds = new ArrayBuffer[InfSst]
        
        while (!buffer.isEmpty) {
            var posElm:InfSst = null
            
            // first element whose linked elements are all already ordered
            buffer find (elm => {
                posElm = elm
                for (prm <- elm.prms(DtmType.LNK_ELM); prmLnk <- prm.lnk)
                    if (!(ordereds contains prmLnk.sst) && (prmLnk.sst ne elm)) posElm = null
                posElm != null
            })
            
            if (posElm != null) {
                ordereds += posElm
                buffer -= posElm
            }
        }

        ordereds.toVector
    }
    
    private var _opr:InfOpr = new InfOprCalc(this)
    def opr:InfOpr = _opr
    private def activate(actOpr:InfOpr):Unit = {_opr.deactivate(); _opr = actOpr; fireEvent(TskEvent.evOprChange(this))}
    def activateCalc():InfOprCalc = _opr match {case c:InfOprCalc => c; case _ => val opr = new InfOprCalc(this); activate(opr); opr}
    def activateTabul():InfOprTabul = _opr match {case t:InfOprTabul => t; case _ => val opr = new InfOprTabul(this); activate(opr); opr}
    def activateOptmz():InfOprOptmz = _opr match {case o:InfOprOptmz => o; case _ => val opr = new InfOprOptmz(this); activate(opr); opr}
    
    def toXml:Elem = {
        <SST module={module.id} id={id.toString} label={_label}>
            {elms.toXml}
            {prms.toXml}
            {opr.toXml}
        </SST>
    }
}
