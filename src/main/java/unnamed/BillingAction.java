/*
 * An enum whose one constant carries the number 1 in its number field.
 */
package unnamed;

public enum BillingAction {
    IN_APP_BILLING_RESULT_UPDATE_ACTION(1);

    public final int number;

    BillingAction(int number) {
        this.number = number;
    }
}
