/*
 * Builds a model with one duct element, sets its inlet total pressure, saves and reopens it, then
 * checks the solved outlet pressure.
 */
package tau.astra

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class AstraTest:
  @Test def loadsAndSolvesARegisteredModule(): Unit =
    ModelRun.create()
    val duct = ModelRun.add("Duct - R-E-1")
    ModelRun.flt(duct, "p*[5]").constant = 300.0
    ModelRun.reload("duct")
    val rpt = ModelRun.solve()
    // p*[6] = p*[5] × σ{duct} = 300 × 0.99
    assertEquals(297.0, ModelRun.value(rpt, 1, "p*[6]"), 1e-9)
