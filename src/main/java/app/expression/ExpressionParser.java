/*
 * Parses an expression string into a tree of Expression nodes and evaluates that tree against JSON
 * inputs. Parsing runs inside the constructor: a chain of token rules, built once in the static
 * block, consumes the text from left to right and collects nodes in a deque, then
 * ExpressionCompiler builds the final tree from them. Any parse failure is rethrown as b together
 * with the source text, so a constructed parser always holds a compiled result.
 */
package app.expression;

import app.sdk.engine.core.expression.compile.ExpressionCompiler;
import app.sdk.engine.core.expression.parse.ParseRule;
import app.sdk.engine.core.expression.parse.rule.ChainRule;
import app.sdk.engine.core.expression.parse.rule.EndRule;
import app.sdk.engine.core.expression.parse.rule.GroupRule;
import app.sdk.engine.core.expression.parse.rule.LiteralRule;
import app.sdk.engine.core.expression.parse.rule.OperatorRule;
import app.sdk.engine.core.expression.parse.rule.TokenRule;
import app.sdk.engine.core.expression.parse.rule.ValueRule;
import app.sdk.engine.core.expression.parse.rule.VariableRule;

import com.bytedance.adsdk.a.a.b;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExpressionParser {
    public Expression result;
    /**
     * Working storage during parsing only; it is set to null once compiling finishes.
     */
    public Deque<Expression> pendingNodes = new LinkedList<>();
    public static final ParseRule rootRule;
    public final ParseRule rule;
    public String expression;

    public ExpressionParser(String expression, ParseRule rule) {
        this.rule = rule;
        this.expression = expression;
        try {
            parseExpression();
        } catch (Exception e) {
            throw new b(expression, e);
        }
    }

    public static ExpressionParser parse(String expression) {
        return new ExpressionParser(expression, rootRule);
    }

    public final void parseExpression() {
        int end = expression.length();
        int index;
        int next;
        for (index = 0; index < end; index = next) {
            // Each match returns the index just past what it consumed, which becomes the start of
            // the next pass.
            next = rule.match(expression, index, pendingNodes);
            // Making no progress means no rule recognised the character at index; throwing here
            // also stops an endless loop, and the message shows only the text before that point.
            if (next == index) {
                throw new IllegalArgumentException("无法识别的表达式，解析过程预见无法识别的字符:"
                        + expression.substring(0, index));
            }
        }

        List<Expression> list = new ArrayList<>();
        // Polling from the front while inserting at position 0 reverses the deque, e.g. deque [c,
        // b, a] gives list [a, b, c].
        for (Expression node; (node = pendingNodes.pollFirst()) != null; ) {
            list.add(0, node);
        }
        // After the loop, index equals the expression length.
        result = ExpressionCompiler.compile(list, expression, index);
        pendingNodes = null;
    }

    public <T> T evaluate(Map<String, JSONObject> params) {
        return (T) result.evaluate(params);
    }

    /**
     * Wraps the single object under "default_key", so only nodes that read that key see it.
     */
    public <T> T evaluate(JSONObject params) {
        Map<String, JSONObject> paramMap = new HashMap<>();
        paramMap.put("default_key", params);
        return evaluate(paramMap);
    }

    static {
        TokenRule[] rules = new TokenRule[7];
        rules[0] = new LiteralRule();
        rules[1] = new GroupRule();
        rules[2] = new OperatorRule();
        rules[3] = new ValueRule();
        rules[4] = new ChainRule();
        rules[5] = new VariableRule();
        rules[6] = new EndRule();
        // The last link consumes nothing; each rule gets the rest of the chain as its fallback
        ParseRule chain = new ParseRule() {
            @Override
            public int match(String expression, int index, Deque<Expression> nodes) {
                return index;
            }
        };
        // Building from the back makes rules[0] the outermost link, so LiteralRule is tried first
        // and EndRule last, each able to defer to the links after it.
        for (int i = 6; i > -1; i--) {
            final TokenRule current = rules[i];
            final ParseRule next = chain;
            chain = new ParseRule() {
                @Override
                public int match(String expression, int index, Deque<Expression> nodes) {
                    return current.handle(expression, index, nodes, next);
                }
            };
        }
        rootRule = chain;
    }
}
