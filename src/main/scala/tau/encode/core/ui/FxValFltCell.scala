/*
 * Edits a floating-point parameter in a text field beside a label showing its dimension string.
 * When editable, typing validates live through checkNum, Enter or focus loss commits through
 * setNum, and Escape restores the stored value; CSS ids mark the normal, error and non-editable
 * states.
 */
package tau.encode.core.ui

import scalafx.Includes._
import scalafx.scene.control.{Label, TextField, Tooltip}
import scalafx.scene.input.{KeyCode, KeyEvent}
import tau.encode.core.inf.{InfPrm, InfPrmFlt, InfSst}

class FxValFltCell(val infPrm: InfPrmFlt, val isEditable: Boolean = true) extends FxValCell {
  val numTF = new TextField {
    prefHeight = HEIGHT
    editable = isEditable
    if (isEditable) {
      if (isEditable) {
        tooltip = new Tooltip {
          text = infPrm.rangeStr
          wrapText = true
          maxWidth = 500d
        }
      }
      onKeyReleased = {
        (event: KeyEvent) => {
          event.code match {
            case KeyCode.Enter => setNum()
            case code => {
              event.code match {
                case KeyCode.Escape => refreshNumTF()
                case code => checkNum()
              }
            }
          }
        }
      }
      focused.onChange { (_, _, newValue) => if (!newValue) setNum() }
    }
  }

  val dimLbl = new Label {
    id = "vc_flt_dim_lbl"
    text = infPrm.dim
    if (infPrm.dim.nonEmpty) {
      tooltip = new Tooltip {
        text = infPrm.dim
        wrapText = true
        maxWidth = 500d
      }
    }
    prefHeight = HEIGHT
    prefWidth = 100d
  }

  center = numTF
  right = dimLbl

  private val refreshNumTF: () => Unit = {
    () => {
      numTF.id = if (isEditable) "vc_flt_constant_tf" else "vc_flt_constant_nonedit_tf"
      numTF.text = infPrm.constant.toString
      numTF.selectAll()
    }
  }

  // Runs after refreshNumTF is assigned, since that val is null earlier in the constructor.
  refresh()

  def refresh(): Unit = {
    refreshNumTF()
  }

  def onSstLabelChange(sst: InfSst): Unit = {

  }

  def onPrmLabelChange(prm: InfPrm): Unit = {

  }

  def onPrmValChange(): Unit = {
    FxTskEnv.fxjob(refreshNumTF)
  }

  private def checkNum(): Unit = {
    try {
      val num = numTF.text.value.toDouble
      // Marks an error when check returns a value other than the one typed, without storing
      // anything.
      numTF.id = if (infPrm.check(num) == num) "vc_flt_constant_tf"
      else "vc_flt_constant_tf_error"
    }
    catch {
      case _: NumberFormatException => {
        numTF.id = "vc_flt_constant_tf_error"
      }
    }
  }

  private def setNum(): Unit = {
    try {
      infPrm.constant = numTF.text.value.toDouble
      numTF.id = "vc_flt_constant_tf"
    }
    catch {
      // Unparseable text leaves infPrm.constant unchanged and only flags the field.
      case _: NumberFormatException => {
        numTF.id = "vc_flt_constant_tf_error"
      }
    }
  }
}
