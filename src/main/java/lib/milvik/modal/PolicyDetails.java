/*
 * Pairs a policy's name and id with a status string. Name and id come through the constructor,
 * marked NotNull, while status stays null until setStatus is called. CustPolicyDetails keeps a
 * list of these for each customer.
 */
package lib.milvik.modal;

import org.jetbrains.annotations.NotNull;

public class PolicyDetails {

    public String policyName;
    public Long policyId;
    public String status;

    public PolicyDetails(@NotNull String policyName, @NotNull Long policyId) {
        this.policyName = policyName;
        this.policyId = policyId;
    }

    public Long getPolicyId() {
        return policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getStatus() {
        return status;
    }

    public void setPolicyId(Long policyId) {
        this.policyId = policyId;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
