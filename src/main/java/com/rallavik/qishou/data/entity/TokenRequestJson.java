package com.rallavik.qishou.data.entity;

/**
 * @description :  Token Base and bean
 */

public class TokenRequestJson {
    /**
     * Mutable static shared by every caller, so assigning it changes the token for the whole
     * process.
     */
    public static String token = "YOUR_API_TOKEN";
}
