package tau.astra

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

import tau.encode.core.Tsk
import tau.encode.core.inf.InfSrvBound

class ModelFileTest:
  @Test def exportedOutputAndOptimisationTargetSurviveSaveAndOpen(): Unit =
    val root = ModelRun.create()
    val box = ModelRun.add(Tsk.BOX.id)
    val sub = box.elms.add(Tsk.module("Subtraction - 1"))
    ModelRun.flt(sub, "b").constant = 3.0
    val x = box.prms.add(sub.prms("a").get, isInput = true)
    val d = box.prms.add(sub.prms("y").get, isInput = false)
    val square = ModelRun.add("Multiplication - 1")
    square.prms("a").get.dtmSetLnk(d)
    square.prms("b").get.dtmSetLnk(d)
    val optmz = root.activateOptmz()
    x.dtmSetOpr()
    optmz.setZot(ModelRun.flt(square, "y"))
    val bound = optmz.addBp(ModelRun.flt(box, "y"))
    bound.boundType = InfSrvBound.GEQ
    bound.boundVal = 1.0
    x.reporting = true
    d.reporting = true
    // min (x − 3)² subject to x − 3 ≥ 1: x = 4, z = 1; without the bound x = 3, without the
    // target the solve is refused, without the exported output the file does not open.
    for rpt <- Seq(ModelRun.solve(), { ModelRun.reload("exported"); ModelRun.solve() }) do
      assertEquals(4.0, ModelRun.value(rpt, 1, "a"), 1e-5)
      assertEquals(1.0, ModelRun.value(rpt, 2, "y"), 1e-5)
