package app.sdk.engine.core.expression.parse.rule;

import app.expression.Expression;
import app.sdk.engine.core.expression.parse.ParseRule;

import java.util.Deque;

/** Last rule: skips white space between tokens. */
public class EndRule implements TokenRule {
    @Override
    public int handle(String expression, int index, Deque<Expression> nodes, ParseRule next) {
        int end = index;
        while (end < expression.length() && Character.isWhitespace(expression.charAt(end))) {
            end++;
        }
        return end > index ? end : next.match(expression, index, nodes);
    }
}
