package tau.encode.core.fnc

import scala.collection.mutable.{ ArrayBuffer, LinkedHashMap }

import tau.encode.core.inf.{ DtmType, InfElms, InfPrm, InfPrmFlt }
import tau.encode.core.rpt.RptElms
import tau.encode.core.vdata.VFlt

class FncElms(private val infElms: InfElms, private val fncSst: FncSst) {

  class YData(prm: FncPrmFlt) {
    val fVal: VFlt    = prm.f
    val wVal: VFlt    = prm.w
    var _norm = 1.0D

    @inline
    def f: Double = fVal.num

    @inline
    def w: Double = wVal.num

    @inline
    def d(toRefreshYnorm: Boolean): Double = {
      if (toRefreshYnorm) {
        val _absYw = Math.abs(w)
        // Scales the residual by a power of ten so targets of any size give comparable numbers;
        // targets with |w| < 1 stay unscaled. Example: w = 250 gives log10 = 2.40, ceil 3, norm
        // 0.001, so f = 260 yields 0.01.
        _norm = if (_absYw < 1.0D) 1.0D else Math.pow(0.1D, Math.ceil(Math.log10(_absYw)))
      } //if
      // A NaN on either side gives a constant residual of 1.0, so NaN does not reach the Jacobian
      // or the QR solve.
      if (w.isNaN || f.isNaN) 1.0D
      else (f - w) * _norm
    }

  }

  /**
    * Данные по внутренним переменным для решателя
    **/
  class XData(prm: FncPrmFlt, val inits: Vector[Double]) {
    val f: VFlt    = prm.f //ссылка на значение переменной (as is)
    val maxNN: Int = inits.size - 1 //максимальный индекс в векторе инициализационных значений
    var curNN: Int = 0 //текущий индекс в векторе инициализационных значений

    val min: Double = prm.min //минимальное допустимое значение
    val max: Double = prm.max //максимальное допустимое значение

    var prev: Double = f.num //предыдущее значение
    var curr: Double = f.num //текущее значение
    var step: Double = .0D //изменение значений в ходе текущей свип-итерации

    private var _step: Double  = .0D //величина текущего шага для НЕлинейного решателя
    private var _delta: Double = .0D //величина текущего приращения
    private var _diff: Double  = .0D //величина текущего конечно-разностного приращения
    private var _store: Double = f.num //подложка для хранения значения

    @inline
    def initNum = inits(curNN)

    @inline
    def delta = _delta

    @inline
    def diff = _diff

    /**
      * Расчитать величину приращения для конечно-разностной аппроксимации производной
      **/
    @inline
    def refreshDiff(rdiff: Double) = {
      val _absPrev = Math.abs(prev)
      // Uses a relative increment for large |prev| and an absolute one otherwise. Example: rdiff =
      // 1e-6, prev = 5 gives diff = 5e-6. The sign flips when the forward point would reach max.
      if (_absPrev > 100.0D * rdiff) {
        if (prev + rdiff * _absPrev < max) _diff = rdiff * _absPrev else _diff = -rdiff * _absPrev
      } //if
      else {
        if (prev + rdiff < max) _diff = rdiff else _diff = -rdiff
      }
    } //refreshDiff

    @inline
    def store() = _store = curr

    @inline
    def restore() = prev = _store

    @inline
    def prevToCurr()           = curr = prev
    @inline
    def currToPrev()           = prev = curr
    @inline
    def updateCurr(sigma: Double) = {
      _delta = sigma * step
      curr   = prev + _delta
    }

  } //XData

  private var stopped: Boolean = false
  var progress: Double = .0D

