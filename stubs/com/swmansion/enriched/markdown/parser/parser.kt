// Classes of react-native-enriched-markdown (npm only) that the merged classes call: plain stand-ins; and classes of react-native-enriched-markdown's parser, which is not served as a JVM package: plain stand-ins.
package com.swmansion.enriched.markdown.parser

class MarkdownASTNode(@JvmField val type: NodeType, @JvmField val content: String, @JvmField val children: List<MarkdownASTNode>) {
    enum class NodeType {
        Document, Paragraph, Text, Table, LatexMathDisplay, Heading, Blockquote, CodeBlock, UnorderedList, OrderedList, ListItem,
        Link, Strong, Emphasis, Strikethrough, Underline, Code, Image, LineBreak, ThematicBreak, LatexMathInline,
    }
}

object Parser {
    @JvmStatic
    fun a(markdown: String, flags: Any?): MarkdownASTNode? = null
}
