/*
 * Holds the state of a single design task: the model (inf), a running solver (fnc), its report
 * (rpt) and the file the model is bound to. create loads a model, and start validates it and runs
 * the solver on a background thread. When the solver ends, that thread keeps the report, writes it
 * beside the model file and fires evStop. Each state change passes through an act method that
 * updates the flags and notifies the one optional listener. The object also keeps a registry of
 * modules by id and the component groups read from the generics directory.
 */
package tau.encode.core

import tau.encode.core.fnc._
import tau.encode.core.inf._
import tau.encode.core.rpt._

import tau.encode.core.ui.FxTskEnv
import tau.encode.core.modules.ru.Box

import java.io.File
import java.io.PrintWriter

import scala.collection.mutable.ArrayBuffer
import scala.collection.mutable.LinkedHashMap

object Tsk {
  val ncoderLabel = "ncoder"
  val ncoderVersion = 0
  val ncoderNote = s"""${ncoderLabel}
Среда концептуального проектирования сложных технических систем
версия $ncoderVersion
© Иван Петров, 2018
author@mail.example"""

  val ncoderNoteEn = s"""${ncoderLabel}
Environment for Concept Designing of complex technical systems
version $ncoderVersion
© Ivan Petrov, 2018
author@mail.example"""

  def title = ncoderLabel + " " + (if (TskLocale.ru) ncoderNote else ncoderNoteEn)

  private var _changed = false
  def changed = _changed
  private var _solving = false
  def solving = _solving

  private var _startMoment: Long = 0
  private var _stopMoment : Long = 0
  private var _solveTime : Long = 0

  def solveTime = _solveTime

  var listener: Option[(TskEvent)=>Unit] = None

  private var _inf: Option[InfSst] = None
  private var _fnc: Option[FncSst] = None
  private var _rpt: Option[RptSst] = None
  private var _book: Option[File] = None

  def book = _book
  def inf = _inf
  def fnc = _fnc
  def rpt = _rpt

  /**
   * Yields "*" when no file is bound, for example after create() or when the opened file is
   * read-only.
   */
  def bookPath: String = _book match {
    case Some(file) => file.getPath()
    case _ => "*"
  }

  val MOD__DIR = "models"
  val GEN__DIR = s"data${File.separator}generics"
  val MDL__DIR = s"data${File.separator}modules"
  val MAP__DIR = s"data${File.separator}maps"

  val BOOK_EXT        = "model"
  val RPT__EXT        = "report"
  val MAPC___EXT      = "mapc"
  val MAPT___EXT      = "mapt"
  val MAPXYZ_EXT      = "mapxyz"

  /**
   * Only one listener is supported, and events are dropped when none is set.
   */
  def fireEvent(event: TskEvent) = listener match {
    case Some(f) => f(event)
    case _ => {}
  }

  /**
   * Any edit discards the report, because it no longer matches the model.
   */
  def actChange() = {
    _changed = true
    _rpt = None
    fireEvent(TskEvent.evChange)
  }

  def actClean = {
    _changed = false
    _rpt = None
    _book = None
    fireEvent(TskEvent.evClean)
  }

  def actCreate = {
    _changed = false
    _fnc = None
    _rpt = None
    fireEvent(TskEvent.evCreate)
  }

  def actSave = {
    _changed = false
    fireEvent(TskEvent.evSave)
  }

  def actStart = {
    _rpt = None
    _solving = true
    _startMoment = System.currentTimeMillis()
    println(s"\n------------------------------  ${if (book.isDefined) book.get.getName else ""}  ------------------------------")
    println("\n>>>>>>>>>>>  START : %1$tH:%1$tM:%1$tS %1$td/%1$tm/%1$tY".format(_startMoment))
    fireEvent(TskEvent.evStart)
  }

  /**
   * The finally block resets _solving and fires evStop even if writing a report file throws, so
   * listeners never stay in the solving state.
   */
  def actStop = {
    _stopMoment = System.currentTimeMillis()
    _solveTime = _stopMoment - _startMoment
    println("\n>>>>>>>>>>>   STOP : %1$tH:%1$tM:%1$tS %1$td/%1$tm/%1$tY".format(_stopMoment))
    try {
      saveRpt
      saveRptDot
    } finally {
      _solving = false
      fireEvent(TskEvent.evStop)
    }
  }

  /**
   * Gives the elapsed time while running and 0 otherwise; after a run, solveTime holds the final
   * duration.
   */
  def currSolveTime: Long = if (_solving) System.currentTimeMillis() - _startMoment else 0

  def clean() = {
    _fnc match {
      case Some(fncSst) => fncSst.stop()
      case _ =>
    }
    _inf = None
    _fnc = None
    _rpt = None
    actClean
  }

  def create() = {
    _inf = Some(InfSst(BOX, None))
    _book = None
    actCreate
  }

  def create(file: File) = {
    _inf = Some(InfSst(file, None))
    // A file that cannot be written leaves no book, so a later save() returns false and a target
    // must be passed to save(file).
    _book = if (file.canWrite()) Some(file) else None
    actCreate
  }

