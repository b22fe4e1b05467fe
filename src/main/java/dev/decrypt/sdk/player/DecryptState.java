/*
 * Enum pairing two decryption phases with fixed integer codes: START is 1, END is 2.
 */
package dev.decrypt.sdk.player;

import androidx.annotation.Keep;

@Keep
public enum DecryptState {
    START(1),
    END(2);

    private final int value;
    private DecryptState(int value) {
        this.value = value;
    }
    /**
     * Returns the explicit code, not ordinal(), so reordering constants keeps values stable.
     */
    public final int getValue(){
        return value;
    }
}
