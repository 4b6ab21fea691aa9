/*
 * Shows the parameter this one links to as a read-only field with that parameter's label. A
 * component label marked with ✱ appears on the left only when the linked parameter's component is
 * not in infPrm.grand. Each label-change notification refreshes just the matching part, and value
 * changes are ignored.
 */
package tau.encode.core.ui

import scalafx.Includes.*
import scalafx.scene.control.{Label, TextField, Tooltip}
import tau.encode.core.TskLocale
import tau.encode.core.inf.{InfPrm, InfSst}

class FxValLnkCell(val infPrm: InfPrm) extends FxValCell:
  /**
   * The link is resolved once here and kept for the cell's lifetime.
   */
  val lnkPrm: InfPrm = infPrm.lnk.get

  val sstLbl: Label = new Label:
    id = "vc_lnk_elm_label_lbl"
    tooltip = new Tooltip:
      text = ""
      wrapText = true
      maxWidth = 500
    prefHeight = HEIGHT

  val prmTF: TextField = new TextField:
    id = "vc_lnk_prm_label_tf"
    tooltip = new Tooltip:
      text = ""
      wrapText = true
      maxWidth = 500
    prefHeight = HEIGHT
    editable = false

  center = prmTF

  private val refreshLnkSstTitle: () => Unit = () => {
    // A component already in grand needs no label, so the left slot is cleared and the text and
    // tooltip are emptied.
    if infPrm.grand.contains(lnkPrm.sst) then
      left = null
      sstLbl.text = ""
      sstLbl.tooltip.value.setText("")
    else
      left = sstLbl
      sstLbl.text = lnkPrm.sst.label + " ✱"
      sstLbl.tooltip.value.setText(TskLocale.component + " ≪" + lnkPrm.sst.label + "≫")
  }

  private val refreshLnkPrmTitle: () => Unit = () => {
    prmTF.text = lnkPrm.label
    prmTF.tooltip.value.setText(TskLocale.parameter + " ≪" + lnkPrm.label + "≫")
  }

  def refresh(): Unit =
    refreshLnkSstTitle()
    refreshLnkPrmTitle()

  def onSstLabelChange(sst: InfSst): Unit =
    if sst == lnkPrm.sst then
      // Renames of a component in grand are skipped because no component label is shown then.
      if !infPrm.grand.contains(lnkPrm.sst) then FxTskEnv.fxjob(refreshLnkSstTitle)

  def onPrmLabelChange(prm: InfPrm): Unit = if prm == lnkPrm then FxTskEnv.fxjob(refreshLnkPrmTitle)

  def onPrmValChange(): Unit = () //do nothing

  refresh()