  /**
   * A null file returns false with no event. The book is rebound before the write, so it changes
   * even when infSst.save fails.
   */
  def save(file: File): Boolean = {
    var result = false
    if (file != null) {
      _book = Some(file)
      _inf match {
        case Some(infSst) => result = infSst.save(file)
        case _ => ;
      }
    }
    if (result) actSave
    result
  }

  /**
   * Returns false without saving when there is no bound file or no model.
   */
  def save(): Boolean =  {
    var result = false
    _book match {
      case Some(file) => _inf match {
        case Some(infSst) => result = infSst.save(file)
        case _ =>
      }
      case _ =>
    }
    if (result) actSave
    result
  }

  /**
   * Ignored while a run is active. validate runs before any state changes, so if it throws, the
   * previous report and solver are kept.
   */
  def start() = {
    if (!_solving) _inf match {
      case Some(infSst) => {
        infSst.validate()
        _rpt = None
        val fncSst = new FncSst(infSst, null)
        _fnc = Some(fncSst)
        actStart
        val solve_thread = new Runnable {
          def run(): Unit = {
            // The finally block keeps the report even when solve throws, and clears _fnc before
            // actStop so that stop() no longer reaches a finished solver.
            try {
              fncSst.solve()
            }
            finally {
              val rptSst = fncSst.rpt
              if (rptSst != null) _rpt = Some(rptSst)
              _fnc = None
              actStop
            }
          }
        }
        new Thread(solve_thread).start
      }
      case _ => {
      }
    }
  }

  /**
   * Only signals the solver; the solve thread then does the cleanup and fires evStop.
   */
  def stop() = _fnc match {
    case Some(f) => f.stop()
    case None => {}
  }

  /**
   * Writes the text report next to the model, so "a.model" gives "a.model.result". It does nothing
   * unless both a book and a report exist.
   */
  private def saveRpt = {
    _book match {case Some(file) => _rpt match {case Some(rptSst) =>
      val pw = new PrintWriter(new File(file.getPath() + ".result" ))
      pw.write(RptTxt(rptSst))
      pw.close
    case None =>} case None =>}
  }
  /**
   * Same as saveRpt, but formatted with the US locale into "a.model.dot.result".
   */
  private def saveRptDot = {
    _book match {case Some(file) => _rpt match {case Some(rptSst) =>
      val pw = new PrintWriter(new File(file.getPath() + ".dot.result" ))
      pw.write(RptTxt(rptSst, RptTxt.US_LOCALE))
      pw.close
    case None =>} case None =>}
  }

  class ModuleGroup(val label: String) {
    private val _modules = new ArrayBuffer[Module]
    def modules = _modules.toArray

    /**
     * Every module is registered globally by id, and a later module with the same id replaces the
     * earlier one. Only modules added with <<< appear in the group's own list; <-- registers them
     * silently.
     */
    private def add(module: Module, actual: Boolean)= {
      Tsk._modules(module.id) = module
      if (actual) _modules += module
    }

    def <<< (module: Module) = this.add(module, true)
    def <-- (module: Module) = this.add(module, false)
  }

  // Одноуровневый список групп модулей
  protected val _moduleGroups = new ArrayBuffer[ModuleGroup]
  def moduleGroups = _moduleGroups.toVector

  protected val _modules = new LinkedHashMap[String, Module]
  private def createModuleGroup(label: String): ModuleGroup =
  {
    val newGroup = new ModuleGroup(label)
    _moduleGroups += newGroup
    newGroup
  }

  /**
   * Finds or creates a group; getOrElse evaluates its argument lazily, so a new group is created
   * only when the label is missing.
   */
  def moduleGroup(label: String): ModuleGroup = _moduleGroups.find(_.label == label).getOrElse(createModuleGroup(label))
  /**
   * Throws NoSuchElementException for an unknown id.
   */
  def module(id: String): Module = _modules(id)

  /**
   * The locale picks the starter model once, when the object is first initialised.
   */
  val BOX = if (TskLocale.ru) new Box else new tau.encode.core.modules.en.Box

  // управляемые компоненты (данных)
  class ComponentGroup(dir: File) {
    val label: String = dir.getName()
    val components = dir.listFiles().filter(Component.checkFile(_)).map(Component(_))
  }
  val componentGroups = new ArrayBuffer[ComponentGroup]

  /**
   * Each subdirectory of the generics directory becomes a group. Calling this again appends
   * duplicates, and it ends by resetting the task through clean().
   */
  def loadComponents() = {
    FxTskEnv.genDir match {
      case Some(gen_dir) => {
        gen_dir.listFiles().filter(_.isDirectory()).foreach(componentGroups += new ComponentGroup(_))
      }
      case None => {
      }
    }
    clean()
  }

  var domainLabel = "Everything Concept Designing"
  var domainVersion = "0.8"
  var domainNote = s"Computer-Aided Concept Designer (ver. $domainVersion)\n© 2014-2018 Petrov Ivan (author@mail.example)"

  def domainTitle = domainLabel+" - "+domainVersion

  var expert = false

}
