/*
 * Draws the element panes as a staggered stack inside a scrollable anchor pane, with SVG markers
 * and line segments that show where cntrSst.infSst.acceptors(ti, si) is non-empty; entry 0 is a
 * fixed header row and entries 1..n are the element panes. Link counts are read into lnk_matrix,
 * then each row ci gets its pane placed and, in lanes to the left for si <= ci and to the right
 * for si > ci, the segments and markers it needs; every shape is kept in the markers, vlines and
 * hlines grids. Three passes share this state: onReset rebuilds everything, onResetLnks rereads
 * the counts and then moves, adds or removes shapes, and onRefresh only moves existing ones. The
 * latter two fall back to onReset when the entry count changes, and all of them need create to
 * have run first. Hovering a marker highlights its route and lists its acceptors in a tooltip.
 */
package tau.encode.core.ui

import scalafx.Includes._
import scalafx.scene.control.ScrollPane
import scalafx.scene.layout.BorderPane
import scalafx.scene.layout.AnchorPane
import scalafx.scene.shape.SVGPath
import scalafx.scene.input.MouseEvent

import scalafx.scene.control.Tooltip

import tau.encode.core.ui.FxTskEnv._

class FxSstSchemePane(val cntrSst:CntrSst) extends BorderPane { sstScemePane =>
  styleClass += "border-pane"
  id = "sst_scheme_pane"

  /**
   * Link counts indexed (ti)(si) for every pair, entry 0 included; a positive cell decides whether
   * a marker and the segments leading to it are drawn. Its size also records the entry count the
   * scene was last built for.
   */
  private var lnk_matrix:Array[Array[Int]] = null
  /**
   * Shape grids use the same (ti)(si) indexing, and a null cell means no shape. For si >= 1,
   * vlines(0)(si) holds the right-hand start of lane si; for ci >= 1, hlines(ci)(0) holds the
   * right-hand arrow into pane ci.
   */
  private var markers:Array[Array[Marker]] = null
  private var vlines:Array[Array[VLine]] = null
  private var hlines:Array[Array[HLine]] = null
  /**
   * Per-entry geometry: left and right x, top y and height of each pane. Index 0 is the header row
   * with fixed values, and the rest are recomputed from the element panes on every pass.
   */
  private var x_l_elm:Array[Double] = null
  private var x_r_elm:Array[Double] = null
  private var y_elm:Array[Double] = null
  private var h_elm:Array[Double] = null

  /**
   * Horizontal step: each pane sits DX_E further right than the one before, and each lane of lines
   * is DX_E wide.
   */
  val DX_E = 20.0

  val SX = 0.0 + DX_E
  val DY_ELM_TOP = 4.0
  val DY_ELM_BTM = 4.0
  val H_ELM_0 = 20.0
  /**
   * Equals 40 + PANE_WIGTH, so the row-0 lane formula x_r_elm(0) - DX_E*(1-si) gives 20 +
   * PANE_WIGTH + 20*si, the same x as every other row.
   */
  val W_ELM_0 = SX + FxElmPane.PANE_WIGTH + DX_E

  val schemeAP = new AnchorPane {
    styleClass += "anchor-pane"
    id = "ssp_scheme_ap"
  }

  /**
   * One tooltip is shared by all markers; each hover rewrites its text and shows it near the
   * pointer.
   */
  val tip = new Tooltip()

  center = new ScrollPane {
    fitToHeight = true
    fitToWidth = true
    content = schemeAP
  }

  /**
   * Makes the first build in create happen once; later rebuilds come only from the on* handlers.
   */
  private var created = false

  /**
   * Creates every element pane and then lays out the whole scheme. It must run before any handler
   * below, because they read the arrays that onReset allocates.
   */
  def create():Unit = { if(!created) {
    cntrSst.elms foreach( _.elmPane.create() )
    onReset
    created = true
  }}

  /**
   * Changes to elements need a full rebuild. Parameter add/delete only touch links (onResetLnks),
   * an element-parameter add only moves shapes (onRefresh), and data-type changes rebuild fully.
   */
  def onElmAdd():Unit = { onReset }
  def onElmDel():Unit = { onReset }
  def onElmIdChange():Unit = { onReset }

  def onPrmAdd():Unit = { onResetLnks }
  def onElmPrmAdd():Unit = { onRefresh }
  def onPrmDel():Unit = { onResetLnks }
  def onElmPrmDel():Unit = { onResetLnks }
  def onElmPrmDtmChange():Unit = { onReset }

