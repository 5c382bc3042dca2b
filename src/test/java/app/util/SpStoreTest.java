package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpStoreTest {
    @Test
    public void valuesSurviveANewPreferencesInstance() throws Exception {
        SpStore.putInt("launches", 3);
        SpStore.getMMKV().putString("device", "d1");
        Context fresh = RuntimeEnvironment.getApplication().createPackageContext(RuntimeEnvironment.getApplication().getPackageName(), 0);
        assertEquals(3, fresh.getSharedPreferences(SpStore.NAME, Context.MODE_PRIVATE).getInt("launches", 0));
        assertEquals("d1", SpStore.getString("device", ""));
    }
}