  /**
    * Вектор элементов на основе спецификации, полученной из INF.
    * Отличие от порядка в INF - сначала идут главные элемента, потом - зависимые
    **/
  private val ordElms: Vector[FncSst] = {
    val _buf = new ArrayBuffer[FncSst]()
    infElms.sst.orderedElms.foreach({
      case _infElm =>
        val _predefinedPrms = new LinkedHashMap[InfPrm, FncPrm]()
        _infElm.prms().foreach({
          case _infPrm =>
            if (DtmType.LNK_SST == _infPrm.dtm) {
              // A link to a system parameter is preset only when its service is not active.
              if (!infElms.isActiveSrv(_infPrm)) _predefinedPrms(_infPrm) = fncSst.prms(_infPrm.lnk.get.id)
            } //if
            else if (DtmType.LNK_ELM == _infPrm.dtm) {
              // Elements are appended in dependency order, so a linked element must already be in
              // _buf; otherwise .get throws.
              val _lnkElm = _buf.find(_.id == _infPrm.lnk.get.sst.id).get
              _predefinedPrms(_infPrm) = _lnkElm.prms(_infPrm.lnk.get.id)
            } //if LNK_ELM
        })
        _buf += new FncSst(_infElm, _predefinedPrms)
    })
    _buf.toVector
  }

  /**
    * Элементы, отсортированные в "естественном" порядке
    **/
  val natElms = ordElms.sortWith(_.id < _.id)

  val RANK    = infElms.rank //количество Х-переменных для решения
  private var iter    = 0L //текущее значение итерации
  private var jaLifeTime = 0L //время жизни текущей аппроксимации Якоби (сколько последовательных свипов по ней сделано)
  val ITER_LIM = infElms.iterLim //максимально разрешенное количество итераций
  val EPS      = infElms.eps     //требуемая точность вычислений

  val RDIFF        = infElms.rdiff               //величина приращения (relative) для формирования Якобиана
  /**
   * progress = log10(dispCurrD) / log10(EPS), clamped to [0, 1]. Example: EPS = 1e-6 and dispCurrD
   * = 1e-3 give 0.5.
   */
  val progressCoeff = 1.0D / Math.log10(EPS)     //коэффициент для отображения прогресса расчета
  val maxScanAttempts = 16                               //максимальное количество БЕЗУСПЕШНЫХ итераций сканирования
  val maxJaLifeTime = 7                                 //максимальное время жизни Якобиана (сколько итераций его "кормить")
  val SMALL_NUM    = 1.0E-20D                    //самое маленькое число с плавающей запятой (из-за особенностей алгоритма)
  val BIG_NUM      = 1.0E+10D                    //самое большое число с плавающей запятой (из-за особенностей алгоритма)
  val MAX_NUM      = 1.0E+11D                    //максимально возможная невязка для анализируемой системы уравнений

  val jaMatrix: Array[Array[Double]] = Array.ofDim[Double](RANK, RANK) //Якобиан
  val rMatrix: Array[Array[Double]]  = Array.ofDim[Double](RANK, RANK) //Верхняя треугольная матрица после QR-разложения

  val currDs: Array[Double]  = new Array[Double](RANK) //текущие значения невязок
  val prevDs: Array[Double]  = new Array[Double](RANK) //значения невязок на предыдущем шаге
  val xNegStep: Array[Double] = new Array[Double](RANK) //-1 * шаг для Х в ходе текущей итерации

  private var maxCurrD = MAX_NUM //максимальное значение невязки на текущей итерации
  private var dispCurrD = .0D //текущая дисперсия
  private var maxPrevD = MAX_NUM //максимальное значение невязки на предыдущей итерациии

  //Данные по варьируемым элементам
  val xs = {
    val _buf = new ArrayBuffer[XData]()

    //цикл по всем элементам
    infElms.sst.elms().foreach({
      case _infElm =>
        val _fncElm = natElms.find(_.id == _infElm.id).get

        //цикл по всем ПАРАМЕТРАМ текущего элемента
        _infElm.prms().withFilter(_.isInstanceOf[InfPrmFlt]).foreach({
          case _infPrm =>
            _infPrm.dtm match {
              /** 'X' - варьируемый параметр */
              case DtmType.CLC_MATCH_X =>
                _buf += new XData(_fncElm.prms(_infPrm.id).asInstanceOf[FncPrmFlt], _infPrm.asInstanceOf[InfPrmFlt].allNums)

              /** 'X_R' - сопротивление, зависимое от варьируемого параметра */
              case DtmType.LNK_MATCH_R =>
                _buf += new XData(_fncElm.prms(_infPrm.id).asInstanceOf[FncPrmFlt], _infPrm.asInstanceOf[InfPrmFlt].allNums)

              case _ => //DO NOTHING
            } //match
        }) //forEach PARAMS
    }) //forEach ELEMENTS

    _buf.toVector
  }

