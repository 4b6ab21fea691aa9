/*
 * Report parameter whose cell wraps prm.f in an RptCellVMapXYZ, with str "x,y=>z".
 */
package tau.encode.core.rpt

import tau.encode.core.fnc.FncPrmMapXYZ

class RptPrmMapXYZ( prm : FncPrmMapXYZ ) extends RptPrm( prm ):
  
  def str = "x,y=>z"
    
  _cell = new RptCellVMapXYZ( prm.f )
      
end RptPrmMapXYZ
