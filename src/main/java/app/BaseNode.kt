package app

/**
 * Base class of the app's node types (see app.heap.node.AbstractHeapNode); it holds no state.
 */
abstract class BaseNode
