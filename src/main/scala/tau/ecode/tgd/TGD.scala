package tau.ecode.tgd

/**
 * Both efficiencies divide by an enthalpy difference, so equal inlet and outlet enthalpy in
 * compression gives a non-finite result.
 */
object TGD {
  
  def main(args: Array[String]) = {}

  /**
   * eta_compression - изоэнтропический КПД сжатия между потоками rt_O (вход) и rt_X (выход)
   */
  def eta_compression(rt_O: GasFlow, rt_X: GasFlow): Double =
    (rt_X.gas.i(rt_X.gas.t_arg_π(rt_O.πs * rt_X.ps / rt_O.ps)) - rt_O.is) / (rt_X.is - rt_O.is)

  /**
   * eta_expansion - изоэнтропический КПД расширения между потоками rt_O (вход) и rt_X (выход)
   */
  def eta_expansion(rt_O: GasFlow, rt_X: GasFlow): Double =
    (rt_O.is - rt_X.is) / (rt_O.is - rt_X.gas.i(rt_X.gas.t_arg_π(rt_O.πs * rt_X.ps / rt_O.ps)))
}
