/*
 * Computes the objective z of a single-criterion optimization from indicator y, with flag ot
 * choosing the sign. The ⌘ >> z << block assigns z, and y defaults to 1 while ot defaults to true.
 */
package tau.encode.core.modules.ru

/**
 * Целевая функция - 1
 * 
 * Расчет целевой функции при однокритериальной оптимизации
 */
class TargetOpt extends tau.encode.core.fnc.Module:
  ⌘.ID(             "Целевая функция - 1")
  ⌘.LABEL(          "Целевая функция (1)")
  ⌘.NOTE(           "Расчет целевой функции при однокритериальной оптимизации")

  val y           =  ⌘.FLOAT(      "y").
                                VALUE(    1).
                                NOTE(     "Показатель y")

  val ot          =  ⌘.FLAG(       "тип").
                                VALUE(    true).
                                UNIT(     (true, "минимизация", "МАКСИМИЗАЦИЯ")).
                                NOTE(     "Тип оптимизации")

  val z           =  ⌘.FLOAT(      "z").
                                NOTE(     "Целевая функция z")
    
  // With the defaults y = 1 and ot = true, z = 1. With ot false, z = -y = -1.
  ⌘ >> z << { (ot : Boolean) match
                { case true => z :=  y
                  case _    => z := -y }
            }

end TargetOpt
