/*
 * A Function0 callback whose kind decides how text reaches two Compose states. Kinds 0 and 1 copy
 * text into flagState and a true or false flag into flagOutput. Any other kind treats text as
 * input to MerchantLinks.merchantFromUrl.
 */
package app.offers;

public final class ValueSetterAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final String text;
    public final androidx.compose.runtime.MutableState flagState;
    public final androidx.compose.runtime.MutableState flagOutput;

    public ValueSetterAction(String text, androidx.compose.runtime.MutableState flagState, androidx.compose.runtime.MutableState flagOutput, int kind) {
        this.kind = kind;
        this.text = text;
        this.flagState = flagState;
        this.flagOutput = flagOutput;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        androidx.compose.runtime.MutableState output = this.flagOutput;
        String text = this.text;
        androidx.compose.runtime.MutableState state = this.flagState;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
            case 1:
                state.setValue(text);
                output.setValue(Boolean.valueOf(kind == 0));
                return unit;
            default:
                String merchant = MerchantLinks.merchantFromUrl(text);
                // With no merchant, flagState gets the prompt and flagOutput keeps its old value.
                // On success, flagOutput gets the merchant and flagState is cleared to an empty
                // string, so here flagState serves as the message slot.
                if (merchant == null) {
                    merchant = "Choose a verified merchant website.";
                } else {
                    output.setValue(merchant);
                    merchant = "";
                }
                state.setValue(merchant);
                return unit;
        }
    }
}
