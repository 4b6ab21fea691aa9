/*
 * Report parameter whose starting cell wraps the string prm.f in an RptCellVStr.
 */
package tau.encode.core.rpt

import tau.encode.core.fnc.FncPrmStr

class RptPrmStr( prm : FncPrmStr ) extends RptPrm( prm ): 

  _cell = new RptCellVStr( prm.f )

end RptPrmStr
