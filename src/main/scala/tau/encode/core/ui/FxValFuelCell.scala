/*
 * Shows the fuel held by an InfPrmFuel in a read-only text field and lets the user change it in a
 * modal FuelPane. The pane lists a fixed set of fuels on the left and shows the selected fuel's
 * heat of reaction and element mass fractions in a grid. The cell and the pane both read and write
 * the same infPrm, which is their only shared state. Choosing a fuel in the list only writes
 * infPrm.fuel; the label and fields are redrawn by refresh functions, which the outer change
 * callbacks post to the JavaFX thread through FxTskEnv.fxjob.
 */
package tau.encode.core.ui

import scalafx.Includes.{handle, jfxTooltip2sfx, jfxMultipleSelectionModel2sfx, observableList2ObservableBuffer}
import scalafx.collections.ObservableBuffer
import scalafx.scene.control.{Label, ListCell, ListView, SelectionMode, TextField, Tooltip}
import scalafx.scene.control.TextField.sfxTextField2jfx
import scalafx.scene.layout.{BorderPane, GridPane}
import tau.ecode.tgd.Fuel
import tau.encode.core.TskLocale
import tau.encode.core.inf.{InfPrm, InfPrmFuel, InfSst}
import tau.encode.math.MathUtils

class FxValFuelCell(val infPrm: InfPrmFuel) extends FxValCell:

  /**
   * Built once, before labelTF, whose mouse handler refers to it, so the same pane instance is
   * shown each time it is opened.
   */
  val fuelPane: FuelPane = FuelPane(infPrm)

  val labelTF: TextField = new TextField:
    id = "vc_fuel_tf"
    tooltip = new Tooltip:
      text = TskLocale.choose_fuel
    editable = false
    prefHeight = HEIGHT
    // The field is not editable, so releasing the mouse over it is the cell's only way to open the
    // fuel chooser.
    onMouseReleased = handle { FxTskEnv.showModalPane(fuelPane) }

  center = labelTF

  /**
   * Held as a function value so that onPrmValChange can pass it to FxTskEnv.fxjob.
   */
  private val refreshLabelTF: () => Unit = () => { labelTF.text = infPrm.fuel.label }

  /**
   * Redraws the cell label and the whole pane (both titles and all values) from the current
   * infPrm.
   */
  def refresh(): Unit =
    refreshLabelTF()
    fuelPane.reset()

  // Must stay after labelTF and fuelPane are defined, because vals are initialised in order and an
  // earlier call would find them still null.
  FxValFuelCell.this.refresh()

  class FuelPane(val infPrm: InfPrmFuel) extends BorderPane:
    styleClass += "border-pane"

    val CELL_HEIGHT = 20.0
    val LBL_WIDTH = 220.0
    val TF_WIDTH = 100.0

    val titleSstLbl: Label = new Label:
      id = "vc_fuel_elm_label_lbl"
      tooltip = new Tooltip:
        text = ""
        wrapText = true
        maxWidth = 500
      prefHeight = 28

    val titlePrmTF: TextField = new TextField:
      id = "vc_fuel_prm_label_tf"
      tooltip = new Tooltip:
        text = ""
        wrapText = true
        maxWidth = 500
      prefHeight = 28
      editable = false

    val titlePane: BorderPane = new BorderPane:
      styleClass += "border-pane"
      id = "vc_fuel_title_pane"
      left = titleSstLbl
      center = titlePrmTF

    /**
     * Fixed choice list in display order. The current fuel is matched against it by label, so a
     * fuel not in this list leaves nothing selected.
     */
    val fuels = ObservableBuffer[Fuel](
      Fuel.SUT ,Fuel.T1  ,Fuel.T2  ,Fuel.T7,
      Fuel.NG  ,Fuel.H2  ,Fuel.CH4 ,Fuel.C2H6,
      Fuel.C3H8,Fuel.C4H10,Fuel.C5H12,Fuel.B70
      ,Fuel.DIEZEL
    )

    val fuelList: ListView[Fuel] = new ListView[Fuel]():
      editable = false
      prefWidth = 200
      // ListView reuses cells, so each FuelCell takes its text from its item listener rather than
      // at construction.
      cellFactory = { (_: ListView[Fuel]) => new FuelCell() }
      this.items = fuels
      // The preselection loop below runs before the change listener is attached, so marking the
      // current fuel does not call setFuel.
      selectionModel().setSelectionMode(SelectionMode.Single)
      // Выбор заданного топлива.
      for fuel <- fuels do if fuel.label.equals(infPrm.fuel.label) then this.selectionModel().select(fuel)
      // Обработчик выбора топлива в списке.
      selectionModel().selectedItem.onChange {
        (_, _, newValue) => setFuel(newValue)
      }

    end fuelList

    val ftrGrid: GridPane = new GridPane:
      styleClass += "grid-pane"
      id = "vc_fuel_pane_ftr_grid"
    
    ftrGrid.add(new Label {id = "vc_fuel_pane_ftr_lbl"; text = TskLocale.heat_of_reaction;    prefHeight = CELL_HEIGHT; prefWidth = LBL_WIDTH}, 0, 0)
    // Row 1 holds only this blank label and gets no value field, which separates heat of reaction
    // from the mass fractions.
    ftrGrid.add(new Label {id = "vc_fuel_pane_ftr_lbl"; text = "                             ";prefHeight = CELL_HEIGHT; prefWidth = LBL_WIDTH}, 0, 1)
    ftrGrid.add(new Label {id = "vc_fuel_pane_ftr_lbl"; text = TskLocale.relative_mass__c;     prefHeight = CELL_HEIGHT; prefWidth = LBL_WIDTH}, 0, 2)
    ftrGrid.add(new Label {id = "vc_fuel_pane_ftr_lbl"; text = TskLocale.relative_mass__h;     prefHeight = CELL_HEIGHT; prefWidth = LBL_WIDTH}, 0, 3)
    ftrGrid.add(new Label {id = "vc_fuel_pane_ftr_lbl"; text = TskLocale.relative_mass__s;     prefHeight = CELL_HEIGHT; prefWidth = LBL_WIDTH}, 0, 4)
    ftrGrid.add(new Label {id = "vc_fuel_pane_ftr_lbl"; text = TskLocale.relative_mass__o;     prefHeight = CELL_HEIGHT; prefWidth = LBL_WIDTH}, 0, 5)
    ftrGrid.add(new Label {id = "vc_fuel_pane_ftr_lbl"; text = TskLocale.relative_mass__n;     prefHeight = CELL_HEIGHT; prefWidth = LBL_WIDTH}, 0, 6)
    ftrGrid.add(new Label {id = "vc_fuel_pane_ftr_lbl"; text = TskLocale.relative_mass_he;    prefHeight = CELL_HEIGHT; prefWidth = LBL_WIDTH}, 0, 7)
    ftrGrid.add(new Label {id = "vc_fuel_pane_ftr_lbl"; text = TskLocale.relative_mass_ar;    prefHeight = CELL_HEIGHT; prefWidth = LBL_WIDTH}, 0, 8)

    /**
     * Only huTF gets a fixed id here; the mass-fraction fields get their ids from their refresh
     * methods, depending on the value.
     */
    val huTF:TextField = new TextField:
      id = "vc_fuel_pane_ftr_tf"
      editable = false
      prefHeight = CELL_HEIGHT; prefWidth = TF_WIDTH
      focusTraversable = false
    val gC__TF:TextField = new TextField:
      editable = false;
      prefHeight = CELL_HEIGHT; prefWidth = TF_WIDTH
      focusTraversable = false
    val gH__TF:TextField = new TextField:
      editable = false;
      prefHeight = CELL_HEIGHT; prefWidth = TF_WIDTH
      focusTraversable = false
    val gS__TF:TextField = new TextField:
      editable = false;
      prefHeight = CELL_HEIGHT; prefWidth = TF_WIDTH
      focusTraversable = false
    val gO__TF:TextField = new TextField:
      editable = false;
      prefHeight = CELL_HEIGHT; prefWidth = TF_WIDTH
      focusTraversable = false
    val gN__TF:TextField = new TextField:
      editable = false;
      prefHeight = CELL_HEIGHT; prefWidth = TF_WIDTH
      focusTraversable = false
    val gHe_TF:TextField = new TextField:
      editable = false;
      prefHeight = CELL_HEIGHT; prefWidth = TF_WIDTH
      focusTraversable = false
    val gAr_TF:TextField = new TextField:
      editable = false;
      prefHeight = CELL_HEIGHT; prefWidth = TF_WIDTH
      focusTraversable = false

    // Value fields sit in column 1 on the same rows as their labels; row 1 is skipped to match the
    // blank label.
    ftrGrid.add(huTF, 1, 0)
    ftrGrid.add(gC__TF, 1, 2)
    ftrGrid.add(gH__TF, 1, 3)
    ftrGrid.add(gS__TF, 1, 4)
    ftrGrid.add(gO__TF, 1, 5)
    ftrGrid.add(gN__TF, 1, 6)
    ftrGrid.add(gHe_TF, 1, 7)
    ftrGrid.add(gAr_TF, 1, 8)

    top = titlePane
    left = fuelList
    center = ftrGrid

    /**
     * Kept as function values so the outer cell's callbacks can hand them to FxTskEnv.fxjob.
     */
    val refreshSstTitle:() => Unit = () =>
      titleSstLbl.text = infPrm.sst.label + " ✱"
      titleSstLbl.tooltip().text = s"${TskLocale.component} ≪${infPrm.sst.label}≫"

    val refreshPrmTitle: () => Unit = () =>
      titlePrmTF.text = infPrm.label
      titlePrmTF.tooltip().text = s"${TskLocale.parameter} ≪${infPrm.label}≫"

    /**
     * Redraws all eight value fields from infPrm.fuel; the cell label is not touched here.
     */
    val refreshVal: () => Unit = () =>
        refreshHuTf()
        refreshGC__TF()
        refreshGH__TF()
        refreshGS__TF()
        refreshGO__TF()
        refreshGN__TF()
        refreshGHe_TF()
        refreshGAr_TF()

    // Must stay below the refresh vals above: if it ran earlier, reset would call function values
    // that are still null.
    this.reset()

    def reset(): Unit =
      refreshSstTitle()
      refreshPrmTitle()
      refreshVal()

    /**
     * Обработчик выбора топлива в fuelList.
     *
     * @param fuel выбранное топливо.
     */
    private def setFuel(fuel: Fuel): Unit =
      // Only updates the parameter; the fields and the cell label change only when refreshVal or
      // refresh run later.
      infPrm.fuel = fuel
    end setFuel

    private final def refreshHuTf(): Unit =
      // Heat of reaction is shown unrounded, unlike the mass fractions, and its text is selected
      // after each update.
      huTF.setText(infPrm.fuel.hu.toString)
      huTF.selectAll()

    private final def refreshGC__TF(): Unit = {
      // The value is shown rounded to 6 places. The id switches the style: a fraction above zero
      // gets the aux id, while 0.0 or a negative value gets the _null id.
      gC__TF.text = MathUtils.round(infPrm.fuel.gC, 6).toString;
      gC__TF.id = if (infPrm.fuel.gC > 0.0) "vc_fuel_pane_ftr_aux_tf" else "vc_fuel_pane_ftr_aux_tf_null"
    }

    private final def refreshGH__TF(): Unit = {
      gH__TF.text = MathUtils.round(infPrm.fuel.gH, 6).toString;
      gH__TF.id = if (infPrm.fuel.gH > 0.0) "vc_fuel_pane_ftr_aux_tf" else "vc_fuel_pane_ftr_aux_tf_null"
    }

    private final def refreshGS__TF(): Unit = {
      gS__TF.text = MathUtils.round(infPrm.fuel.gS, 6).toString;
      gS__TF.id = if (infPrm.fuel.gS > 0.0) "vc_fuel_pane_ftr_aux_tf" else "vc_fuel_pane_ftr_aux_tf_null"
    }

    private final def refreshGO__TF(): Unit = {
      gO__TF.text = MathUtils.round(infPrm.fuel.gO, 6).toString;
      gO__TF.id = if (infPrm.fuel.gO > 0.0) "vc_fuel_pane_ftr_aux_tf" else "vc_fuel_pane_ftr_aux_tf_null"
    }
    private final def refreshGN__TF(): Unit = {
      gN__TF.text = MathUtils.round(infPrm.fuel.gN, 6).toString;
      gN__TF.id = if (infPrm.fuel.gN > 0.0) "vc_fuel_pane_ftr_aux_tf" else "vc_fuel_pane_ftr_aux_tf_null"
    }
    private final def refreshGHe_TF(): Unit = {
      gHe_TF.text = MathUtils.round(infPrm.fuel.gHe, 6).toString;
      gHe_TF.id = if (infPrm.fuel.gHe > 0.0) "vc_fuel_pane_ftr_aux_tf" else "vc_fuel_pane_ftr_aux_tf_null"
    }
    private final def refreshGAr_TF(): Unit = {
      gAr_TF.text = MathUtils.round(infPrm.fuel.gAr, 6).toString;
      gAr_TF.id = if (infPrm.fuel.gAr > 0.0) "vc_fuel_pane_ftr_aux_tf" else "vc_fuel_pane_ftr_aux_tf_null"
    }

    /**
     * Ячейка списка выбора топлива.
     */
    private class FuelCell extends ListCell[Fuel]:
      id = "vc_fuel_list_cell"
      // A null item, as in an empty or reused cell, gives empty text, so blank rows show nothing
      // instead of a stale label.
      item.onChange { (_, _, newFuel) =>
        text = if newFuel != null then newFuel.label else ""
      }
    end FuelCell

  end FuelPane

  /**
   * Процедура принудительного обновления интерфейса при изменении предка инф. параметра infPrm (т.е. при изменении инф. элемента).
   *
   * @param sst инф. элемент, предок инф. параметра infPrm.
   */
  override def onSstLabelChange(sst: InfSst): Unit =
    // Reacts only when the changed element is this parameter's own parent, and posts the title
    // redraw to the JavaFX thread.
    if     (sst == infPrm.sst) FxTskEnv.fxjob(fuelPane.refreshSstTitle)

  /**
   * Процедура принудительного обновления интерфейса при изменении инф. параметра prm.
   *
   * @param prm инф. параметр.
   */
  override def onPrmLabelChange(prm: InfPrm): Unit =
    // Acts only for this cell's own parameter; other parameters' label changes are ignored.
    if (prm == infPrm) FxTskEnv.fxjob(fuelPane.refreshPrmTitle)

  /**
   * Процедура принудительного обновления значения инф. параметра при внешних изменениях. Выполняется в потоке JavaFX.
   */
  override def onPrmValChange(): Unit =
    // Posted as two separate jobs: the cell label first, then the pane's value fields; the pane
    // titles are left unchanged.
    FxTskEnv.fxjob(refreshLabelTF)
    FxTskEnv.fxjob(fuelPane.refreshVal)
