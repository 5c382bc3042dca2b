package app.sdk.engine.core.expression.parse.rule;

import app.expression.Expression;
import app.sdk.engine.core.expression.model.Nodes;
import app.sdk.engine.core.expression.parse.ParseRule;

import java.util.Deque;

/** Quoted strings ('..' or "..") and numbers. */
public class LiteralRule implements TokenRule {
    @Override
    public int handle(String expression, int index, Deque<Expression> nodes, ParseRule next) {
        char c = expression.charAt(index);
        if (c == '\'' || c == '"') {
            int end = expression.indexOf(c, index + 1);
            if (end < 0) {
                throw new IllegalArgumentException("unclosed string at " + index);
            }
            nodes.push(new Nodes.Value(expression.substring(index + 1, end)));
            return end + 1;
        }
        int end = c == '-' ? index + 1 : index;
        if (end < expression.length() && Character.isDigit(expression.charAt(end))) {
            while (end < expression.length()
                    && (Character.isDigit(expression.charAt(end)) || expression.charAt(end) == '.')) {
                end++;
            }
            String number = expression.substring(index, end);
            nodes.push(new Nodes.Value(number.contains(".") ? (Object) Double.valueOf(number) : Long.valueOf(number)));
            return end;
        }
        return next.match(expression, index, nodes);
    }
}
