/*
 * Report parameter whose cell wraps prm.f in an RptCellVGasFlow, with str giving
 * TskLocale.gas_flow.
 */
package tau.encode.core.rpt

import tau.encode.core.TskLocale
import tau.encode.core.fnc.FncPrmGasFlow

class RptPrmGasFlow( prm : FncPrmGasFlow ) extends RptPrm( prm ): 
  
  def str = TskLocale.gas_flow
    
  _cell = new RptCellVGasFlow( prm.f )
      
end RptPrmGasFlow
