/*
 * Report value cell of rank 0 holding vflag.copy() taken at construction.
 */
package tau.encode.core.rpt

import tau.encode.core.vdata.VFlag

class RptCellVFlag( vflag : VFlag ) extends RptCellVal:
  
  /**
   * Значение ячейки
   */
  val value = vflag.copy()
  
end RptCellVFlag
