/*
 * Describes one app release as Gson reads it from JSON, pairing the readable versionName with the
 * integer versionNum and carrying the package url and size. It has no behavior.
 */
package com.lorvivan.ysjt.needdoctor.doc.type;

import com.google.gson.annotations.SerializedName;
import com.lorvivan.ysjt.needdoctor.doc.type.common.BaseType;

public class AppInfo extends BaseType {

    @SerializedName("id")
    public long id;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("name")
    public String name;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("platform")
    public int platform;
    @SerializedName("version_name")
    public String versionName;
    @SerializedName("version_num")
    public int versionNum;
    @SerializedName("version_desc")
    public String versionDesc;
    @SerializedName("pkg_length")
    public int pkgLength;
    @SerializedName("release_time")
    public long releaseTime;
    /**
     * status here is a String, so compare it with equals rather than ==.
     */
    @SerializedName("status")
    public String status;
    @SerializedName("url")
    public String url;

}
