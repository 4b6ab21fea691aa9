/*
 * Holds every user-visible text of the task-execution panels as a Russian/English pair, where each
 * val picks one branch through the flag ru. The choice is fixed when the code is built. The
 * private constant locale equals LOCALE_GLOBAL, so ru is false and every string resolves to its
 * English text. The object's vals are initialized once, in declaration order, on first access. So
 * locale must stay above ru, and ru above the strings. If locale were moved below ru, it would
 * still read its default 0 when ru is computed, ru would become true, and every label would switch
 * to Russian.
 */
package tau.encode.core

/** Локализация панелей исполнения задач */
object TskLocale {
/** Идентификатор локали для русского языка. */
  private val LOCALE_RU     = 0
/** Идентификатор локали общего применения. */
  private val LOCALE_GLOBAL = 1
/** Локаль общего применения. */
  private val locale = LOCALE_GLOBAL

/** Признак locale == LOCALE_RU */
  val ru = locale == LOCALE_RU

/** "Сохранить как ..."/"Save as ..." */
  val save_as       = if(ru) "Сохранить как ..." else "Save as ..."
/** "Сохранить"/"Save" */
  val save          = if(ru) "Сохранить" else "Save"
                    
  /**
   * The labels from here to rpt_mode name the panel's working modes. Editing, running, stopping
   * and viewing results each get one title, and they follow the title-case style of most labels
   * below.
   */
  val inf_mode      = if(ru) "Режим редактирования модели" else "Model Editing Mode"
  val fnc_mode_calc = if(ru) "Выполнить расчёт" else "Compute"
  val fnc_mode_stop = if(ru) "Остановить расчёт" else "Stop the Computation"
  val rpt_mode      = if(ru) "Результаты" else "Results"
 
  /**
   * The model life-cycle texts come in pairs. The plain ones (close_model, tosave_model) are
   * titles or questions, while the ones ending in an ellipsis (closing_model, saving_model) read
   * as progress notices for an operation under way.
   */
  val close_model   = if(ru) "Закрыть модель" else "Close Model"
  val closing_model = if(ru) "Закрытие модели..." else "Model Closing ..."
  val tosave_model  = if(ru) "Сохранить модель?" else "To Save Model?"
  val saving_model  = if(ru) "Сохранение модели..." else "Model Saving ..."
  
  val loading_model = if(ru) "Загрузка модели..." else "Model Loading ..."
  /**
   * The three loading notices name what is being loaded: a compressor map, a turbine map, or a
   * generic table function. That keeps them distinguishable from the model loading notice above.
   */
  val mapc_loading  = if(ru) "Загрузка характеристики компрессора..." else "Compressor Map Loading ..."
  val mapt_loading  = if(ru) "Загрузка характеристики турбины..." else "Turbine Map Loading ..."
  val mapxyz_loading= if(ru) "Загрузка табличной функции..." else "Table Function Loading ..."
  
  val error         = if(ru) "Ошибка!" else "Error!"
  val error_msg     = if(ru) "Сообщение об ошибке" else "Error Message"
  /**
   * This is the text shown for file content that is not in the expected form. It is separate from
   * the general error and error_msg titles so a caller can combine them.
   */
  val wrong_file_format = if (ru) "Неверный формат файла" else "Wrong File Format"
  
  /**
   * These are the generic dialog button captions. Within each language they stay short and
   * single-word.
   */
  val yes           = if(ru) "Да" else "Yes"
  val no            = if(ru) "Нет" else "No"
  val cancel        = if(ru) "Отмена" else "Cancel"
  val close         = if(ru) "Закрыть" else "Close"
                    
  val add_component = if(ru) "Добавить новый компонент в модель" else "Add a New Component to the Model"
  val load_component= if(ru) "Загрузить компонент из файла ..." else "Load a Component from a File ..."
  val create_new_model= if(ru) "Создать новую модель" else "Create a New Model"
  val load_model    = if(ru) "Загрузить модель из файла..." else "Load a Model from a File ..."
    
  /**
   * This label ends with a colon and a trailing space so that a computed duration can be appended
   * directly without extra formatting.
   */
  val comp_time     = if (ru) "Время расчёта : " else "Computation time : "
  
  /**
   * show_parameters and hide_parameters form a toggle pair. The same holds for
   * disable/enable_cmp_prms_rpt and disable/enable_prm_rpt below, so a caller chooses one label of
   * each pair by the current state.
   */
  val show_parameters = if(ru) "Показать параметры" else "Show Parameters"
  val hide_parameters = if(ru) "Скрыть параметры" else "Hide Parameters"
  
  val show_cmp_structure = if(ru) "Показать структуру компонента" else "Show the Structure of the Component"
  val save_cmp        = if(ru) "Сохранить данный компонент в отдельный файл" else "Save the Component to a Separate File"
  val del_cmp         = if(ru) "Удалить компонент" else "Delete the Component"
  val deleting_cmp    = if(ru) "Удаление компонента..." else "Component Deleting ..."
  val todel_cmp       = if(ru) "Удалить компонент?" else "To Delete the Component?"
    
