package app.sdk.engine.core.expression.parse.rule;

import app.expression.Expression;
import app.sdk.engine.core.expression.model.Nodes;
import app.sdk.engine.core.expression.parse.ParseRule;

import java.util.Deque;

/** Comparisons and && ||, each with its precedence. */
public class OperatorRule implements TokenRule {
    private static final String[] SYMBOLS = {"||", "&&", "==", "!=", ">=", "<=", ">", "<"};
    private static final int[] PRECEDENCE = {1, 2, 3, 3, 4, 4, 4, 4};

    @Override
    public int handle(String expression, int index, Deque<Expression> nodes, ParseRule next) {
        for (int i = 0; i < SYMBOLS.length; i++) {
            if (expression.startsWith(SYMBOLS[i], index)) {
                nodes.push(new Nodes.Operator(SYMBOLS[i], PRECEDENCE[i]));
                return index + SYMBOLS[i].length();
            }
        }
        return next.match(expression, index, nodes);
    }
}
