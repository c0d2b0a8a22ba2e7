/*
 * Keeps items in an array ordered as a min-heap by their compareTo. Each item's index field holds
 * its slot, and its heap field points here while it is stored. insert appends an item and sifts it
 * up. removeAt moves the last item into the gap and sifts it up or down. Only peek and peekOrNull
 * lock on the heap.
 */
package app.heap

import app.Heapable as HeapNode

/** Binary min-heap whose items keep track of the heap they belong to and of their index in it. */
class BinaryHeap<T> where T : HeapNode, T : Comparable<T> {
  private var items: Array<T?>? = null
  @JvmField @Volatile var size = 0

  @Synchronized fun peek() = items?.first()

  /**
   * Takes the smallest item out of the heap, or returns null when the heap is empty.
   */
  @Synchronized fun peekOrNull() = if (size > 0) removeAt(0) else null

  @PublishedApi
  internal fun removeAt(position: Int): T {
    check(size > 0)
    val items = items!!
    // Decrementing first makes last both the new size and the slot of the item to drop, so the
    // sifting below stays under it.
    val last = --size
    val replacement: T
    if (position < last) {
      // Move the last item into the freed slot, then restore the heap order.
      swap(position, last)
      // Example: removing position 1 of five items gives last 4; the old last item moves to 1 and
      // is checked against parent 0.
      val parent = (position - 1) / 2
      if (position > 0 && items[position]!! < items[parent]!!) {
        swap(position, parent)
        siftUp(parent)
      } else {
        var child = position
        while (true) {
          var left = 2 * child + 1
          // Slots at or past last belong to the item being removed, so they are never compared.
          if (left >= last) break
          val right = left + 1
          if (right < last && items[right]!! < items[left]!!) {
            left = right
          }
          if (items[child]!! <= items[left]!!) {
            break
          }
          swap(child, left)
          child = left
        }
      }
    }
    // After the swap the removed item sits at last; its heap link and index are cleared before it
    // is returned.
    replacement = items[last]!!
    check(replacement.heap === this)
    replacement.heap = null
    replacement.index = -1
    items[last] = null
    return replacement
  }

  private fun siftUp(child: Int) {
    var childIndex = child
    while (childIndex > 0) {
      val items = items!!
      val parent = (childIndex - 1) / 2
      if (items[parent]!! <= items[childIndex]!!) break

      swap(childIndex, parent)
      childIndex = parent
    }
  }

  @Suppress("UNCHECKED_CAST")
  @PublishedApi
  internal fun insert(item: T) {
    check(item.heap == null)
    item.heap = this
    var items = items
    if (items == null) {
      // The first insert allocates four slots; a full array doubles, e.g. size 4 gives a new
      // capacity of 8.
      items = arrayOfNulls<HeapNode>(4) as Array<T?>
      this.items = items
    } else if (size >= items.size) {
      items = items.copyOf(size * 2)
      this.items = items
    }
    val position = size++
    items[position] = item
    item.index = position
    siftUp(position)
  }

  /**
   * Rewrites both items' index fields so each always names its current slot.
   */
  private fun swap(i: Int, j: Int) {
    val items = items!!
    val iItem = items[j]!!
    val jItem = items[i]!!
    items[i] = iItem
    items[j] = jItem
    iItem.index = i
    jItem.index = j
  }
}
