/*
 * Adds no fields of its own and carries only what BaseResponse holds.
 */
package com.zenvovo.tinygamebox.ui.main.response;

import com.milavia.app.baselib.base.BaseResponse;

public class MoneyCashResponse extends BaseResponse {

}
