package app.callback;

/**
 * Result of the engine's key check (ApiKeyChecker), delivered on the main thread.
 */
public interface CompletionListener {
    void onSuccess();

    void onFailure(String error);
}
