/*
 * Response envelope: numeric code, message, and data kept as a raw Gson JsonElement.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.http;

import com.google.gson.JsonElement;

/**
 * 一般的返回
 */

public class NormalBody {

    public int code;
    public String message;
    public JsonElement data;


}
