/*
 * Immutable holder of three ints, first, second and third, each fixed at construction.
 */
package app.dictionary;

public final class IntTriple {
    public final int first;
    public final int second;
    public final int third;

    public IntTriple(int first, int second, int third) {
        this.third = third;
        this.first = first;
        this.second = second;
    }
}
