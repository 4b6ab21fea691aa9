/*
 * Computes fan design-point parameters for an inner and an outer flow path from a shared inlet
 * total temperature and pressure. Each path uses its own pressure ratio and efficiency. For each
 * path it derives specific work first, then outlet temperature from that work, then outlet
 * pressure. The temperature blocks read lw_I and lw_II, so each work value has to exist before its
 * outlet temperature can be formed.
 */
package tau.astra.modules.r

import scala.language.postfixOps

import tau.astra.modules.AstraModule

class R_2_Fan_1 extends AstraModule:
  ⌘.ID("Вентилятор - Р-1")
  ⌘.LABEL("Вентилятор # вентилятор")
  ⌘.NOTE("Проектный расчет параметров процесса сжатия воздуха в вентиляторе ТРДД.")

  // Параметры, общие для всего вентилятора
  val ts_O  = ⌘.FLOAT("T*[В]")  UNIT TEMP_S  VALUE 288.15 NOTE "Полная температура воздуха в сечении на входе" notREPORTING;
  val ps_O  = ⌘.FLOAT("p*[В]")  UNIT PRES_S  VALUE 101.325 NOTE "Полное давление воздуха в сечении на входе" notREPORTING;
  val m     = ⌘.FLOAT("m")      UNIT BYPASS_RATIO VALUE 1.0 NOTE "Степень двухконтурности";

  // Внутренний контур вентилятора (КНД)
  val pi_I  = ⌘.FLOAT("π*{кнд}") UNIT PI_K VALUE 1.5 NOTE "Степень повышения давления во внутреннем контуре вентилятора";
  val eta_I = ⌘.FLOAT("η*{кнд}") UNIT EFF_ETA VALUE 0.88 NOTE "КПД внутреннего контура вентилятора";
  val lw_I  = ⌘.FLOAT("L{кнд}") UNIT WORK_SPCF NOTE "Удельная работа внутреннего контура вентилятора";
  val ts_I_X= ⌘.FLOAT("T*[КНД]") UNIT TEMP_S NOTE "Полная температура воздуха в сечении на выходе из внутреннего контура вентилятора";
  val ps_I_X= ⌘.FLOAT("p*[КНД]") UNIT PRES_S NOTE "Полное давление воздуха в сечении на выходе из внутреннего контура вентилятора";

  // Наружный контур вентилятора
  val pi_II = ⌘.FLOAT("π*{кII}") UNIT PI_K VALUE 1.5 NOTE "Степень повышения давления во наружном контуре вентилятора";
  val eta_II= ⌘.FLOAT("η*{кII}") UNIT EFF_ETA VALUE 0.88 NOTE "КПД наружного контура вентилятора";
  val lw_II = ⌘.FLOAT("L{кII}") UNIT WORK_SPCF NOTE "Удельная работа наружного контура вентилятора";
  val ts_II_X = ⌘.FLOAT("T*[КII]") UNIT TEMP_S NOTE "Полная температура воздуха в сечении на выходе из наружного контура вентилятора";
  val ps_II_X = ⌘.FLOAT("p*[КII]") UNIT PRES_S NOTE "Полное давление воздуха в сечении на выходе из наружного контура вентилятора";

  // Расчеты внутреннего контура
  ⌘ >> lw_I << {
    // Both paths start from the same inlet state ts_O; only the ratio and efficiency differ
    // between them.
    lw_I := CPv * ts_O * (math.pow(pi_I, (Kv - 1.0) / Kv) - 1.0) / eta_I // Удельная работа: L = cp * T*в * (π*{кнд}**((k - 1) / k) - 1) / η*{кнд}
  };

  ⌘ >> ts_I_X << {
    // The temperature rise is specific work divided by CPv, so a lower eta_I raises the outlet
    // temperature.
    ts_I_X := ts_O + (lw_I / CPv) // Температура на выходе: T*кнд = T*в + (Lкнд / cp)
  };

  ⌘ >> ps_I_X << {
    // With the defaults, 101.325 × 1.5 gives an outlet pressure of 151.9875 in PRES_S units.
    ps_I_X := ps_O * pi_I // Давление на выходе: p*кнд = p*в * π*{кнд}
  };

  // Расчеты наружного контура
  ⌘ >> lw_II << {
    // Same formula as the inner path, using pi_II and eta_II; with the equal defaults both paths
    // give the same work.
    lw_II := CPv * ts_O * (math.pow(pi_II, (Kv - 1.0) / Kv) - 1.0) / eta_II
  };

  ⌘ >> ts_II_X << {
    ts_II_X := ts_O + (lw_II / CPv)
  };

  ⌘ >> ps_II_X << {
    // Scales the shared inlet pressure and does not depend on any inner-path result.
    ps_II_X := ps_O * pi_II
  };
