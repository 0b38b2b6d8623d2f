/*
 * Declares the contracts for the policy screen: a view marker, user actions that expose plan
 * details with bind and unbind, and a data source that loads and exposes plan details.
 */
package lib.milvik.mypolicy

import androidx.lifecycle.LiveData

import lib.milvik.modal.CustPolicyDetails

interface MyPolicyContract {
    interface View
    interface UserActionListener {
        fun myPlanDetails(): LiveData<CustPolicyDetails>?
        fun bind()
        fun unBind()
    }

    interface DataListener {
        fun initMyPlanDetails()
        fun fetchMyPlanDetails(): LiveData<CustPolicyDetails?>
    }
}
