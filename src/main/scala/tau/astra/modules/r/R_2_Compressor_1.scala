package tau.astra.modules.r

import scala.language.postfixOps

import tau.astra.modules.AstraModule

class R_2_Compressor_1 extends AstraModule:
  ⌘.ID("Компрессор - Р-1")
  ⌘.LABEL("Компрессор # к")
  ⌘.NOTE("Проектный расчет параметров процесса сжатия воздуха в компрессоре.")

  val ts_O = ⌘.FLOAT("T*[В]") UNIT TEMP_S VALUE 288.15 NOTE "Полная температура воздуха в сечении на входе" notREPORTING;
  val ps_O = ⌘.FLOAT("p*[В]") UNIT PRES_S VALUE 101.325 NOTE "Полное давление воздуха в сечении на входе" notREPORTING;
  val pi   = ⌘.FLOAT("π*{к}") UNIT PI_K VALUE 10.0 NOTE "Степень повышения давления в компрессоре";
  val eta  = ⌘.FLOAT("η*{к}") UNIT EFF_ETA VALUE 0.88 NOTE "КПД компрессора";
  val lw   = ⌘.FLOAT("L{к}") UNIT WORK_SPCF NOTE "Удельная работа компрессора";
  /**
   * Derived from the specific work by adding L / cp to the inlet temperature.
   */
  val ts_X = ⌘.FLOAT("T*[К]") UNIT TEMP_S NOTE "Полная температура воздуха в сечении на выходе";
  /**
   * With the defaults this is 101.325 * 10 = 1013.25. Efficiency does not enter the outlet
   * pressure.
   */
  val ps_X = ⌘.FLOAT("p*[К]") UNIT PRES_S NOTE "Полное давление воздуха в сечении на выходе";

  // Удельная работа компрессора: L = cp * T*в * (π*{к}**((k - 1) / k) - 1) / η*{к}
  ⌘ >> lw << {
    // Dividing by eta raises the work above the isentropic value, so eta must be nonzero. pi equal
    // to 1 gives zero work.
    lw := CPv * ts_O * (math.pow(pi, (Kv - 1.0) / Kv) - 1.0) / eta;
  };

  // Температура на выходе из компрессора: T*к = T*в + (Lк / cp)
  ⌘ >> ts_X << { ts_X := ts_O + (lw / CPv) };

  // Давление на выходе из компрессора: p*к = p*в * π*{к}
  ⌘ >> ps_X << { ps_X := ps_O * pi };
