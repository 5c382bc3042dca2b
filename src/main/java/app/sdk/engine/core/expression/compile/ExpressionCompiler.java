package app.sdk.engine.core.expression.compile;

import app.expression.Expression;
import app.sdk.engine.core.expression.model.AdAction2;
import app.sdk.engine.core.expression.model.Nodes;

import java.util.List;

/** Turns the parsed nodes (in text order) into one tree by operator precedence. */
public class ExpressionCompiler {

    public static Expression compile(List<Expression> tokens, String expression, int index) {
        int[] pos = {0};
        Expression result = parse(tokens, pos, 1, expression, index);
        if (pos[0] != tokens.size()) {
            throw new IllegalArgumentException("unexpected '" + tokens.get(pos[0]).getSymbol() + "' before " + index + " in " + expression);
        }
        return result;
    }

    private static Expression parse(List<Expression> tokens, int[] pos, int minPrecedence, String expression, int index) {
        Expression left = operand(tokens, pos, expression, index);
        while (pos[0] < tokens.size() && tokens.get(pos[0]) instanceof Nodes.Operator
                && ((Nodes.Operator) tokens.get(pos[0])).precedence >= minPrecedence) {
            Nodes.Operator op = (Nodes.Operator) tokens.get(pos[0]++);
            left = new Nodes.Binary(op, left, parse(tokens, pos, op.precedence + 1, expression, index));
        }
        return left;
    }

    private static Expression operand(List<Expression> tokens, int[] pos, String expression, int index) {
        if (pos[0] >= tokens.size() || tokens.get(pos[0]).getResultType() != AdAction2.VALUE) {
            throw new IllegalArgumentException("operand missing before " + index + " in " + expression);
        }
        return tokens.get(pos[0]++);
    }
}
