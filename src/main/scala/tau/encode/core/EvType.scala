/*
 * Lists the event kinds a task event can carry. Enumeration numbers each Value in declaration
 * order from 0, so inserting or reordering entries shifts every later id.
 */
package tau.encode.core

object EvType extends Enumeration {

  val evCreate = Value
  val evClean = Value
  val evChange = Value
  val evSave = Value
  val evStart = Value
  val evStop = Value
  val evLabelChange = Value
  val evElmIdChange = Value
  val evElmAdd = Value
  val evElmDel = Value
  val evPrmReportingChange = Value
  val evPrmsReportingChange = Value
  val evPrmPlaceChange = Value
  val evPrmLabelChange = Value
  val evPrmValChange = Value
  val evPrmAdd = Value
  val evPrmDel = Value
  val evElmPrmDtmChange = Value
  val evMatchFtrChange = Value

  /**
   * The blank line does not restart numbering: with 19 values above (ids 0 to 18), evOprChange
   * gets id 19.
   */
  val evOprChange = Value
  val evOprFtrChange = Value
  val evOprSrvChange = Value
  val evOprSrvValChange = Value
}
