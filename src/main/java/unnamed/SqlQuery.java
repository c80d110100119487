/*
 * A SQL string plus a way to bind its arguments onto a program.
 */
package unnamed;

public interface SqlQuery {
    String getSql();

    void bindTo(ProgramBinder program);
}
