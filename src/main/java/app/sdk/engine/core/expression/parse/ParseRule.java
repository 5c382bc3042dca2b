package app.sdk.engine.core.expression.parse;

import app.expression.Expression;

import java.util.Deque;

/** Reads one token of the rule text at index, pushes its node; returns the index after it (index if none). */
public interface ParseRule {
    int match(String expression, int index, Deque<Expression> nodes);
}
