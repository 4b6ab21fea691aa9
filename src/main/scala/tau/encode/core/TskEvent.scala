/*
 * Builds task events that pair an EvType with the InfSst and InfPrm they concern. Each EvType
 * value has one factory in the companion object. Task-wide kinds carry no payload, element-level
 * kinds carry only the InfSst, and parameter-level kinds carry both. Fields the factory does not
 * pass stay null, so a consumer should check evType before reading sst or prm.
 */
package tau.encode.core

import tau.encode.core.inf.InfPrm
import tau.encode.core.inf.InfSst

object TskEvent {
  /**
   * Each call allocates a fresh instance, because these are defs rather than vals, so events
   * cannot be compared by reference to a shared constant.
   */
  def evCreate: TskEvent = new TskEvent(EvType.evCreate)
  def evClean: TskEvent = new TskEvent(EvType.evClean)
  def evChange: TskEvent = new TskEvent(EvType.evChange)
  def evSave: TskEvent = new TskEvent(EvType.evSave)
  def evStart: TskEvent = new TskEvent(EvType.evStart)
  def evStop: TskEvent = new TskEvent(EvType.evStop)
  
  /**
   * The factory name differs from its kind: it yields EvType.evLabelChange, with the InfSst
   * attached and prm left null.
   */
  def evSstLabelChange(sst: InfSst): TskEvent = new TskEvent(EvType.evLabelChange, sst)
  

  def evPrmAdd(sst: InfSst, prm: InfPrm): TskEvent = new TskEvent(EvType.evPrmAdd, sst, prm)
  def evPrmDel(sst: InfSst, prm: InfPrm): TskEvent = new TskEvent(EvType.evPrmDel, sst, prm)
  def evPrmLabelChange(sst: InfSst, prm: InfPrm): TskEvent = new TskEvent(EvType.evPrmLabelChange, sst, prm)
  def evPrmReportingChange(sst: InfSst, prm: InfPrm): TskEvent = new TskEvent(EvType.evPrmReportingChange, sst, prm)
  /**
   * This plural form concerns the whole InfSst, so unlike evPrmReportingChange it leaves prm null.
   */
  def evPrmsReportingChange(sst: InfSst): TskEvent = new TskEvent(EvType.evPrmsReportingChange, sst)
  def evPrmPlaceChange(sst: InfSst, prm: InfPrm): TskEvent = new TskEvent(EvType.evPrmPlaceChange, sst, prm)
  def evPrmValChange(sst: InfSst, prm: InfPrm): TskEvent = new TskEvent(EvType.evPrmValChange, sst, prm)
  def evElmPrmDtmChange(sst: InfSst, prm: InfPrm): TskEvent = new TskEvent(EvType.evElmPrmDtmChange, sst, prm)

  def evElmAdd(sst: InfSst): TskEvent = new TskEvent(EvType.evElmAdd, sst)
  def evElmDel(sst: InfSst): TskEvent = new TskEvent(EvType.evElmDel, sst)
  def evElmIdChange(sst: InfSst): TskEvent = new TskEvent(EvType.evElmIdChange, sst)
  def evMatchFtrChange(sst: InfSst): TskEvent = new TskEvent(EvType.evMatchFtrChange, sst)

  def evOprChange(sst: InfSst): TskEvent = new TskEvent(EvType.evOprChange, sst)
  def evOprFtrChange(sst: InfSst): TskEvent = new TskEvent(EvType.evOprFtrChange, sst)
  def evOprSrvChange(sst: InfSst): TskEvent = new TskEvent(EvType.evOprSrvChange, sst)
  def evOprSrvValChange(sst: InfSst, prm: InfPrm): TskEvent = new TskEvent(EvType.evOprSrvValChange, sst, prm)
}

/**
 * Both payload fields default to null, so an event built from evType alone carries neither an
 * InfSst nor an InfPrm.
 */
class TskEvent(val evType: EvType.Value, val sst: InfSst = null, val prm: InfPrm = null) {
}