  //Данные по оптимизируемым элементам
  val ys = {
    val _buf = new ArrayBuffer[YData]()

    //цикл по всем элементам
    infElms.sst.elms().foreach({
      case _infElm =>
        val _fncElm = natElms.find(_.id == _infElm.id).get

        //цикл по всем ПАРАМЕТРАМ текущего элемента
        _infElm.prms().withFilter(_.isInstanceOf[InfPrmFlt]).foreach({
          case _infPrm =>
            _infPrm.dtm match {
              case DtmType.FIX_MATCH_Y =>
                val _fncPrmFlt = _fncElm.prms(_infPrm.id).asInstanceOf[FncPrmFlt]
                _fncPrmFlt.definedVal(_infPrm)
                _buf += new YData(_fncPrmFlt)

              case DtmType.OPR_MATCH_Y =>
                val _fncPrmFlt = _fncElm.prms(_infPrm.id).asInstanceOf[FncPrmFlt]
                _fncPrmFlt.definedVal(_infPrm)
                _buf += new YData(_fncPrmFlt)

              case DtmType.LNK_SST_MATCH_Y =>
                val _fncPrmFlt = _fncElm.prms(_infPrm.id).asInstanceOf[FncPrmFlt]
                _fncPrmFlt.implicitLnk(fncSst.prms(_infPrm.lnk.get.id))
                _buf += new YData(_fncPrmFlt)

              case DtmType.LNK_ELM_MATCH_Y =>
                val _fncPrmFlt = _fncElm.prms(_infPrm.id).asInstanceOf[FncPrmFlt]
                val _lnkInfPrm = _infPrm.lnk.get
                val _lnkFncElm = natElms.find(_.id == _lnkInfPrm.sst.id).get
                _fncPrmFlt.implicitLnk(_lnkFncElm.prms(_lnkInfPrm.id))
                _buf += new YData(_fncPrmFlt)

              // An X_R parameter is both varied in xs and matched here in ys.
              case DtmType.LNK_MATCH_R =>
                val _fncPrmFlt = _fncElm.prms(_infPrm.id).asInstanceOf[FncPrmFlt]
                val _lnkInfPrm = _infPrm.lnk.get
                val _lnkFncElm = natElms.find(_.id == _lnkInfPrm.sst.id).get
                _fncPrmFlt.implicitLnk(_lnkFncElm.prms(_lnkInfPrm.id))
                _buf += new YData(_fncPrmFlt)

              case _ => //DO NOTHING
            } //match
        }) //forEach PARAMS
    }) //forEach ELEMENTS

    _buf.toVector
  }

  val EVO = new DiffEvolution(xs, 9, 0.50D, 0.90D, 0.001D, EPS)

  /**
    * QR разложение (NB: см. JAMA: Java Matrix Package)
    **/
  class QRSolver(val sRank: Int) {
    val r: Array[Array[Double]] = Array.ofDim[Double](sRank, sRank) //рабочая копия матрицы

    /**
     * Works on copies, y into x and a into r, so prevDs and jaMatrix stay unchanged. Each column
     * is pivoted on its largest entry, zeroed below the diagonal by Givens rotations, then
     * back-substituted. Loops use RANK; the one instance is built with sRank = RANK.
     */
    def solve(y: Array[Double], a: Array[Array[Double]], x: Array[Double]): Unit = {
      //step #0
      for (ii <- 0 until sRank) {
        x(ii) = y(ii)
        for (jj <- 0 until sRank) r(ii)(jj) = a(ii)(jj)
      } //for

      //step #1 (QR переборы)
      for (mm <- 0 until RANK - 1) {

        var ii = mm //будущая строка для "обвала"
        for (nn <- mm + 1 until RANK) if (Math.abs(r(nn)(mm)) > Math.abs(r(ii)(mm))) ii = nn

        //заменить строку mm на пока еще не обработанную строку ii
        if (ii != mm) {
          for (kk <- mm until RANK) {
            val tmp_r = r(mm)(kk)
            r(mm)(kk) = r(ii)(kk)
            r(ii)(kk) = tmp_r
          }
          val tmp_x = x(mm)
          x(mm) = x(ii)
          x(ii) = tmp_x
        }

        for (nn <- mm + 1 until RANK) {
          val h = 1.0D / Math.hypot(r(mm)(mm), r(nn)(mm))
          val c = r(mm)(mm) * h
          val s = r(nn)(mm) * h

          r(mm)(mm) = c * r(mm)(mm) + s * r(nn)(mm)
          r(nn)(mm) = 0.0D

          for (kk <- (mm + 1) until RANK) {
            val tmp1 = c * r(mm)(kk) + s * r(nn)(kk)
            r(nn)(kk) = -s * r(mm)(kk) + c * r(nn)(kk)
            r(mm)(kk) = tmp1
          } //for

          val tmp = c * x(mm) + s * x(nn)
          x(nn) = -s * x(mm) + c * x(nn)
          x(mm) = tmp
        } //for

      } //for

      //step #2 (solve)
      for (kk <- RANK - 1 to 0 by -1) {
        for (mm <- kk + 1 until RANK) x(kk) -= r(kk)(mm) * x(mm)
        x(kk) /= r(kk)(kk)
      } //for

    } //solve

  } //QRSolver

