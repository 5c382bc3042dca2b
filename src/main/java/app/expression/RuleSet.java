/*
 * An expression that holds child nodes that can be added, removed or replaced.
 */
package app.expression;

public interface RuleSet extends Expression {
    void addNode(Expression node);

    void removeNode(Expression node);

    void replaceNode(Expression node);
}
