/*
 * Tests map-based elements away from their design point: turbine efficiency and flow share at and
 * off the design ratio, a compressor map kept across save and reopen, and a compressor map read
 * from a LINES file, with its approximation switched and a malformed file refused.
 */
package tau.astra

import java.nio.file.Files

import org.junit.jupiter.api.Assertions.{assertEquals, assertThrows, assertTrue}
import org.junit.jupiter.api.Test

import tau.encode.core.inf.{InfPrmMapC, InfSst}
import tau.encode.math.{ApproxASpline, ApproxPolyLine, Point}

class OffDesignTest:
  /**
   * Looks up the compressor map parameter by id; a missing id fails at get, and any other type
   * fails at the cast.
   */
  private def mapC(elm: InfSst): InfPrmMapC = elm.prms("хар.к").get.asInstanceOf[InfPrmMapC]

  @Test def turbineMapGivesEfficiencyAtAndOffDesign(): Unit =
    ModelRun.create()
    val turbine = ModelRun.add("U1 - Map-T - 2")
    ModelRun.reload("turbine")
    val design = ModelRun.solve()
    // η = η<0> × e(1, 1) = 0.9 × 1
    assertEquals(0.9, ModelRun.value(design, 1, "η*{т}"), 1e-12)
    assertTrue(ModelRun.value(design, 1, "A{т}").isFinite && ModelRun.value(design, 1, "F[СА]").isFinite)
    // The off-design ratio goes on the reopened model's element, because the next solve runs on
    // that model.
    ModelRun.flt(ModelRun.reload("turbine").elms(1), "Π*{т}<отн>").constant = 0.5
    val off = ModelRun.solve()
    // line n = 1: pi 0.389287 → e 0.906757, a 0.78649484; pi 0.637968 → e 0.967233, a 0.93713402
    // at pi 0.5, t = 0.110713 / 0.248681 = 0.445201: e = 0.933681, a = 0.853560
    assertEquals(0.9 * 0.933681, ModelRun.value(off, 1, "η*{т}"), 1e-6)
    // Flow share is checked as 0.97 times the interpolated a, just as efficiency is 0.9 times e.
    assertEquals(0.97 * 0.853560, ModelRun.value(off, 1, "a{т}"), 1e-6)

  @Test def compressorMapSurvivesSaveAndLoad(): Unit =
    ModelRun.create()
    val compressor = ModelRun.add("U1 - Map-C - 2")
    ModelRun.flt(compressor, "Π*{к}<отн>").constant = 0.9
    val map = mapC(compressor).map
    val before = ModelRun.solve()
    val loaded = ModelRun.reload("compressor").elms(1)
    assertEquals(map, mapC(loaded).map)
    val after = ModelRun.solve()
    for label <- Seq("n{пр}<отн>", "η*{к}") do
      // Zero tolerance: the same map and inputs must give identical numbers before and after the
      // reload.
      assertEquals(ModelRun.value(before, 1, label), ModelRun.value(after, 1, label), 0.0)

  @Test def compressorMapLoadsFromFile(): Unit =
    ModelRun.create()
    val compressor = ModelRun.add("U1 - Map-C - 2")
    val dir = Files.createTempDirectory("maps")
    // Points out of angle order about top: the reader puts them in order.
    val good = Files.writeString(dir.resolve("hand.mapc"),
      """<LINES approx="polyline" top_g="0" top_pi="0">
        |  <LINE n="0.9"><POINT g="0.9" pi="0.6" e="0.95"/><POINT g="1.0" pi="0.4" e="0.9"/><POINT g="0.8" pi="0.8" e="0.9"/></LINE>
        |  <LINE n="1.1"><POINT g="1.3" pi="0.5" e="0.9"/><POINT g="1.2" pi="0.8" e="1.0"/><POINT g="1.1" pi="1.1" e="0.9"/></LINE>
        |</LINES>""".stripMargin).toFile
    mapC(compressor).mapLoad(good)
    val map = mapC(compressor).map
    assertEquals(Point(0, 0), map.top)
    assertEquals(Seq(0.8, 0.6, 0.4), map.ls.head.gpies.map(_.pi).reverse)
    // g = 1, pi = 1 lies on the 45° ray through (0.8, 0.8) of line 0.9 and (1.1, 1.1) of line 1.1:
    // n = 0.9 + 0.2 × (1 − 0.8) / (1.1 − 0.8) = 31 / 30, e = 0.9 on both, η = 0.88 × 0.9
    ModelRun.flt(compressor, "q(λ[O])<отн>").constant = 1.0
    ModelRun.flt(compressor, "Π*{к}<отн>").constant = 1.0
    val solved = ModelRun.solve()
    val polyline = ModelRun.value(solved, 1, "n{пр}<отн>")
    assertEquals(31.0 / 30.0, polyline, 1e-9)
    assertEquals(0.88 * 0.9, ModelRun.value(solved, 1, "η*{к}"), 1e-9)
    // Switching to the A-spline and back to polyline must leave n exactly as it was before.
    mapC(compressor).setApASpline()
    assertEquals(ApproxASpline, mapC(compressor).map.approx)
    mapC(compressor).setApPolyLine()
    assertEquals(ApproxPolyLine, mapC(compressor).map.approx)
    assertEquals(polyline, ModelRun.value(ModelRun.solve(), 1, "n{пр}<отн>"), 0.0)
    val bad = Files.writeString(dir.resolve("bad.mapc"), "<MAP/>").toFile
    // mapLoad throws on a root other than LINES before assigning, so the map loaded earlier must
    // remain.
    assertThrows(classOf[Exception], () => mapC(compressor).mapLoad(bad))
    assertEquals(map, mapC(compressor).map)
