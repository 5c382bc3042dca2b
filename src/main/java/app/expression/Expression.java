/*
 * Contract for one node of a parsed expression tree, evaluated against named JSON inputs.
 */
package app.expression;

import app.sdk.engine.core.expression.model.AdAction2;

import java.util.Map;

import org.json.JSONObject;

public interface Expression {
    Object evaluate(Map<String, JSONObject> params);

    String getSymbol();

    AdAction2 getResultType();
}
