package tau.ecode.tgd

/**
 * GasFlow - класс, представляющий газ в потоке.
 * 
 * Газ и параметры газа - температура Ts, статическое давление Ps, приведённый 
 * расход Gr - инкапсулируются внутри объекта. 
 * 
 * GasFlow не может существовать без газа, газ - без основных термодинамических
 * параметров. 
 * 
 * Параметры потока
 *  1. Ps - статическое давление
 *  1. Ts - статическая температура [K]
 *  1. Gr - приведённый расход
 *  1. i - энтальпия
 *  1. r - удельная газовая постоянная
 *  1. k - показатель адиабаты
 */
class GasFlow private () {
  // параметры и доступ к ним - температура, давление, приведённый расход, газ
  private val _gas : Gas = Gas.AIR
  private var _ts  : Double = Gas.TEMP_DEF
  private var _ps  : Double = Gas.PRES_DEF
  private var _gr  : Double = Gas.GR_DEF
  
  def gas : Gas     = _gas
  def ts  : Double  = _ts
  def ps  : Double  = _ps
  def ρs  : Double  = gas.ρ(ts, ps)
  def gr  : Double  = _gr
  /**
   * Flow reduced to 101.325 and 288.15 K: gr = 10 at ps = 202.65 and ts = 288.15 gives grPr = 5.
   */
  def grPr: Double  = _gr * Gas.PRES_DEF / _ps * Math.sqrt(_ts / Gas.TEMP_DEF)

  def set(gas: Gas, ts: Double, ps: Double, gr: Double) : GasFlow = {
    // _gas is a val, so the gas changes only through :=, never by replacing the reference.
    this._gas := gas
    // Only this overload clamps to the TEMP_G, PRES_G and GR ranges. set(gf), the single-value
    // setters and the process methods store values unclamped.
    this._ts = math.min(math.max(ts, Gas.TEMP_G_MIN), Gas.TEMP_G_MAX)
    this._ps = math.min(math.max(ps, Gas.PRES_G_MIN), Gas.PRES_G_MAX)
    this._gr = math.min(math.max(gr, Gas.GR_MIN), Gas.GR_MAX)
    this
  }
  
  def set(gf: GasFlow) : GasFlow = {
    this._gas := gf.gas
    this._ts = gf._ts
    this._ps = gf._ps
    this._gr = gf._gr
    this
  }
  
  def :=(gf: GasFlow) = set(gf)

  def gas(value: Gas): GasFlow = { 
    this._gas := value; 
    this 
  }

  def ts(value: Double): GasFlow = { 
    this._ts = value; 
    this 
  }

  def ps(value: Double): GasFlow = { 
    this._ps = value; 
    this 
  }

  def gr(value: Double): GasFlow = { 
    this._gr = value; 
    this 
  }
  
  def r  : Double = { gas.r                             }  
  def is : Double = { gas.i(ts)                         } 
  def ss : Double = { gas.s(ts)                         }
  def πs : Double = { gas.π(ts)                         }
  def ks : Double = { gas.k(ts)                         }
  def bs : Double = { gas.b_arg_ts(ts)                  }

  def aArea : Double = { gr * math.sqrt(1000 * gas.r * ts) / (1000 * ps) }
  def πkr : Double = { gas.πkr_arg_ts(ts)               }

  def vsub_arg_f(f: Double) = { gas.vsub_arg_ts_ps_gr_f(ts, ps, gr, f) }
  def i_arg_v(v: Double) = { gas.i_arg_ts_v(ts, v) }
  def t_arg_v(v: Double) = { gas.t_arg_ts_v(ts, v) }
  def s_arg_v(v: Double) = { gas.s_arg_ts_v(ts, v) }
  /**
   * Static pressure at v is ps scaled by ψs, which depends only on ts and v.
   */
  def p_arg_v(v: Double) = { ps * gas.ψs_arg_ts_v(ts, v) }
  def м_arg_v(v: Double) = { gas.м_arg_ts_v(ts, v) }

  def v_arg_λ(λ: Double): Double = gas.v_arg_ts_λ(ts, λ)
  def v_arg_ψs(ψs: Double): Double = gas.v_arg_ts_ψs(ts, ψs)

  def λ_arg_ψs(ψ: Double): Double = gas.λ_arg_ts_ψs(ts, ψ)

