/*
 * Report parameter whose cell wraps prm.f in an RptCellVMapT, with str "t-map".
 */
package tau.encode.core.rpt

import tau.encode.core.fnc.FncPrmMapT

class RptPrmMapT( prm : FncPrmMapT ) extends RptPrm( prm ):
  
  def str = "t-map"
    
  _cell = new RptCellVMapT( prm.f )
      
end RptPrmMapT