  /**
   * Full rebuild: rereads every link count, reallocates all grids and geometry arrays, clears the
   * anchor pane and creates fresh panes, lines and markers.
   */
  private def onReset:Unit = {
    // One entry per element plus entry 0; element panes are fetched with cntrSst.cntrElm(ci) for
    // ci from 1.
    val entCount = cntrSst.elms.size + 1

    lnk_matrix = Array.ofDim[Int](entCount, entCount)
    for { ti <- 0 until entCount
      si <- 0 until entCount } {
        lnk_matrix(ti)(si) = cntrSst.infSst.acceptors(ti, si).size
    }

    markers = Array.ofDim[Marker](entCount, entCount)
    vlines = Array.ofDim[VLine](entCount, entCount)
    hlines = Array.ofDim[HLine](entCount, entCount)
    x_l_elm = new Array[Double](entCount)
    x_r_elm = new Array[Double](entCount)
    y_elm = new Array[Double](entCount)
    h_elm = new Array[Double](entCount)
    // Header row geometry is fixed: x from 0 to W_ELM_0, top 4, height 20. Every later y is
    // chained from these values.
    x_l_elm(0) = 0.0
    x_r_elm(0) = x_l_elm(0) + W_ELM_0
    y_elm(0) = DY_ELM_TOP
    h_elm(0) = H_ELM_0

    // All scene-graph work is handed to fxjob; the matrix is already filled and the arrays
    // allocated by the time it is called.
    fxjob { () =>

      //scheme panes clearing
      schemeAP.children.clear

      // Rows must go in increasing ci, because each y and each right-hand block is derived from
      // row ci-1.
      for { ci <- 1 until entCount } {
        val elmPane = cntrSst.cntrElm(ci).get.elmPane
        elmPane.create()

        // Staggered x = 20 + 20*ci, so pane 1 starts at 40 and pane 2 at 60.
        x_l_elm(ci) = SX + DX_E * ci //ci = 0 #not use
        x_r_elm(ci) = x_l_elm(ci) + FxElmPane.PANE_WIGTH
        // Stacks panes with an 8-unit gap. Row 0 ends at 4 + 20, so y(1) = 4 + 20 + 8 = 32; if
        // pane 1 is 50 high, y(2) = 32 + 50 + 8 = 90.
        y_elm(ci) = y_elm(ci-1) + h_elm(ci-1) + DY_ELM_BTM + DY_ELM_TOP
        h_elm(ci) = elmPane.paneHeight

        elmPane.setLayoutX(x_l_elm(ci))
        elmPane.setLayoutY(y_elm(ci))

        schemeAP.children.add(elmPane)

        //lines,markers ci => si   (0 <= si <= ci)
        for {
          // Left side: for each si up to ci, this loop handles the part of lane si that crosses
          // row ci, spanning pane ci's height plus both gaps.
          si <- 0 to ci
        } {
          // Simplifies to 20*si whatever ci is, so each si owns one vertical lane. For ci = 2 and
          // si = 1: 60 - 20 - 20 = 20.
          val X_BLK = x_l_elm(ci) - DX_E - DX_E*(ci-si)
          val Y_BLK = y_elm(ci) - DY_ELM_TOP
          val H_BLK = DY_ELM_TOP + h_elm(ci) + DY_ELM_BTM
          var existVLine = false 
          
          // Lane si continues down through row ci only while some later row still has a link from
          // si; otherwise the lane stops at this row.
          for { ii <- ci+1 until entCount} {
            existVLine |= lnk_matrix(ii)(si) > 0      
          }

          if(existVLine){
            val line = new VLine(ci, si)
            vlines(ci)(si) = line
            schemeAP.children.add(line) 
            line.set(X_BLK, Y_BLK, H_BLK)
          }

          if(si > 0){
            var existHLine = false

            // Row ci needs the horizontal piece in lane si when it links from a lane further left
            // (ii < si), because that link's line crosses this lane on its way to the pane.
            for { ii <- 0 until si } {
              existHLine |= lnk_matrix(ci)(ii) > 0
            }

            if(existHLine){
              val line = new HLine(ci, si)
              hlines(ci)(si) = line
              schemeAP.children.add(line) 
              line.set(X_BLK, Y_BLK, H_BLK)
            }
          }

          // A link (ci, si) with si <= ci gets its marker in lane si of row ci; si == ci gives the
          // self-link shape.
          if(lnk_matrix(ci)(si) > 0){
            val marker = new Marker(ci, si)
            markers(ci)(si) = marker
            schemeAP.children.add(marker)
            marker.set(X_BLK, Y_BLK, H_BLK)
          }
        }

        //lines,markers si ... ci   (ci <= si < entCount)
        for { si <- ci until entCount } {
          // Right lanes: simplifies to 20 + PANE_WIGTH + 20*si, the same for every row, which
          // places lane si to the right of all panes.
          val X_BLK = x_r_elm(ci) - DX_E * (ci-si)
          // Right-hand blocks sit beside pane ci-1: they start 24 below its top and span its
          // height plus 8. With y(1) = 32 and height 50, that gives top 56 and height 58.
          val Y_BLK = y_elm(ci-1) + H_ELM_0 + DY_ELM_BTM
          val H_BLK = DY_ELM_TOP + h_elm(ci-1) + DY_ELM_BTM
          var existVLine = false
          
          // Right lane si rises through row ci when some earlier row ii < ci has a link from si.
          for { ii <- 0 until ci} {
            existVLine |= lnk_matrix(ii)(si) > 0      
          }

          if(existVLine){
            // For si == ci this is the start of lane si beside its own pane. It is stored at
            // vlines(0)(si) so that Marker.showPath can find it by lane alone.
            val rti = if(si == ci) 0 else ci
            
            val line = new VLine(rti, si)
            vlines(rti)(si) = line
            schemeAP.children.add(line) 
            line.set(X_BLK, Y_BLK, H_BLK)
          }

          var existHLine = false

          // Row ci needs the piece in right lane si when it links from a lane further right (ii >
          // si); for si == ci this is the arrow into pane ci, stored at hlines(ci)(0).
          for { ii <- si+1 until entCount } {
            existHLine |= lnk_matrix(ci)(ii) > 0
          }

          if(existHLine){
            val rsi = if(si == ci) 0 else si
            
            val line = new HLine(ci, rsi)
            hlines(ci)(rsi) = line
            schemeAP.children.add(line) 
            line.set(X_BLK, Y_BLK, H_BLK)
          }

          // si == ci is skipped here because the left-side loop has already placed the self
          // marker.
          if( si > ci && lnk_matrix(ci)(si) > 0){
            val marker = new Marker(ci, si)
            markers(ci)(si) = marker
            schemeAP.children.add(marker)
            marker.set(X_BLK, Y_BLK, H_BLK)
          }
        }
      }


      //last row
      val X_BLK_0 = x_l_elm(0)
      // Entry 0 uses the top strip from y 0, 28 high, and its left shapes sit at x 0.
      val Y_BLK_0 = y_elm(0) - DY_ELM_TOP
      val H_BLK_0 = DY_ELM_TOP + h_elm(0) + DY_ELM_BTM

      var existVLine0 = false
      var existHLine0 = false

      // vlines(0)(0) is drawn when any element links from entry 0, and hlines(0)(0) when entry 0
      // links from any element.
      for { ii <- 1 until entCount} {
        existVLine0 |= lnk_matrix(ii)(0) > 0
        existHLine0 |= lnk_matrix(0)(ii) > 0
      }

      if(existVLine0){
        val line = new VLine(0, 0)
        vlines(0)(0) = line
        schemeAP.children.add(line) 
        line.set(X_BLK_0, Y_BLK_0, H_BLK_0)
      }

      if(existHLine0){
        val line = new HLine(0, 0)
        hlines(0)(0) = line
        schemeAP.children.add(line) 
        line.set(X_BLK_0, Y_BLK_0, H_BLK_0)
      }
    

      //markers 0 => si ... entCount   (1 <= si < entCount)
      for { si <- 1 until entCount } {
        // Gives the same lane x as the other rows: x_r_elm(0) - 20*(1-si) = 20 + PANE_WIGTH +
        // 20*si.
        val X_BLK = x_r_elm(0) - DX_E * (1-si)
        val Y_BLK = y_elm(0) - DY_ELM_TOP
        val H_BLK = DY_ELM_TOP + h_elm(0) + DY_ELM_BTM

        var existHLine = false

        // Entry 0's piece in lane si is needed only while entry 0 still links from a lane further
        // right.
        for { ii <- si+1 until entCount } {
          existHLine |= lnk_matrix(0)(ii) > 0
        }

        if(existHLine){
          val line = new HLine(0, si)
          hlines(0)(si) = line
          schemeAP.children.add(line) 
          line.set(X_BLK, Y_BLK, H_BLK)
        }

        if(lnk_matrix(0)(si) > 0){
          val marker = new Marker(0, si)
          markers(0)(si) = marker
          schemeAP.children.add(marker)
          marker.set(X_BLK, Y_BLK, H_BLK)
        }
      }
    }
  }

