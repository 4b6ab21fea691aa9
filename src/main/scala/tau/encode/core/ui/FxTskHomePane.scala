/*
 * Builds the application's start screen as a single shared pane: a centred vertical stack holding
 * an image, a row of two icon buttons, and a note label. One button calls Tsk.create(), the other
 * calls tskLoad() from the FxTskEnv import. Each button swaps its glyph to a darker colour while
 * hovered. As an object, the pane is built once, on first access.
 */
package tau.encode.core.ui

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon
import scalafx.Includes._
import scalafx.scene.control._
import scalafx.scene.layout.{BorderPane, HBox, VBox}
import tau.encode.core.ui.FxTskEnv._
import scalafx.scene.image.Image
import scalafx.scene.image.ImageView
import scalafx.scene.input.MouseEvent
import scalafx.event.ActionEvent
import tau.encode.core.Tsk
import tau.encode.core.TskLocale

// Home pane
// -----------------------------------------------------------------------------------------------
object FxTskHomePane extends BorderPane {

    this.styleClass += "border-pane"

    center = new VBox {
      styleClass += "vbox"
      id = "thp_vbox"
      children = Seq(
        new ImageView {
          // A path without a URL scheme is looked up on the classpath.
          image = new Image("tau/encode/core/ui/Astra-5.png")
        },
        new HBox {
          styleClass += "hbox"
          id = "thp_hbox"

          children = Seq(
            new Button {
              // Both buttons share this id, so CSS rules for it style both.
              id = "thp_btn"
              graphic = aweGlyph(FontAwesomeIcon.FILE_ALT, 42, color = "#5e866a")
              tooltip = new Tooltip { text = TskLocale.create_new_model }
              prefWidth = 64
              prefHeight = 64
              onAction = { (x: ActionEvent) => Tsk.create() }
              // Exiting must restore the starting colour, so the colours set here and below must
              // stay in step.
              onMouseEntered = { (x: MouseEvent) =>
                graphic = aweGlyph(FontAwesomeIcon.FILE_ALT, 42, color = "#217038")
              }
              onMouseExited = { (x: MouseEvent) =>
                graphic = aweGlyph(FontAwesomeIcon.FILE_ALT, 42, color = "#5e866a")
              }
            },
            new Button {
              id = "thp_btn"
              graphic = aweGlyph(FontAwesomeIcon.FOLDER_OPEN_ALT, 42, color = "#45768e")
              tooltip = new Tooltip { text = TskLocale.load_model }
              prefWidth = 64
              prefHeight = 64
              onAction = { (x: ActionEvent) => tskLoad() }
              onMouseEntered = { (x: MouseEvent) =>
                graphic = aweGlyph(FontAwesomeIcon.FOLDER_OPEN_ALT, 42, color = "#3d5d79")
              }
              onMouseExited = { (x: MouseEvent) =>
                graphic = aweGlyph(FontAwesomeIcon.FOLDER_OPEN_ALT, 42, color = "#45768e")
              }
            }
          )

        },
        new Label {
          id = "thp_label"
          // The text is read once, when the pane is built.
          text = Tsk.domainNote
        }
      )
    }

}
