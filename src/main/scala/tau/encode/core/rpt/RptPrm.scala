package tau.encode.core.rpt

import tau.encode.core.fnc.FncPrm

/**
 * Параметр отчета
 * 
 * @param prm параметр       
 */
abstract class RptPrm( prm : FncPrm ): 
  
  /**
   * Имя элемента отчета
   */
  val label = prm.label
  
  /**
   * Примечание к элементу отчета
   */
  val note = prm.note
  
  /**
   * Значение элемента отчета
   */
  protected var _cell : RptCell = null
  /**
   * Subclasses assign _cell in their constructor bodies, because rank and add read it.
   */
  def cell : RptCell = _cell
  
  def rank : Int = cell.rank
  
  /**
   * For example, adding b to value a gives [a, b]. Adding c of rank 0 then appends it directly:
   * [a, b, c]. Adding a rank-1 list to [a, b] gives [[a, b], list].
   */
  def add( prm : RptPrm ) : Unit = 
    // при равной вложенности текущее значение оборачивается в список
    if rank == prm.rank then
      val cl = RptCellList()
      cl.items += cell
      _cell = cl
    // After the wrap, the current cell is a list one level deeper than prm.cell.
    cell match
      case cl : RptCellList => cl.items  += prm.cell

end RptPrm
