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
        androidx.compose.runtime.MutableState mutableState = this.flagOutput;
        String text = this.text;
        androidx.compose.runtime.MutableState mutableState2 = this.flagState;
        kotlin.Unit unit = id.o_2.a;
        // Kinds 0 and 1 both store text in flagState. flagOutput becomes true only for kind 0.
        switch (kind) {
            case 0:
            case 1:
                mutableState2.setValue(text);
                mutableState.setValue(Boolean.valueOf(kind == 0));
                return unit;
            default:
                // Other kinds treat text as a URL. A match goes to flagOutput and blanks
                // flagState. Otherwise flagState gets the prompt and flagOutput keeps its old
                // value.
                String strMerchantFromUrl = MerchantLinks.merchantFromUrl(text);
                androidx.compose.runtime.MutableState mutableState3 = this.flagState;
                if (strMerchantFromUrl == null) {
                    strMerchantFromUrl = "Choose a verified merchant website.";
                } else {
                    mutableState.setValue(strMerchantFromUrl);
                    strMerchantFromUrl = "";
                }
                mutableState3.setValue(strMerchantFromUrl);
                return unit;
        }
    }
}
