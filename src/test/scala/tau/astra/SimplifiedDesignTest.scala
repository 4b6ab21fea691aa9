/*
 * Gives two compressor modules, written in different step styles, the same inlet state, pressure
 * ratio and efficiency. It then reopens the model and checks both against one hand calculation.
 */
package tau.astra

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SimplifiedDesignTest:
  @Test def compressorsComputeWorkTemperatureAndPressure(): Unit =
    ModelRun.create()
    val re = ModelRun.add("Compressor - R-E-2") // steps written as << { () => … }
    val r = ModelRun.add("Компрессор - Р-1")    // steps written as << { … }
    val pi = math.pow(2.0, 3.5)
    // Each module takes the same four inputs under its own parameter ids, so both must give equal
    // work, exit temperature and exit pressure.
    for (elm, t, p, π, η) <- Seq((re, "T*[2]", "p*[2]", "π*{c}", "η*{c}"), (r, "T*[В]", "p*[В]", "π*{к}", "η*{к}")) do
      ModelRun.flt(elm, t).constant = 300.0
      ModelRun.flt(elm, p).constant = 100.0
      ModelRun.flt(elm, π).constant = pi
      ModelRun.flt(elm, η).constant = 0.8
    ModelRun.reload("compressors")
    val rpt = ModelRun.solve()
    // k = 1.4, cp = 1.005: π^((k−1)/k) = (2^3.5)^(2/7) = 2
    // L = cp·T·(2 − 1)/η = 1.005·300/0.8 = 376.875; T*out = T + L/cp = 300 + 375 = 675; p*out = 100·2^3.5
    for (elm, l, t, p) <- Seq((1, "L{c}", "T*[3]", "p*[3]"), (2, "L{к}", "T*[К]", "p*[К]")) do
      // Element 1 is re and element 2 is r, in the order they were added.
      assertEquals(376.875, ModelRun.value(rpt, elm, l), 1e-9)
      assertEquals(675.0, ModelRun.value(rpt, elm, t), 1e-9)
      assertEquals(100.0 * pi, ModelRun.value(rpt, elm, p), 1e-9)