  def τs_arg_v(v: Double): Double = gas.τs_arg_ts_v(ts, v)
  def ψs_arg_λ(λ: Double): Double = gas.ψs_arg_ts_λ(ts, λ)
  def ψs_arg_v(v: Double): Double = gas.ψs_arg_ts_v(ts, v)

  def κc_arg_λ(λ: Double): Double = gas.κc_arg_ts_λ(ts, λ)
  def λsub_arg_κc(κc: Double): Double = gas.λsub_arg_ts_κc(ts, κc)
  
  def f_arg_λ(λ: Double): Double = gas.f_arg_λ_ts_ps_gr(λ, ts, ps, gr) 
  def f_arg_κc(κc: Double): Double = gas.f_arg_κc_ts_ps_gr(κc, ts, ps, gr)
  def f_arg_ar(ar: Double): Double = gas.f_arg_ar_ts_ps_gr(ar, ts, ps, gr)

  def φ_arg_λ(λ: Double): Double = gas.φ_arg_ts_λ(ts, λ)
  
  def λ_sub_arg_φ(φ: Double): Double = gas.λsub_arg_ts_φ(ts, φ)
 
  /**
   * lw_arg_pi_eta - удельная работа компрессора при заданных eta и pi
   * pi_arg_lw_eta - степень повышения давления компрессора при заданных работе lw и eta
   */
  def lw_arg_pi_eta_compression(pi: Double, eta: Double): Double = (gas.i(gas.t_arg_π(πs * pi)) - is) / eta 
  /**
   * This is the inverse of lw_arg_pi_eta_compression for the same eta.
   */
  def pi_arg_lw_eta_compression(lw: Double, eta: Double): Double = gas.π(gas.t_arg_i(is + lw * eta)) / πs

 
  def lw_arg_pi_eta_expansion(pi: Double, eta: Double): Double = (is - gas.i(gas.t_arg_π(πs / pi))) * eta
  def eta_arg_pi_lw_expansion(pi: Double, lw: Double): Double = lw / (is - gas.i(gas.t_arg_π(πs / pi)))
  /**
   * This is the inverse of lw_arg_pi_eta_expansion: lw / eta is taken from is.
   */
  def pi_arg_lw_eta_expansion(lw: Double, eta: Double): Double = πs / gas.π(gas.t_arg_i(is - lw / eta))  

  /**
   * hr_arg_l0_eta - удельное тепло сгорания топлива в ОКС при известном КПД
   */
  def hr_arg_l0_eta_ttopl_burning(fuel: Fuel, l0: Double, eta: Double, t_topl: Double, gf_rslt_steheo: GasFlow) : Double = {

    // This overwrites the gas of gf_rslt_steheo with this gas plus the stoichiometric fuel share.
    val gas_steheo = gf_rslt_steheo.gas.set(gas).addFuelSteheo(fuel)
    val di_0_ttopl_to_ts_0 = gas.i(ts) - gas.i(t_topl)
    val di_st_ttopl_to_ts_0 = gas_steheo.i(ts) - gas_steheo.i(t_topl)

    fuel.hu - ((1 + l0) * di_st_ttopl_to_ts_0 - l0 * di_0_ttopl_to_ts_0) / eta
  }
  /**
   * qt_arg_l0_eta - относительный массовый расход топлива в ОКС при известном КПД
   */
  def qt_arg_l0_eta_hr_tg_gfsteheo_burning(fuel: Fuel, l0: Double, eta: Double, hr: Double, tg: Double, gf_steheo: GasFlow) : Double = { 
    
    val gas_steheo = gf_steheo.gas
    val di_0_ts_0_to_ts_x = gas.i(tg) - gas.i(ts)
    val di_st_ts_0_to_ts_x = gas_steheo.i(tg) - gas_steheo.i(ts)
    
    // When tg does not exceed the inlet ts, 0 is returned instead of the quotient.
    if(tg > ts) di_0_ts_0_to_ts_x / (hr * eta + l0 * di_0_ts_0_to_ts_x - (1 + l0) * di_st_ts_0_to_ts_x)
    else 0.0
    
  }
  
  /*
   * Методы ниже моделируют поведение термогазодинамического типового элемента. 
   * Имя метода описывает происходящий процесс, результат записывается в этот
   * поток по исходному потоку gf_O и аргументам процесса.
   */
  
