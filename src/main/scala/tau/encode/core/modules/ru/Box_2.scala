package tau.encode.core.modules.ru

import tau.encode.core.fnc.{Module}

/**
 * Заготовка для создания подсхемы модели
 */
class Box_2 extends Module{
  // Same empty container as Box, registered under a different ID.
  ⌘ ID "Модель"
  ⌘.LABEL("Модель")
  ⌘.NOTE("Контейнер для модели")
}