  val disable_cmp_prms_rpt= if(ru) "Отключить вывод всех параметров компонента в результаты расчета" else "Disable Output of All Component Parameters in the Results"        
  val enable_cmp_prms_rpt = if(ru) "Включить вывод всех параметров компонента в результаты расчета" else "Enable Output of All Component Parameters in the Results"        
  
  val prm_dtm_select  = if(ru) "Выбрать способ определения параметра" else "Select a Method of the Parameter Value Definition"         
  /**
   * The embedded quotes around Parent are escaped so they appear literally in both the Russian and
   * the English text.
   */
  val create_new_prm  = if(ru) "Создать аналогичный параметр в \"родительском\" компоненте" else "Create a Similar Parameter in the \"Parent\" Component"         
  val error_on_creating_new_prm = if (ru) "Не удалось добавить параметр" else "Error on Parameter Creating"         
  val del_prm         = if(ru) "Удалить параметр" else "Delete the Parameter"
  /**
   * prm_input and prm_output are lowercase words rather than titles, unlike most labels in this
   * object.
   */
  val prm_input       = if(ru) "входной" else "input"
  val prm_output      = if (ru) "выходной" else "output"
  val disable_prm_rpt = if (ru) "Отключить вывод параметра в результаты расчета" else "Disable Output of the Parameter in the Results"
  val enable_prm_rpt  = if (ru) "Включить вывод параметра в результаты расчета" else "Enable Output of the Parameter in the Results"
  /**
   * These five lowercase words (bind, set value, compute, tabulate, optimize) are single options
   * of one choice.
   */
  val dtm_link        = if(ru) "связать" else "bind" 
  val dtm_set         = if(ru) "задавать" else "set value"
  val dtm_calc        = if(ru) "рассчитывать" else "compute"
  val dtm_tabul       = if(ru) "табулировать" else "tabulate"
  val dtm_optmz       = if(ru) "оптимизировать" else "optimize"
  val no_options      = if(ru) "- нет вариантов -" else "- no options -"
  val algorithm       = if(ru) "алгоритм" else "algorithm"
  val none            = if(ru) "-- нет --" else "-- none --"
  /**
   * The suffixes i{max}, ε, δ, pr, Δ and N are identical in the Russian and English branches, so
   * only the wording around each symbol changes with the locale.
   */
  val max_iter        = if(ru) "Максимальное количество итераций i{max}" else "Maximum Number of Iterations i{max}"
  val max_err         = if (ru) "Допустимая величина относительной погрешности ε" else "Permissible Value of the Relative Error ε"
  val diff_step       = if (ru) "Относительный шаг численного дифференцирования δ" else "Relative Step of the Numerical Differentiation δ"
  /**
   * xs_excess and ys_excess report the two opposite mismatches between varied parameters and
   * equations. match_xs_init and ys_eq title the corresponding input lists.
   */
  val xs_excess       = if (ru) "Избыточное количество варьируемых параметров" else "Excessive Number of Variables"
  val ys_excess       = if (ru) "Избыточное количество уравнений" else "Excess Number of Equations"
  val match_xs_init   = if (ru) "Начальные значения варьируемых параметров" else "Initial Values of Variables"
  val ys_eq           = if (ru) "Уравнения" else "Equations"          
  val component       = if (ru) "Компонент" else "Component"
  val parameter       = if (ru) "Параметр" else "Parameter"          
  val procedure       = if (ru) "Процедура" else "Procedure"          
  val add_procedure   = if (ru) "Выбрать дополнительную процедуру" else "Choose an Additional Procedure"          
  /**
   * These messages cover optimization inputs: a missing target function, no optimized parameter,
   * and wrong selections or types. no_tab_xs and wrong_tab_x_type further down are the equivalents
   * for tabulation.
   */
  val no_target_function= if (ru) "Не указана целевая функция" else "No Target Function Specified"          
  val no_opt_xs       = if (ru) "Не указано ни одного оптимизируемого параметра" else "No Optimized Parameter Specified"          
  val sel_target      = if (ru) "Выбрать целевую функцию" else "Select Target Function"          
  val target          = if (ru) "Целевая функция Z" else "Target Function Z"          
  val threads_count   = if (ru) "Количество параллельных потоков вычислений pr" else "Number of Computing Threads pr"          
  val rel_variation   = if (ru) "Относительный разброс начальных значений δ" else "Initial Relative variation of Variables δ"          
  /**
   * target_deviation and isoline_count both concern isolines. Together with the isoline and
   * optimum captions further down, they label the results around the optimum point.
   */
  val target_deviation= if (ru) "Величина уступки значения ЦФ на изолинии Δ" else "Target Function Deviation for Isolines Δ"
  val isoline_count   = if (ru) "Количество изолиний N" else "Number of Isolines N"
  val opt_xs_init     = if (ru) "Начальные значения оптимизируемых параметров" else "Initial Values of Optimized Variables"  
  val constraints     = if (ru) "Ограничения" else "Constraints"
  val add_constraint  = if (ru) "Добавить ограничение" else "Add Constraint"
  val sel_constraint_type= if (ru) "Выбрать тип ограничения" else "Select Constraint Type"
  val del_constraint  = if (ru) "Удалить ограничение" else "Delete the Constraint"
  val incorrect_constraint_selection= if (ru) "Некорректный выбор ограничения" else "Incorrect Constraint Selection"
  val incorrect_target_selection= if (ru) "Некорректный выбор целевой функции" else "Incorrect Target Function Selection"  
  val wrong_opt_x_type= if (ru) "Неверный тип оптимизируемого параметра" else "Invalid Type of Optimized Variable"
  val wrong_prm_type  = if (ru) "Неверный тип параметра" else "Wrong Type of Parameter"
  val isoline         = if (ru) "Изолиния" else "Isoline"
  val optimum         = if (ru) "Оптимум" else "Optimum"  
  val no_tab_xs       = if (ru) "Не указано ни одного табулируемого параметра" else "No Tabulated Parameter Specified"
  val wrong_tab_x_type= if (ru) "Неверный тип тубулируемого параметра" else "Invalid Type of Tabulated Variable"
  val tab_xs          = if (ru) "Значения табулируемых параметров" else "Values of Tabulated Variables"
  /**
   * Both messages forbid acting on point №1. One blocks changing its ordinal position, the other
   * blocks deleting it.
   */
  val first_point_no_change_position= if (ru) "Невозможно изменить порядковый номер точки №1" else "The ordinal position of the point №1 can not be changed"
  val first_point_no_delete= if (ru) "Невозможно удалить точку №1" else "The point №1 can not be deleted"
                                  
