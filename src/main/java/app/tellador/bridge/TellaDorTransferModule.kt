/*
 * Defines the native module OttermindTellaDorTransfer with two async functions, startAsync and
 * stopAsync, backed by a ServiceToggleFunction of kind 0 and kind 1. startAsync takes two String
 * arguments whose converters come from the shared registry or are built on the spot, and stopAsync
 * takes none. The whole definition runs inside a trace section that is closed even if building
 * throws.
 */
package app.tellador.bridge

import android.os.Trace
import app.functions.definition.AsyncFunctionComponent
import app.functions.definition.TypedAsyncFunction
import app.types.ConverterEntry
import app.types.ConverterRegistry
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionBuilder
import expo.modules.kotlin.modules.ModuleDefinitionData
import expo.modules.kotlin.types.LazyKType
import kotlin.jvm.internal.Reflection
import kotlin.reflect.typeOf

class TellaDorTransferModule : Module() {
  override fun definition(): ModuleDefinitionData {
    Trace.beginSection("[ExpoModulesCore] ${TellaDorTransferModule::class.java}.ModuleDefinition")
    try {
      val builder = ModuleDefinitionBuilder(this, false)
      val functions = builder.functions
      builder.name = "OttermindTellaDorTransfer"
      val converterProvider = builder.converters
      // Use a registered converter for String, otherwise build one, falling back when that fails.
      val titleType =
        ConverterRegistry.converters[Pair(String::class, false)] ?: run {
          val spec = runCatching { LazyKType(Reflection.getOrCreateKotlinClass(String::class.java), StringClassProvider.stringClassPrimary) }.getOrNull()
          ConverterEntry(spec ?: typeOf<String>(), converterProvider)
        }
      val textType =
        ConverterRegistry.converters[Pair(String::class, false)] ?: run {
          val spec = runCatching { LazyKType(Reflection.getOrCreateKotlinClass(String::class.java), StringClassProvider.stringClassSecondary) }.getOrNull()
          ConverterEntry(spec ?: typeOf<String>(), converterProvider)
        }
      // Order matters here: the first converter feeds the title and the second the text, matching
      // the positions ServiceToggleFunction reads.
      val startArgumentTypes = arrayOf(titleType, textType)
      val serviceToggleFunction = ServiceToggleFunction(this, 0)
      // The function variant is chosen by the result type.
      val startFunction =
        if (Boolean::class.javaObjectType.equals(Int::class.javaPrimitiveType)) TypedAsyncFunction("startAsync", startArgumentTypes, serviceToggleFunction, false, 3) else if (Boolean::class.javaObjectType.equals(Boolean::class.javaPrimitiveType)) TypedAsyncFunction("startAsync", startArgumentTypes, serviceToggleFunction, false, 0) else if (Boolean::class.javaObjectType.equals(Double::class.javaPrimitiveType)) TypedAsyncFunction("startAsync", startArgumentTypes, serviceToggleFunction, false, 1) else if (Boolean::class.javaObjectType.equals(Float::class.javaPrimitiveType)) TypedAsyncFunction("startAsync", startArgumentTypes, serviceToggleFunction, false, 2) else if (Boolean::class.javaObjectType.equals(String::class.java)) TypedAsyncFunction("startAsync", startArgumentTypes, serviceToggleFunction, false, 4) else AsyncFunctionComponent("startAsync", startArgumentTypes, serviceToggleFunction, 1)
      functions.put("startAsync", startFunction)
      val stopArgumentTypes = emptyArray<ConverterEntry>()
      val serviceToggleFunction2 = ServiceToggleFunction(this, 1)
      // With an empty argument array, kind 1 receives an empty array, which it only casts.
      functions.put("stopAsync", AsyncFunctionComponent("stopAsync", stopArgumentTypes, serviceToggleFunction2, 1))
      return builder.build()
    } finally {
      // This runs on both normal return and exception, so every beginSection is paired with an
      // end.
      Trace.endSection()
    }
  }
}
