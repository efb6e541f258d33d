// Classes of expo-modules-core's views that the merged classes call: plain stand-ins.
package expo.modules.kotlin.views

class ComposeFunctionHolder<T>
