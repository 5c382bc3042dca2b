package app.device2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.util.text.codec.strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoJsonTest {

    @Test
    public void appInfoCarriesTheChannelIdTheReflectiveLoaderReads() throws Exception {
        // the loaded class is the test's own StringDecoder_39 (default package), named by the hidden tokens
        Class.forName("StringDecoder_39").getField("channel").set(null, "channel-7");
        String channel = DeviceInfoJson.buildInfo(RuntimeEnvironment.getApplication(), "x")
                .getString(StringDecoder.decode(new byte[]{}, 200));
        assertEquals("channel-7", channel);
    }
}
