/*
 * Report value cell of rank 0 holding vmap.copy() taken at construction.
 */
package tau.encode.core.rpt

import tau.encode.core.vdata.VMapC

class RptCellVMapC( vmap : VMapC ) extends RptCellVal:
  
  /**
   * Значение ячейки
   */
  val value = vmap.copy()
  
end RptCellVMapC
