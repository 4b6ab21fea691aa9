/*
 * Declares the heat-engine inputs and results as float parameters with units, labels and defaults,
 * then links each result to a closure that assigns it from other parameters. The links chain
 * together: the pressure ratio and heat amounts come from temperatures, actual works from
 * temperature differences, ideal works from the pressure ratio, ideal-cycle heats from the actual
 * ones, and the efficiencies are ratios of these. A result reflects its inputs only after the
 * links writing those inputs have run.
 */
package tau.astra.modules.r

import tau.astra.modules._

class R_9_Ftr_HM_1 extends AstraModule {

    ⌘.ID("Показатели Тепловой машины - 1");  ⌘.LABEL("Тепловая машина # тепловая машина");  ⌘.NOTE("Расчет показателей тепловой машины.")

    // Temperatures, pressures and heat
    val t__h    = ⌘ FLOAT "T[Н]"      UNIT TEMP     VALUE 288.15     NOTE "Температура атмосферного воздуха"
    val ts_k    = ⌘ FLOAT "T*[К]"     UNIT TEMP_S   VALUE 500.0      NOTE "Полная температура воздуха в сечении на выходе из компрессора"
    val ts_g    = ⌘ FLOAT "T*[Г]"     UNIT TEMP_S   VALUE 1000.0     NOTE "Полная температура газа в сечении на выходе из камеры сгорания"
    val t__s    = ⌘ FLOAT "T[С]"      UNIT TEMP     VALUE 600.0      NOTE "Статическая температура газа в сечении на выходе из выходного устройства"
    val p_h     = ⌘ FLOAT "p[Н]"      UNIT PRES     VALUE 101.325    NOTE "Давление атмосферного воздуха"
    val ps_k    = ⌘ FLOAT "p*[К]"     UNIT PRES_S   VALUE 1013.25    NOTE "Полное давление газа в сечении на выходе из компрессора"
    val pi_sum  = ⌘ FLOAT "Π{Σ}"      UNIT PI_SUM   VALUE 10.0       NOTE ("Суммарная степень повышения давления рабочего тела в основном контуре двигателя")
    val q__0    = ⌘ FLOAT "Q{0}"      UNIT HEAT_SPCF VALUE 100        NOTE "Количество теплоты, выделяющееся при полном сжигании топлива"
    val q__1    = ⌘ FLOAT "Q{1}"      UNIT HEAT_SPCF VALUE 100        NOTE "Количество теплоты, подводимое к рабочему телу"
    val q_s1    = ⌘ FLOAT "Q{1}<s>"   UNIT HEAT_SPCF VALUE 100        NOTE "Количество теплоты, подводимое к рабочему телу в идеальном цикле"
    val q__2    = ⌘ FLOAT "Q{2}"      UNIT HEAT_SPCF VALUE 100        NOTE "Количество теплоты, отводимое от рабочего тела в окружающую среду"
    val q_s2    = ⌘ FLOAT "Q{2}<s>"   UNIT HEAT_SPCF VALUE 100        NOTE "Количество теплоты, отводимое от рабочего тела в окружающую среду в идеальном цикле"
    // Work
    val l__c    = ⌘ FLOAT "L{сж}"     UNIT WORK_SPCF VALUE 100        NOTE "Суммарная работа сжатия"
    val l__p    = ⌘ FLOAT "L{р}"      UNIT WORK_SPCF VALUE 100        NOTE "Суммарная работа расширения"
    val l__e    = ⌘ FLOAT "L{e}"      UNIT WORK_SPCF VALUE 100        NOTE "Работа цикла"
    val l_sc    = ⌘ FLOAT "L{сж}<s>"  UNIT WORK_SPCF VALUE 100        NOTE "Суммарная работа сжатия в идеальном цикле"
    val l_sp    = ⌘ FLOAT "L{р}<s>"   UNIT WORK_SPCF VALUE 100        NOTE "Суммарная работа расширения в идеальном цикле"
    val l_se    = ⌘ FLOAT "L{e}<s>"   UNIT WORK_SPCF VALUE 100        NOTE "Работа идеального цикла"
    // Coeficients
    val eta_c   = ⌘ FLOAT "η{сж}"     UNIT EFF_ETA                    NOTE "Суммарный КПД процесса сжатия"
    val eta_p   = ⌘ FLOAT "η{р}"      UNIT EFF_ETA                    NOTE "Суммарный КПД процесса расширения"
    val eta_g   = ⌘ FLOAT "η{г}"      UNIT EFF_COEF VALUE 0.99        NOTE "Коэффициент полноты сгорания топлива в камере сгорания"
    val eta_t   = ⌘ FLOAT "η{t}"      UNIT EFF_ETA                    NOTE "Термический КПД идеального цикла"
    val eta_r   = ⌘ FLOAT "η{rI}"      UNIT EFF_ETA                   NOTE "Коэффициент гидравлических потерь в основном контуре"
    val eta_e   = ⌘ FLOAT "η{e}"      UNIT EFF_ETA                    NOTE "Эффективноый КПД двигателя"

    // Links
    ⌘ >> pi_sum << {() => pi_sum := ps_k / p_h}
    ⌘.>>(q__1)   << {() => q__1 := CPg * ts_g - CPv * ts_k}
    ⌘.>>(q__2)   << {() => q__2 := CPg * t__s - CPv * t__h}
    // With q__1 = 100 and eta_g = 0.99, q__0 is about 101.01, so the fuel heat exceeds the heat
    // delivered to the working fluid.
    ⌘.>>(q__0)   << {() => q__0 := q__1 / eta_g}
    
    // With the defaults, l__c is CPv × (500 − 288.15) = CPv × 211.85 and l__p is CPg × 400.
    ⌘ >> l__c   << {() => l__c := CPv * (ts_k - t__h)}
    ⌘.>>(l__p)   << {() => l__p := CPg * (ts_g - t__s)}
    ⌘.>>(l__e)   << {() => l__e := l__p - l__c}

    // Both ideal works depend on the pi_sum link; at pi_sum = 1 the power term is 1, so both come
    // out zero.
    ⌘ >> l_sc   << {() => l_sc := CPv * t__h * (math.pow(pi_sum, 1.0 - 1.0 / Kv) - 1.0)}
    ⌘.>>(l_sp)   << {() => l_sp := CPg * ts_g * (1.0 - 1.0 / math.pow(pi_sum, 1.0 - 1.0 / Kg))}
    ⌘.>>(l_se)   << {() => l_se := l_sp - l_sc}

    // The ideal heats correct the actual heats by the gap between actual and ideal work.
    ⌘ >> q_s1   << {() => q_s1 := q__1 + l__c - l_sc}
    ⌘.>>(q_s2)   << {() => q_s2 := q__2 + l__p - l_sp}

    // Compression puts ideal work on top while expansion puts actual work on top; eta_c divides by
    // zero when ts_k equals t__h.
    ⌘ >> eta_c  << {() => eta_c := l_sc / l__c}
    ⌘.>>(eta_p)  << {() => eta_p := l__p / l_sp}
    ⌘.>>(eta_t)  << {() => eta_t := l_se / q_s1}
    ⌘.>>(eta_r)  << {() => eta_r := (l__e / l_se) * q_s1 / q__1}
    // q__0 already includes the combustion coefficient, so eta_e includes it as well.
    ⌘.>>(eta_e)  << {() => eta_e := l__e / q__0}
}
