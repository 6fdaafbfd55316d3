// Replacement for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), written for this
// app. Its only caller (BillActivity) names the type for a field and calls nothing on it, beside its
// province / city / district lists; this is a small linked picker over such lists: a dialog with one
// wheel (NumberPicker) per level, where each level's choices follow the level above, reporting the
// picked index of each level to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        /**
         * This listener gets three indexes only, whereas the library's OnOptionsSelectListener
         * also receives the clicked View as a fourth argument.
         */
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    /**
     * Built directly from a context and a listener here, whereas the library builds its picker
     * through OptionsPickerBuilder.
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The first level, and (may be null) the second and third levels, indexed by the levels above. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 == null ? Collections.<T>emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = wheel(row);
        wheel2 = options2 == null ? null : wheel(row);
        wheel3 = options3 == null ? null : wheel(row);
        fill(wheel1, options1);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh2();
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refresh3();
                }
            });
        }
        refresh2();
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOptionsSelect(wheel1.getValue(),
                                    wheel2 == null ? 0 : wheel2.getValue(),
                                    wheel3 == null ? 0 : wheel3.getValue());
                        }
                    }
                })
                .show();
    }

    private void refresh2() {
        if (wheel2 != null) {
            fill(wheel2, at(options2, wheel1.getValue()));
        }
        refresh3();
    }

    private void refresh3() {
        if (wheel3 != null) {
            fill(wheel3, at(at(options3, wheel1.getValue()), wheel2.getValue()));
        }
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists == null || index >= lists.size() || lists.get(index) == null
                ? Collections.<E>emptyList() : lists.get(index);
    }

    private NumberPicker wheel(LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }
}
