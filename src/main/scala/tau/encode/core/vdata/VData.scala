package tau.encode.core.vdata

/** Abstract data cell for the components. */
abstract trait VData { def copy(): VData }
