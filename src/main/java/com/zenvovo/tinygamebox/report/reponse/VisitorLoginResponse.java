package com.zenvovo.tinygamebox.report.reponse;

/**
 * 游客登录上报返参; only the status of the reply is used.
 */
public class VisitorLoginResponse { }