  /**
   * Link-only update: keeps existing shapes and rewrites the counts in place. For each cell it
   * moves a shape that is still needed, creates a missing one, or removes one that is no longer
   * needed and clears its grid cell.
   */
  private def onResetLnks:Unit = {
    val entCount = cntrSst.elms.size + 1

    // A changed entry count means the grids no longer fit, so the full rebuild is used instead.
    if(entCount != lnk_matrix.size) {
      onReset
    }
    else {
      for { ti <- 0 until entCount
        si <- 0 until entCount } {
          lnk_matrix(ti)(si) = cntrSst.infSst.acceptors(ti, si).size
        }

      // Geometry is recomputed exactly as in onReset, so reused shapes follow the current pane
      // positions and heights.
      fxjob { () =>
        x_l_elm(0) = 0.0
        x_r_elm(0) = x_l_elm(0) + W_ELM_0
        y_elm(0) = DY_ELM_TOP
        h_elm(0) = H_ELM_0

        for { ci <- 1 until entCount } {
          val elmPane = cntrSst.cntrElm(ci).get.elmPane
          elmPane.create()

          x_l_elm(ci) = SX + DX_E * ci //ci = 0 #not use
          x_r_elm(ci) = x_l_elm(ci) + FxElmPane.PANE_WIGTH
          y_elm(ci) = y_elm(ci-1) + h_elm(ci-1) + DY_ELM_BTM + DY_ELM_TOP
          h_elm(ci) = elmPane.paneHeight

          elmPane.setLayoutX(x_l_elm(ci))
          elmPane.setLayoutY(y_elm(ci))

          //lines,markers ci => si   (0 <= si <= ci)
          for {
            si <- 0 to ci
          } {
            val X_BLK = x_l_elm(ci) - DX_E - DX_E*(ci-si)
            val Y_BLK = y_elm(ci) - DY_ELM_TOP
            val H_BLK = DY_ELM_TOP + h_elm(ci) + DY_ELM_BTM
            var existVLine = false 

            for { ii <- ci+1 until entCount} {
              existVLine |= lnk_matrix(ii)(si) > 0      
            }

            // Every shape follows the same rule: needed and present is moved, needed and absent is
            // created and added, and not needed but present is removed from the pane and nulled,
            // so showPath and later passes treat it as gone.
            val vline = vlines(ci)(si)

            if(existVLine){
              if(vline != null) {
                vline.set(X_BLK, Y_BLK, H_BLK)
              } else {
                val line = new VLine(ci, si)
                vlines(ci)(si) = line
                schemeAP.children.add(line) 
                line.set(X_BLK, Y_BLK, H_BLK)
              }
            }
            else if(vline != null) {
              schemeAP.children.remove(vline)
              vlines(ci)(si) = null
            }

            if(si > 0){
              var existHLine = false

              for { ii <- 0 until si } {
                existHLine |= lnk_matrix(ci)(ii) > 0
              }

              val hline = hlines(ci)(si)

              if(existHLine){
                if(hline != null){
                  hline.set(X_BLK, Y_BLK, H_BLK)
                } else {
                  val line = new HLine(ci, si)
                  hlines(ci)(si) = line
                  schemeAP.children.add(line) 
                  line.set(X_BLK, Y_BLK, H_BLK)
                }
              }
              else if(hline != null){
                schemeAP.children.remove(hline)
                hlines(ci)(si) = null
              }
            }

            val cmarker = markers(ci)(si)

            if(lnk_matrix(ci)(si) > 0){
              if(cmarker != null){
                cmarker.set(X_BLK, Y_BLK, H_BLK)
                cmarker.toFront()
              } else {
                val marker = new Marker(ci, si)
                markers(ci)(si) = marker
                schemeAP.children.add(marker)
                marker.set(X_BLK, Y_BLK, H_BLK)
              }
            } else if(cmarker != null) {
              schemeAP.children.remove(cmarker)
              markers(ci)(si) = null
            }

            //lines,markers si ... ci   (ci <= si < entCount)
            for { si <- ci until entCount } {
              val X_BLK = x_r_elm(ci) - DX_E * (ci-si)
              val Y_BLK = y_elm(ci-1) + H_ELM_0 + DY_ELM_BTM
              val H_BLK = DY_ELM_TOP + h_elm(ci-1) + DY_ELM_BTM
              var existVLine = false

              for { ii <- 0 until ci} {
                existVLine |= lnk_matrix(ii)(si) > 0      
              }

              // Same storage as onReset: the start of lane si lives at vlines(0)(si) and the arrow
              // into pane ci at hlines(ci)(0).
              val rti = if(si == ci) 0 else ci
              
              val vline = vlines(rti)(si)

              if(existVLine) {
                if(vline != null){
                  vline.set(X_BLK, Y_BLK, H_BLK)
                } else {
                  val line = new VLine(rti, si)
                  vlines(rti)(si) = line
                  schemeAP.children.add(line) 
                  line.set(X_BLK, Y_BLK, H_BLK)
                }
              } else if(vline != null) {
                schemeAP.children.remove(vline)
                vlines(rti)(si) = null
              }

              var existHLine = false

              for { ii <- si+1 until entCount } {
                existHLine |= lnk_matrix(ci)(ii) > 0
              }

              val rsi = if(si == ci) 0 else si

              val hline = hlines(ci)(rsi)

              if(existHLine) {
                if(hline != null) {
                  hline.set(X_BLK, Y_BLK, H_BLK)
                } else {
                  val line = new HLine(ci, rsi)
                  hlines(ci)(rsi) = line
                  schemeAP.children.add(line) 
                  line.set(X_BLK, Y_BLK, H_BLK)
                }
              } else if(hline != null) {
                schemeAP.children.remove(hline)
                hlines(ci)(rsi) = null
              }

              if( si > ci ) {
                val cmarker = markers(ci)(si)

                if(lnk_matrix(ci)(si) > 0) {
                  if(cmarker != null){
                    cmarker.set(X_BLK, Y_BLK, H_BLK)
                    cmarker.toFront()
                  } else {
                    val marker = new Marker(ci, si)
                    markers(ci)(si) = marker
                    schemeAP.children.add(marker)
                    marker.set(X_BLK, Y_BLK, H_BLK)
                  } 
                } else if(cmarker != null) {
                  schemeAP.children.remove(cmarker)
                  markers(ci)(si) = null
                }
              }
            }
          }

          //last row
          val X_BLK = x_l_elm(0)
          val Y_BLK = y_elm(0) - DY_ELM_TOP
          val H_BLK = DY_ELM_TOP + h_elm(0) + DY_ELM_BTM
  
          var existVLine0 = false
          var existHLine0 = false
  
          for { ii <- 1 until entCount} {
            existVLine0 |= lnk_matrix(ii)(0) > 0
            existHLine0 |= lnk_matrix(0)(ii) > 0
          }

          val vline = vlines(0)(0)
          val hline = hlines(0)(0)

          if(existVLine0){
            if(vline != null){
              vline.set(X_BLK, Y_BLK, H_BLK)
            } else {
              val line = new VLine(0, 0)
              vlines(0)(0) = line
              schemeAP.children.add(line) 
              line.set(X_BLK, Y_BLK, H_BLK)
            }
          } else if(vline != null){
            schemeAP.children.remove(vline)
            vlines(0)(0) = null
          }
  
          if(existHLine0){
            if(hline != null){
              hline.set(X_BLK, Y_BLK, H_BLK)
            } else {
              val line = new HLine(0, 0)
              hlines(0)(0) = line
              schemeAP.children.add(line) 
              line.set(X_BLK, Y_BLK, H_BLK)
            }
          } else if(hline != null){
            schemeAP.children.remove(hline)
            hlines(0)(0) = null
          }
        
  
          //markers 0 => si ... entCount   (1 <= si < entCount)
          for { si <- 1 until entCount } {
            val X_BLK = x_r_elm(0) - DX_E * (1-si)
            val Y_BLK = y_elm(0) - DY_ELM_TOP
            val H_BLK = DY_ELM_TOP + h_elm(0) + DY_ELM_BTM
  
            var existHLine = false
  
            for { ii <- si+1 until entCount } {
              existHLine |= lnk_matrix(0)(ii) > 0
            }


            val hline = hlines(0)(si)

            if(existHLine){
              if(hline != null){
                hline.set(X_BLK, Y_BLK, H_BLK)
              } else {
                val line = new HLine(0, si)
                hlines(0)(si) = line
                schemeAP.children.add(line) 
                line.set(X_BLK, Y_BLK, H_BLK)
              }
            } else if(hline != null){
              schemeAP.children.remove(hline)
              hlines(0)(si) = null
            }
            
            val cmarker = markers(0)(si)
  
            if(lnk_matrix(0)(si) > 0){
              if(cmarker != null){
                cmarker.set(X_BLK, Y_BLK, H_BLK)
                cmarker.toFront()
              } else {
                val marker = new Marker(0, si)
                markers(0)(si) = marker
                schemeAP.children.add(marker)
                marker.set(X_BLK, Y_BLK, H_BLK)
              }
            } else if(cmarker != null){
              schemeAP.children.remove(cmarker)
              markers(0)(si) = null
            }
          }
        }
      }
    }
  }

