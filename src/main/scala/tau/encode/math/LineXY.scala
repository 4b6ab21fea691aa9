package tau.encode.math

/**Class that represents a XY line*/
case class LineXY(
    val z: Double, 
    val xys: Vector[Point],
    val approx: Approx
  ) extends Ordered[LineXY] {
  /**
   * Slices that define the XY line
   */
  val slices: Vector[Slice] = approx.slices(xys)

  /**Smallest x and smallest y among the points of the line*/
  val min: Point = {
    var (xMin, yMin) = (Double.MaxValue, Double.MaxValue)
    xys.foreach(xy => {
      if(xy.x < xMin) xMin = xy.x
      if(xy.y < yMin) yMin = xy.y
    }) 
    Point(xMin, yMin)
  }

  /**Largest x and largest y among the points of the line*/
  val max: Point = {
    var (xMax, yMax) = (Double.MinValue, Double.MinValue)
    xys.foreach(xy => {
      if(xy.x > xMax) xMax = xy.x
      if(xy.y > yMax) yMax = xy.y
    })
    Point(xMax, yMax)
  }

  def compare(that: LineXY): Int = if (z == that.z) 0 else if (z > that.z) 1 else -1

  def add(xy: Point): LineXY = copy(xys = (xys.filterNot(_.a == xy.x) :+ xy).sorted)

  def del(x: Double): LineXY = copy(xys = xys.filterNot(_.a == x).sorted)

  def apPolyLine: LineXY =
    if (approx == ApproxPolyLine)
      this
    else
      copy(approx=ApproxPolyLine)

  def apASpline: LineXY =
    if (approx == ApproxASpline)
      this
    else
      copy(approx=ApproxASpline)

  def apCSpline: LineXY =
    if (approx == ApproxCSpline)
      this
    else
      copy(approx=ApproxCSpline)

  def isApPolyLine: Boolean = approx == ApproxPolyLine
  
  def isApASpline: Boolean = approx == ApproxASpline

  def isApCSpline: Boolean = approx == ApproxCSpline
  
  /**
   * Find the slice that contains the given x value
   *
   * @param x x value to find the corresponding slice
   * @return The slice that contains the x value
   */
  private def slice(x: Double): Slice = {
    var (leftIdx, rightIdx) = (0, slices.length - 1)
    var result: Slice = null
    while (leftIdx < rightIdx && result == null) { 
      val currIdx = (leftIdx + rightIdx) / 2
      if (x < slices(currIdx).aL)
        rightIdx = currIdx - 1
      else if (x > slices(currIdx).aR)
        leftIdx = currIdx + 1
      else 
        result = slices(currIdx)
    }

    if(result != null){
      result
    } else {
      slices(leftIdx)
    }
  }

  def y(x: Double): Double =
    slice(x).b(x)

  def yExC(x: Double): Double =
    slice(x).bExC(x)

  def yExL(x: Double): Double = 
    slice(x).bExL(x)

}

object LineXY{
  def apply(): LineXY = LineXY(0.0, Vector(), ApproxPolyLine)
}
