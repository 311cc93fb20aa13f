// Stand-in for contrarywind's WheelView: a FrameLayout holding an android.widget.NumberPicker
// that shows the adapter's items.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends FrameLayout {
    private final NumberPicker picker;
    private boolean cyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        picker.setWrapSelectorWheel(cyclic);
    }

    public void setAdapter(WheelAdapter adapter) {
        int n = adapter == null ? 0 : adapter.getItemsCount();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(n - 1, 0));
        if (n > 0) {
            String[] values = new String[n];
            for (int i = 0; i < n; i++) {
                // Each item is shown with String.valueOf, so the integer 5 reads "5", whereas the
                // library's wheel pads integers to "05" and uses IPickerViewData text.
                values[i] = String.valueOf(adapter.getItem(i));
            }
            picker.setDisplayedValues(values);
        }
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    public void setCurrentItem(int index) {
        picker.setValue(index);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        picker.setOnValueChangedListener(listener == null ? null : new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                listener.onItemSelected(newVal);
            }
        });
    }
}