  def passing(gf_O: GasFlow) : GasFlow = {
    this._gas := gf_O.gas
    this._gr = gf_O.gr
    this._ts = gf_O.ts
    this._ps = gf_O.ps
    this
  }
  
  def passing_arg_sigma(gf_O: GasFlow, sigma: Double) : GasFlow = {
    this._gas := gf_O.gas
    this._gr = gf_O.gr
    this._ts = gf_O.ts
    this._ps = gf_O.ps * sigma
    this
  }

  def splitting_arg_part(gf_O: GasFlow, part: Double) : GasFlow = {
    this._gas := gf_O.gas
    this._gr = gf_O.gr * part
    this._ts = gf_O.ts
    this._ps = gf_O.ps
    this
  }

  def extracting_arg_gr(gf_O: GasFlow, gr_extracted: Double) : GasFlow = {
    this._gas := gf_O.gas
    this._gr = gr_extracted
    this._ts = gf_O.ts
    this._ps = gf_O.ps
    // This changes the argument: gf_O loses the extracted flow, so gf_O.gr plus this.gr still
    // equals the original gf_O.gr.
    gf_O._gr = gf_O.gr - gr_extracted
    this
  }
  
  def compression_arg_pi_lw(gf_O: GasFlow, pi: Double, lw: Double) : GasFlow = {
    this._gas := gf_O.gas
    this._gr = gf_O.gr
    // t_arg_i works on this.gas, so the gas must be assigned on the line above first; the same
    // holds in expansion_arg_pi_lw.
    this._ts = gas.t_arg_i(gf_O.is + lw)
    this._ps = gf_O.ps * pi
    this
  }
  
  def expansion_arg_pi_lw(gf_O: GasFlow, pi: Double, lw: Double) : GasFlow = {
    this._gas := gf_O.gas
    this._gr = gf_O.gr
    this._ts = gas.t_arg_i(gf_O.is - lw)
    this._ps = gf_O.ps / pi
    this
  }
  
  /**
   * burning - процесс химического горения топлива в потоке окислителе. 
   * На выходе новый газ с изменённым составом, изменённой температурой и 
   * изменённым расходом.  
   * 
   * @param gf_O - поток окислителя
   * @param fuel - топливо для горения
   * @param qt - относительный массовый расход топлива
   * @param tg - температура продуктов сгорания 
   * @param sigma - восстановление полного давления
   * @return - газовый поток в сечении за камерой сгорания
   */
  def burning_arg_qt_tg_sigma(gf_O: GasFlow, fuel: Fuel, qt: Double, tg: Double, sigma: Double) : GasFlow = {
    gas.set(gf_O.gas).addFuel(fuel, qt)
    this._gr = (1 + qt) * gf_O.gr
    // With qt of zero or less the inlet temperature is kept, whatever tg is.
    this._ts = if(0 < qt) tg else gf_O.ts 
    this._ps = gf_O.ps * sigma
    this
  }

  def burning_arg_qt_hr_eta_sigma(gf_O: GasFlow, fuel: Fuel, qt: Double, hr: Double, eta: Double, sigma: Double) : GasFlow = {
    gas.set(gf_O.gas).addFuel(fuel, qt)
    this._gr = (1 + qt) * gf_O.gr
    // The heat hr * eta per unit of fuel is spread over the 1 + qt of products. With qt = 0.02, hr
    // = 43000 and eta = 0.98, about 826.3 is added to the inlet enthalpy.
    this._ts = gas.t_arg_i(gas.i(gf_O.ts) + qt / (1 + qt) * hr * eta)
    this._ps = gf_O.ps * sigma
    this
  }

  /**
   * add - добавление к потоку некоторого количества газа. 
   * 
   */
  def add(gf_Aux: GasFlow) : GasFlow = { 
    val _g = gf_Aux.gr / this.gr
    // is_0 is read before addGas changes the composition, because is depends on the gas. Read
    // afterwards, it would be the new gas's enthalpy at the old temperature. Pressure is left as
    // it was, and a zero this.gr makes _g non-finite.
    val is_0 = this.is
    this.gas.addGas(gf_Aux.gas, _g)
    this._gr = this.gr + gf_Aux.gr
    this._ts = this.gas.t_arg_i((is_0 + gf_Aux.is * _g) / (1 + _g))
    this
  }

