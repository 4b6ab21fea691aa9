/*
 * Computes powerplant mass in tonnes as engine mass times engine count times an installation
 * factor, with a single rule that fills M{су} from the three inputs.
 */
package tau.astra.modules.f

import tau.astra.modules.AstraModule

class F_1_MassPwrPlant_1 extends AstraModule:
  ⌘.ID("F - MassPwrPlant - 1")
  ⌘.LABEL("Масса силовой установки ЛА # масса су")
  ⌘.NOTE("Определение массы силовой установки летательного аппарата.")

  val n_dv = ⌘.
    INT("n{дв}").UNIT(COUNT).VALUE(2).
    NOTE("Количество двигателей в СУ")

  val mass_dv = ⌘.
    FLOAT("M{дв}").UNIT(MASS).VALUE(3000.0).
    NOTE("Масса двигателя")

  /* *** Общие коэффициенты *** */

  val k_su = ⌘.
    FLOAT("K{су}").UNIT(COEF_GET1).VALUE(1.5).
    NOTE("Коэффициент, учитывающий увеличение массы силовой установки по сравнению с массой двигателей")

  /* *** Параметры силовой установки *** */

  val mass_su = ⌘.
    FLOAT("M{су}").UNIT(MASS_T).VALUE(9.0).
    NOTE("Масса силовой установки")

  /* *** Расчёт *** */

  // 0.001 переводит кг в т
  ⌘ >> mass_su << {
    // The defaults give 0.001 * 3000 * 2 * 1.5 = 9.0, the same as the declared default of M{су}.
    mass_su := 0.001 * mass_dv * n_dv * k_su
  }
