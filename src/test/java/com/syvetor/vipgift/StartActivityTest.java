/*
 * Launching StartActivity under Robolectric is expected to end in ARouter's HandlerException with
 * the invalid-parameter message. The test fails if the activity starts without it or throws any
 * other type.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.alibaba.android.arouter.exception.HandlerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Test
    public void launchRoutesTheHiddenPathThroughARouter() {
        HandlerException refusal = assertThrows(HandlerException.class,
                () -> Robolectric.buildActivity(StartActivity.class).setup());
        assertEquals("ARouter::Parameter is invalid!", refusal.getMessage());
    }
}
