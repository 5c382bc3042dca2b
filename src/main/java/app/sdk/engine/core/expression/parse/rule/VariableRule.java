package app.sdk.engine.core.expression.parse.rule;

import app.expression.Expression;
import app.sdk.engine.core.expression.model.Nodes;
import app.sdk.engine.core.expression.parse.ParseRule;

import java.util.Deque;

/** A name: the JSON object the evaluation's map holds under it. */
public class VariableRule implements TokenRule {
    @Override
    public int handle(String expression, int index, Deque<Expression> nodes, ParseRule next) {
        char c = expression.charAt(index);
        if (!Character.isLetter(c) && c != '_' && c != '$') {
            return next.match(expression, index, nodes);
        }
        int end = TokenRule.identifierEnd(expression, index);
        nodes.push(new Nodes.Variable(expression.substring(index, end)));
        return end;
    }
}
