/*
 * Computes jet engine performance figures from ambient pressure, three gas-flow states, nozzle
 * thrust and hourly fuel flow. Each `⌘ >> target << closure` block pairs a derived parameter with
 * the closure that assigns it. The results chain together: `gv` feeds `j` and `frc_ud`, `j` feeds
 * `frc`, and `frc` feeds `frc_ud` and `c_ud`.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule
import tau.ecode.tgd.TGD.eta_compression
import tau.encode.core.fnc.{FncPrmFlt, FncPrmGasFlow}
import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.FncPrmGasFlow._

class U1_A5_Ftr_TRD_Dsm_1 extends AstraModule:
    ⌘.ID("U1 - Ftr-TRD_Dsm - 1")
    ⌘.LABEL("Показатели ТРД[Дсм] # показатели")
    ⌘.NOTE("Расчет показателей рабочего процесса ТРД и ТРДДсм.")

    val p_h: FncPrmFlt =
        ⌘.FLOAT("p[Н]").UNIT(PRES).VALUE(101.325)
            .NOTE("Давление атмосферного воздуха")

    val rt_h: FncPrmGasFlow =
        ⌘.GFLOW("Ξ[ВХ]").VALUE(GF_MAIN)
            .NOTE("Параметры невозмущенного потока воздуха перед двигателем")

    val rt_v: FncPrmGasFlow =
        ⌘.GFLOW("Ξ[В]").VALUE(GF_MAIN)
            .NOTE("Параметры потока рабочего тела в сечении на входе в компрессор")

    val rt_k: FncPrmGasFlow =
        ⌘.GFLOW("Ξ[К]").VALUE(GF_MAIN)
            .NOTE("Параметры потока рабочего тела в сечении на выходе из компрессора")

    val pi_sum: FncPrmFlt =
        ⌘.FLOAT("Π{Σ}").UNIT(PI_SUM)
            .NOTE("Суммарная степень повышения давления в двигателе")

    val pi_k_sum: FncPrmFlt =
        ⌘.FLOAT("Π*{кΣ}").UNIT(PI_K)
            .NOTE("Суммарная степень повышения давления в компрессоре")

    val eta_k_sum : FncPrmFlt =
        ⌘.FLOAT("η*{кΣ}").UNIT(EFF_ETA)
            .NOTE("Суммарный изоэнтропический КПД компрессора")

    val gv: FncPrmFlt =
        ⌘.FLOAT("G{в}").UNIT(GR)
            .NOTE("Расход воздуха")

    val j: FncPrmFlt =
        ⌘.FLOAT("J{вх}").UNIT(FORCE_KILO)
            .NOTE("Входной динамический импульс")

    val frc_s: FncPrmFlt =
        ⌘.FLOAT("P{с}").UNIT(FORCE_KILO).VALUE(10.0)
            .NOTE("Тяга выходного устройства")

    val frc: FncPrmFlt =
        ⌘.FLOAT("P").UNIT(FORCE_KILO).VALUE(10.0)
            .NOTE("Тяга двигателя")

    val frc_ud: FncPrmFlt =
        ⌘.FLOAT("P{уд}").UNIT(FORCE_KILO_SPCF)
            .NOTE("Удельная тяга двигателя")

    val g_t_ch: FncPrmFlt =
        ⌘.FLOAT("G{т.ч}").UNIT(GR_CH_FUEL).VALUE(1000.0)
            .NOTE("Часовой расход топлива в камере сгорания")

    val c_ud: FncPrmFlt =
        ⌘.FLOAT("C{уд}").UNIT(C_UD)
            .NOTE("Удельный расход топлива")

    // This divides by ambient `p_h` rather than compressor-inlet pressure, which is what sets it
    // apart from `pi_k_sum`.
    ⌘ >> pi_sum << { () =>
        pi_sum := (rt_k.ps / p_h)
    }

    ⌘ >> pi_k_sum << { () =>
        pi_k_sum := (rt_k.ps / rt_v.ps)
    }

    // The efficiency is computed from the full inlet and outlet flow states, not from the pressure
    // ratio alone.
    ⌘ >> eta_k_sum << { () =>
        eta_k_sum := eta_compression(
            rt_v, rt_k
        )
    }

    ⌘ >> gv << { () =>
        gv := rt_h.gr
    }

    // The flow-function argument is ambient over free-stream static pressure, so equal pressures
    // pass 1.
    ⌘ >> j << { () =>
        j := 0.001 * gv *
            rt_h.v_arg_ψs(p_h / rt_h.ps)
    }

    // Inlet momentum is subtracted from nozzle thrust; for example, `frc_s` 10.0 with `j` 2.0
    // gives `frc` 8.0.
    ⌘ >> frc << { () =>
        frc := frc_s - j
    }

    // With `frc` 8.0 and `gv` 4.0, this gives 2.0.
    ⌘ >> frc_ud << { () =>
        frc_ud := frc / gv
    }

    // This divides hourly fuel flow by net thrust; the default 1000.0 over `frc` 8.0 gives 125.0.
    ⌘ >> c_ud << { () =>
        c_ud := g_t_ch / frc
    }
