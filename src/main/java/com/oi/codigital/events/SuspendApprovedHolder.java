/*
 * Pairs an ApiRequestSuspendApprovedBA with an ApprovalTarget; both are set at construction and
 * only read afterwards.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.supportmodels.ApiRequestSuspendApprovedBA;

public class SuspendApprovedHolder {

    private ApiRequestSuspendApprovedBA request;
    private ApprovalTarget target;

    public SuspendApprovedHolder(ApiRequestSuspendApprovedBA request, ApprovalTarget target) {
        this.request = request;
        this.target = target;
    }

    public ApiRequestSuspendApprovedBA getRequest() {
        return request;
    }

    public ApprovalTarget getTarget() {
        return target;
    }

    /**
     * Has only one constant, so any non-null target is always this value.
     */
    public static enum ApprovalTarget {
        STATUS_AUTHORIZATION_CONTROLLER_APPROVAL
    }

}
