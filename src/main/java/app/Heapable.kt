package app

import app.heap.BinaryHeap

/**
 * An item that can live in one BinaryHeap: the heap keeps [heap] (its owner, null when in none)
 * and [index] (its slot there, -1 when in none) up to date as it moves the item.
 */
interface Heapable {
    /**
     * The two change together: a null heap always goes with index -1.
     */
    var heap: BinaryHeap<*>?
    var index: Int
}
