/*
 * Computes turbojet working-process indicators from ambient pressure and the gas-flow states at
 * the intake, compressor inlet and compressor outlet. Each registered calculation assigns one
 * output. Pressure ratios come from static pressures, and air flow is taken from the intake state.
 * Inlet momentum, net thrust, specific thrust and specific fuel consumption then build on earlier
 * results, with gv feeding j and frc_ud, and frc feeding frc_ud and c_ud.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule
import tau.ecode.tgd.TGD._
import tau.encode.core.fnc.FncPrmFlt._
import tau.encode.core.fnc.FncPrmGasFlow._

class U1_A5_Ftr_TRD_Dsm_1 extends AstraModule {
  ⌘.ID ( "U1 - Ftr-TRD_Dsm - 1" )
  ⌘.LABEL ( "Показатели ТРД[Дсм] # показатели" )
  ⌘.NOTE ( """Расчет показателей рабочего процесса ТРД и ТРДДсм.""" )

  ///////////////////////////////////////////////////////////////////////////

  val p_h = ⌘.FLOAT ( "p[Н]" )
    .UNIT ( PRES )
    .VALUE ( 101.325 )
    .NOTE ( "Давление атмосферного воздуха" )

  /**
   * Supplies both the air flow rate and the static pressure used in the inlet momentum.
   */
  val rt_h = ⌘.GFLOW ( "Ξ[ВХ]" )
    .VALUE ( GF_MAIN )
    .NOTE ( "Параметры невозмущенного потока воздуха перед двигателем" )

  val rt_v = ⌘.GFLOW ( "Ξ[В]" )
    .VALUE ( GF_MAIN )
    .NOTE ( "Параметры потока рабочего тела в сечении на входе в компрессор" )

  val rt_k = ⌘.GFLOW ( "Ξ[К]" )
    .VALUE ( GF_MAIN )
    .NOTE ( "Параметры потока рабочего тела в сечении на выходе из компрессора" )

  val pi_sum = ⌘.FLOAT ( "Π{Σ}" )
    .UNIT ( PI_SUM )
    .NOTE ( "Суммарная степень повышения давления в двигателе" )

  val pi_k_sum = ⌘.FLOAT ( "Π*{кΣ}" )
    .UNIT ( PI_K )
    .NOTE ( "Суммарная степень повышения давления в компрессоре" )

  val eta_k_sum = ⌘.FLOAT ( "η*{кΣ}" )
    .UNIT ( EFF_ETA )
    .NOTE ( "Суммарный изоэнтропический КПД компрессора" )

  val gv = ⌘.FLOAT ( "G{в}" )
    .UNIT ( GR )
    .NOTE ( "Расход воздуха" )

  val j = ⌘.FLOAT ( "J{вх}" )
    .UNIT ( FORCE_KILO )
    .NOTE ( "Входной динамический импульс" )

  val frc_s = ⌘.FLOAT ( "P{с}" )
    .UNIT ( FORCE_KILO )
    .VALUE ( 10.0 )
    .NOTE ( "Тяга выходного устройства" )

  val frc = ⌘.FLOAT ( "P" )
    .UNIT ( FORCE_KILO )
    .VALUE ( 10.0 )
    .NOTE ( "Тяга двигателя" )

  val frc_ud = ⌘.FLOAT ( "P{уд}" )
    .UNIT ( FORCE_KILO_SPCF )
    .NOTE ( "Удельная тяга двигателя" )

  val g_t_ch = ⌘.FLOAT ( "G{т.ч}" )
    .UNIT ( GR_CH_FUEL )
    .VALUE ( 1000.0 )
    .NOTE ( "Часовой расход топлива в камере сгорания" )

  val c_ud = ⌘.FLOAT ( "C{уд}" )
    .UNIT ( C_UD )
    .NOTE ( "Удельный расход топлива" )

  ///////////////////////////////////////////////////////////////////////////

  ⌘ >>
    pi_sum << ( pi_sum := rt_k.ps / p_h )

  // Unlike the overall ratio, which divides by ambient p_h, this divides by compressor-inlet
  // pressure: outlet 1013.25 over inlet 101.325 gives 10.
  ⌘ >>
    pi_k_sum << ( pi_k_sum := rt_k.ps / rt_v.ps )

  ⌘ >>
    eta_k_sum << ( eta_k_sum := eta_compression ( rt_v, rt_k ) )

  // Copied from the intake state, so the same flow drives inlet momentum and specific thrust.
  ⌘ >>
    gv << ( gv := rt_h.gr )

  // 0.001 scales the momentum to kilo units
  ⌘ >>
    j << ( j := 0.001 * gv * rt_h.v_arg_ψs ( p_h / rt_h.ps ) )

  // Net thrust is nozzle thrust minus inlet momentum: 10.0 minus 2.5 gives 7.5.
  ⌘ >>
    frc << ( frc := frc_s - j )

  // Divides the computed net thrust by air flow: 7.5 over 50 gives 0.15.
  ⌘ >>
    frc_ud << ( frc_ud := frc / gv )

  // Hourly fuel flow over net thrust: the default 1000.0 over 7.5 gives about 133.3.
  ⌘ >>
    c_ud << ( c_ud := g_t_ch / frc )

}