  /**
   * Position-only update: recomputes geometry and moves whichever shapes already exist, without
   * creating or removing any, so the link counts in lnk_matrix are left untouched.
   */
  private def onRefresh:Unit = {
    val entCount = cntrSst.elms.size + 1

    if(entCount != lnk_matrix.size) {
      onReset
    }
    else {
      fxjob { () =>
        x_l_elm(0) = 0.0
        x_r_elm(0) = x_l_elm(0) + W_ELM_0
        y_elm(0) = DY_ELM_TOP
        h_elm(0) = H_ELM_0

        for { ci <- 1 until entCount } {
          val elmPane = cntrSst.cntrElm(ci).get.elmPane
          elmPane.create()

          x_l_elm(ci) = SX + DX_E * ci //ci = 0 #not use
          x_r_elm(ci) = x_l_elm(ci) + FxElmPane.PANE_WIGTH
          y_elm(ci) = y_elm(ci-1) + h_elm(ci-1) + DY_ELM_BTM + DY_ELM_TOP
          h_elm(ci) = elmPane.paneHeight

          elmPane.setLayoutX(x_l_elm(ci))
          elmPane.setLayoutY(y_elm(ci))

          //lines,markers ci => si   (0 <= si <= ci)
          for {
            si <- 0 to ci
          } {
            val X_BLK = x_l_elm(ci) - DX_E - DX_E*(ci-si)
            val Y_BLK = y_elm(ci) - DY_ELM_TOP
            val H_BLK = DY_ELM_TOP + h_elm(ci) + DY_ELM_BTM
            
            // A null cell means no shape was built there, so there is nothing to move.
            val vline = vlines(ci)(si)
            if(vline != null) vline.set(X_BLK, Y_BLK, H_BLK)

            if(si > 0){
              val hline = hlines(ci)(si)
              if(hline != null) hline.set(X_BLK, Y_BLK, H_BLK)
            }

            val cmarker = markers(ci)(si)
            if(cmarker != null) cmarker.set(X_BLK, Y_BLK, H_BLK)
          

            //lines,markers si ... ci   (ci <= si < entCount)
            for { si <- ci until entCount } {
              val X_BLK = x_r_elm(ci) - DX_E * (ci-si)
              val Y_BLK = y_elm(ci-1) + H_ELM_0 + DY_ELM_BTM
              val H_BLK = DY_ELM_TOP + h_elm(ci-1) + DY_ELM_BTM

              val rti = if(si == ci) 0 else ci
              
              val vline = vlines(rti)(si) 
              if(vline != null) vline.set(X_BLK, Y_BLK, H_BLK)

              val rsi = if(si == ci) 0 else si

              val hline = hlines(ci)(rsi)
              if(hline != null) hline.set(X_BLK, Y_BLK, H_BLK)

              if( si > ci ) {
                val cmarker = markers(ci)(si)
                if(cmarker != null) cmarker.set(X_BLK, Y_BLK, H_BLK)
              }
            }
          }

          //last row
          val X_BLK = x_l_elm(0)
          val Y_BLK = y_elm(0) - DY_ELM_TOP
          val H_BLK = DY_ELM_TOP + h_elm(0) + DY_ELM_BTM
  
          val vline = vlines(0)(0)
          val hline = hlines(0)(0)
          if(vline != null) vline.set(X_BLK, Y_BLK, H_BLK)
          if(hline != null) hline.set(X_BLK, Y_BLK, H_BLK)

          //markers 0 => si ... entCount   (1 <= si < entCount)
          for { si <- 1 until entCount } {
            val X_BLK = x_r_elm(0) - DX_E * (1-si)
            val Y_BLK = y_elm(0) - DY_ELM_TOP
            val H_BLK = DY_ELM_TOP + h_elm(0) + DY_ELM_BTM

            val hline = hlines(0)(si)
            if(hline != null) hline.set(X_BLK, Y_BLK, H_BLK)

            val cmarker = markers(0)(si)
            if(cmarker != null) cmarker.set(X_BLK, Y_BLK, H_BLK)
          }
        }
      }
    }
  }

