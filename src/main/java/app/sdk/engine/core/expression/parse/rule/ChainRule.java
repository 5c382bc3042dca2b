package app.sdk.engine.core.expression.parse.rule;

import app.expression.Expression;
import app.sdk.engine.core.expression.model.AdAction2;
import app.sdk.engine.core.expression.model.Nodes;
import app.sdk.engine.core.expression.parse.ParseRule;

import java.util.Deque;

/** '.name' reads a property of the node before it. */
public class ChainRule implements TokenRule {
    @Override
    public int handle(String expression, int index, Deque<Expression> nodes, ParseRule next) {
        if (expression.charAt(index) != '.') {
            return next.match(expression, index, nodes);
        }
        Expression target = nodes.peekFirst();
        int end = TokenRule.identifierEnd(expression, index + 1);
        if (target == null || target.getResultType() != AdAction2.VALUE || end == index + 1) {
            throw new IllegalArgumentException("bad property access at " + index);
        }
        nodes.pollFirst();
        nodes.push(new Nodes.Property(target, expression.substring(index + 1, end)));
        return end;
    }
}
