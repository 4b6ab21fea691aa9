/*
 * Singleton ScalaFX pane showing the current task report as read-only text, with the solve time at
 * the bottom right; its contents change only when refresh is called.
 */
package tau.encode.core.ui

import scalafx.scene.control.{Label, TextArea}
import scalafx.scene.layout.BorderPane

import tau.encode.core.{Tsk, TskLocale}
import tau.encode.core.rpt.RptTxt

object FxTskRptPane extends BorderPane{
  val rptTA :TextArea =
    new TextArea {
      id = "trp_rpt_ta"
      editable = false
      wrapText = false
  }

  val timeLbl :Label = new Label {
    id="trp_time_lbl"
  }

  styleClass += "border-pane"
  id = "tsk_rpt_pane"
  center = rptTA
  bottom = new BorderPane {
    styleClass += "border-pane"
    right = timeLbl
  }

  /**
   * Clears both controls when Tsk has no report, so stale text never lingers.
   */
  def refresh():Unit = {
    Tsk.rpt match {
    case None =>
      rptTA.text = ""
      timeLbl.text = ""
    case Some(rptSst) =>
      rptTA.text = RptTxt(rptSst)
      // solve time in milliseconds, split into hours, minutes, seconds and milliseconds
      val solve_interval = Tsk.solveTime
      // Integer division peels off each unit in turn: 3723004 ms gives 1 h, 2 min, 3 s and 4 ms.
      val ch = solve_interval/(3600*1000)
      val rem_m = solve_interval-(3600*1000*ch)
      val min = rem_m/(60*1000)
      val rem_s = rem_m - (60*1000*min)
      val sec = rem_s/1000
      val msec = rem_s-(1000*sec)
      timeLbl.text = s"${TskLocale.comp_time}$ch h $min min $sec s $msec ms "
  }
}
}
