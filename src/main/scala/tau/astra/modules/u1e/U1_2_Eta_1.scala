/*
 * Computes the compressor's isentropic efficiency from a base polytropic efficiency, lowered by a
 * small-size correction that depends on the reduced flow at the compressor exit. The chain runs
 * from d_eta to eta_p, then to eta with pi, and each formula reads the value before it.
 */
package tau.astra.modules.u1e

import tau.astra.modules.AstraModule

class U1_2_Eta_1  extends AstraModule:
  this.⌘ ID "U1 - Eta-C - 1"
  this.⌘ LABEL "КПД компрессора # кпд-к"
  this.⌘ NOTE "Расчет изоэнтропического КПД процесса сжатия рабочего тела в компрессоре с учетом влияния малоразмерности."

  val ctype          = this.⌘ FLAG       "тип" UNIT      COMPR_TYPE VALUE true        NOTE "Тип компрессора"

  val eta_p_base     = this.⌘ FLOAT      "η*{п.к.баз}" UNIT     EFF_ETA   VALUE 0.84      NOTE "Базовое значение политропического КПД компрессора"
  val pi             = this.⌘ FLOAT           "Π*{к}" UNIT     PI_K      VALUE 4.0       NOTE "Степень повышения давления в компрессоре"
  val gr_k_pr        = this.⌘ FLOAT         "G[X]{пр}" UNIT   GR_PR     VALUE 1.0       NOTE "Приведенный расход рабочего тела в сечении на выходе из компрессора"

  val k_d_eta        = this.⌘ FLOAT        "K{Δη}"     UNIT   COEF_OTN   VALUE 1.0   NOTE "Коэффициент масштабирования поправки на малоразмерность"
  val d_eta          = this.⌘ FLOAT        "Δη"       UNIT   COEF_OTN_DELTA  NOTE "Поправка политропического КПД компрессора на малоразмерность"

  val eta_p          = this.⌘ FLOAT        "η*{п.к}" UNIT     EFF_ETA                  NOTE "Политропический КПД компрессора"
  val eta            = this.⌘ FLOAT           "η*{к}" UNIT   EFF_ETA                  NOTE "Изоэнтропический КПД компрессора"

  this.⌘ >> this.d_eta << { ()=>
    // ctype picks one of two coefficient pairs. Math.min caps the correction at zero, so it can
    // only lower efficiency. For example, true with gr_k_pr 1.0 gives -0.02308 + 0.00522 =
    // -0.01786, which is then scaled by k_d_eta.
    if (ctype.isTrue){
      this.d_eta := this.k_d_eta * Math.min(0.0, -0.02308/this.gr_k_pr + 0.00522)
    } else {
      this.d_eta := this.k_d_eta * Math.min(0.0, -0.01582/this.gr_k_pr + 0.00184)
    }
  }

  this.⌘ >> this.eta_p << { ()=>
    // Math.max stops the correction from going below -0.5. With the defaults this gives 0.84 -
    // 0.01786 = 0.82214.
    this.eta_p := this.eta_p_base + Math.max(-0.5, this.d_eta)
  }


  // With pi 4.0 and eta_p 0.82214, this gives 0.4860 / 0.6189 ≈ 0.785.
  this.⌘ >> this.eta << { ()=>
    this.eta := (math.pow(this.pi, 0.2857) - 1.0) / (math.pow(this.pi, 0.2857/this.eta_p) - 1.0)
  }