  /**
   * gas, flow_of and gas_flow are lowercase fragments. The English flow_of ends in a preposition,
   * so it reads as a prefix to some further word.
   */
  val gas             = if (ru) "газ" else "gas"
  val flow_of         = if (ru) "поток" else "flow of"
  val gas_flow        = if (ru) "поток газа" else "gas flow"
  val change_value    = if (ru) "Изменить значение" else "Change the Value"
  val poss_values     = if (ru) "Возможные значения:" else "Possible Values:"

  val add_point       = if (ru) "Добавить точку" else "Add a Point"
  val del_point       = if (ru) "Удалить точку" else "Delete the Point"
                                  
  val choose_fuel     = if (ru) "Выбрать топливо" else "Choose the Fuel"
  /**
   * Inside each group of fuel labels, spaces pad the texts to equal width so the unit or element
   * symbol at the end lines up when the labels are stacked. In English, heat_of_reaction pads
   * before [kJ/kg], and each mass-portion label pads after the element name.
   */
  val heat_of_reaction= if (ru) "Теплота сгорания Hu, [кДж/кг]" else "Heat of Reaction,     [kJ/kg]"
  val relative_mass__c= if (ru) "Массовая доля углерода  g(C) " else "Mass portion of carbon   g(C)"
  val relative_mass__h= if (ru) "Массовая доля водорода  g(H) " else "Mass portion of hydrogen g(H)"
  val relative_mass__s= if (ru) "Массовая доля серы      g(S) " else "Mass portion of sulfur   g(S)"
  val relative_mass__o= if (ru) "Массовая доля кислорода g(O) " else "Mass portion of oxygen   g(O)"
  val relative_mass__n= if (ru) "Массовая доля азота     g(N) " else "Mass portion of nitrogen g(N)"
  val relative_mass_he= if (ru) "Массовая доля гелия     g(He)" else "Mass portion of helium  g(He)"
  val relative_mass_ar= if (ru) "Массовая доля аргона    g(Ar)" else "Mass portion of argon   g(Ar)"
  
  /**
   * approx_type is a heading ending with a colon. The three lowercase values after it name the
   * possible kinds of approximation: piecewise-linear, Akima spline and cubic spline.
   */
  val approx_type     = if (ru) "Тип аппроксимации:" else "Type of Approximation:"
  val line_approx     = if (ru) "кусочно-линейная" else "piecewise-linear"
  val aspline_approx  = if (ru) "сплайнами Акимы" else "Akima's spline"
  val cspline_approx  = if (ru) "кубическими сплайнами" else "cubic spline"
  /**
   * Both load texts end with an ellipsis like the other file-opening actions. One loads a map, the
   * other a table function, matching the loading notices near the top.
   */
  val load_map        = if (ru) "Загрузить характеристику из файла ..." else "Load a Map from a file ..."
  val load_table      = if (ru) "Загрузить табличную зависимость из файла ..." else "Load a Table Function from a file ..."

  val str             = if (ru) "" else ""
}
