package tau.encode.core.modules.ru

/**
 * Счетчик времени - 1
 * 
 * Счетчик времени (с) # время
 * 
 * Элемент, используемый для фиксации времени в секундах
 */
class Timer extends tau.encode.core.fnc.Module:
  ⌘.ID(     "Счетчик времени - 1")
  ⌘.LABEL(  "Счетчик времени (с) # время")
  ⌘.NOTE(   "Элемент, используемый для фиксации времени в секундах")
  /**
   * This module has no calculation block. It only declares t, in units of TIME.
   */
  val t  =  ⌘.FLOAT(     "t").
                          UNIT(     TIME)
end Timer
