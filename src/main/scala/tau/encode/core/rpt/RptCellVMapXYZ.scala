/*
 * Report value cell of rank 0 holding vmap.copy() taken at construction.
 */
package tau.encode.core.rpt

import tau.encode.core.vdata.VMapXYZ

class RptCellVMapXYZ( vmap : VMapXYZ ) extends RptCellVal:
  
  /**
   * Значение ячейки
   */
  val value = vmap.copy()
  
end RptCellVMapXYZ
