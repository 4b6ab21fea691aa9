/*
 * Marks a float parameter of an InfSst as an optimization target. The constructor throws unless
 * isPossible accepts the pair, and isInvalid repeats the same test later.
 */
package tau.encode.core.inf

import tau.encode.core.TskLocale

class InfSrvOptmzZ(val sst: InfSst, val prm: InfPrmFlt) {
    
    if (!InfSrvOptmzZ.isPossible(sst, prm))
        throw new IllegalArgumentException(TskLocale.incorrect_target_selection)
    
    def isInvalid: Boolean = !InfSrvOptmzZ.isPossible(sst, prm)

}

object InfSrvOptmzZ {
    def apply(sst: InfSst, prm: InfPrmFlt) = new InfSrvOptmzZ(sst, prm)

    def isPossible(sst: InfSst, prm: InfPrm): Boolean = prm.isInstanceOf[InfPrmFlt] && prm.isLegalFor(sst)
}
