package com.milavia.app.baselib.base;

/**
 * Des : 全局数据缓存
 * <p>
 * The application-wide cache that AppModule provides as a singleton. Nothing in the app reads or
 * writes it yet, so it holds no members; add them here when a caller needs one.
 **/
public class BaseDataCache {
}
