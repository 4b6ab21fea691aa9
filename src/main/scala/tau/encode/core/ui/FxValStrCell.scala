/*
 * Edits a string parameter in a text field. Enter or loss of focus stores the field's text, Escape
 * reloads the stored text, and outside value changes reload it through FxTskEnv.fxjob.
 */
package tau.encode.core.ui

import scalafx.Includes.*
import scalafx.scene.control.TextField
import scalafx.scene.input.KeyCode
import tau.encode.core.inf.{InfPrm, InfPrmStr, InfSst}

class FxValStrCell(val infPrm: InfPrmStr) extends FxValCell:
  val strTF: TextField = new TextField:
    id = "vc_str_tf"
    prefHeight = HEIGHT
    onKeyReleased = event =>
      if event.code == KeyCode.Enter then setStr()
      else if event.code == KeyCode.Escape then refreshStrTF()
    focused.onChange((_, _, newValue) =>
      if !newValue then setStr()
    )

  private def setStr(): Unit =
    // The text is stored as typed, with no validation, so empty text is stored too.
    infPrm.text = strTF.text.value

  private val refreshStrTF: () => Unit = () => {
    strTF.setText(infPrm.text)
    strTF.selectAll()
  }

  center = strTF

  def refresh(): Unit = refreshStrTF()

  def onSstLabelChange(sst: InfSst): Unit = {}

  def onPrmLabelChange(prm: InfPrm): Unit = {}

  def onPrmValChange(): Unit = FxTskEnv.fxjob(refreshStrTF)

  refresh()
