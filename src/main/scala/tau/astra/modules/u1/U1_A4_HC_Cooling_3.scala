package tau.astra.modules.u1

import tau.astra.modules.AstraModule

class U1_A4_HC_Cooling_3 extends AstraModule {

  ⌘.ID("U1 - HC-Cooling - 3")
  ⌘.LABEL("Отвод теплоты # отвод теплоты")
  ⌘.NOTE("Расчет параметров процесса охлаждения рабочего тела в \"горячем\" контуре теплообменника.")

  /** Параметры потока рабочего тела в сечении на входе в "горячий" контур теплообменника */
  val rt_O = ⌘.GFLOW("Ξ[O]<г>").VALUE(GF_MAIN).NOTE("Параметры потока рабочего тела" +
    " в сечении на входе в \"горячий\" контур теплообменника")

  /** Полная температура рабочего тела в сечении на входе в "горячий" контур теплообменника */
  val ts_O_h = ⌘.FLOAT("T*[O]<г>").UNIT(TEMP_S).VALUE(1500.0)
    .NOTE("Полная температура рабочего тела в сечении на входе в \"горячий\" контур теплообменника")

  /** Коэффициент восстановления полного давления в "горячем" контуре теплообменника */
  val sigma = ⌘.FLOAT("σ{кан}").UNIT(EFF_SIGMA).VALUE(1.0)
    .NOTE("Коэффициент восстановления полного давления в \"горячем\" контуре теплообменника")

  /** Секундное количество теплоты, отводимое от рабочего тела в "горячем" контуре теплообменника */
  val qh = ⌘.FLOAT("Q<г>").UNIT(POWER_KILO).VALUE(500.0)
    .NOTE("Секундное количество теплоты, отводимой от рабочего тела в \"горячем\" контуре теплообменника")

  /** Полная температура рабочего тела в сечении на выходе из "горячего" контура теплообменника */
  val ts_X_h = ⌘.FLOAT("T*[X]<г>").UNIT(TEMP_S)
    .NOTE("Полная температура рабочего тела в сечении на выходе из \"горячего\" контура теплообменника")

  /** Параметры потока рабочего тела в сечении на выходе из "горячего" контура теплообменника */
  val rt_X = ⌘.GFLOW("Ξ[X]<г>")
    .NOTE("Параметры потока рабочего тела в сечении на выходе из \"горячего\" контура теплообменника")

  /** Полная температура потока рабочего тела в сечении на входе в нагреваемый контур теплообменника */
  val ts_O_c = ⌘.FLOAT("T*[O]<х>").UNIT(TEMP_S).VALUE(288.15)
    .NOTE("Полная температура потока рабочего тела в сечении на входе в нагреваемый контур теплообменника")

  /** Полная температура потока рабочего тела в сечении на выходе из нагреваемого контура теплообменника */
  val ts_X_c = ⌘.FLOAT("T*[X]<х>").UNIT(TEMP_S).VALUE(288.15)
    .NOTE("Полная температура потока рабочего тела в сечении на выходе из нагреваемого контура теплообменника")

  /** Перепад температур на входе в "горячий" контур противоточного теплообменника */
  val dt_O_rev = ⌘.FLOAT("ΔT[O]{прот}").UNIT(TEMP_DELTA).VALUE(0.0)
    .NOTE("Перепад температур на входе в \"горячий\" контур противоточного теплообменника")

  /** Перепад температур на выходе из "горячего" контура противоточного теплообменника */
  val dt_X_rev = ⌘.FLOAT("ΔT[X]{прот}").UNIT(TEMP_DELTA).VALUE(0.0)
    .NOTE("Перепад температур на выходе из \"горячего\" контура противоточного теплообменника")

  /** Перепад температур на входе в "горячий" контур прямоточного теплообменника */
  val dt_O_dir = ⌘.FLOAT("ΔT[O]{прям}").UNIT(TEMP_DELTA).VALUE(0.0)
    .NOTE("Перепад температур на входе в \"горячий\" контур прямоточного теплообменника")

  /** Перепад температур на выходе из "горячего" контура прямоточного теплообменника */
  val dt_X_dir = ⌘.FLOAT("ΔT[X]{прям}").UNIT(TEMP_DELTA).VALUE(0.0)
    .NOTE("Перепад температур на выходе из \"горячего\" контура прямоточного теплообменника")

  /** Степень регенерации тепла в греющем контуре теплообменника */
  val theta_h = ⌘.FLOAT("θ<г>").UNIT(COEF_PART).VALUE(0.85)
    .NOTE("Степень регенерации тепла в греющем контуре теплообменника")

  /** Степень регенерации тепла в нагреваемом контуре теплообменника */
  val theta_c = ⌘.FLOAT("θ<х>").UNIT(COEF_PART).VALUE(0.85)
    .NOTE("Степень регенерации тепла в нагреваемом контуре теплообменника")

  /** Максимальная величина среди значений степеней регенерации тепла в греющем и в нагреваемом контурах теплообменника */
  val theta_max = ⌘.FLOAT("θ<max>").UNIT(COEF_PART).VALUE(0.85)
    .NOTE("Максимальная величина среди значений степеней регенерации тепла " +
      "в греющем и в нагреваемом контурах теплообменника")

  ⌘ >> rt_X << {
    // The outlet flow is derived from the inlet flow, the heat removed qh and the pressure
    // recovery sigma. The hot outlet temperature has no preset value and is read back from this
    // flow.
    rt_X.cooling_arg_q_sigma(rt_O, qh, sigma)
  }

  ⌘ >> ts_O_h << {
    // Taken from the inlet flow so that the scalar temperature and the flow state agree.
    ts_O_h := rt_O.ts
  }

  ⌘ >> ts_X_h << {
    ts_X_h := rt_X.ts
  }

  ⌘ >> dt_O_rev << {
    // In counterflow the hot inlet faces the cold outlet, so these two ends are compared.
    dt_O_rev := ts_O_h - ts_X_c
  }

  ⌘ >> dt_X_rev << {
    // In counterflow the hot outlet faces the cold inlet.
    dt_X_rev := ts_X_h - ts_O_c
  }

  ⌘ >> dt_O_dir << {
    // In parallel flow both inlets sit at the same end.
    dt_O_dir := ts_O_h - ts_O_c
  }

  ⌘ >> dt_X_dir << {
    dt_X_dir := ts_X_h - ts_X_c
  }

  ⌘ >> theta_h << {
    // Share of the largest possible hot-side drop, from hot inlet down to cold inlet, that is
    // actually removed. Example: 1500 K in, 470.07 K out and a 288.15 K cold inlet give 1029.93 /
    // 1211.85 ≈ 0.85. The denominator is zero when both inlet temperatures are equal.
    theta_h := (ts_O_h - ts_X_h) / (ts_O_h - ts_O_c)
  }

  ⌘ >> theta_c << {
    // Uses the same denominator as theta_h. If the cold outlet is left equal to the cold inlet
    // (288.15 K each), the result is 0.
    theta_c := (ts_X_c - ts_O_c) / (ts_O_h - ts_O_c)
  }

  ⌘ >> theta_max << {
    theta_max := Math.max(theta_h, theta_c)
  }
}
