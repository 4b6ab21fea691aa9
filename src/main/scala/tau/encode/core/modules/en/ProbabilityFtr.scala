/*
 * Appends each incoming y to the shared buffer ys and derives the count n, the mean μ and the
 * sample standard deviation σ from that history. For example, the values 1, 2 and 3 give n = 3, μ
 * = 2 and σ = sqrt((1 + 0 + 1) / 2) = 1. σ falls back to 0.0 while fewer than two values exist.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module
import scala.collection.mutable.ArrayBuffer

class ProbabilityFtr extends Module {

  &.ID("Probability-Ftr - 1")
  &.LABEL("Probability features (gauss) # probability")
  &.NOTE("Probability features of normally distributed random variable")

  val y     = &.FLOAT("y")

  val count = &.INT("n") VALUE 0L NOTE "Number of values"
  val mean  = &.FLOAT("μ") VALUE 0.0 NOTE "Mean value"
  val sigma = &.FLOAT("σ") VALUE 0.1 NOTE "Standard deviation"

  val ys = new ArrayBuffer[Double]()

  & >> count << { ys.append(y); count := ys.length }

  & >> mean << { mean := ys.sum / count }

  // Sample standard deviation (n - 1 in the denominator)
  & >> sigma << { if ((count: Long) > 1L) sigma := Math.sqrt(ys.map(y => y - mean).map(dy => dy * dy).sum / (count - 1L)) else sigma := 0.0 }

}
