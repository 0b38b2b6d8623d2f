/*
 * Receives row taps and policy-button taps from the USSD bottom sheet adapter.
 */
package lib.milvik.mypolicy

import lib.milvik.modal.MyPolicyUssdItem

interface MyPolicyUSSDBottomSheetClickListener {
    fun itemClickListener(item: MyPolicyUssdItem)
    fun buttonClickListener(item: MyPolicyUssdItem)
}
