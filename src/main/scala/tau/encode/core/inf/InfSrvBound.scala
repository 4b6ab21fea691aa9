/*
 * Holds a constraint on a float parameter of an InfSst: a bound kind (≤, = or ≥) and a bound
 * value, which start as ≤ and the parameter's constant. The constructor throws unless isPossible
 * accepts the pair, and isInvalid repeats the same test later. Each setter stores its value and
 * then fires evOprSrvValChange on sst so that listeners see the change.
 */
package tau.encode.core.inf

import tau.encode.core.TskEvent
import tau.encode.core.TskLocale

class InfSrvBound(val sst: InfSst, val prm: InfPrmFlt) {
    if (!InfSrvBound.isPossible(sst, prm))
        throw new IllegalArgumentException(TskLocale.incorrect_constraint_selection)

    private var _boundType: Int = InfSrvBound.LEQ
    private var _boundVal: Double = prm.constant

    def boundType: Int = _boundType
    def boundType_=(value: Int): Unit = {
        value match {
            case InfSrvBound.LEQ => setLEQ
            case InfSrvBound.EQ  => setEQ
            case InfSrvBound.GEQ => setGEQ
            case _                =>
        }
    }
    
    /**
     * Only the trimmed symbols ≤, = and ≥ are matched; any other string leaves the type unchanged
     * and fires no event.
     */
    def boundType_=(value: String): Unit = {
        value.trim match {
            case "≤" => setLEQ
            case "=" => setEQ
            case "≥" => setGEQ
            case _     =>
        }
    }

    /**
     * Cycles ≤ to =, = to ≥, and ≥ back to ≤, firing an event at each step.
     */
    def changeBoundType: Unit = {
        this._boundType match {
            case InfSrvBound.LEQ => setEQ
            case InfSrvBound.EQ  => setGEQ
            case InfSrvBound.GEQ => setLEQ
            case _                =>
        }
    }

    def setLEQ: Unit = {
        this._boundType = InfSrvBound.LEQ
        sst.fireEvent(TskEvent.evOprSrvValChange(sst, prm))
    }

    def setEQ: Unit = {
        this._boundType = InfSrvBound.EQ
        sst.fireEvent(TskEvent.evOprSrvValChange(sst, prm))
    }

    def setGEQ: Unit = {
        this._boundType = InfSrvBound.GEQ
        sst.fireEvent(TskEvent.evOprSrvValChange(sst, prm))
    }

    def boundVal: Double = _boundVal
    def boundVal_=(value: Double): Unit = {
        // The kept bound is what prm.check returns for the input, not necessarily the raw value.
        this._boundVal = prm.check(value)
        sst.fireEvent(TskEvent.evOprSrvValChange(sst, prm))
    }

    def isInvalid: Boolean = !InfSrvBound.isPossible(sst, prm)

    def boundTypeStr: String = InfSrvBound.boundTypeStr(this._boundType)
    
}

object InfSrvBound {

    val LEQ = -1
    val EQ  =  0
    val GEQ =  1

    def isPossible(sst: InfSst, prm: InfPrm): Boolean = prm.isInstanceOf[InfPrmFlt] && prm.isLegalFor(sst)

    /**
     * Only 0 and 1 have their own symbols; every other value, including LEQ's -1, maps to ≤.
     */
    def boundTypeStr(boundType: Double): String = {
        if (InfSrvBound.EQ == boundType) {
            "="
        } else if (InfSrvBound.GEQ == boundType) {
            "≥"
        } else {
            "≤"
        }
    }
    
}
