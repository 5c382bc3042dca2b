package app.sdk.engine.core.expression.model;

import app.expression.Expression;

import java.util.Map;

import org.json.JSONObject;

/** The nodes of a parsed rule: constants, variables, property chains, operators and the group mark. */
public final class Nodes {

    public static class Value implements Expression {
        public final Object value;

        public Value(Object value) {
            this.value = value;
        }

        @Override
        public Object evaluate(Map<String, JSONObject> params) {
            return value;
        }

        @Override
        public String getSymbol() {
            return String.valueOf(value);
        }

        @Override
        public AdAction2 getResultType() {
            return AdAction2.VALUE;
        }
    }

    public static class Variable extends Value {
        public Variable(String name) {
            super(name);
        }

        @Override
        public Object evaluate(Map<String, JSONObject> params) {
            return params.get(value);
        }
    }

    public static class Property extends Value {
        public final Expression target;

        public Property(Expression target, String name) {
            super(name);
            this.target = target;
        }

        @Override
        public Object evaluate(Map<String, JSONObject> params) {
            Object o = target.evaluate(params);
            o = o instanceof JSONObject ? ((JSONObject) o).opt((String) value) : null;
            return o == JSONObject.NULL ? null : o;
        }
    }

    public static class GroupMark extends Value {
        public GroupMark() {
            super("(");
        }

        @Override
        public AdAction2 getResultType() {
            return AdAction2.GROUP;
        }
    }

    public static class Operator extends Value {
        public final int precedence;

        public Operator(String symbol, int precedence) {
            super(symbol);
            this.precedence = precedence;
        }

        @Override
        public AdAction2 getResultType() {
            return AdAction2.OPERATOR;
        }

        public Object apply(Expression left, Expression right, Map<String, JSONObject> params) {
            if ("&&".equals(value)) {
                return Boolean.TRUE.equals(left.evaluate(params)) && Boolean.TRUE.equals(right.evaluate(params));
            }
            if ("||".equals(value)) {
                return Boolean.TRUE.equals(left.evaluate(params)) || Boolean.TRUE.equals(right.evaluate(params));
            }
            Object a = left.evaluate(params);
            Object b = right.evaluate(params);
            if (a == null || b == null) {
                return "==".equals(value) ? a == b : "!=".equals(value) && a != b;
            }
            int c = a instanceof Number && b instanceof Number
                    ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                    : a.getClass() == b.getClass() ? String.valueOf(a).compareTo(String.valueOf(b)) : 1;
            switch ((String) value) {
                case "==": return c == 0;
                case "!=": return c != 0;
                case ">": return c > 0;
                case ">=": return c >= 0;
                case "<": return c < 0;
                default: return c <= 0;
            }
        }
    }

    public static class Binary extends Value {
        public final Expression left;
        public final Expression right;

        public Binary(Operator op, Expression left, Expression right) {
            super(op);
            this.left = left;
            this.right = right;
        }

        @Override
        public Object evaluate(Map<String, JSONObject> params) {
            return ((Operator) value).apply(left, right, params);
        }
    }
}
