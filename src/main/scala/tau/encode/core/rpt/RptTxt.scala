package tau.encode.core.rpt

import java.text._
import java.util.Locale

/** Текстовое представление отчёта. */
object RptTxt:
    /** Шаблон табуляции. */
    val TAB_STR: String = "        "

    /** Шаблон пробела. */
    val SPACE_STR: String = " "

    /** Шаблон ограничителя таблицы. */
    val DELIM_STR: String = "|"

    /** Локализация с запятой вместо точки. */
    val RU_LOCALE: Locale = Locale.FRENCH

    /** Локализация с точкой вместо запятой. */
    val US_LOCALE: Locale = Locale.US
    
    /** Текстовое представление.
      *   @param sst  содержимое порции отчёта.  
      *   @param locale локализация десятичной точки.
      *   @return     текстовое представление порции отчёта. */
    def apply(sst: RptSst, locale: Locale = RU_LOCALE): String =
        val df: DecimalFormat = new DecimalFormat()
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(locale))
        // At least one integer digit and one fraction digit, with up to eight fraction digits. The
        // value 2 prints as 2,0 under RU_LOCALE and as 2.0 under US_LOCALE.
        df.applyPattern("#######0.0#######")
        val sb: StringBuilder = new StringBuilder()
        // maxLevel is taken once from the whole tree, so every row pads to the same width.
        txtSst(sb, sst, sst.maxLevel, df)
        sb.toString

    /** Текстовое представление порции отчёта.
      *   @param sb       поток вывода.  
      *   @param sst      содержимое порции отчёта.  
      *   @param maxLevel граничный уровень вложенности.  
      *   @param df       формат десятичной точки. */
    private def txtSst(sb: StringBuilder, sst: RptSst, maxLevel: Int, df: DecimalFormat): Unit =
        sb.append("\n")
        for _ <- 1 to sst.level do sb.append(TAB_STR)
        sb.append(sst.label).append("\n\n")
        for prm <- sst.prms do txtPrm(sb, prm, sst.level, maxLevel, df)
        sb.append("\n")
        for elm <- sst.elms() do txtSst(sb, elm, maxLevel, df)
        sb.append("\n")

    /** Текстовое представление параметра.
      *   @param sb        поток вывода.  
      *   @param prm       содержимое параметра.  
      *   @param level     уровень вложенности.  
      *   @param maxLevel  граничный уровень вложенности.  
      *   @param df        формат десятичной точки. */
    private def txtPrm(sb: StringBuilder, prm: RptPrm, level: Int, maxLevel: Int, df: DecimalFormat): Unit =
        sb.append(TAB_STR)
        for _ <- 1 to level do sb.append(TAB_STR)
        sb.append("%-24s".format(prm.label))
        // The tabs before the label plus these always total maxLevel + 1, so the unit column lines
        // up at every depth.
        for _ <- level until maxLevel do sb.append(TAB_STR)
        val dim: String = prm match
            // A numeric parameter with no unit shows "-". Other kinds leave the unit blank.
            case prmFlt: RptPrmFlt => if prmFlt.dim.isEmpty then "-" else prmFlt.dim
            case prmInt: RptPrmInt => if prmInt.dim.isEmpty then "-" else prmInt.dim
            case _ => ""
        sb.append(DELIM_STR).append(SPACE_STR).append("%-20s".format(dim)).append(DELIM_STR)
        prm.cell match
            case value: RptCellVal =>
                txtCellVal(sb, prm, value, df)
            case list: RptCellList =>
                // A list cell prints one column per item. Items that are not values show a [...]
                // placeholder.
                for item <- list.items do
                    item match
                        case value: RptCellVal =>
                            txtCellVal(sb, prm, value, df)
                        case _ =>
                            sb.append("%20s".format(" [...] ")).append(SPACE_STR).append(DELIM_STR)
            case _ => 
                sb.append("%20s".format(" [???] ")).append(SPACE_STR).append(DELIM_STR)
        sb.append(SPACE_STR).append("%-8s".format("")).append(DELIM_STR)
        sb.append(SPACE_STR).append(prm.note)
        sb.append("\n")
    end txtPrm

    /** Текстовое представление значения параметра.
      *   @param sb        поток вывода.  
      *   @param prm       содержимое параметра.  
      *   @param cell      содержимое ячейки.  
      *   @param df        формат десятичной точки. */
    private def txtCellVal(sb: StringBuilder, prm: RptPrm, cell: RptCellVal, df: DecimalFormat): Unit =
        val text: String = prm match
            case prmFlt: RptPrmFlt =>
                // The cell must match the parameter's kind, or the cast throws ClassCastException.
                val x = cell.asInstanceOf[RptCellVFlt].value.num
                val d = prmFlt.digits
                // Rounds halves upward to d digits. With d = 1, 1.25 gives floor(13.0) / 10 = 1.3,
                // and -1.25 gives -1.2.
                val xd = Math.floor(x * Math.pow(10, d) + 0.5) / Math.pow(10, d)
                df.format(xd)
            case prmInt: RptPrmInt => 
                cell.asInstanceOf[RptCellVInt].value.num.toString
            case prmStr: RptPrmStr => 
                cell.asInstanceOf[RptCellVStr].value.text
            case prmFlag: RptPrmFlag => 
                if cell.asInstanceOf[RptCellVFlag].value.flag then prmFlag.trueStr else prmFlag.falseStr
            case prmFuel: RptPrmFuel => 
                cell.asInstanceOf[RptCellVFuel].value.fuel.label
            case prmGas: RptPrmGas => 
                prmGas.str
            case prmGasFlow: RptPrmGasFlow =>
                prmGasFlow.str
            case _ => ""
        sb.append("%20s".format(text))
        sb.append(SPACE_STR).append(DELIM_STR)
    end txtCellVal

end RptTxt
