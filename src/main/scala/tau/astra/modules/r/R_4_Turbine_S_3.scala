/*
 * Design-point calculation of gas expansion in a free turbine: from the inlet state it derives the
 * pressure ratio, specific work, specific power and outlet state. Later results read earlier ones,
 * so lw needs pi, ts_X needs lw and ps_X needs pi.
 */
package tau.astra.modules.r

import tau.astra.modules.AstraModule

class R_4_Turbine_S_3 extends AstraModule:

  ⌘.ID("Турбина свободная - Р-3")
  ⌘.LABEL("Турбина свободная # ст")
  ⌘.NOTE("Проектный расчет параметров процесса расширения рабочего тела в свободной турбине ГТД СТ.")
  
  val ts_O = ⌘ FLOAT "T*[Т]" UNIT TEMP_S VALUE 1000.0 NOTE "Полная температура газа в сечении на входе" notREPORTING
  val ps_O = ⌘ FLOAT "p*[Т]" UNIT PRES_S VALUE 1000.0 NOTE "Полное давление газа в сечении на входе" notREPORTING
  val nu_O = ⌘ FLOAT "ν[Т]" UNIT GR_OTN VALUE 1.0 NOTE "Коэффициент изменения массы рабочего тела в сечении на входе" notREPORTING
  
  val pi_sr = ⌘ FLOAT "π{ср}" UNIT PI_SR VALUE 1.05 NOTE "Располагаемая степень понижения давления в выходном устройстве" notREPORTING
  val p_H = ⌘ FLOAT "p[Н]" UNIT PRES VALUE 101.325 NOTE "Давление атмосферного воздуха" notREPORTING
  val eta_m = ⌘ FLOAT "η{m.св}" UNIT EFF_COEF VALUE 1.0 NOTE "Коэффициент механических потерь в трансмиссии"
  val eta = ⌘ FLOAT "η*{тсв}" UNIT EFF_ETA VALUE 0.9 NOTE "КПД турбины"

  val pi = ⌘ FLOAT "π*{тсв}" UNIT PI_T NOTE "Степень понижения давления в турбине"
  val lw = ⌘ FLOAT "L{тсв}" UNIT WORK_SPCF NOTE "Удельная работа турбины"
  val np_e_ud = ⌘ FLOAT "N{e.уд}" UNIT POWER_KILO_SPCF NOTE "Удельная эффективная мощность двигателя"
  
  val ts_X = ⌘ FLOAT "T*[ТСВ]" UNIT TEMP_S NOTE "Полная температура газа в сечении на выходе"
  val ps_X = ⌘ FLOAT "p*[ТСВ]" UNIT PRES_S NOTE "Полное давление газа в сечении на выходе"
  val nu_X = ⌘ FLOAT "ν[ТСВ]" UNIT GR_OTN NOTE "Коэффициент изменения массы рабочего тела в сечении на выходе"

  // Expansion runs down to ambient pressure raised by the exhaust ratio; with the defaults, 1000 /
  // (101.325 · 1.05) ≈ 9.40.
  ⌘ >> pi << { pi := ps_O / (p_H * pi_sr) }
  // The isentropic temperature drop for pi, multiplied by CPg and then by eta, gives the actual
  // work.
  ⌘.>>(lw) << { lw := CPg * ts_O * (1.0 - math.pow(pi , -(Kg - 1.0) / Kg)) * eta }
  ⌘.>>(np_e_ud) << { np_e_ud := lw * eta_m * nu_O }

  ⌘ >> ts_X << { ts_X := ts_O - lw / CPg }
  ⌘.>>(ps_X) << { ps_X := ps_O / pi }
  // Mass coefficient passes through unchanged.
  ⌘.>>(nu_X) << { nu_X := nu_O }
