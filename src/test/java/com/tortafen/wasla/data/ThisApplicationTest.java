/*
 * Checks that the manifest's Application is the instance that ThisApplication stores and that
 * trackEvent logs one event line.
 */
package com.tortafen.wasla.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThisApplicationTest {

    @Test
    public void theManifestsApplicationLogsEachTrackedEvent() {
        assertSame(RuntimeEnvironment.getApplication(), ThisApplication.getInstance());

        ThisApplication.getInstance().trackEvent("TheGame", "BtnBomb", "BtnBomb Clicked");

        // With analytics on, the three parts follow "event: " joined by " | ", and this is the
        // first line under the tag.
        assertEquals("event: TheGame | BtnBomb | BtnBomb Clicked", ShadowLog.getLogsForTag(Constant.LOG_TAG).get(0).msg);
    }
}
