package com.huosdk.huounion.sdk.domain.pojo;

/**
 * Stand-in for the HuoUnion channel SDK's login token.
 */
public class UserToken {
    public String cp_mem_id;
    public String cp_user_token;
}
