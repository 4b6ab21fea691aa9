package tau.astra

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

import tau.ecode.tgd.{Gas, GasFlow}
import tau.encode.core.inf.InfPrmGasFlow

class AdvancedDesignTest:
  @Test def compressionComputesWorkAndPower(): Unit =
    ModelRun.create()
    val c = ModelRun.add("U1 - Compression - 1")
    c.prms("Ξ[O]").get.asInstanceOf[InfPrmGasFlow].gasFlow = GasFlow(Gas.AIR, 300.0, 100.0, 2.5)
    ModelRun.flt(c, "Π*{к}").constant = 8.0
    ModelRun.flt(c, "η*{к}").constant = 0.8
    ModelRun.reload("compression")
    val rpt = ModelRun.solve()
    // Isentropic exit: π(T2s) = π(T1)·Π; L = (i(T2s) − i(T1))/η; N = G·L with G = 2.5 kg/s.
    // Only the air property functions i, π and their inverse come from tgd.
    val air = Gas.AIR
    val lw = (air.i(air.t_arg_π(air.π(300.0) * 8.0)) - air.i(300.0)) / 0.8
    // Rough hand check with cp = 1.005, k = 1.4: 1.005·300·(8^(2/7) − 1)/0.8 ≈ 305 kJ/kg
    assertEquals(305.0, lw, 10.0)
    assertEquals(lw, ModelRun.value(rpt, 1, "L{к}"), 1e-9)
    assertEquals(2.5 * lw, ModelRun.value(rpt, 1, "N{к}"), 1e-9)

  @Test def turbineEfficiencyTakesEachScaledCorrectionOnce(): Unit =
    ModelRun.create()
    val turbine = ModelRun.add("U1 - Eta-T - 1")
    for (id, v) <- Seq("K{Δη{A}}" -> 2.0, "K{Δη{охл}}" -> 2.0, "g{охл.са}" -> 0.04) do
      ModelRun.flt(turbine, id).constant = v
    ModelRun.reload("eta")
    val rpt = ModelRun.solve()
    // Δη{охл} = −0.75 · 2 · 0.04 = −0.06 already holds its coefficient, as Δη{A} does
    assertEquals(-0.06, ModelRun.value(rpt, 1, "Δη{охл}"), 1e-12)
    assertEquals(0.9 + ModelRun.value(rpt, 1, "Δη{A}") - 0.06, ModelRun.value(rpt, 1, "η*{т}"), 1e-12)

  @Test def smallCoreMassTakesTheLowestBand(): Unit =
    ModelRun.create()
    ModelRun.flt(ModelRun.add("U1 - Mass-TRDD_sm - 1"), "G{в}").constant = 4.0
    ModelRun.reload("mass-trdd")
    val rpt = ModelRun.solve()
    // At 101.325 kPa and 288.15 K with m = 1, G{вI.пр} = 4 / 2 = 2 lies in the band up to 5
    assertEquals(2.0, ModelRun.value(rpt, 1, "G{вI.пр}"), 1e-12)
    assertEquals(20.9, ModelRun.value(rpt, 1, "K{M}"), 0.0)
    assertEquals(0.8, ModelRun.value(rpt, 1, "K{G}"), 0.0)