  def merging(gf_O: GasFlow, gf_Aux: GasFlow) : GasFlow = { 
    // The static pressure of gf_O is kept; that of gf_Aux plays no part.
    this.gas.set(gf_O.gas).addGas(gf_Aux.gas, gf_Aux.gr / gf_O.gr)
    this._gr = gf_O.gr + gf_Aux.gr
    this._ts = this.gas.t_arg_i((gf_O.is * gf_O.gr + gf_Aux.is * gf_Aux.gr) / this.gr)
    this._ps = gf_O.ps
    this
  }

  /**
   * mixing - "смешивание потоков"
   * Статическое давление смеси определяется по осреднённой функции φ
   * и суммарной площади сечений потоков.
   */
  def mixing_arg_lmbdI_lmbdII_sigma(gf_O_I: GasFlow, gf_O_II: GasFlow, lmbd_O_I: Double, lmbd_O_II: Double, sigma: Double) : GasFlow = { 
    
    this.gas.set(gf_O_I.gas).addGas(gf_O_II.gas, gf_O_II.gr / gf_O_I.gr)

    this._gr = gf_O_I.gr + gf_O_II.gr
    this._ts = this.gas.t_arg_i((gf_O_I.is * gf_O_I.gr + gf_O_II.is * gf_O_II.gr) / this.gr)

    // φ is averaged by mass flow, and the areas of both streams are added to find the static
    // pressure of the mix.
    val phi = (gf_O_I.φ_arg_λ(lmbd_O_I) * gf_O_I.gr + gf_O_II.φ_arg_λ(lmbd_O_II) * gf_O_II.gr) / this.gr       
    val lmbd = this.λ_sub_arg_φ(phi)  

    val f_area = gf_O_I.f_arg_λ(lmbd_O_I) + gf_O_II.f_arg_λ(lmbd_O_II)             
    this._ps = sigma * this.gas.ps_arg_λ_ts_gr_f(lmbd, this.ts, this.gr, f_area)    
    
    this
  }
                 
  /**
   * cooling - охлаждение газа с отбором тепла при неизменном газе, на выходе:           
   * gf_O: GasFlow - исходный            
   * q > 0 -> gf_O охлаждается         
   * q < 0 -> gf_O нагревается
   */
  def cooling_arg_q_sigma(gf_O: GasFlow, q: Double, sigma: Double) : GasFlow = {
    
    this.gas.set(gf_O.gas)
    this._gr = gf_O.gr 
    // q is heat for the whole flow, so the enthalpy per unit mass changes by q / gr;
    // heating_arg_q_sigma uses the opposite sign.
    this._ts = this.gas.t_arg_i((gf_O.is * gf_O.gr - q) / this.gr)
    this._ps = gf_O.ps * sigma
    
    this
  }
  
  def heating_arg_ts_sigma(gf_O: GasFlow, ts: Double, sigma: Double) : GasFlow = {
    
    this.gas.set(gf_O.gas)
    this._gr = gf_O.gr 
    this._ts = ts
    this._ps = gf_O.ps * sigma
    
    this
  }
  
  def heating_arg_q_sigma(gf_O: GasFlow, q: Double, sigma: Double) : GasFlow = {
    
    this.gas.set(gf_O.gas)
    this._gr = gf_O.gr
    this._ps = gf_O.ps * sigma      
    this._ts = this.gas.t_arg_i((gf_O.is * gf_O.gr + q) / this.gr)
    
    this
  }

}

object GasFlow {

  def apply() : GasFlow = new GasFlow().set(Gas.AIR, Gas.TEMP_DEF, Gas.PRES_DEF, Gas.GR_DEF) 
  /**
   * Values are copied unclamped through set(gf).
   */
  def apply(gf: GasFlow): GasFlow = new GasFlow().set(gf)    
  def apply(gas: Gas, ts: Double, ps: Double, gr: Double) : GasFlow = new GasFlow().set(gas, ts, ps, gr) 
  
  def AIR_FLOW = new GasFlow().set(Gas.AIR, Gas.TEMP_DEF, Gas.PRES_DEF, Gas.GR_DEF) 
  /**
   * The 0.0 flow still goes through the GR_MIN to GR_MAX clamp in set.
   */
  def AUX = new GasFlow().set(Gas.AIR, Gas.TEMP_DEF, Gas.PRES_DEF, 0.0) 
  def MAIN = new GasFlow().set(Gas.AIR, Gas.TEMP_DEF, Gas.PRES_DEF, 1.0) 

  
}
