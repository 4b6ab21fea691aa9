/*
 * Presents the parameters of one InfSst as a non-closable tab whose header is just an icon label
 * and whose body is a scroll pane around an FxSstPrmsPane built from infSst.prms. Selecting or
 * deselecting the tab restyles the header through refreshTitle and calls create, which builds the
 * pane's layout only on the first call. Every on* method passes a change notification straight to
 * the pane, so the tab holds no parameter state of its own.
 */
package tau.encode.core.ui

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon
import scalafx.Includes._
import scalafx.scene.control._
import scalafx.scene.layout.HBox
import tau.encode.core.TskLocale
import tau.encode.core.inf.{InfPrm, InfSst}

class FxSstPrmsTab(val infSst: InfSst) extends Tab {
  private val LBL_GLYPH_SIZE: Double = 21d

  // title box
  val prmsLbl = new Label {
    tooltip = new Tooltip {
      text = TskLocale.show_parameters
    }
    prefWidth = 34.0
    prefHeight = 34.0
  }

  val titleBox = new HBox {
    styleClass += "hbox"
    prefHeight = 34.0
    children = Seq(
      prmsLbl
    )
  }

  val prmsPane = new FxSstPrmsPane(infSst.prms)

  /**
   * Swaps CSS ids and glyph colour by selection state; the active glyph turns the hand cursor off
   * while the inactive one keeps aweGlyph's default.
   */
  private def refreshTitle(): Unit = {
    if (selected.value) {
      prmsLbl.id = "spp_prms_lbl_active"
      prmsLbl.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.LIST_UL, LBL_GLYPH_SIZE, color = "#aaccdd", isHandCursor = false)
      titleBox.id = "spp_title_box_active"
    }
    else {
      prmsLbl.id = "spp_prms_lbl"
      prmsLbl.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.LIST_UL, LBL_GLYPH_SIZE, color = "#111111")
      titleBox.id = "spp_title_box"
    }
  }

  // attributes of the tab
  this.closable = false
  this.graphic = titleBox

  this.content = new ScrollPane {
    id = "spp_prms_scroll_pane"
    fitToWidth = true
    fitToHeight = true
    content = prmsPane
  }

  // Fires on both selection and deselection, so create also runs when leaving the tab; the created
  // flag keeps the build to one.
  this.onSelectionChanged = handle {
    refreshTitle()
    create()
  }

  // initial refresh
  refreshTitle()

  // the first activation of the view
  private var created: Boolean = false

  // the layout is created on demand
  def create(): Unit = {
    if (!created) {
      prmsPane.create()
      created = true
    }
  }

  def onSstLabelChange(sst: InfSst): Unit = {
    prmsPane.onSstLabelChange(sst)
  }

  def onPrmReportingChange(prm: InfPrm): Unit = {
    prmsPane.onPrmReportingChange(prm)
  }

  def onPrmsReportingChange(): Unit = {
    prmsPane.onPrmsReportingChange()
  }

  def onPrmPlaceChange(): Unit = {
    prmsPane.onPrmPlaceChange()
  }

  def onPrmLabelChange(prm: InfPrm): Unit = {
    prmsPane.onPrmLabelChange(prm)
  }

  def onPrmValChange(prm: InfPrm): Unit = {
    prmsPane.onPrmValChange(prm)
  }

  def onPrmAdd(): Unit = {
    prmsPane.onPrmAdd()
  }

  def onPrmDel(): Unit = {
    prmsPane.onPrmDel()
  }
  def onElmPrmDel(): Unit = {
    prmsPane.onElmPrmDel()
  }
  def onElmDel(): Unit = {
    prmsPane.onElmDel()
  }

  def onPrmDtmChange(prm: InfPrm): Unit = {
    prmsPane.onPrmDtmChange(prm)
  }

  def onElmPrmDtmChange(): Unit = {
    prmsPane.onElmPrmDtmChange()
  }
}
