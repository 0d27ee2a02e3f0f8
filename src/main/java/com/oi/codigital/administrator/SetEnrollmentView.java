/*
 * View contract tying the enrollment screen to SetEnrollmentPresenter through DataView.
 */
package com.oi.codigital.administrator;

import com.oi.codigital.base3.DataView;

public interface SetEnrollmentView extends DataView<SetEnrollmentPresenter> {
}
