package tau.astra

import java.nio.file.Files

import org.junit.jupiter.api.Assertions.{assertEquals, assertTrue}
import org.junit.jupiter.api.Test

import tau.encode.core.Tsk
import tau.encode.math.MathUtils

class CommonModulesTest:
  @Test def functionLiteralStepsRun(): Unit =
    ModelRun.create()
    val division = ModelRun.add("Division - 1")
    ModelRun.flt(division, "a").constant = 7.0
    ModelRun.flt(division, "b").constant = 2.0
    ModelRun.reload("division")
    // y = a / b, a step written as << { () => … }
    assertEquals(3.5, ModelRun.value(ModelRun.solve(), 1, "y"), 1e-12)

  @Test def randomUniformStepRuns(): Unit =
    ModelRun.create()
    ModelRun.add("Random - 1")
    ModelRun.reload("random")
    // y = math.random ∈ [0, 1); the module has no bound inputs. The declared VALUE is 0.0, so a
    // step that never ran would report exactly 0.0 (a drawn 0.0 has probability 2^-53).
    val y = ModelRun.value(ModelRun.solve(), 1, "y")
    assertTrue(0.0 < y && y < 1.0, s"y = $y")

  @Test def gaussianSamplesSpreadBySigma(): Unit =
    val samples = Seq.fill(200000)(MathUtils.randGauss(5.0, 2.0))
    val mean = samples.sum / samples.size
    val sigma = math.sqrt(samples.map(x => (x - mean) * (x - mean)).sum / samples.size)
    assertEquals(5.0, mean, 0.05)
    assertEquals(2.0, sigma, 0.04)

  @Test def modelFileWithRootModuleModelLoads(): Unit =
    tau.astra.Astra.version // registers the modules, ru.Box_2 ("Модель") among them
    val file = Files.createTempFile("box2", ".model").toFile
    file.deleteOnExit()
    Files.writeString(file.toPath,
      """<SST module="Модель" label="Модель">
        |  <ELMS iter_lim="1000" eps="1.0E-7" rdiff="0.00333"/>
        |  <PRMS/>
        |  <OPR clazz="Calculation"/>
        |</SST>""".stripMargin)
    Tsk.create(file)
    assertTrue(Tsk.inf.isDefined)
    assertEquals("Модель", Tsk.inf.get.module.id)
    assertEquals("Модель", Tsk.inf.get.label)
