package elements

/** An array map's element: any non-null value (kotlin-reflect's ArrayMap<T : Any>). */
typealias ValueElement = Any
