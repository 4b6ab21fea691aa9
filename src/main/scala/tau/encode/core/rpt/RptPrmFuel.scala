/*
 * Report parameter whose starting cell wraps prm.f in an RptCellVFuel.
 */
package tau.encode.core.rpt

import tau.encode.core.fnc.FncPrmFuel

class RptPrmFuel( prm : FncPrmFuel ) extends RptPrm( prm ): 
  
  _cell = new RptCellVFuel( prm.f )
  
end RptPrmFuel
