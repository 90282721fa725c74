package com.zenvovo.tinygamebox.ui.money.response;

/**
 * 微信信息授权绑定返参
 */
public class WxBindResponse { }
