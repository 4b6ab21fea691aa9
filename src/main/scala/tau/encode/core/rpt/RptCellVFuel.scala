/*
 * Report value cell of rank 0 holding vfuel.copy() taken at construction.
 */
package tau.encode.core.rpt

import tau.encode.core.vdata.VFuel

class RptCellVFuel( vfuel : VFuel ) extends RptCellVal:
  
  /**
   * Значение ячейки
   */
  val value = vfuel.copy()
  
end RptCellVFuel
