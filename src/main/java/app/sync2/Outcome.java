/*
 * Represents an optional int: Absent is a shared singleton reporting absence with -1 as its value,
 * while Present wraps a given int, so -1 from getValue is ambiguous unless isAbsent is checked.
 */
package app.sync2;

public abstract class Outcome {

    public abstract boolean isAbsent();

    public abstract int getValue();

    public static final class Absent extends Outcome {

        @Override
        public final boolean isAbsent() {
            return true;
        }

        @Override
        public final int getValue() {
            return -1;
        }

        public static final Absent INSTANCE = new Absent();
    }

    public static final class Present extends Outcome {

        public final int value;

        public Present(int value) {
            this.value = value;
        }

        @Override
        public final boolean isAbsent() {
            return false;
        }

        @Override
        public final int getValue() {
            return value;
        }
    }
}
