/*
 * Callback interface that hands one chosen label entry to its implementer.
 */
package com.galravex.mars.bis.user.weight;

import com.galravex.mars.bis.user.entity.LabelBean;

public interface ISelectLabelListener {

    void selectedLabelData(LabelBean.TypeDataBean data);

}
