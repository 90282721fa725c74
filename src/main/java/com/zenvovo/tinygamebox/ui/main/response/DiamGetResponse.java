package com.zenvovo.tinygamebox.ui.main.response;

import com.milavia.app.baselib.base.BaseResponse;

/**
 * Response of the diamond balance query; no caller reads its data yet.
 */
public class DiamGetResponse extends BaseResponse {
}
