package com.iX.zzYvENpR.S.eMQdEVT.zafq.lZjjstHdeHGlfBk.DeZmrUpW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckUtilTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void decodeBase64ReturnsTheText() {
        String text = "rewarded video, slot 7";
        assertEquals(text, CheckUtil.decodeBase64(Base64.getEncoder().encodeToString(text.getBytes())));
    }

    @Test
    public void toastFromTheThirdCallOn() {
        Integer[] counts = new Integer[4];
        for (int call = 0; call < 4; call++) {
            CheckUtil.checkAndNotify(activity);
            counts[call] = ShadowToast.shownToastCount();
        }
        assertEquals(Arrays.asList(0, 0, 1, 2), Arrays.asList(counts));
    }

    @Test
    public void ruAndUaGetTheirOwnMessage() {
        Locale initial = Locale.getDefault();
        try {
            CheckUtil.checkAndNotify(activity);
            CheckUtil.checkAndNotify(activity);
            String ru = toastIn(new Locale("ru", "RU"));
            assertEquals(ru, toastIn(new Locale("uk", "UA")));
            assertNotEquals(ru, toastIn(Locale.US));
        } finally {
            Locale.setDefault(initial);
        }
    }

    private String toastIn(Locale locale) {
        Locale.setDefault(locale);
        CheckUtil.checkAndNotify(activity);
        return ShadowToast.getTextOfLatestToast();
    }
}
