package app.sdk.engine.core.expression.parse.rule;

import app.expression.Expression;
import app.sdk.engine.core.expression.compile.ExpressionCompiler;
import app.sdk.engine.core.expression.model.AdAction2;
import app.sdk.engine.core.expression.model.Nodes;
import app.sdk.engine.core.expression.parse.ParseRule;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** '(' marks a group; ')' compiles the nodes since the mark into one. */
public class GroupRule implements TokenRule {
    @Override
    public int handle(String expression, int index, Deque<Expression> nodes, ParseRule next) {
        char c = expression.charAt(index);
        if (c == '(') {
            nodes.push(new Nodes.GroupMark());
            return index + 1;
        }
        if (c != ')') {
            return next.match(expression, index, nodes);
        }
        List<Expression> group = new ArrayList<>();
        for (Expression node; (node = nodes.pollFirst()) != null; ) {
            if (node.getResultType() == AdAction2.GROUP) {
                nodes.push(ExpressionCompiler.compile(group, expression, index));
                return index + 1;
            }
            group.add(0, node);
        }
        throw new IllegalArgumentException("')' without '(' at " + index);
    }
}
