package app.sdk.engine.core.expression.model;

/** What a parsed node is: a value (operand), an operator, or the mark of an open group. */
public enum AdAction2 {
    VALUE,
    OPERATOR,
    GROUP
}