  /**
   * Only repositions shapes, reading each element pane's current paneHeight.
   */
  def onSstPaneExpanded():Unit = { onRefresh }

  /**
   * Marker for link (ti, si) in lane si of row ti: left of the pane when si < ti, right near the
   * block bottom when si > ti, beside the pane when si == ti. Hovering it highlights its route and
   * fills the shared tooltip.
   */
  class Marker(
    val ti:Int,
    val si:Int
  ) extends SVGPath {

    /**
     * Cached block position; -1000 never matches a real block, so the first set always applies the
     * layout.
     */
    private var _xBlkLeft:Double = -1000
    private var _yBlkTop:Double = -1000
    private var _hBlk:Double = -1000

    content = if(si<ti) {
      "M 4,0 L 4,2 A 4,4 0 0,0 8,6 L 12,6 L 12,10 L 8,10 A 8,8 0 0,1 0,2 L 0,0 z"
    } else if(si>ti) {
      if(ti == 0)
        "M 8,18 L 8,8 A 4,4 0 0,0 4,4 L 0,4 L 0,0 L 4,0 A 8,8 0 0,1 12,8 L 12,18 z"
      else 
        "M 8,10 L 8,8 A 4,4 0 0,0 4,4 L 0,4 L 0,0 L 4,0 A 8,8 0 0,1 12,8 L 12,10 z"
    } else {
      "M 8,3 L 8,0 L 13,5 L 8,10 L 8,7 A 4,4 0 0,0 8,15 L 13,15 L 13,19 L 8,19 A 8,8 0 0,1 8,3 z"
    }

    id = "ssp_marker"

    // The tooltip is placed 20 right and 20 below the pointer's screen position.
    onMouseEntered = (event:MouseEvent) => {
      entered(event.screenX + 20, event.screenY + 20)
    }

    onMouseExited = handle {
      exited
    }

    /**
     * Updates layout only when the block has moved, so repeated passes leave unchanged nodes
     * alone.
     */
    def set(xBlkLeft:Double, yBlkTop:Double, hBlk:Double):Unit = {
      if(_xBlkLeft != xBlkLeft){
        _xBlkLeft = xBlkLeft

        layoutX = if(si<ti) {
          xBlkLeft + 8 
        } else if(si>ti){
          if(ti == 0) xBlkLeft else xBlkLeft 
        } else {
          xBlkLeft + 5
        }
      }

      // Height matters only for si > ti, whose y is measured up from the block bottom. For
      // example, top 56, height 58 and ti > 0 give y = 104.
      if(_yBlkTop != yBlkTop || (_hBlk != hBlk && si>ti)){
        _yBlkTop = yBlkTop
        _hBlk = hBlk

        layoutY = if(si<ti) {
          yBlkTop
        } else if(si>ti){
          if(ti == 0)
            yBlkTop + hBlk - 18
          else 
            yBlkTop + hBlk - 10
        } else {
          yBlkTop + 3
        }
      }

      // Raised on every call so markers stay above the lines, which send themselves to the back in
      // their own set.
      this.toFront()
    }

    /**
     * Highlights the route, then builds the text from the current acceptors of (ti, si), so the
     * tooltip reflects the data at hover time.
     */
    private def entered(x:Double, y:Double):Unit = {
      id = "ssp_marker_selected"
      showPath

      val acceptors = cntrSst.infSst.acceptors(ti, si)

      // Right-align width: at least the si label plus its two brackets, widened to the longest
      // per-acceptor label. When ti == 0 each acceptor's src label is shown; otherwise its lnk
      // label is shown.
      var maxStrLength:Int = 2 + cntrSst.infSst.elms(si).label.length
      for { acceptor <- acceptors} {
        maxStrLength = scala.math.max(maxStrLength, (if(ti == 0) acceptor.src.get.label else acceptor.lnk.get.label).length)
      }

      val linkSB:StringBuilder = new StringBuilder("")

      // Header reads <si label> ➜ <ti label>, followed by a blank line, then one right-aligned
      // line per acceptor ending with the acceptor's own label.
      linkSB.append(("%" + maxStrLength + "s").format("<" + cntrSst.infSst.elms(si).label + ">")).append("   ➜   ").append("<").append(cntrSst.infSst.elms(ti).label).append(">").append("\n")

      for { acceptor <- acceptors } {
        linkSB.append("\n")
        linkSB.append(String.format("%" + maxStrLength + "s", {if(ti==0){acceptor.src.get.label} else {acceptor.lnk.get.label}}))
        linkSB.append("   ➜   ")
        linkSB.append(acceptor.label)
      }

      tip.text = linkSB.toString

      tip.show(this, x, y)
    }

    /**
     * Undoes entered: restores the normal style id, sends the route's segments back and hides the
     * tooltip.
     */
    private def exited:Unit = {
      id = "ssp_marker"
      hidePath
      tip.hide()
    }

    /**
     * Left route (si < ti): lane si's vertical pieces in rows si to ti-1, plus row ti's horizontal
     * pieces in lanes si+1 to ti. Right route: vlines(0)(si), lane si's pieces in rows ti+1 to
     * si-1 together with row ti's pieces in those lanes, then hlines(ti)(0). Self-links have no
     * route.
     */
    private def showPath:Unit = {
      if(si<ti) {
        for { ii <- si until ti } {
          vlines(ii)(si).showPath
          hlines(ti)(ii+1).showPath
        }
      }
      else if(si>ti) {
        vlines(0)(si).showPath

        for { ii <- ti+1 until si } {
          vlines(ii)(si).showPath
          hlines(ti)(ii).showPath
        }

        hlines(ti)(0).showPath
      }
    }

    private def hidePath:Unit = {
      if(si<ti) {
        for { ii <- si until ti } {
          vlines(ii)(si).hidePath
          hlines(ti)(ii+1).hidePath
        }
      }
      else if(si>ti) {
        vlines(0)(si).hidePath

        for { ii <- ti+1 until si } {
          vlines(ii)(si).hidePath
          hlines(ti)(ii).hidePath
        }

        hlines(ti)(0).hidePath
      }
    }

  }

