/*
 * Builds a tree of UI controllers that mirrors an InfSst model tree: each node keeps its parent
 * link, its child controllers and two panes, and the constructor builds the whole subtree
 * recursively. Each node registers as its model's listener and routes each event type to a
 * handler. The handlers schedule pane refreshes through FxTskEnv.parallel on the node's own panes
 * and, for changes seen from above, on the parent's sstPane and the element panes of the node and
 * its siblings. A child's position in elms is kept at its id minus one.
 */
package tau.encode.core.ui

import scala.collection.mutable.ArrayBuffer

import tau.encode.core.inf.InfSst
import tau.encode.core.inf.InfPrm
import tau.encode.core.EvType
import tau.encode.core.TskEvent

object CntrSst { def apply(infSst: InfSst, cntrGrand: CntrSst): CntrSst = new CntrSst(infSst, cntrGrand)}

class CntrSst(val infSst: InfSst, cntrGrand: CntrSst) {

  /**
   * Option(null) is None, so a node built with a null parent is the root.
   */
  val grandOpt: Option[CntrSst] = Option(cntrGrand)
 
  val elms: ArrayBuffer[CntrSst] = {
    val buffer = new ArrayBuffer[CntrSst]
    // Ids are 1-based and insert needs an index no greater than the current size, so elms() must
    // yield ids that fit in order; ids 1, 2, 3 go to slots 0, 1, 2, and an id of 5 into an empty
    // buffer throws IndexOutOfBoundsException.
    infSst.elms().foreach { infElm => buffer.insert(infElm.id - 1, CntrSst(infElm, this)) }
    buffer
  }
 
  val sstPane: FxSstPane = new FxSstPane(this)
  val elmPane: FxElmPane = new FxElmPane(this)

  // Dispatch events of the model to the matching handlers
  infSst.listener = Some { 
    (event: TskEvent) => { import EvType._
      // Backticks make each case compare against the EvType constant instead of binding a new
      // name; unlisted event types fall through to the last case and are ignored.
      event.evType match {

        case `evLabelChange` => onLabelChange(event.sst)

        case `evElmIdChange` => onElmIdChange(event.sst)
        case `evElmAdd`      => onElmAdd(event.sst)
        case `evElmDel`      => onElmDel(event.sst)

        case `evPrmPlaceChange` => onPrmPlaceChange()
        case `evPrmLabelChange` => onPrmLabelChange(event.prm)

        case `evPrmReportingChange`  => onPrmReportingChange(event.prm)
        case `evPrmsReportingChange` => onPrmsReportingChange()
       
        case `evPrmValChange`     => onPrmValChange(event.prm)
        case `evPrmAdd`           => onPrmAdd()
        case `evPrmDel`           => onPrmDel()
        case `evElmPrmDtmChange`  => onElmPrmDtmChange(event.sst, event.prm)

        case `evMatchFtrChange` => onMatchFtrChange()

        case `evOprChange`    => onOprChange()
        case `evOprFtrChange` => onOprFtrChange()
        case `evOprSrvChange` => onOprSrvChange()
        case `evOprSrvValChange` => onOprSrvValChange(event.prm)

        case _ =>
      }
  }}
  
  /**
   * Walks up through grandOpt and inserts each node at the front, so the result runs root first
   * and this node last; for root, a, b it is Some(root), Some(a), Some(b), and every entry is
   * Some.
   */
  def cntrPath: ArrayBuffer[Option[CntrSst]] = {
    val path = new ArrayBuffer[Option[CntrSst]]
    var cntr: Option[CntrSst] = Some(this)
    while (cntr.isDefined) { 
      path.insert(0, cntr)
      cntr = cntr.get.grandOpt
    }       
    path
  }
 
  /**
   * Both lookups return the first child matching by model or by id, or None if none matches.
   */
  def cntrElm(infElm: InfSst): Option[CntrSst] = elms.find( _.infSst == infElm )
  def cntrElm(id: Int): Option[CntrSst] = elms.find( _.infSst.id == id )
   
  /**
   * For a non-root node, the new label also appears in the parent's pane and in the element pane
   * of each child of the parent, this node's own included.
   */
  def onLabelChange(sst: InfSst): Unit = {
      
    FxTskEnv.parallel (() => sstPane.onSstLabelChange(sst))
      
    if (grandOpt.isDefined) {
      val grand = grandOpt.get
      grand.elms.foreach { elm => FxTskEnv.parallel (() => elm.elmPane.onSstLabelChange(sst)) }   
 
      FxTskEnv.parallel (() => grand.sstPane.onSstLabelChange(sst)) }
  }
 
  def onElmAdd(sst: InfSst): Unit = {

    // The new controller's constructor builds its subtree, and the insert puts it at its id's
    // slot.
    elms.insert(sst.id - 1, CntrSst(sst, this))

    FxTskEnv.parallel ( () => elms.foreach (_.elmPane.onSstAdd()) )
    FxTskEnv.parallel (sstPane.onElmAdd)
  }
  
