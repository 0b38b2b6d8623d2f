/*
 * Callback pair reporting whether an image load succeeded or failed.
 */
package lib.milvik.utils

interface ImageLoadingListener {
    fun onSuccess()
    fun onError()
}
