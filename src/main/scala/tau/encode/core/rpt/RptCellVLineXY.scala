/*
 * Report value cell of rank 0 holding vline.copy() taken at construction.
 */
package tau.encode.core.rpt

import tau.encode.core.vdata.VLineXY

class RptCellVLineXY( vline : VLineXY ) extends RptCellVal:
  
  /**
   * Значение ячейки
   */
  val value = vline.copy()
  
end RptCellVLineXY
