/*
 * Module producing a normally distributed random float y; the block attached to y draws each new
 * value from MathUtils.randGauss using the float parameters mean (default 0.0) and sigma (default
 * 0.1).
 */
package tau.ncoder.core.modules.en

import tau.encode.core.fnc._
import tau.encode.math.MathUtils

class RandomGauss extends Module {

  &.ID(      "Random - 2"                                             )
  &.LABEL(   "Random number (normal) # randomGauss(m,σ) ⇒ y"          )
  &.NOTE(    "Normally distributed random variable : y = randomGauss(m,σ)")

  val mean  = &.FLOAT("μ").VALUE(0.0).NOTE("Mean value"              )
  val sigma = &.FLOAT("σ").VALUE(0.1).NOTE("Standard deviation"      )
  val y     = &.FLOAT("y").VALUE(0.0).NOTE("Random variable"         )

  & >> y << { () =>
    y := MathUtils.randGauss(mean,sigma)
  }

}
