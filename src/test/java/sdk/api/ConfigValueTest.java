package sdk.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigValueTest {
    @Test
    public void configValueIsTheShippedOneElseTheDefault() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkFacade.getInstance().initContext(game);
        assertEquals("false", SdkFacade.getInstance().getConfigValue("auditSwitch"));
        assertEquals("", SdkFacade.getInstance().getConfigValue("noSuchKey"));
    }
}
