/*
 * Report value cell of rank 0 holding vstr.copy() taken at construction.
 */
package tau.encode.core.rpt

import tau.encode.core.vdata.VStr

class RptCellVStr( vstr : VStr ) extends RptCellVal:
  
  /**
   * Значение ячейки
   */
  val value = vstr.copy()
  
end RptCellVStr
