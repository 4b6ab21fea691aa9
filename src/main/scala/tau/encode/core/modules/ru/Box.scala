package tau.encode.core.modules.ru

import tau.encode.core.fnc.Module

/**
 * Заготовка для создания подсхемы модели
 */
class Box extends Module{
  // Declares no parameters and no computation, only identification and description.
  ⌘ ID "model"
  ⌘.LABEL("Модель")
  ⌘.NOTE("Контейнер для модели")
}
