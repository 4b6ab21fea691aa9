/*
 * Report value cell of rank 0 holding vgasflow.copy() taken at construction.
 */
package tau.encode.core.rpt

import tau.encode.core.vdata.VGasFlow

class RptCellVGasFlow( vgasflow : VGasFlow ) extends RptCellVal:
  
  /**
   * Значение ячейки
   */
  val value = vgasflow.copy()
  
end RptCellVGasFlow
