/*
 * Declares what a table-valued cell must provide: range field, dimension label, table pane and
 * refresh.
 */
package tau.encode.core.ui

import scalafx.scene.control.{Label, TextField}
import scalafx.scene.layout.BorderPane

abstract class FxValTableCell() extends FxValCell:
  def rangeTF: TextField

  def dimLbl: Label

  def tablePane: BorderPane

  def refresh(): Unit
