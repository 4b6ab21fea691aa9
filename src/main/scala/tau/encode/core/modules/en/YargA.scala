/*
 * Maps input a to output y through the table function Y(a), whose axes are labelled a and y; a
 * defaults to 0.0.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

class YargA extends Module {

  ⌘.ID("Table function Y(a)- 1")
  ⌘.LABEL("Table function Y(a) # Y( a ) ⇒ y")
  ⌘.NOTE("Calculation of the parameter value (y) depending on the parameter (a) by the table function Y(a) : y = Y( a )")

  val y_arg_a = ⌘.LINE_XY("Y(a)") X_LABEL "a" Y_LABEL "y" NOTE "Table function"

  val a = ⌘.FLOAT("a") VALUE 0.0
  val y = ⌘.FLOAT("y")

  ⌘ >> y << { y := y_arg_a.y(a) }

}
