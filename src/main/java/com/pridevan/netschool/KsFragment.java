package com.pridevan.netschool;

import android.support.v4.app.Fragment;

/**
 * MainActivity 声明了这个页面, 但从不创建它.
 */
public class KsFragment extends Fragment {
}
