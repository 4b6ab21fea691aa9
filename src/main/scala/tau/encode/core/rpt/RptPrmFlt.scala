package tau.encode.core.rpt

import tau.encode.core.fnc.FncPrmFlt

class RptPrmFlt( prm : FncPrmFlt ) extends RptPrm( prm ): 
  
  // This is assigned before dim and digits, after the base constructor set _cell to null.
  _cell = new RptCellVFlt( prm.f )
  
  /**
   * Размерность вещественного элемента отчета
   */
  val dim = prm.dim
  
  /**
   * Число значащих цифр в дробной части вещественного элемента отчета
   */
  val digits = prm.digits
  
end RptPrmFlt
