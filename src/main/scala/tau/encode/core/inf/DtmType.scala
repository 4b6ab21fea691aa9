/*
 * Kinds of DtmType values, plus a test marking which kinds are link kinds.
 */
package tau.encode.core.inf

object DtmType extends Enumeration {
  val DTM_NONE,FIX_INPUT,FIX_MATCH_Y,CLC_OUTPUT,CLC_MATCH_X,OPR_MATCH_Y,OPR_X,LNK_ELM,LNK_SST,LNK_MATCH_R,LNK_ELM_MATCH_Y,LNK_SST_MATCH_Y = Value

  /**
   * True only for the five LNK_ values.
   */
  def isLink(value : Value) : Boolean = value match {
    case LNK_ELM | LNK_SST | LNK_MATCH_R | LNK_ELM_MATCH_Y | LNK_SST_MATCH_Y => true
    case _ => false
  }
}

type DtmType = DtmType.Value
