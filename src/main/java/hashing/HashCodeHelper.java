package hashing;

/**
 * One step of a data-class hashCode: adds a field's hash to the running result and multiplies by
 * the factor, as in {@code (result + field) * 31}.
 */
public final class HashCodeHelper {

    private HashCodeHelper() {
    }

    public static int combine(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }
}
