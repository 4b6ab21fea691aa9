/*
 * Turns indicator y into target function z for single-criterion optimization. When the type flag
 * is true (labelled minimization), z = y; otherwise z = -y, so y = 2.5 gives z = -2.5.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

class TargetOpt extends Module {

  ⌘.ID("Target - 1")
  ⌘.LABEL("Target function (1)")
  ⌘.NOTE("Calculation of the target function for single-criterion optimization")

  val y = ⌘.FLOAT("y") VALUE 1.0 NOTE ("Indicator")
  val ot = ⌘.FLAG("type") VALUE true UNIT((true, "minimization", "maximization")) NOTE ("Optimization type")
  val z = ⌘.FLOAT("z") NOTE ("Target function")

  ⌘ >> z << { if (ot) z := y else z := -y }

}
