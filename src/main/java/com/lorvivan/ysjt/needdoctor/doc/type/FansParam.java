/*
 * Request body carrying one user id, written under the camelCase key userId rather than
 * snake_case.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class FansParam extends BaseType {

    @SerializedName("userId")
    public long userId;

}
