// Classes of react-native-enriched-markdown's renderers, which is not served as a JVM package: plain stand-ins.
package com.swmansion.enriched.markdown.renderer

class MathInlineRenderer
