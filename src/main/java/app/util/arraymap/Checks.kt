package app.util.arraymap

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.util.Check

class Checks(
  val name: Name?,
  val regex: Regex?,
  val names: Collection<*>?,
  val additionalCheck: Function1<*, *>,
  vararg val checks: Check) {
  /**
   * Each secondary constructor sets either a single name or a name list, leaving the other and
   * regex null.
   */
  constructor(name: Name, checks: Array<Check>, additionalCheck: Function1<*, *> = DefaultFilters.byName) : this(name, null, null, additionalCheck, *checks)
  constructor(names: Collection<*>, checks: Array<Check>, additionalCheck: Function1<*, *> = DefaultFilters.byNameList) : this(null, null, names, additionalCheck, *checks)
}
