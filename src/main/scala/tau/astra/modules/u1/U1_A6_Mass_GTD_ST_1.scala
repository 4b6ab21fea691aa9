/*
 * Estimates engine mass from inlet and cycle inputs. Air flow and combustor-exit temperature are
 * first corrected to the reference state of 101.325 and 288.15, then fed with the total pressure
 * ratio into a power-law fit whose coefficients depend on the flag. The resource and design
 * multipliers then scale the result linearly. The mass block reads both corrected values, so it
 * relies on them being computed first.
 */
package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_A6_Mass_GTD_ST_1 extends AstraModule:
  ⌘.ID("U1 - Mass-GTD_ST - 1")
  ⌘.LABEL("Масса ГТД СТ # масса")
  ⌘.NOTE("Расчет массы ГТД СТ.")
  
  /**
   * Its default of false selects the branch with the 36.9 coefficient.
   */
  val redtype = ⌘.FLAG   ( "Редуктор"  ) UNIT GTDST_RED_TYPE  VALUE false                                 NOTE "Наличие встроенного редуктора"
  val ps_h    = ⌘.FLOAT  ( "p*[Н]"     ) UNIT PRES_S                                                       NOTE "Полное давление набегающего потока атмосферного воздуха"
  val ts_h    = ⌘.FLOAT  ( "T*[Н]"     ) UNIT TEMP_S                                                       NOTE "Полная температура набегающего потока атмосферного воздуха"
  val gr_I    = ⌘.FLOAT  ( "G{в}"      ) UNIT GR                 VALUE 200.0                               NOTE "Расход воздуха через двигатель"
  val pi_k_sum= ⌘.FLOAT  ( "Π*{кΣ}"    ) UNIT PI_K               VALUE 10.0                                NOTE "Суммарная степень повышения давления в компрессоре"
  val ts_g    = ⌘.FLOAT  ( "T*{г}"     ) UNIT TEMP_S             VALUE 1500.0                              NOTE "Полная температура рабочего тела в сечении на выходе из камеры сгорания"
  val gr_I_pr = ⌘.FLOAT  ( "G{в.пр}"   ) UNIT GR_PR              VALUE 200.0                               NOTE "Приведенный расход воздуха через двигатель"
  val ts_g_pr = ⌘.FLOAT  ( "T*{г.пр}"  ) UNIT TEMP_S_PR          VALUE 288.15                              NOTE "Приведенная полная температура рабочего тела в сечении на выходе из камеры сгорания"
  val k_res   = ⌘.FLOAT  ( "K{рес}"    ) UNIT COEF_OTN           VALUE 1.0                                 NOTE "Коэффициент, учитывающий влияние ресурса на массу двигателя"
  val k_s     = ⌘.FLOAT  ( "K{с}"      ) UNIT COEF_OTN           VALUE 1.0                                 NOTE "Коэффициент, характеризующий снижение массы двигателя за счет конструктивно-технологических мероприятий"
  val mass_dv = ⌘.FLOAT  ( "M{дв}"     ) UNIT MASS                                                         NOTE "Масса двигателя"
  
  // At 101.325 and 288.15 both ratios equal 1, so a flow of 200 stays 200, while a zero ps_h makes
  // the result infinite.
  ⌘.>>(gr_I_pr).<<{gr_I_pr := gr_I*101.325/ps_h*Math.sqrt(ts_h/288.15)}
  ⌘.>>(ts_g_pr).<<{ts_g_pr := ts_g*288.15/ts_h}
  
  ⌘.>>(mass_dv).<<{
    // The temperature factor is 1 at 1200 and 1.06 at 1500. A pressure ratio of exactly 1 zeroes
    // the mass, and one below 1 gives NaN from the fractional power.
    if redtype.isTrue then
      mass_dv := 56.3 * Math.pow(gr_I_pr, 0.831) * Math.pow((Math.pow(pi_k_sum, 0.286) - 1.0), 0.206) * (1.0 + 0.0002 * (ts_g_pr - 1200.0)) * k_res * k_s
    else
      mass_dv := 36.9 * Math.pow(gr_I_pr, 0.888) * Math.pow((Math.pow(pi_k_sum, 0.286) - 1.0), 0.541) * (1.0 + 0.0002 * (ts_g_pr - 1200.0)) * k_res * k_s
  }
