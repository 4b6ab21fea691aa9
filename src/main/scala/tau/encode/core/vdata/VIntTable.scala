package tau.encode.core.vdata

import scala.collection.mutable.ArrayBuffer

/**Класс VIntTable задает таблицу порядок -> число, которая описывает одну вариацию параметра. Параметр может иметь различные значения. Каждой вариации отвечает пара чисел (порядок, число).

Допускаются любые значения числа, в том числе отрицательные, а также, одинаковые для разных значений порядка (permanent).*/
class VIntTable(firstNum: Long) {
/**В таблице всегда хранится значение для порядка 1. Оно задается как аргумент конструктора. Значения для других порядков могут как присутствовать в таблице, так и отсутствовать. При изменении числа значение задается вручную. При его отсутствии значение вычисляется линейно по ближайшим заданным порядкам (интерполяция между ними либо экстраполяция за последним). Если задан только порядок 1, берется его значение.*/
  case class VIntCell(order: Int, num: Long)
  private var cells = new ArrayBuffer[VIntCell]
  cells += VIntCell(1, firstNum)  /*слева - порядок, справа - число*/

  def sort(): Unit = {
    cells = cells.sortWith( _.order < _.order )
  }
  
  def add(newOrder: Int, newNum: Long): Unit = {   /*добавить значение для нового или существующего порядка*/
    // Orders below 1 are ignored without any signal; order 1 can be overwritten here.
    if ( newOrder >= 1 ) {
      cells.find( x => x.order == newOrder ) match {
        // Any existing cell for this order is dropped first, so each order appears at most once.
        case Some(cell) => cells -= cell
        case None =>
      }
      cells += VIntCell(newOrder, newNum)
      // Keeps cells ascending by order, which the binary search in numExtraLine relies on.
      sort()
    }
  }
  
  def add(newOrder: Int): Unit = {   /*добавить значение для пока отсутствующего порядка*/
    if ( newOrder >= 2 ) {
      cells.find( _.order == newOrder ) match {
        case None => {
          // The number is computed before insertion, from the neighbours the new order falls
          // between.
          val num = numExtraLine( newOrder )
          cells += VIntCell(newOrder, num)
          sort()
        }
        case _ =>
      }
    }
  }
  
  def changeOrder(oldOrder: Int, newOrder: Int): Unit = {
    // Order 1 can never be moved or deleted, so cells never become empty.
    if ( oldOrder >= 2 && oldOrder != newOrder && newOrder >= 1) {
      cells.find( _.order == oldOrder ) match {
        case Some(cell) => {
          val newNum = cell.num
          cells -= cell
          // If newOrder already exists, its number is replaced by the moved one.
          add(newOrder, newNum)
        }
        case _ =>
      }
    }
  }
  /*удалить существующий порядок*/
  def del(delOrder: Int): Unit = {
    if ( delOrder >= 2 ) {
      cells.find( _.order == delOrder ) match {
        case Some(cell) => cells -= cell
        case None =>
      }
    }
  }
  
  /*число для порядка по линейной зависимости между ближайшими заданными порядками*/
  def numExtraLine(order: Int): Long = {
    // With several cells and order beyond the last, left and right end as the last two cells,
    // giving extrapolation.
    var rightIdx = if ( order > 1 ) cells.length - 1 else math.min(cells.length - 1, 1)  /*индекс в cells, соответствующий концу отрезка (порядок >= искомого)*/
    var leftIdx = if ( order < cells.last.order ) 0 else math.max(0, rightIdx - 1)  /*индекс в cells, соответствующий началу отрезка (порядок <= искомого)*/
    while ( leftIdx < rightIdx - 1 ) {
      val currIdx = (leftIdx + rightIdx)/2
      if ( order < cells(currIdx).order )  /*искомый порядок меньше порядка в центре отрезка*/
        rightIdx = currIdx
      else {  /*искомый порядок больше или равен порядку в центре отрезка*/
        // currIdx + 1 exists because currIdx < rightIdx.
        if ( cells(currIdx + 1).order < order )  /*искомый порядок больше порядка для индекса, следующего за серединным*/
          leftIdx = currIdx + 1
        else {
          leftIdx = currIdx
          rightIdx = currIdx + 1
        }
      }
    }
    val leftNum: Long = cells(leftIdx).num
    val leftOrder: Int = cells(leftIdx).order
    var diff: Double = 0
    // With a single cell diff stays 0 and the order-1 number is returned. Example: cells
    // (1,10),(3,30): order 2 gives 20, order 5 gives 50.
    if ( leftIdx != rightIdx ) diff = ( 1.0 * cells(rightIdx).num - leftNum )/( cells(rightIdx).order - leftOrder )
    math.round(leftNum + diff * (order - leftOrder))
  }
  
  def isDefined(order: Int): Boolean = {
    cells.find( _.order == order ) match {
      case Some(_) => true
      case _ => false
    }
  }
  
  def lastOrder: Int = {
    cells.last.order
  }
  
  def tblOrders: Vector[Int] = {
    cells.map( _.order ).toVector
  }
  
  def num(order: Int): Long = {
    cells.find( _.order == order ) match {
      case Some(cell) => cell.num
      case None => numExtraLine(order)
    }
  }
  
  def allNums: scala.collection.immutable.IndexedSeq[Long] = {
    // One entry per order from 1 to the last order; index 0 is order 1.
    for ( order <- 1 to cells.last.order ) yield this.num(order)
  }
  
  def rangeStr: String = {
    if ( cells.length == 1 )
      s"[${cells(0).num}]"
    else
      // cells(0) is order 1 because cells stay sorted.
      s"(${cells.last.order}) [${cells(0).num} ...]"
  }

}