  /**
    * Реализация дифференциальной эволюции
    **/
  class DiffEvolution(val vs: Vector[XData], pScale: Int, val mChance: Double, val mMight: Double, val vRDiff: Double, val eps: Double) {
    val vRank = vs.length //количество варьируемых параметров
    /**
     * Example: pScale 9 and 3 variables give 28 individuals.
     */
    val pRank = vRank * Math.max(5, pScale)   + 1 //размер популяции

    val vp: Array[Array[Double]] = Array.ofDim[Double](pRank, vRank) //значения параметров | индивидуум | (!refreshed!)
    val zp = new Array[Double](pRank) //значение целевой функции | индивидуум | (!refreshed!)
    val gp = new Array[Double](pRank) //градиент целевой функции | индивидуум | (!refreshed!)

    val vt: Array[Array[Double]] = Array.ofDim[Double](pRank, vRank) //значения параметров | индивидуум | (scratch)
    val zt = new Array[Double](pRank) //значение целевой функции | индивидуум | (scratch)
    val gt = new Array[Double](pRank) //градиент целевой функции | индивидуум | (scratch)

    private var _pBest                   = 0 // индекс лучшего индивидуума
    private var _pBestAlive              = 0L //кол-во итераций ЖИЗНИ лучшего индивидуума
    private var _zReprBest               = MAX_NUM //репрезентативное значение для Z лучшего индивидуума

    def zBest = zp(_pBest)

    def gBest = gp(_pBest)

    def zAvr = {
      var z_sum = 0.0d
      for (pp <- 0 until pRank) z_sum += zp(pp)
      z_sum / pRank
    }

    def reset() = {
      /** цикл ро переменным - в векторе индивидуумов случайные значения РАЗМАХОМ в один шаг сетки vRDiff */
      for (vv <- 0 until vRank) {
        val v = vs(vv)
        v.refreshDiff(vRDiff)
        for (pp <- 0 until pRank) {
          // Each individual starts at prev plus a random fraction in (0, 1] of diff.
          vt(pp)(vv) = v.prev + (1.0d - Math.random()) * v.diff
        } //for
      } //for

      /** цикл по целевым функциям */
      for (pp <- 0 until pRank) {
        // Every stored score starts at MAX_NUM. The first save then accepts any
        // solved individual, while failed ones never replace a stored entry.
        zp(pp) = MAX_NUM
      } //for

      _pBest = 0
      _pBestAlive = 0L
      _zReprBest = MAX_NUM
    } //reset

