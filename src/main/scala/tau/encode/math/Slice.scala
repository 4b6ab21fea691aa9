package tau.encode.math

case class Slice(
    aL: Double = 0,
    aR: Double = 1,
    c0: Double = 1,
    c1: Double = 0,
    c2: Double = 0,
    c3: Double = 0,
) {

    // Values measured from left-position of slice.
    val h: Double  = this.aR - this.aL
    val bL: Double = this.c0 // Value at start of slice.
    val bR: Double = this.c0 + deltaB(h) // Value at end of slice.
    val dL: Double = this.c1 // Slope of tangent at start of slice.
    val dR: Double = this.c1 + deltaD(h) // Slope of tangent at end of slice.

    def s(a: Double): Double      = a - this.aL
    /**
     * Cubic in s = a - aL, written as c1 s + c2 s² + c3 s³ in Horner form; b adds c0.
     */
    def deltaB(s: Double): Double = ((this.c1 + ((this.c2 + (this.c3 * s)) * s)) * s)
    /**
     * Derivative of deltaB, 2 c2 s + 3 c3 s². For example, c1=2, c3=1, h=1 gives bR = c0 + 3 and
     * dR = 5.
     */
    def deltaD(s: Double): Double = ((this.c2 + this.c2 + ((3 * this.c3) * s)) * s)
    def b(a: Double): Double      = this.c0 + this.deltaB(this.s(a))
    def d(a: Double): Double      = this.c1 + this.deltaD(this.s(a))
    /**
     * Outside [aL, aR) the value follows the end tangent. At a == aR this equals bR, so the result
     * stays continuous.
     */
    def bExL(a: Double): Double = { // bEx type 1: Linear Extrapolation.
        if (a < this.aL) {
            return this
                .bL + (this.dL * (a - this.aL))
        }
        else if (a < this.aR) {
            return this.b(a)
        }
        else {
            return this.bR + (this
                .dR * (a - this.aR))
        }
    }

    def bExC(a: Double): Double = { // bEx type 2: Constant Extrapolation.
        if (a < this.aL) {
            this.bL
        }
        else if (a < this.aR) {
            this.b(a)
        }
        else {
            this.bR
        }
    }

}
