/*
 * A mutable key, value and priority entry; toString prints all three fields.
 */
package lib.milvik.modal

data class MyPolicyUssdItem(
    var key: String,
    var value: String,
    var priority: Int
) {
    override fun toString(): String {
        return "MyPolicyUssdItem(key='$key', value='$value', priority=$priority)"
    }
}
