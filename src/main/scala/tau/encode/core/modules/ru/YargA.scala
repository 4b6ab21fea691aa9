package tau.encode.core.modules.ru

/**
 * Табличная функция Y(a)- 1
 * 
 * Табличная функция Y(a) # Y( a ) ⇒ y
 * 
 * Определение значения параметра (y) в зависимости от параметра (a) по табличной функции Y(a) : y = Y( a )
 */
class YargA extends tau.encode.core.fnc.Module:
  ⌘.ID(       "Табличная функция Y(a)- 1")
  ⌘.LABEL(    "Табличная функция Y(a) # Y( a ) ⇒ y")
  ⌘.NOTE(     "Определение значения параметра (y) в зависимости от параметра (a) по табличной функции Y(a) : y = Y( a )")
                                              
  /**
   * The table maps argument a to result y, and the axis labels match those parameter names.
   */
  val y_arg_a =  ⌘.LINE_XY(   "Y(a)").
                          X_LABEL(  "a").
                          Y_LABEL(  "y").
                          NOTE(     "Табличная функция Y(a)")
                                              
  /**
   * Default a = 0, so y starts as the table value at zero.
   */
  val a  =  ⌘.FLOAT(     "a").
                          VALUE(    0)                            // аргумент
  val y  =  ⌘.FLOAT(     "y")		
    
  // The table is looked up again with the current a every time this calculation runs.
  ⌘ >> y << { y := y_arg_a.y( a ) }

end YargA
