package tau.encode.core.rpt

/**
 * Значения отчета
 */
class RptCellVal extends RptCell:
  
  /**
   * Уровень вложенности
   * 
   * return уроень вложенности
   */
  override def rank : Int = 0

end RptCellVal
