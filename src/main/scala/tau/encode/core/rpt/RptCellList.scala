package tau.encode.core.rpt

import scala.collection.mutable.ArrayBuffer

/**
 * Ячейка-список отчета
 */
class RptCellList extends RptCell:
 
  /**
   * Набор элементов
   */
  val items = ArrayBuffer[RptCell]()
  
  /**
   * Уровень вложенности
   * 
   * return уроень вложенности
   */
  override def rank : Int =
    // Only the head decides the depth. A list of value cells has rank 1; a list of such lists has
    // rank 2.
    if items.isEmpty then 0 else items.head.rank + 1
  
end RptCellList
