package com.xiaomi.onetrack.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.onetrack.context.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {

    @Test
    public void pingRowIsRetriedAfterItsLevelsWaitAndDroppedAtLevelFour() {
        ContextProvider.init(RuntimeEnvironment.getApplication(), "app", "channel");
        EventStore store = EventStore.getInstance();
        long now = System.currentTimeMillis();

        assertTrue(store.shouldRetry(now, now, 0));
        // level 1 waits the first send interval: 1 s by default
        assertFalse(store.shouldRetry(now, now - 500, 1));
        assertTrue(store.shouldRetry(now, now - 1000, 1));
        assertFalse(store.shouldRetry(now, 0, 4));
    }
}
