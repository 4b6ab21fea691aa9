/*
 * Declares only a value t in time units; the code attaches no calculation to it.
 */
package tau.encode.core.modules.en

import tau.encode.core.fnc.Module

class Timer extends Module {

  ⌘.ID("TimeCounter - 1")
  ⌘.LABEL("Time counter (s) # time")
  ⌘.NOTE("Item used to record time in seconds")

  val t = ⌘.FLOAT("t") UNIT (TIME)

}
