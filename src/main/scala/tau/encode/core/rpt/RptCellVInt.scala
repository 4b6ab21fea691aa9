/*
 * Report value cell of rank 0 holding vint.copy() taken at construction.
 */
package tau.encode.core.rpt

import tau.encode.core.vdata.VInt

class RptCellVInt( vint : VInt ) extends RptCellVal:
  
  /**
   * Значение ячейки
   */
  val value = vint.copy()
  
end RptCellVInt