    def next() = {
      //цикл по векторам - новое значение индивидуума скрещиванием 3-х случайных предков с вероятностью chance
      for (pp <- 0 until pRank) {
        var an, bn, cn = 0

        while {
          // Gives an index in 0..pRank-1. With vRank >= 1, pRank is at least 6, so three distinct
          // parents other than pp always exist.
          an = Math.round((pRank - 1).toFloat * Math.random().toFloat)
          an == pp
        } do ()

        while {
          bn = Math.round((pRank - 1).toFloat * Math.random().toFloat)
          bn == pp || bn == an
        } do ()

        while {
          cn = Math.round((pRank - 1).toFloat * Math.random().toFloat)
          cn == pp || cn == an || cn == bn
        } do ()

        var dd = Math.round((vRank - 1).toFloat * Math.random().toFloat)
        for (jj <- dd until dd + vRank) {
          var vv = jj % vRank

          // The jj == dd case makes sure at least one component per individual is mutated.
          if (Math.random() < mChance || jj == dd) {
            vt(pp)(vv) = vp(cn)(vv) + mMight * (vp(an)(vv) - vp(bn)(vv)) //скрещивание (мутация)

            if (vt(pp)(vv) < vs(vv).min) {
              // An out-of-range trial is placed 99.9% of the way from parent cn to the violated
              // bound, so it stays inside when the parent does.
              vt(pp)(vv) = vp(cn)(vv) + (0.999d * (vs(vv).min - vp(cn)(vv))) //нарушение ниж границы
            }
            else if (vs(vv).max < vt(pp)(vv)) {
              vt(pp)(vv) = vp(cn)(vv) + (0.999d * (vs(vv).max - vp(cn)(vv))) //нарушение верх границы
            } //elsif

          } //if
          else vt(pp)(vv) = vp(pp)(vv)

        } //for vv

      } //for pp

    } //next

    //загрузить вектор параметров из заданного вектора популяции
    def vtLoad(pp: Int) = {
      for (vv <- 0 until vRank) vs(vv).curr = vt(pp)(vv)
    }

    //загрузить вектор параметров ЛУЧШЕГО индивидуума
    def bestLoad() = {
      for (vv <- 0 until vRank) vs(vv).curr = vp(_pBest)(vv)
    }

    def set(pp: Int, zt_pp: Double, gt_pp: Double) = {
      zt(pp) = zt_pp
      gt(pp) = gt_pp
    }

    def save() = {
      //запомнить значения если был достигнут прогресс для индивидуума
      _pBest = 0
      for (pp <- 0 until pRank) {
        if (zt(pp) < zp(pp)) {
          for (vv <- 0 until vRank) vp(pp)(vv) = vt(pp)(vv) //запомнить значения ВЕКТОРА ПАРАМЕТРОВ

          zp(pp) = zt(pp)
          gp(pp) = gt(pp)
        } //if

        //запомнить лучшего
        if (zp(pp) < zp(_pBest)) _pBest = pp
      } //for

      //проверка на отсутствие прогресса для лучшего индивидуума
      if ((if (Math.abs(_zReprBest) > 1.0D) Math.abs((zp(_pBest) - _zReprBest) / Math.abs(_zReprBest)) else Math.abs(zp(_pBest) - _zReprBest)) < 1.0e-1 * EPS) {
        _pBestAlive += 1L
      } //if
      else {
        _zReprBest = zp(_pBest)
        _pBestAlive = 0L
      } //else

    } //save

    def discr: Double = {
      var discr = 0.0d

      for (vv <- 0 until vRank) {
        var v_avr = 0.0d
        for (pp <- 0 until pRank) v_avr += vp(pp)(vv)
        v_avr /= pRank.toDouble

        var v_sko = 0.0d
        for (pp <- 0 until pRank) {
          val tmp = vp(pp)(vv) - v_avr
          v_sko += tmp * tmp
        }
        v_sko = Math.sqrt(v_sko) / pRank

        discr = Math.max(discr, if (Math.abs(v_avr) < 1.0d) v_sko else v_sko / Math.abs(v_avr))
      } //for

      var z_avr = 0.0d
      for (pp <- 0 until pRank) z_avr += zp(pp)
      z_avr /= pRank.toDouble

      var z_sko = 0.0d
      for (pp <- 0 until pRank) {
        val tmp = zp(pp) - z_avr
        z_sko += tmp * tmp
      }
      z_sko = Math.sqrt(z_sko) / pRank

      Math.max(discr, if (Math.abs(z_avr) < 1.0d) z_sko else z_sko / Math.abs(z_avr))
    } //discr

  } //DiffEvolution

  val QR = new QRSolver(RANK)

