package by.renvetor.treemapchart.core.tree

/**
 * A node of the treemap data: its value and the nodes nested in it. Leaves are the cells drawn.
 */
class Tree<T>(val value: T, val children: List<Tree<T>>) {
    val isLeaf: Boolean get() = children.isEmpty()
}

/**
 * Collects the child nodes of one node, in the order they are added.
 */
class TreeBuilder<T> internal constructor() {
    private val nodes = mutableListOf<Tree<T>>()

    fun node(value: T, block: TreeBuilder<T>.() -> Unit = {}) {
        nodes += tree(value, block)
    }

    internal fun build(): List<Tree<T>> = nodes.toList()
}

/**
 * Builds a tree whose root holds [value]; [block] adds its children.
 */
fun <T> tree(value: T, block: TreeBuilder<T>.() -> Unit = {}): Tree<T> =
    Tree(value, TreeBuilder<T>().apply(block).build())
