/*
 * The adapter calls this with the customer id of each tapped row.
 */
package lib.milvik.talktodoctor

interface CreateConsListener {
    fun clickListener(customerID: Long)
}
