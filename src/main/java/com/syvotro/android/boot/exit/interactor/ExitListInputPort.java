/*
 * Entry point the UI calls to start a logout with a token.
 */
package com.syvotro.android.boot.exit.interactor;

public interface ExitListInputPort {

    void toExitList(String token);

}
