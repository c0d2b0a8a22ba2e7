/*
 * Base for nodes that are both a BaseNode and Heapable.
 */
package app.heap.node

import app.BaseNode
import app.Heapable

abstract class AbstractHeapNode : BaseNode(), Heapable
