// Stand-in for Android-PickerView's TimePickerView: shows a DatePickerDialog (year/month/day) or a
// TimePickerDialog (hours/minutes only) and reports the chosen Date.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final String title;
    private final String cancelText;
    private final String submitText;
    private final boolean outSideCancelable;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, String title, String cancelText,
                          String submitText, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
        this.title = title;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.outSideCancelable = outSideCancelable;
    }

    public void show() {
        final Calendar c = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        // When any of year, month or day is on, only a date dialog shows and hours and minutes
        // keep their start value, unlike the library, which shows every wheel that type enables.
        boolean showDate = type == null || type.length < 3 || type[0] || type[1] || type[2];
        AlertDialog dialog;
        if (showDate) {
            DatePickerDialog d = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    c.set(year, month, day);
                    listener.onTimeSelect(c.getTime(), view);
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            if (startDate != null) {
                d.getDatePicker().setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                d.getDatePicker().setMaxDate(endDate.getTimeInMillis());
            }
            dialog = d;
        } else {
            dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    c.set(Calendar.HOUR_OF_DAY, hour);
                    c.set(Calendar.MINUTE, minute);
                    c.set(Calendar.SECOND, 0);
                    listener.onTimeSelect(c.getTime(), view);
                }
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        }
        // The platform dialog itself handles the buttons, so they act as its own OK and Cancel,
        // whereas the library lays out its own buttons.
        DialogInterface.OnClickListener buttons = (DialogInterface.OnClickListener) dialog;
        if (submitText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, buttons);
        }
        if (cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, buttons);
        }
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}