  /**
   * Horizontal piece in row ti at lane si. ti == si is either the row-0 bar spanning W_ELM_0 or
   * the left arrow into pane ti; si == 0 is the right arrow into pane ti; any other cell is a
   * plain 20-wide bar crossing a lane.
   */
  class HLine(
    val ti:Int,
    val si:Int
  ) extends SVGPath {

    private var _xBlkLeft:Double = -1000
    private var _yBlkTop:Double = -1000
    private var _hBlk:Double = -1000

    content = if(ti == si){
       if(ti == 0){
        "M 24,12 L 24,15 L 20,11 L 19,11 L 10,20 L 0,10 L 10,0 L 19,9 L 20,9 L 24,5 L 24,8 L " + W_ELM_0 + " ,8 L " + W_ELM_0 + ",12 z"
      }
      else {
        "M 0,3 L 13,3 L 13,0 L 18,5 L 13,10 L 13,7 L 0,7 z"
      }
    } else if (si == 0) {
      "M 0,5 L 5,0 L 5,3 L 18,3 L 18,7 L 5,7 L 5,10 z"
    } else {
      "M 0,0 L 20,0 L 20,4 L 0,4 z"
    }

    /**
     * Like Marker.set, it updates layout only on change, and y also depends on height except when
     * ti == si.
     */
    def set(xBlkLeft:Double, yBlkTop:Double, hBlk:Double):Unit = {
      if(_xBlkLeft != xBlkLeft){
        _xBlkLeft = xBlkLeft

        layoutX = if(ti == si){
           xBlkLeft
        } else if (si == 0) {
          xBlkLeft + 2
        } else {
          xBlkLeft
        }
      }

      if(_yBlkTop != yBlkTop || (_hBlk != hBlk && ti!=si)){
        _yBlkTop = yBlkTop
        _hBlk = hBlk

        // Offsets attach each kind at its lane: left-side bars sit 6 below the block top, while
        // right-side pieces, right arrows and row-0 pieces are measured up from the block bottom.
        layoutY = if(ti == si){
           if(ti == 0) {
            yBlkTop + 2
          } else {
            yBlkTop + 3
          }
        } else if (si == 0) {
          yBlkTop + hBlk - 13
        } else if( ti == 0) {
          yBlkTop + hBlk - 18
        } else if(si<ti) {
          yBlkTop + 6
        } else {
          yBlkTop + hBlk - 10
        }
      }

      // Ends by restoring the unselected style and sending the line behind everything, which also
      // clears any highlight left from a hover.
      hidePath
    }

    /**
     * Selected style, raised so the highlighted route draws above the other lines; hidePath
     * reverses both.
     */
    def showPath:Unit = {
      this.toFront()
      id = "ssp_line_selected"
    }

    def hidePath:Unit = {
      this.toBack()
      id = "ssp_h_line"
    }

  }

