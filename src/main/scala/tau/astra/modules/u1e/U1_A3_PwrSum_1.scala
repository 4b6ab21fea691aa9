/*
 * Defines a module that adds two element powers and reports each one's share of the total, with
 * both shares divided by N{Σ}.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_A3_PwrSum_1 extends AstraModule:
  ⌘.ID("U1 - Power-Sum - 1")
  ⌘.LABEL("Сумматор мощности ( -> N{1},N{2} ) # сумматор мощности")
  ⌘.NOTE("Расчет суммы мощностей двух элементов.")

  val np_01 = ⌘.FLOAT("N{1}")
    .UNIT(POWER_KILO)
    .VALUE(0.0)
    .NOTE("Мощность элемента 1")

  val np_02 = ⌘.FLOAT("N{2}")
    .UNIT(POWER_KILO)
    .VALUE(0.0)
    .NOTE("Мощность элемента 2")

  val np_sum = ⌘.FLOAT("N{Σ}")
    .UNIT(POWER_KILO)
    .NOTE("Суммарная мощность")

  val np_01_otn = ⌘.FLOAT("N{1.отн}")
    .UNIT(COEF_PART)
    .NOTE("Относительная доля мощности первого элемента")

  val np_02_otn = ⌘.FLOAT("N{2.отн}")
    .UNIT(COEF_PART)
    .NOTE("Относительная доля мощности второго элемента")

  ⌘ >> np_sum << (np_sum := np_01 + np_02)
  // Example: N{1} 30 and N{2} 70 give N{Σ} 100, so the shares are 0.3 and 0.7.
  ⌘.>>(np_01_otn) << (np_01_otn := np_01 / np_sum)
  ⌘.>>(np_02_otn) << (np_02_otn := np_02 / np_sum)
