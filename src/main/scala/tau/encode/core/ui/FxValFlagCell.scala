/*
 * Shows a flag parameter as a read-only text field holding infPrm.flagStr, with the two possible
 * strings listed in its tooltip.
 */
package tau.encode.core.ui

import scalafx.Includes._
import scalafx.scene.control.{TextField, Tooltip}
import scalafx.scene.input.MouseEvent
import tau.encode.core.TskLocale
import tau.encode.core.inf.{InfPrm, InfPrmFlag, InfSst}

class FxValFlagCell(val infPrm: InfPrmFlag) extends FxValCell {
  val flagTF = new TextField {
    id = "vc_flag_tf"
    tooltip = new Tooltip {
      text = TskLocale.change_value + "\n\n " +
        TskLocale.poss_values + "\n\t" +
        infPrm.trueStr + "\n\t" + infPrm.falseStr
    }
    editable = false
    prefHeight = HEIGHT
    // A click only flips infPrm.flag; the text is redrawn when onPrmValChange arrives, not here.
    onMouseReleased = {
      (me: MouseEvent) => infPrm.flag = !infPrm.flag
    }
  }

  private val refreshFlagTF: () => Unit = {
    () => flagTF.text = infPrm.flagStr
  }

  center = flagTF
  // Must follow the definition of refreshFlagTF, which is still null before that line runs.
  refresh()

  def refresh(): Unit = {
    refreshFlagTF()
  }

  def onSstLabelChange(sst: InfSst): Unit = {

  }

  def onPrmLabelChange(prm: InfPrm): Unit = {

  }

  def onPrmValChange(): Unit = {
    FxTskEnv.fxjob(refreshFlagTF)
  }
}
