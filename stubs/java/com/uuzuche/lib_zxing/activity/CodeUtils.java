// Plain stand-in for lib_zxing's CodeUtils (com.uuzuche.lib_zxing): the keys and values of the scan
// result that CaptureActivity (stand-in) returns; the app reads the same keys ("result_type",
// "result_string") in ScanFragment.
package com.uuzuche.lib_zxing.activity;

public class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
}
