/*
 * Report parameter whose cell wraps prm.f in an RptCellVGas, with str giving TskLocale.gas.
 */
package tau.encode.core.rpt

import tau.encode.core.TskLocale
import tau.encode.core.fnc.FncPrmGas

class RptPrmGas( prm : FncPrmGas ) extends RptPrm( prm ): 
  
  def str = TskLocale.gas
  
  _cell = new RptCellVGas( prm.f )
  
end RptPrmGas
