/*
 * Report value cell of rank 0 holding vgas.copy() taken at construction.
 */
package tau.encode.core.rpt

import tau.encode.core.vdata.VGas

class RptCellVGas( vgas : VGas ) extends RptCellVal:
  
  /**
   * Значение ячейки
   */
  val value = vgas.copy()
  
end RptCellVGas
