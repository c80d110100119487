/*
 * A script number held as a boxed Double.
 */
package unnamed;

public class NumericValue extends ScriptValue {
    public Double value;

    public NumericValue(double value) {
        super(null);
        this.value = value;
    }

    @Override
    public double toNumber() {
        return this.value;
    }

    @Override
    public boolean toBoolean() {
        // 0, -0 and NaN are false; every other value, infinities included, is true.
        return this.value != 0 && !this.value.isNaN();
    }

    @Override
    public String toString() {
        double number = this.value;
        // Whole finite values drop the fraction, so 3.0 gives "3" and -0.0 gives "0"; 2.5, NaN and
        // Infinity use Double.toString.
        return number == Math.rint(number) && !Double.isInfinite(number) ? Long.toString((long) number) : this.value.toString();
    }

    @Override
    public String typeOf() {
        return "number";
    }
}
