package app.util.arraymap

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

/** A spec's extra check by default: none, so it never reports a failure. */
object DefaultFilters {
  @JvmField val byName: (FunctionDescriptor) -> String? = { null }

  @JvmField val byNameList: (FunctionDescriptor) -> String? = { null }
}