  /**
    * Решить СЛАУ при фиксированном векторе Х-параметров
    **/
  private def subSolve(toRefreshYnorm: Boolean = false): Boolean = {
    xs.foreach({
      case _X =>
        _X.f.num = _X.curr
    })

    var isSubSolved = true
    ordElms.foreach({
      // Elements are solved in dependency order, and solving stops at the first failure.
      case _elm => if (isSubSolved) isSubSolved &= _elm.solve()
    })

    if (!isSubSolved) {
      maxCurrD = MAX_NUM
      dispCurrD = MAX_NUM
      progress = .0D
    } //if
    else {
      /** цикл по НЕЗАВИСИМЫМ параметрам - обновление значений и поиск максимальной невязки */
      maxCurrD = .0D
      dispCurrD = .0D

      // xs and ys are indexed directly up to RANK, so each must hold at least RANK entries.
      for (idx <- 0 until RANK) {
        val ds = ys(idx).d(toRefreshYnorm)
        currDs(idx) = ds

        val currD = Math.abs(ds)

        maxCurrD = Math.max(maxCurrD, currD)
        dispCurrD += currD * currD
      } //for
      // Example: residuals 3 and 4 with RANK 2 give sqrt(25) / 2 = 2.5.
      dispCurrD = Math.sqrt(dispCurrD) / RANK

      progress = Math.max(.0D, Math.min(Math.log10(dispCurrD) * progressCoeff, 1.0D))
    } //else

    isSubSolved
  } //subSolve

  /**
    * Зафиксировать значения Х-параметров и соотв-щих им значений невязок
    **/
  private def fixate() = {
    xs.foreach({
      case _x => _x.currToPrev()
    })

    /** цикл по НЕЗАВИСИМЫМ параметрам - запоминание невязок */
    for (idx <- 0 until RANK) prevDs(idx) = currDs(idx)
    maxPrevD = maxCurrD
  } //fixate

  /**
    * Начальная инициализация
    **/
  private def init(): Boolean = {

    /** Первое включение - расчет по ЗАДАННЫМ начальным значениям варьируемых параметров */
    def firstFeed(): Boolean = {
      // Only an earlier converged solve leaves maxPrevD <= EPS; on the first call it is MAX_NUM
      // and this path is skipped.
      if (maxPrevD <= EPS) {
        xs.foreach({
          case _x => _x.prevToCurr()
        })

        if (subSolve()) {
          fixate()

          if (maxCurrD < 1.0e-2) true //достаточно уже первого включения
          else accurateJacobian()
        } //if
        else false
      } //if
      else false
    } //firstFeed

    val isOK = if (firstFeed()) true
    else {
      /** Выставить все индексы инициализационных наборов на НАЧАЛО */
      for (idx <- 0 until RANK) xs(idx).curNN = 0
      // Reset so the first set that solves is recorded as the best.
      maxPrevD = MAX_NUM
      var selectIter = 0
      var enough = false

      while {
        /** инициализация последовательными варьируемых параметров согласно спискам */
        selectIter += 1;
        for (idx <- 0 until RANK) xs(idx).curr = xs(idx).initNum

        //решение
        val subSolveResult = subSolve(toRefreshYnorm = true)
        if (subSolveResult) {
          //если найден ЛУЧШИЙ набор НУ - зафиксировать его
          if (maxCurrD < maxPrevD) fixate()
        } //if

        /** Проверка на достижение КОНЦА первого списка инициализационных величин */
        enough = true
        // Initial guesses are enumerated like an odometer, index 0 fastest, over every combination
        // of the init lists; list sizes 2 and 3 give 6 tries. The check comes before the
        // increment, so the all-last combination is still solved.
        for (idx <- 0 until RANK) enough &= (xs(idx).curNN == xs(idx).maxNN)

        /** Переключение на следующие инициализационные величины */
        if (!enough) {
          var skip = false
          for (idx <- 0 until RANK if !skip) {
            if (xs(idx).curNN == xs(idx).maxNN) xs(idx).curNN = 0 //обнуление
            else {
              //увеличение
              xs(idx).curNN += 1
              skip = true
            } // else
          } //for
        } //if

        !stopped && !enough && (maxCurrD > 1.0e-2)
      } do () //do

      if (stopped) false
      else {
        //дополнительно скалибровать коэффициент дискр-ции по полученным значениям варьируемых переменных
        maxPrevD < BIG_NUM && accurateJacobian()
      } //else

    } //else

    /** Успешное завершение инициализации */
    isOK
  } //init

