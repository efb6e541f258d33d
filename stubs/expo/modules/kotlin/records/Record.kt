// Stand-in for expo-modules-core: a record, a class a JS object converts into, and its fields.
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class Field
