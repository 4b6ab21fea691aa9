package tau.astra

import java.io.File
import java.nio.file.Files

import tau.encode.core.Tsk
import tau.encode.core.inf.{InfPrmFlt, InfSst}
import tau.encode.core.rpt.{RptCellVFlt, RptSst}

/** Drives a model the way the program does: Astra registers the modules, Tsk creates, saves,
  * loads and solves the model. */
object ModelRun:
  private val dir: File = Files.createTempDirectory("models").toFile

  /** A new empty model; touching Astra runs its body, which registers every module group. */
  def create(): InfSst =
    Astra.version
    Tsk.create()
    Tsk.inf.get

  def add(moduleId: String): InfSst = Tsk.inf.get.elms.add(Tsk.module(moduleId))

  def flt(elm: InfSst, prmId: String): InfPrmFlt = elm.prms(prmId).get.asInstanceOf[InfPrmFlt]

  /** Saves the model into a file and opens that file again, as Save and Open model do. */
  def reload(name: String): InfSst =
    val file = new File(dir, s"$name.${Tsk.BOOK_EXT}")
    assert(Tsk.save(file))
    Tsk.create(file)
    Tsk.inf.get

  /** Solves the open model with Tsk.start() and waits for its report. */
  def solve(): RptSst =
    Tsk.start()
    while Tsk.solving do Thread.sleep(10)
    Tsk.rpt.get

  /** The reported value of a float parameter of element elmId (1-based) of the model. */
  def value(rpt: RptSst, elmId: Int, label: String): Double =
    rpt.elms()(elmId - 1).prms.find(_.label == label).get.cell.asInstanceOf[RptCellVFlt].value.num
