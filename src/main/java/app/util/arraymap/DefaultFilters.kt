package app.util.arraymap

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

/** The additional check of a Checks by default: none, so it never reports a failure. */
object DefaultFilters {
  @JvmField val byName: (FunctionDescriptor) -> String? = { null }

  @JvmField val byNameList: (FunctionDescriptor) -> String? = { null }
}
