package tau.encode.core.modules.ru

/**
 * Тангенс - 1
 * 
 * Тангенс # tg( a ) ⇒ y
 * 
 * Расчет тангенса параметра (a) : y = tg( a )
 */
class Tangent extends tau.encode.core.fnc.Module:
  ⌘.ID(       "Тангенс - 1")
  ⌘.LABEL(    "Тангенс # tg( a ) ⇒ y")
  ⌘.NOTE(     "Расчет тангенса параметра (a) : y = tg( a )")
                                              
  /**
   * Angle a is in radians, and its default of 0 gives y = 0. Math.tan returns NaN for NaN or
   * infinite a.
   */
  val a   =  ⌘.FLOAT(     "a").
                          VALUE(      0)                            // Угол a радиан
  val y   =  ⌘.FLOAT(     "y")		
    
  // Near odd multiples of π/2 the result grows very large in magnitude.
  ⌘ >> y << { y := Math.tan(a) }

end Tangent
