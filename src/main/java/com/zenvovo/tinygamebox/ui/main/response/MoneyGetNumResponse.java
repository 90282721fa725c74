package com.zenvovo.tinygamebox.ui.main.response;

import com.milavia.app.baselib.base.BaseResponse;

/**
 * Response of the red packet count query; no caller reads its data yet.
 */
public class MoneyGetNumResponse extends BaseResponse {
}
