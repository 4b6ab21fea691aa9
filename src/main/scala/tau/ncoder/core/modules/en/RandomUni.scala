/*
 * Module whose float output y is set by the block attached to it to scala.math.random, a uniform
 * double in [0, 1).
 */
package tau.ncoder.core.modules.en

import tau.encode.core.fnc._

class RandomUni extends Module {

  &.ID(        "Random - 1"                                            )
  &.LABEL(     "Random number (uniform) # random() ⇒ y"                )
  &.NOTE(      "Uniformly distributed random variable from the range [0...1) : y = random()")

  val y = &.FLOAT("y").VALUE(0.0).NOTE("Random variable"               )

  & >> y << { () =>
    y := math.random
  }

}
