package app.ui3;

/**
 * Horizontal padding for chat rows: a holder says how much room its row needs beside the bubble.
 */
public class PaddingProvider {
    public interface PaddingHolder {
        /** Room beside the bubble, for example for the edit and delete marks of an own message. */
        default int getExtraPadding() {
            return 0;
        }

        /** The padding one step of room stands for. */
        default int getDefaultPadding() {
            return 0;
        }
    }
}
