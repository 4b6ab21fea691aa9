/*
 * Checks the aircraft mass module from start to end: seven inputs are fixed, the model is saved
 * and reopened, and the solved masses are compared with values worked out by hand.
 */
package tau.astra

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FlightMissionTest:
  @Test def aircraftMassesFollowFromInputs(): Unit =
    ModelRun.create()
    val m = ModelRun.add("F - MassAircraft - 1")
    for (id, v) <- Seq("M{т.п}" -> 20.0, "k{т.анз}" -> 0.1, "k{т.рз}" -> 0.05, "M{су}" -> 12.0,
        "M{кн}" -> 25.0, "m{пл}" -> 0.5, "m{со}" -> 0.1) do ModelRun.flt(m, id).constant = v
    // Solving after the reload, not before, checks that the fixed constants survive the saved
    // file.
    ModelRun.reload("mass")
    val rpt = ModelRun.solve()
    // M{т} = 20 + 0.1·20 + 0.05·20 = 23; M0 = (12 + 23 + 25)/(1 − 0.5 − 0.1) = 60/0.4 = 150
    // M{сн} = 0.5·150 + 0.1·150 + 12 = 102; m{сн} = 102/150 = 0.68
    assertEquals(23.0, ModelRun.value(rpt, 1, "M{т}"), 1e-9)
    assertEquals(150.0, ModelRun.value(rpt, 1, "M{0}"), 1e-9)
    assertEquals(102.0, ModelRun.value(rpt, 1, "M{сн}"), 1e-9)
    assertEquals(0.68, ModelRun.value(rpt, 1, "m{сн}"), 1e-12)
