package com.example.administrator.fangzoushi;

import com.example.administrator.fangzoushi.untils.UtilBox;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** UtilBox.format's branches that the list tests do not reach: the date from one day on and ahead. */
public class RulesTest {

    @Test
    public void formatShowsTheDateFromOneDayOnOrAhead() {
        long now = System.currentTimeMillis(), minute = 60000L;
        for (long t : new long[]{now - 1440 * minute, now - 3000 * minute, now + 2 * minute}) {
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)), UtilBox.format(t));
        }
        assertEquals("23小时前", UtilBox.format(now - 1439 * minute));
        assertEquals("刚刚", UtilBox.format(now + 30000));
    }
}
