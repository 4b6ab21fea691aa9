/*
 * Builds a non-closable tab that lets the user add modules and components to the element
 * collection of the InfSst it is given. The tab header shows an add label and a load button, and
 * the load button passes that InfSst to FxTskEnv.elmLoad. The body is an accordion that stays
 * empty until the tab's selection first changes. At that point it is filled with one titled pane
 * per Tsk module group, followed by one per component group. Releasing the mouse on an entry calls
 * infSst.elms.add with that entry's Module or Component.
 */
package tau.encode.core.ui

import scala.collection.mutable

import scalafx.Includes.{ eventClosureWrapperWithParam, handle, jfxActionEvent2sfx, jfxMouseEvent2sfx, jfxText2sfxText }
import scalafx.event.ActionEvent
import scalafx.scene.control.{ Accordion, Button, Label, ScrollPane, Tab, TitledPane, Tooltip }
import scalafx.scene.input.MouseEvent
import scalafx.scene.layout.{ BorderPane, HBox, VBox }

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon
import java.io.File
import tau.encode.core.fnc.Module
import tau.encode.core.inf.{ Component, InfSst }

import tau.encode.core.{ Tsk, TskLocale }

class FxCreatorTab(
    val infSst: InfSst
  ) extends Tab {
  import TskLocale.{ add_component, load_component }

  private val LBL_GLYPH_SIZE = 24.0

  /* UI */
  val addLbl = new Label {
    id      = "cp_add_lbl"
    tooltip = new Tooltip { text = add_component }

    prefWidth  = 34
    prefHeight = 34
  }

  val loadBtn = new Button {
    id      = "cp_load_btn"
    graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.SHARE_SQUARE_ALT, LBL_GLYPH_SIZE, color = "#111111")
    tooltip = new Tooltip { text = load_component }

    prefWidth  = 34
    prefHeight = 34

    onAction = (e: ActionEvent) => {
      FxTskEnv.elmLoad(infSst)
    }
  }

  val titleBox = new HBox {
    styleClass += "hbox"
    prefHeight = 34
    children   = Seq(addLbl, loadBtn)
  }

  /**
   * Stays empty until create() assigns its panes.
   */
  private val modulesAcc = new Accordion()

  {
    // Runs once at construction; the direct refreshTitle() call styles the header before any
    // selection event arrives.
    closable = false

    graphic = titleBox

    content = new BorderPane {
      styleClass += "border-pane"

      id = "cp_modules_pane"
      center = modulesAcc
    }

    // Fires on both selecting and deselecting, so the header is restyled each time, while create()
    // only builds content on the first call.
    onSelectionChanged = handle {
      refreshTitle()
      create()
    }

    refreshTitle()
  }

  private def refreshTitle(): Unit = {
    // The ids switch which CSS rules apply; only the inactive plus glyph keeps the default hand
    // cursor argument.
    if (selected.value) {
      addLbl.id = "cp_add_lbl_active"
      addLbl.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.PLUS, LBL_GLYPH_SIZE, color = "#55d9c6", isHandCursor = false)
      titleBox.id = "cp_title_box_active"
    }
    else {
      addLbl.id = "cp_add_lbl"
      addLbl.graphic = FxTskEnv.aweGlyph(FontAwesomeIcon.PLUS, LBL_GLYPH_SIZE, color = "#111111")
      titleBox.id = "cp_title_box"
    }
  }

  // Content is built lazily, on the first selection of the tab
  private var created = false

  /**
    * Builds the module and component group panes on the first call;
    * later calls do nothing.
    */
  def create(): Unit = {
    if (!created) {
      // Module groups are added before component groups, so they appear first in the accordion.
      val panes = mutable.ArrayBuffer[TitledPane]()

      Tsk.moduleGroups.foreach { group =>
        panes += new ModuleGroupPane(group)
      }

      Tsk.componentGroups.foreach { group =>
        panes += new ComponentGroupPane(group)
      }

      modulesAcc.panes = panes

      // The flag is set only after the panes are assigned, so if reading the Tsk groups throws, a
      // later call retries.
      created = true
    }
  }

  class ModuleGroupPane(
      group: Tsk.ModuleGroup
    ) extends TitledPane {
    text = group.label

    content = new ScrollPane {
      id = "cp_group_scroll"

      fitToHeight = true
      fitToWidth  = true

      content = new VBox {
        styleClass += "vbox"
        id = "cp_group_vbox"

        fillWidth = true

        children = group.modules.map { m => new ModuleLabel(m) }
      }
    }

    class ModuleLabel(
        val module:Module
      ) extends Label {
      id = "cp_logic_lbl"

      text = module.mlabel

      tooltip = new Tooltip {
        // The tooltip stacks elabel, "@ " plus mlabel and the note, each separated by a blank
        // line.
        text = module.elabel + "\n\n@ " +
                       module.mlabel + "\n\n" + module.note

        wrapText = true
        maxWidth = 300
      }

      prefHeight = 20
      minHeight = 20
      minWidth = 360

      onMouseReleased = (e: MouseEvent) => {
        // Each release calls add again with the same module instance.
        infSst.elms.add(module)
      }
    }
  }

  class ComponentGroupPane(
      group: Tsk.ComponentGroup
    ) extends TitledPane {
    text = group.label

    content = new ScrollPane {
      id = "cp_group_scroll"

      fitToHeight = true
      fitToWidth  = true

      content = new VBox {
        styleClass += "vbox"
        id = "cp_group_vbox"

        fillWidth = true

        children = group.components.map { b => new ComponentLabel(b) }
      }
    }

    /**
     * Evaluation short-circuits, so InfSst(file, None) is only attempted on an existing regular
     * file. Any Exception it throws yields false; other Throwables propagate.
     */
    def checkFile(file: File): Boolean = (
      file.exists &&
      file.isFile &&
      (try {
        InfSst(file, None); true
      } catch {
        case e: Exception => {
          false
        }
      })
    )

    def fileName(file: File): String = {
      val ext = Tsk.BOOK_EXT
      val name = file.getName

      // The extension is stripped only when it ends the name and starts after index 1. For
      // example, "ab" plus BOOK_EXT becomes "ab", but "a" plus BOOK_EXT is returned whole.
      if (1 < name.lastIndexOf(ext) &&
          name.lastIndexOf(ext) == name.length - ext.length) {
        name.substring(0, name.lastIndexOf(ext))
      }
      else name
    }

    class ComponentLabel(
        val component: Component
      ) extends Label {
      id = "cp_block_lbl"

      text = component.label

      prefHeight = 20
      minHeight = 20
      minWidth = 360

      onMouseReleased = (e: MouseEvent) => {
        // Same as ModuleLabel: each mouse release adds this component instance.
        infSst.elms.add(component)
      }
    }
  }
}
