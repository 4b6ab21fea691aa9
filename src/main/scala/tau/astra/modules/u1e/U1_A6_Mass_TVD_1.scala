/*
 * Estimates engine mass from gas-path inputs. Air flow and combustor exit temperature are first
 * reduced to standard conditions, and the core mass is computed from those reduced values. A
 * gearbox mass is derived separately from effective power, and the two masses are summed.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_A6_Mass_TVD_1 extends AstraModule {

  ⌘ ID "U1 - Mass-TVD - 1"
  ⌘.LABEL("Масса ТВД # Масса")
  ⌘.NOTE("Расчет массы ТВД.")

  // Входные и приведенные параметры
  val ps_h = ⌘ FLOAT "p*[Н]" UNIT PRES_S NOTE "Полное давление набегающего потока атмосферного воздуха"
  val ts_h = ⌘ FLOAT "T*[Н]" UNIT TEMP_S NOTE "Полная температура набегающего потока атмосферного воздуха"
  val gr_I = ⌘ FLOAT "G{в}" UNIT GR VALUE 200.0 NOTE "Расход воздуха через двигатель"
  val pi_k_sum = ⌘ FLOAT "Π*{кΣ}" UNIT PI_K VALUE 10.0 NOTE "Суммарная степень повышения давления в компрессоре"
  val ts_g = ⌘ FLOAT "T*{г}" UNIT TEMP_S VALUE 1500.0 NOTE "Полная температура рабочего тела в сечении на выходе из камеры сгорания"
  val gr_I_pr = ⌘ FLOAT "G{в.пр}" UNIT GR_PR VALUE 200.0 NOTE "Приведенный расход воздуха через двигатель"
  val ts_g_pr = ⌘ FLOAT "T*{г.пр}" UNIT TEMP_S_PR VALUE 288.15 NOTE "Приведенная полная температура рабочего тела в сечении на выходе из камеры сгорания"
  val np_e = ⌘ FLOAT "N{e}" UNIT POWER_KILO VALUE 1000.0 NOTE "Эффективная мощность двигателя"
  val k_res = ⌘ FLOAT "K{рес}" UNIT COEF_OTN VALUE 1.0 NOTE "Коэффициент, учитывающий влияние ресурса на массу двигателя"
  val k_s = ⌘ FLOAT "K{с}" UNIT COEF_OTN VALUE 1.0 NOTE "Коэффициент, характеризующий снижение массы двигателя за счет конструктивно-технологических мероприятий"

  // Выходные параметры
  val mass_I = ⌘ FLOAT "M{I}" UNIT MASS NOTE "Масса основного контура двигателя"
  val mass_red = ⌘ FLOAT "M{ред}" UNIT MASS NOTE "Масса редуктора"
  val mass_dv = ⌘ FLOAT "M{дв}" UNIT MASS NOTE "Масса двигателя"

  ⌘ >> gr_I_pr << (() => {
    // Reduced flow scales by 101.325/p and sqrt(T/288.15), so at p=101.325 and T=288.15 it equals
    // the actual flow.
    gr_I_pr := gr_I * 101.325 / ps_h * math.sqrt(ts_h / 288.15)
  })

  ⌘ >> ts_g_pr << (() => {
    // With 1500 K at the outlet and 288.15 K inlet total temperature, the reduced value stays at
    // 1500.
    ts_g_pr := ts_g * 288.15 / ts_h
  })

  ⌘ >> mass_I << (() => {
    // The temperature factor is 1 at 1200 and grows 2% per 100 degrees above it. At Π=10 the
    // pressure term is 10^0.286−1 ≈ 0.93.
    mass_I := 66.0 * math.pow(gr_I_pr, 0.74) * math.pow(math.pow(pi_k_sum, 0.286) - 1.0, 0.16) *
      (1.0 + 0.0002 * (ts_g_pr - 1200.0)) * k_res * k_s
  })

  ⌘ >> mass_red << (() => {
    // A fixed 5 plus a power-law term in effective power.
    mass_red := 5.0 + 0.0015275 * math.pow(np_e, 1.269)
  })

  ⌘ >> mass_dv << (() => {
    // Reads both component masses, so it depends on the two closures above.
    mass_dv := mass_I + mass_red
  })
}
