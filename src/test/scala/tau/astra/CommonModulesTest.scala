package tau.astra

import org.junit.jupiter.api.Assertions.{assertEquals, assertTrue}
import org.junit.jupiter.api.Test

class CommonModulesTest:
  @Test def functionLiteralStepsRun(): Unit =
    ModelRun.create()
    val division = ModelRun.add("Division - 1")
    ModelRun.flt(division, "a").constant = 7.0
    ModelRun.flt(division, "b").constant = 2.0
    ModelRun.reload("division")
    // y = a / b, a step written as << { () => … }
    assertEquals(3.5, ModelRun.value(ModelRun.solve(), 1, "y"), 1e-12)
