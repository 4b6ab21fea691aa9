/*
 * Declares a module with inputs y, Y and k and output δy. It registers a closure that computes the
 * weighted relative deviation of y from Y.
 */
package tau.encode.core.modules.ru

import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.Module

class Criterion_3 extends Module:
  ⌘.ID( "Критерион - 3" )
  ⌘.LABEL( "Невязка # невязка" )
  ⌘.NOTE( "Расчет невязки (#y) - относительного отклонения величины параметра (y) от его номинального значения (Y) с учетом значимости (k) : #y = k * ( y - Y ) / max( 1.0 ; |Y| )" )

  val y  = ⌘ FLOAT "y" VALUE 1.0 NOTE "Параметр y"
  val y0 = ⌘ FLOAT "Y" VALUE 1.0 NOTE "Предельное значение параметра y"
  val k  = ⌘ FLOAT "k" VALUE 1.0 NOTE "Коэффициент значимости параметра y"
  val dy = ⌘ FLOAT "δy" NOTE "Относительное отклонение параметра y от номинального значения"

  // The denominator is at least 1, so when |Y| is below 1 the deviation is absolute. For example,
  // y=3, Y=2, k=1 gives 1·1/2 = 0.5.
  ⌘ >> dy << (() => dy := k * ( y - y0 ) / Math.max( 1.0 , Math.abs( y0 ) ) )
