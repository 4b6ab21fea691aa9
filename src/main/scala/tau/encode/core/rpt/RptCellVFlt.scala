/*
 * Report value cell of rank 0 holding vflt.copy() taken at construction.
 */
package tau.encode.core.rpt

import tau.encode.core.vdata.VFlt

class RptCellVFlt( vflt : VFlt ) extends RptCellVal:
  
  /**
   * Значение ячейки
   */
  val value = vflt.copy()
  
end RptCellVFlt
