/*
 * Declares the program's entry point; main receives the command-line arguments and runs no
 * statements.
 */
package be.ac.valtevel.infof307.g02;

public class Main {
    public static void main(final String[] args) {

    }
}
