/*
 * Computes heat removal from the working fluid in the hot circuit of a heat exchanger. The outlet
 * flow comes from the inlet flow, the heat removed per second and the total-pressure recovery
 * coefficient. The hot-side inlet and outlet total temperatures are then read from those two
 * flows. They are combined with the cold-side temperatures to give end temperature differences for
 * counterflow and parallel-flow layouts and the regeneration degrees.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

import math.*

class U1_A4_HC_Cooling_3 extends AstraModule:

  this.⌘ ID "U1 - HC-Cooling - 3"
  this.⌘ LABEL "Отвод теплоты # отвод теплоты"
  this.⌘ NOTE """Расчет параметров процесса охлаждения рабочего тела в "горячем" контуре теплообменника."""

  val rt_O = ⌘ GFLOW "Ξ[O]<г>" VALUE GF_MAIN NOTE """Параметры потока рабочего тела в сечении на входе в "горячий" контур теплообменника"""

  val ts_O_h = ⌘ FLOAT "T*[O]<г>" UNIT TEMP_S VALUE 1500.0 NOTE """Полная температура рабочего тела в сечении на входе в "горячий" контур теплообменника"""

  val sigma = ⌘ FLOAT "σ{кан}" UNIT EFF_SIGMA VALUE 1.0 NOTE """Коэффициент восстановления полного давления в "горячем" контуре теплообменника"""

  val qh = ⌘ FLOAT "Q<г>" UNIT POWER_KILO VALUE 500.0 NOTE """Секундное количество теплоты, отводимой от рабочего тела в "горячем" контуре теплообменника"""

  // объявляем выходные параметры

  val ts_X_h = ⌘ FLOAT "T*[X]<г>" UNIT TEMP_S NOTE """Полная температура рабочего тела в сечении на выходе из "горячего" контура теплообменника"""

  val rt_X = ⌘ GFLOW "Ξ[X]<г>" NOTE """Параметры потока рабочего тела в сечении на выходе из "горячего" контура теплообменника"""

  /**
   * No rule assigns either cold-side temperature here; they only enter the differences and ratios
   * below.
   */
  val ts_O_c = ⌘ FLOAT "T*[O]<х>" UNIT TEMP_S VALUE 288.15 NOTE "Полная температура потока рабочего тела в сечении на входе в нагреваемый контур теплообменника"

  val ts_X_c = ⌘ FLOAT "T*[X]<х>" UNIT TEMP_S VALUE 288.15 NOTE "Полная температура потока рабочего тела в сечении на выходе из нагреваемого контура теплообменника"

  val dt_O_rev = ⌘ FLOAT "ΔT[O]{прот}" UNIT TEMP_DELTA VALUE 0.0 NOTE """Перепад температур на входе в "горячий" контур противоточного теплообменника"""

  val dt_X_rev = ⌘ FLOAT "ΔT[X]{прот}" UNIT TEMP_DELTA VALUE 0.0 NOTE """Перепад температур на выходе из "горячего" контура противоточного теплообменника"""

  val dt_O_dir = ⌘ FLOAT "ΔT[O]{прям}" UNIT TEMP_DELTA VALUE 0.0 NOTE """Перепад температур на входе в "горячий" контур прямоточного теплообменника"""

  val dt_X_dir = ⌘ FLOAT "ΔT[X]{прям}" UNIT TEMP_DELTA VALUE 0.0 NOTE """Перепад температур на выходе из "горячего" контура прямоточного теплообменника"""

  val theta_h = ⌘ FLOAT "θ<г>" UNIT COEF_PART VALUE 0.85 NOTE """Степень регенерации тепла в греющем контуре теплообменника"""

  val theta_c = ⌘ FLOAT "θ<х>" UNIT COEF_PART VALUE 0.85 NOTE """Степень регенерации тепла в нагреваемом контуре теплообменника"""

  val theta_max = ⌘ FLOAT "θ<max>" UNIT COEF_PART VALUE 0.85 NOTE """Максимальная величина среди значений степеней регенерации тепла в греющем и в нагреваемом контурах теплообменника"""

  this.⌘ >> rt_X <<
    (rt_X.cooling_arg_q_sigma(rt_O, qh, sigma))

  // The inlet temperature is taken from the inlet flow, so its stated value of 1500.0 is replaced
  // by rt_O.ts.
  this.⌘ >> ts_O_h << (ts_O_h := rt_O.ts)
  this.⌘ >> ts_X_h << (ts_X_h := rt_X.ts)

  // Counterflow pairs the hot inlet with the cold outlet; with the defaults this gives 1500 -
  // 288.15 = 1211.85.
  this.⌘ >> dt_O_rev << (dt_O_rev := ts_O_h - ts_X_c)
  this.⌘ >> dt_X_rev << (dt_X_rev := ts_X_h - ts_O_c)
  // Parallel flow pairs like ends: hot inlet with cold inlet, hot outlet with cold outlet.
  this.⌘ >> dt_O_dir << (dt_O_dir := ts_O_h - ts_O_c)
  this.⌘ >> dt_X_dir << (dt_X_dir := ts_X_h - ts_X_c)

  // Hot-side drop over the largest possible drop, e.g. 1500 in, 500 out, cold 288.15 in: 1000 /
  // 1211.85 ≈ 0.825.
  this.⌘ >> theta_h << (theta_h := (ts_O_h - ts_X_h) / (ts_O_h - ts_O_c))
  // Same denominator as theta_h; equal cold temperatures give 0.
  this.⌘ >> theta_c << (theta_c := (ts_X_c - ts_O_c) / (ts_O_h - ts_O_c))
  this.⌘ >> theta_max << (theta_max := max(theta_h, theta_c))