  /**
   * Vertical piece of lane si in row ti. (0,0) is the header stem; ti == si >= 1 starts a left
   * lane beside pane si; ti == 0 with si >= 1 is the right-hand start curve; any other cell is a
   * straight bar as tall as the block.
   */
  class VLine(
    val ti:Int,
    val si:Int
  ) extends SVGPath {

    private var _xBlkLeft:Double = -1000
    private var _yBlkTop:Double = -1000
    private var _hBlk:Double = -1000

    def set(xBlkLeft:Double, yBlkTop:Double, hBlk:Double):Unit = {
      // The path depends only on block height, so it is rebuilt only when the height changes. For
      // a left start with height 58, the bar runs down to 58 - 28 + 10 = 40 and, placed 18 below
      // the block top, ends at the block bottom.
      if(_hBlk != hBlk) {
        _hBlk = hBlk

        content = if(ti == si){
          if(si == 0){
            "M 12,26 L 12,18 L 20,10 L 10,0 L 0,10 L 8,18 L 8,26 z"
          } else {
            "M 10,4 L 8,4 A 4,4 0 0,0 4,8 L 4," + (hBlk - 28 + 10)  + " L 0," + (hBlk - 28 + 10) + " L 0,8 A 8,8 0 0,1 8,0 L 10,0 z"
          }
        } else if(ti == 0) {
          "M 0," + (hBlk - 28 + 6) + " L 2," + (hBlk - 28 + 6) + " A 4,4 0 0,0 6," + (hBlk - 28 + 2) + " L 6,0 L 10,0 L 10," + (hBlk - 28 + 2) + " A 8,8 0 0,1 2," + (hBlk - 28 + 10) + " L 0," + (hBlk - 28 + 10) + " z"
        } else {
          "M 4,0 L 4," + hBlk + " L 0," + hBlk + " L 0,0 z"
        }

        
      } 

      // x offsets centre the 4-wide bars in their 20-wide lane at +8 to +12.
      if(_xBlkLeft != xBlkLeft){
        _xBlkLeft = xBlkLeft

        layoutX = if(ti == si){
          if(si == 0){
            xBlkLeft
          } else {
            xBlkLeft + 8
          }
        } else if (ti == 0) {
          xBlkLeft + 2
        } else {
          xBlkLeft + 8
        }
      }

      if(_yBlkTop != yBlkTop){
        _yBlkTop = yBlkTop

        // Only left lane starts move down 18 (2 for the header stem); every other vertical piece
        // starts at the block top.
        layoutY = if(ti == si){
          if(si == 0){
            yBlkTop + 2
          } else {
            yBlkTop + 18
          }
        } else {
          yBlkTop
        }
      }

      hidePath
    }

    def showPath:Unit = {
      this.toFront()
      id = "ssp_line_selected"
    }

    def hidePath:Unit = {
      this.toBack()
      id = "ssp_v_line"
    }

  }

}
