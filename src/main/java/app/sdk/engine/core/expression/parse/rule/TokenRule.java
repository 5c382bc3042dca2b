package app.sdk.engine.core.expression.parse.rule;

import app.expression.Expression;
import app.sdk.engine.core.expression.parse.ParseRule;

import java.util.Deque;

/** One kind of token; hands the text on to next when the token at index is not its kind. */
public interface TokenRule {
    int handle(String expression, int index, Deque<Expression> nodes, ParseRule next);

    static int identifierEnd(String expression, int index) {
        while (index < expression.length() && (Character.isLetterOrDigit(expression.charAt(index))
                || expression.charAt(index) == '_' || expression.charAt(index) == '$')) {
            index++;
        }
        return index;
    }
}
