/*
 * Report parameter whose cell wraps prm.f in an RptCellVMapC, with str "c-map".
 */
package tau.encode.core.rpt

import tau.encode.core.fnc.FncPrmMapC

class RptPrmMapC( prm : FncPrmMapC ) extends RptPrm( prm ):
  
  def str = "c-map"
    
  _cell = new RptCellVMapC( prm.f )
      
end RptPrmMapC
