package tau.encode.math

/** Дискретизатор отрезка [min,max] вещественной прямой
  *
  * @param min минимум
  * @param max максимум
  */
case class AxisScale(min: Double, max: Double) {

  /**
   * Requires max > min. With max == min, log10 returns -Infinity, order becomes 0 and the tick
   * indices are meaningless.
   */
  val orderPow: Double = Math.log10(max - min)

  // вычисление десятичного порядка step-а сетки с коррекцией
  val order: Double = Math.pow(
    10,
    Math.floor(orderPow) + (if ((orderPow - Math.floor(orderPow)) < .2) -1 else 0)
  )

  // вычисление индексов левого и правого узлов сетки,
  // в границы отрезка или близко к ним
  val nRight: Int = Math.ceil(max / order).toInt
  val nLeft: Int  = Math.floor(min / order).toInt

  // количество тиков на шкале
  val n: Int = nRight - nLeft

  // коррекция количества тиков
  val dn: Int = n match {
    // For odd n from 7 upward, nSpace is 2 * order, so one extra tick makes the span divide evenly into
    // those steps.
    case k if k >= 7 && k % 2 == 1 => 1
    case _ => 0
  }

  // вычисление десятичного порядка подтиков на шкале
  val nSpace: Double = {
    n match {
      case 1     => 0.2 * order
      case 2 | 3 => 0.5 * order
      case 4 | 5 | 6 => 1.0 * order
      case _ => 2.0 * order
    }
  }

  // окончательный левый и правый концы шкалы
  val left:  Double = nLeft * order
  val right: Double = (nRight + dn) * order

}
