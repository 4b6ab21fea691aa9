/*
 * Report value cell of rank 0 holding vmap.copy() taken at construction.
 */
package tau.encode.core.rpt

import tau.encode.core.vdata.VMapT

class RptCellVMapT( vmap : VMapT ) extends RptCellVal:
  
  /**
   * Значение ячейки
   */
  val value = vmap.copy()
  
end RptCellVMapT
