/*
 * Groups a customer's name, id and gender with that customer's list of PolicyDetails. The
 * constructor takes name and custId, both marked NotNull. gender and the policy list stay null
 * until set, and the list is stored by reference, not copied. toString shows name, id and gender
 * but leaves out the policies.
 */
package lib.milvik.modal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.MiscHelpers;

public class CustPolicyDetails {

    public String name;
    public String custId;
    public String gender;
    /**
     * Stays null until setPolicyDetailsList is called, so callers reading it right after
     * construction must allow for null.
     */
    public List<PolicyDetails> policyDetailsList;

    public CustPolicyDetails(@NotNull String name, @NotNull String custId) {
        this.name = name;
        this.custId = custId;
    }

    public String getCustId() {
        return custId;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public List<PolicyDetails> getPolicyDetailsList() {
        return policyDetailsList;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPolicyDetailsList(List<PolicyDetails> policyDetailsList) {
        this.policyDetailsList = policyDetailsList;
    }

    @Override
    public String toString() {
        // The policy list is left out here, so logging a customer prints no policy data.
        return MiscHelpers.newBuilderWith("Name-").append(name).append(" CustId-").append(custId).append(" Gender-").append(gender).toString();
    }
}
