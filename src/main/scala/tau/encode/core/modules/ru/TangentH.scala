package tau.encode.core.modules.ru

/**
 * Гиперболический тангенс - 1
 * 
 * Гиперболический тангенс # th( a ) ⇒ y
 * 
 * Расчет гиперболического тангенса параметра (a) : y = th( a )
 */
class TangentH extends tau.encode.core.fnc.Module:
  ⌘.ID(       "Гиперболический тангенс - 1")
  ⌘.LABEL(    "Гиперболический тангенс # th( a ) ⇒ y")
  ⌘.NOTE(     "Расчет гиперболического тангенса параметра (a) : y = th( a )")
  /**
   * Default a = 0 gives y = 0.
   */
  val a   =  ⌘.FLOAT(     "a").
                          VALUE(      0)
  val y   =  ⌘.FLOAT(     "y")		
    
  // Math.tanh keeps y in [-1, 1] and reaches exactly ±1 once |a| is large.
  ⌘ >> y << { y := Math.tanh(a) }

end TangentH