  def onElmDel(elm: InfSst): Unit = {
    
    val delCntrElm = cntrElm(elm)
    // An unknown element leaves elms unchanged, but the panes are still refreshed.
    if (delCntrElm.isDefined) elms -= delCntrElm.get
 
    FxTskEnv.parallel ( () => elms.foreach (_.elmPane.onSstDel()) )
    
    FxTskEnv.parallel (sstPane.onElmDel)
  }
 
  /**
   * The child is removed and then reinserted at its new id minus one; a child moving from id 3 to
   * id 1 goes from index 2 to index 0.
   */
  def onElmIdChange(infElm: InfSst): Unit = {
    
    val cntrElm = this.cntrElm(infElm)
    if (cntrElm.isDefined) {
      this.elms -= cntrElm.get
      this.elms.insert(infElm.id - 1, cntrElm.get) }
 
    FxTskEnv.parallel (() => elms.foreach (_.elmPane.onSstIdChange()))

    FxTskEnv.parallel (sstPane.onElmIdChange)
  }

  def onPrmReportingChange(prm: InfPrm): Unit = {
    FxTskEnv.parallel (() => sstPane.onPrmReportingChange(prm))
    FxTskEnv.parallel (() => elmPane.onPrmReportingChange(prm))
  }
  
  def onPrmsReportingChange(): Unit = {
    FxTskEnv.parallel (() => sstPane.onPrmsReportingChange())
    FxTskEnv.parallel (() => elmPane.onPrmsReportingChange())
  }
  
  def onPrmPlaceChange(): Unit = {
    FxTskEnv.parallel (sstPane.onPrmPlaceChange)
    FxTskEnv.parallel (elmPane.onPrmPlaceChange)
  }

  def onPrmLabelChange(prm: InfPrm): Unit = {
    
    FxTskEnv.parallel (() => sstPane.onPrmLabelChange(prm))
      
    FxTskEnv.parallel (() => elms.foreach (_.elmPane.onPrmLabelChange(prm)))
      
    if (grandOpt.isDefined) {
      val grand = grandOpt.get
      grand.elms.foreach { elm => FxTskEnv.parallel (() => elm.elmPane.onPrmLabelChange(prm)) }   
 
      FxTskEnv.parallel (() => grand.sstPane.onPrmLabelChange(prm)) }
  }
  
  def onPrmValChange(prm: InfPrm): Unit = {
      
    FxTskEnv.parallel (() => sstPane.onPrmValChange(prm))

    if (grandOpt.isDefined) {
      // Only a node with a parent also refreshes its own element pane and the parent's pane.
      FxTskEnv.parallel (() => elmPane.onPrmValChange(prm))
      FxTskEnv.parallel (() => grandOpt.get.sstPane.onPrmValChange(prm)) }
  }
 
  def onPrmAdd(): Unit = {

    FxTskEnv.parallel (sstPane.onPrmAdd)
      
    if (grandOpt.isDefined) {
      FxTskEnv.parallel (elmPane.onPrmAdd)
      FxTskEnv.parallel (grandOpt.get.sstPane.onElmPrmAdd) }
  }
 
  def onPrmDel(): Unit = {
 
    FxTskEnv.parallel (sstPane.onPrmDel)
       
    if (grandOpt.isDefined) {
      FxTskEnv.parallel (elmPane.onPrmDel)
      // This call runs at once on the calling thread rather than being scheduled through
      // FxTskEnv.parallel.
      grandOpt.get.sstPane.onElmPrmDel() }
  }
  
  def onElmPrmDtmChange(elm: InfSst, prm: InfPrm): Unit = {
    
    // The child's panes are refreshed only if the child is found, while this node's pane is
    // refreshed in either case.
    val cntr = cntrElm(elm)    
    if (cntr.isDefined) {     
      FxTskEnv.parallel (() => cntr.get.sstPane.onPrmDtmChange(prm))      
      FxTskEnv.parallel (() => cntr.get.elmPane.onPrmDtmChange(prm)) }

    FxTskEnv.parallel (sstPane.onElmPrmDtmChange)
  }

  def onMatchFtrChange(): Unit = FxTskEnv.parallel (sstPane.onMatchFtrChange)

  def onOprChange(): Unit    = FxTskEnv.parallel (sstPane.onOprChange)

  def onOprFtrChange(): Unit = FxTskEnv.parallel (sstPane.onOprFtrChange)
  
  def onOprSrvChange(): Unit = FxTskEnv.parallel (sstPane.onOprSrvChange)
  
  def onOprSrvValChange(prm: InfPrm): Unit = FxTskEnv.parallel (() => sstPane.onOprSrvValChange(prm))

  /**
   * Does nothing on the root.
   */
  def onSstPaneExpanded(): Unit = { if (grandOpt.isDefined) FxTskEnv.parallel (grandOpt.get.sstPane.onSstPaneExpanded) }
}
