package app.util.arraymap

import kotlin.reflect.jvm.internal.impl.name.Name as MetadataKey
import kotlin.reflect.jvm.internal.impl.util.Check as FunctionOverload
import kotlin.text.Regex as ContainingScope

class ModuleFunctionSpec(
  val name: MetadataKey?,
  val scope: ContainingScope?,
  val names: Collection<*>?,
  val nameFilter: Function1<*, *>,
  vararg val overloads: FunctionOverload) {
  /**
   * Each secondary constructor sets either a single name or a name list, leaving the other and
   * scope null.
   */
  constructor(name: MetadataKey, overloads: Array<FunctionOverload>, nameFilter: Function1<*, *> = DefaultFilters.byName) : this(name, null, null, nameFilter, *overloads)
  constructor(names: Collection<*>, overloads: Array<FunctionOverload>, nameFilter: Function1<*, *> = DefaultFilters.byNameList) : this(null, null, names, nameFilter, *overloads)
}
