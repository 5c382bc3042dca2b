package app.sdk.engine.core.expression.parse.rule;

import app.expression.Expression;
import app.sdk.engine.core.expression.model.Nodes;
import app.sdk.engine.core.expression.parse.ParseRule;

import java.util.Deque;

/** The words true, false and null. */
public class ValueRule implements TokenRule {
    @Override
    public int handle(String expression, int index, Deque<Expression> nodes, ParseRule next) {
        int end = TokenRule.identifierEnd(expression, index);
        String word = expression.substring(index, end);
        if ("true".equals(word) || "false".equals(word)) {
            nodes.push(new Nodes.Value(Boolean.valueOf(word)));
            return end;
        }
        if ("null".equals(word)) {
            nodes.push(new Nodes.Value(null));
            return end;
        }
        return next.match(expression, index, nodes);
    }
}