  /**
    * Расчитать якобиан для текущей точки в МАКСИМАЛЬНО ТОЧНОМ режиме (для инициализации и отладки)
    **/
  private def accurateJacobian(): Boolean = {
    var result = true

    xs.foreach({
      case _x => _x.prevToCurr()
    })

    // Re-solving at prev with a fresh norm puts prevDs on the same scale as every column.
    if (subSolve(toRefreshYnorm = true)) {
      fixate()
      xs.foreach({
        case _x => _x.refreshDiff(RDIFF)
      })

      for (rr <- 0 until RANK if result) {
        for (kk <- 0 until RANK) xs(kk).curr = xs(kk).prev + (if (rr == kk) xs(kk).diff else 0.0d)
        result &= subSolve()

        if (result) {
          // Forward-difference column rr holds the derivative of every residual with respect to
          // x_rr. The perturbed solves keep the base norm, so rescaling does not distort the
          // difference. After the loop curr stays perturbed and prev holds the base point.
          for (kk <- 0 until RANK) jaMatrix(kk)(rr) = (currDs(kk) - prevDs(kk)) / xs(rr).diff
        } //if
      } //for

    } //if

    else result = false
    result
  } //accurateJacobian

  /**
    * Доформировать Якобиан
    **/
  private def approximateJacobian(sigma: Double) = {
    //Вычислить rcoef = dot(delta,delta)
    var rcoef = 0.0d
    xs.foreach({
      case _x =>
        val tdelta = _x.delta
        rcoef += tdelta * tdelta
    })
    val coef = 1 / rcoef

    for (ii <- 0 until RANK) {
      var tmp = currDs(ii) - prevDs(ii)
      for (jj <- 0 until RANK) {
        tmp -= jaMatrix(ii)(jj) * xs(jj).delta
      } //for
      tmp *= coef

      for (jj <- 0 until RANK) {
        jaMatrix(ii)(jj) += tmp * xs(jj).delta
      } //for
    } //for

    fixate()
  } //approximateJacobian

  private def next(): Boolean = {

    /** Расчет величины шагов с учетом границ допустимых значений */
    def stepCalc(): Double = {
      var sigma = 1.0d
      xs.foreach({
        case _x =>
          if (_x.step > SMALL_NUM) {
            // Caps sigma so the move keeps 0.1% of the distance to the bound. Example: prev = 0,
            // max = 1, step = 2 gives 0.4995. If the cap would fall under 0.123, this variable is
            // clipped to 99.9% of its distance instead and does not shrink the others; step = 10
            // becomes 0.999.
            val sigma_max_curr = 0.999d * (_x.max - _x.prev) / _x.step

            if (sigma_max_curr < 0.123d) {
              _x.step = 0.999d * (_x.max - _x.prev)
            } //if
            else sigma = Math.min(sigma, sigma_max_curr)
          } //if
          else if (_x.step < -SMALL_NUM) {
            val sigma_max_curr = 0.999d * (_x.prev - _x.min) / -_x.step

            if (sigma_max_curr < 0.123d) {
              _x.step = -0.999d * (_x.prev - _x.min)
            } //if
            else sigma = Math.min(sigma, sigma_max_curr)

          } //elsif
          else {
            //что-то близкое к нулю...
            _x.step = .0d
          } //else
      }) //foreach
      sigma
    } //stepCalc

    def feedAfter1(sigma: Double): Boolean = {
      val midSigma = 0.1234567d * sigma
      val relaxSigma = 0.654d

      var currSigma = sigma
      var result = true

      while {
        // Damped search: the first try is 0.654 * sigma, then it shrinks by 0.654 while the max
        // residual stays above the recorded one. From sigma = 1 this is at most 11 solves, as
        // 0.654^11 = 0.0094 is the first value under 0.0123456.
        currSigma *= relaxSigma

        for (rr <- 0 until RANK) xs(rr).updateCurr(currSigma)
        result = if (stopped) false
        else subSolve()
        result && (currSigma > 0.0123456d) && (maxCurrD > maxPrevD)
      } do ()

      if (result) {
        if (maxCurrD <= maxPrevD) {
          approximateJacobian(currSigma)
          jaLifeTime = 0L
        } //if
        else {
          // Up to maxJaLifeTime failures in a row each take a small step of 0.1234567 * sigma from
          // prev. That point is recorded even if worse, and the Jacobian is rebuilt by
          // differences. The next failure falls back to a population scan.
          jaLifeTime += 1L

          if (jaLifeTime <= maxJaLifeTime) {
            for (rr <- 0 until RANK) xs(rr).updateCurr(midSigma)

            result = if (stopped) false
            else subSolve()

            if (result) {
              fixate()
              accurateJacobian()
            } //if
          } //if
          else {
            //Период "кормления" Якобиана кончился...
            jaLifeTime = 0L

            // A population scan is used only with more than one variable; a single variable just
            // takes the small step.
            if (RANK > 1) scan()
            else xs.foreach({
              case _x => _x.updateCurr(midSigma)
            })

            result = if (stopped) false
            else subSolve()

            if (result) {
              fixate()
              accurateJacobian()
            } //if
          } //else

        } //else
      } //if

      result
    } //feedAfter1

    iter += 1

    if (iter > ITER_LIM) {
      false
    } //if
    else {
      // Newton step: solve J * s = D_prev; the move is -s.
      QR.solve(prevDs, jaMatrix, xNegStep)
      for (rr <- 0 until RANK) xs(rr).step = 0.0d - xNegStep(rr)

      val sigma = stepCalc()
      feedAfter1(sigma)
    } //else

  } //next

