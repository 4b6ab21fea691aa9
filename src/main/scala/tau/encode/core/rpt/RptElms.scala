package tau.encode.core.rpt

import scala.collection.mutable.ArrayBuffer

import tau.encode.core.fnc.FncElms

/**
 * Элементы отчета - RptElms
 * 
 * @param fncElms FncElms набор элементов
 */
class RptElms( fncElms : FncElms ):
  
  /**
   * Массив элементов отчета
   */
  private val items = 
    val buffer = ArrayBuffer[RptSst]()
    // A null fncElms yields an empty vector. Otherwise the order follows natElms, and elements
    // whose report is empty are dropped.
    if fncElms != null then
      fncElms.natElms.foreach
       { fncElm => 
           val elm = fncElm.rpt
           if !elm.empty then buffer += elm
       }
    buffer.toVector
  
  
  /**
   * Доступ к элементам отчета
   * 
   * @return массив элементов отчета
   */
  def apply( ) : Vector[RptSst] = items
  
  
  /**
   * Добавление элементов отчета
   * 
   * @param rptElms - RptElms добавляемые элементы отчета
   */
  def add( rptElms : RptElms ) : Unit =
    // Elements are paired by position, so both sets must come from element lists that filter the
    // same way.
    for ( ee <- rptElms().indices )
      items(ee).add(rptElms.items(ee))
    
end RptElms
