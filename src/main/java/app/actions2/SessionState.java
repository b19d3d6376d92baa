/*
 * Six session states; declaration order fixes ordinal() from Normal at 0 to Go at 5.
 */
package app.actions2;

public enum SessionState {
    Normal,
    Rdv,
    Late,
    Done,
    Add,
    Go
}
