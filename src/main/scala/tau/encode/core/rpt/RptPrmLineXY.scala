/*
 * Report parameter whose cell wraps prm.f in an RptCellVLineXY, with str "x=>y".
 */
package tau.encode.core.rpt

import tau.encode.core.fnc.FncPrmLineXY

class RptPrmLineXY( prm : FncPrmLineXY ) extends RptPrm( prm ):
  
  def str = "x=>y"
    
  _cell = new RptCellVLineXY( prm.f )
      
end RptPrmLineXY
