/*
 * Edits an integer parameter's constant in a text field, with its dimension label on the right.
 * While typing, checkNum only swaps the field's style id between normal and error. Enter or loss
 * of focus commits through setNum, and Escape restores the stored constant. Text that does not
 * parse leaves the parameter untouched and marks the field as an error. Outside value changes
 * reload the field through FxTskEnv.fxjob.
 */
package tau.encode.core.ui

import scalafx.Includes.*
import scalafx.scene.control.{Label, TextField, Tooltip}
import scalafx.scene.input.KeyCode
import tau.encode.core.inf.{InfPrm, InfPrmInt, InfSst}

class FxValIntCell(val infPrm: InfPrmInt,
                   val isEditable: Boolean = true
                  ) extends FxValCell:
  val numTF: TextField = new TextField:
    prefHeight = HEIGHT
    editable = isEditable
    // Only editable cells get the range tooltip and the key and focus handlers, so a read-only
    // cell never writes back.
    if isEditable then
      tooltip = new Tooltip:
        text = infPrm.rangeStr
        wrapText = true
        maxWidth = 500
      onKeyReleased = event =>
        if event.code == KeyCode.Enter then setNum()
        else if event.code == KeyCode.Escape then refreshNumTF()
        else checkNum()
      focused.onChange((_, _, newValue) =>
        if !newValue then setNum()
      )

  val dimLbl: Label = new Label():
    id = "vc_int_dim_lbl"
    text = infPrm.dim
    if infPrm.dim.nonEmpty then tooltip = new Tooltip:
      text = infPrm.dim
      wrapText = true
      maxWidth = 500
    prefHeight = HEIGHT
    prefWidth = 100

  private def checkNum(): Unit =
    try
      val num = numTF.text.value.toInt
      // The number counts as valid only if check returns it unchanged; if check(150) returned 100,
      // the field would get the error id.
      numTF.id = if infPrm.check(num) == num then
        "vc_int_constant_tf"
      else "vc_int_constant_tf_error"
    catch case _: NumberFormatException =>
      numTF.id = "vc_int_constant_tf_error"

  private def setNum(): Unit = try
    // Only non-integer text such as "12a" fails here; any parsed value goes straight to the
    // constant setter.
    infPrm.constant = numTF.text.value.toInt
    numTF.id = "vc_int_constant_tf"
  catch case _: NumberFormatException =>
    numTF.id = "vc_int_constant_tf_error"

  private val refreshNumTF: () => Unit = () => {
    numTF.id = "vc_int_constant_tf"
    numTF.text = infPrm.constant.toString
    // Selecting all lets the next keystroke replace the whole value.
    numTF.selectAll()
  }

  center = numTF
  right = dimLbl

  def refresh(): Unit = refreshNumTF()

  def onSstLabelChange(sst: InfSst): Unit = {}

  def onPrmLabelChange(prm: InfPrm): Unit = {}

  def onPrmValChange(): Unit = FxTskEnv.fxjob(refreshNumTF)

  refresh()
