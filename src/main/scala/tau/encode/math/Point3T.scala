/*
 * Holds one sample: coordinate pi with its values a and e.
 */
package tau.encode.math

case class Point3T(pi : Double, a : Double, e : Double)
