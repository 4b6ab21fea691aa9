/*
 * Numeric constants plus helpers for rounding, squaring and drawing Gaussian random values.
 */
package tau.encode.math

object MathUtils {
  val SMALL_NUM:      Double = 0.0000000001
  val BIG_NUM:        Double = 10000000000.0
  val MAX_NUM:        Double = 100000000000.0
  val DEG_TO_RAD:     Double = Math.PI / 180.0
  val RAD_TO_DEG:     Double = 180.0 / Math.PI
  val rPI:            Double = 1.0 / Math.PI

  /**
   * Adds 0.5 before flooring, so halves round upward, e.g. round(1.25, 1) = 1.3 and round(-1.25,
   * 1) = -1.2.
   */
  def round(value: Double, digits: Int): Double = Math.floor(value * Math.pow(10, digits) + 0.5) / Math.pow(10, digits)

  def sq(value: Double): Double = value*value

  def randGauss(mean: Double, sigma: Double):Double =
    var e = 0.0
    // -log of a uniform value gives an exponential sample.
    e = -Math.log(Math.random)
    // Keeps e with probability exp(-(e-1)²/2); a random sign then makes results symmetric about
    // mean.
    while (Math.exp(-(e - 1.0) * (e - 1.0) / 2.0) <= Math.random()) do e = -Math.log(Math.random)
    mean + sigma * (if (Math.random() < 0.5) e else -e)
}
