/*
 * Report parameter whose cell wraps the integer prm.f in an RptCellVInt, and which keeps the
 * dimension prm.dim.
 */
package tau.encode.core.rpt

import tau.encode.core.fnc.FncPrmInt

class RptPrmInt( prm : FncPrmInt ) extends RptPrm( prm ): 
  
  _cell = new RptCellVInt( prm.f )
  
  /**
   * Размерность целочисленного элемента отчета
   */
  val dim = prm.dim
  
end RptPrmInt