  private def scan(): Unit = {

    EVO.reset()
    for (pp <- 0 until EVO.pRank) {
      EVO.vtLoad(pp)
      val result = subSolve()
      // The score is the dispersion; the max residual is kept alongside it for the exit test.
      if (result) EVO.set(pp, dispCurrD, maxCurrD)
      else EVO.set(pp, MAX_NUM, MAX_NUM)
    } //for

    EVO.save()

    var scanIter    = 0
    var enough = false
    while {
      scanIter += 1
      EVO.next()

      for (pp <- 0 until EVO.pRank if (!stopped)) {
        EVO.vtLoad(pp)

        val result = subSolve()
        if (result) EVO.set(pp, dispCurrD, maxCurrD)
        else EVO.set(pp, MAX_NUM, MAX_NUM)
      } //for
      EVO.save()

      //условие выхода
      if ((EVO.gBest < 0.5 * maxPrevD) || (scanIter >= maxScanAttempts) || stopped) {
        EVO.bestLoad() //сохранить ЛУЧШИЕ значения для ВАРЬИРУЕМЫХ

        //выход из подпрограммы
        enough = true
      } //if

      !enough
    } do () //do

  } //scan

  private def isEnough() = if (maxPrevD <= EPS) {
    // Once converged, every target value is copied into its parameter.
    ys.foreach(y => y.fVal.num = y.wVal.num)
    true
  } //if
  else false

  /**
    * Интерфейс взаимодействия с солвером
    **/
  def solve() = {
    var result = true

    this.progress = .0D
    iter = 0L
    jaLifeTime = 0L

    // With no variables, a single solve of the elements is the whole job.
    if (0 == RANK) result = subSolve()
    else if (init()) while {
      // Ends on stop, on a failed step, or on convergence. next returns false once ITER_LIM
      // iterations have run.
      result = next()
      !stopped && result && !isEnough()
    } do ()
    else result = false

    result
  } //solve

  /**
    * Прервать выполнение расчетов экстренным образом
    **/
  def stop() = {
    // Nothing here clears the flag, so later solve calls also end at their first check.
    stopped = true
    ordElms.foreach({
      elm => elm.stop()
    })
  }

  /**
    * Сохранить в элементах текущее решение
    **/
  def store() = {
    xs.foreach({
      case x => x.store()
    })

    ordElms.foreach({
      elm => elm.store()
    })
  }

  /**
    * Восстановить в элементах текущее решение
    **/
  def restore() = {
    ordElms.foreach({
      elm => elm.restore()
    })

    // Variables are restored only if some solved point was recorded. restore writes prev, which
    // the next solve's firstFeed copies into curr.
    if (maxPrevD < BIG_NUM)
    xs.foreach({
      case x => x.restore()
    })
  } //restore

  def rpt(): RptElms = {
    new RptElms(this)
  }

}
