package tau.encode.core.rpt

/**
 * Ячейка отчета
 */
abstract class RptCell:
  
  /**
   * Уровень вложенности
   * 
   * return уроень вложенности
   */
  def rank : Int
  
end RptCell
