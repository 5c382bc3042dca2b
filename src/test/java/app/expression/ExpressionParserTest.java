package app.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.adsdk.a.a.b;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionParserTest {

    private Map<String, JSONObject> params() throws Exception {
        Map<String, JSONObject> params = new HashMap<>();
        params.put("ad", new JSONObject("{\"slot\":{\"price\":12.5,\"type\":\"video\"},\"shown\":3}"));
        return params;
    }

    @Test
    public void comparisonOverPropertyChain() throws Exception {
        assertEquals(true, ExpressionParser.parse("ad.slot.price >= 12").evaluate(params()));
        assertEquals(false, ExpressionParser.parse("ad.slot.type != 'video'").evaluate(params()));
    }

    @Test
    public void groupedAndOr() throws Exception {
        // && binds tighter than ||; the group turns that round
        assertEquals(true, ExpressionParser.parse("ad.shown > 5 && false || ad.slot.type == \"video\"").evaluate(params()));
        assertEquals(false, ExpressionParser.parse("ad.shown > 5 && (false || ad.slot.type == \"video\")").evaluate(params()));
    }

    @Test
    public void malformedRuleIsRejected() {
        for (String rule : new String[]{"(ad.shown > 1", "ad.shown > ", "ad.shown # 1"}) {
            try {
                ExpressionParser.parse(rule);
                throw new AssertionError(rule);
            } catch (b e) {
                assertTrue(e.getCause() instanceof IllegalArgumentException);
            }
        }
    }
}
