/*
 * Module for multi-criteria optimisation that measures how far indicator y lies from its limit Y,
 * with the flag mY choosing the sign of the score. It registers two outputs computed from the same
 * inputs: δy, the unweighted deviation in percent, and #y, the deviation scaled by k.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.{FncPrmFlag, FncPrmFlt, Module}

/**
 * Вычисление критерия
 */
class Criterion_2 extends Module{
  ⌘ ID "Критерион - 2"
  ⌘.LABEL("Критерион")
  ⌘.NOTE("Расчет критериона (#y) - относительного отклонения величины показателя (y)"+
                 " от его предельного (минимального или максимального) и неравного нулю значения (Y)"+
                 " с учетом значимости (k) - при многокритериальной оптимизации :"+
                 " #y = k * ( y - Y ) / |Y|")
  val y :FncPrmFlt = ⌘ FLOAT "y" VALUE 1.0 NOTE "Показатель y"
  val y0:FncPrmFlt = ⌘ FLOAT "Y" VALUE 1.0 NOTE "Предельное значение показателя y"
  val my:FncPrmFlag = ⌘ FLAG  "mY" VALUE true UNIT ( true, "минимум", "максимум") NOTE "Вид предельного значения показателя y : минимум или максимум)"
  val k :FncPrmFlt = ⌘ FLOAT "k" VALUE 100.0 NOTE "Коэффициент значимости показателя y"

  /**
   * Относительное отклонение показателя
   */
  val dy:FncPrmFlt = ⌘ FLOAT "δy" UNIT PRC NOTE "Относительное отклонение показателя y от предельного значения"

  /**
   * Критерий
   */
  val sy:FncPrmFlt = ⌘ FLOAT "#y" NOTE "Критерион показателя y"

  // δy ignores mY and k: y = 1.2 and Y = 1 give 20 percent.
  ⌘ >> dy << (() => dy := 100.0*( y - y0 ) / Math.abs(y0) )
  // When mY is true the score uses y − Y, otherwise Y − y, so only the sign changes; with k = 100,
  // y = 1.2 and Y = 1 it gives 20 or −20.
  ⌘.>>(sy) << (() => if( my ) sy := k * ( y - y0 ) / Math.abs(y0) else sy := k * ( y0 - y ) / Math.abs(y0) )
}
