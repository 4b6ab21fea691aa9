package tau.encode.core.rpt

import tau.encode.core.fnc.FncPrmFlag

class RptPrmFlag( prm : FncPrmFlag ) extends RptPrm( prm ): 

  /**
   * Cтрока при истинном значении
   */
  val trueStr = prm.trueStr

  /**
   * Cтрока при ложном значении
   */
  val falseStr = prm.falseStr
  
  // The flag value comes from prm.f, and trueStr and falseStr label its states.
  _cell = new RptCellVFlag( prm.f )
  
end RptPrmFlag
