/*
 * Keeps user-deleted listeners in a copy-on-write list and, on notifyUserDeleted, calls them
 * starting with the most recently added.
 */
package com.syvotro.android.boot.user_deleted.interactor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserDeletedUseCase implements IUserDeletedInputPort {
    private List<IUserDeletedOutputPort> outputPorts = new CopyOnWriteArrayList<>();

    @Override
    public void addOutput(IUserDeletedOutputPort output) {
        outputPorts.add(output);
    }

    @Override
    public void removeOutput(IUserDeletedOutputPort output) {
        outputPorts.remove(output);
    }

    @Override
    public void notifyUserDeleted() {
        // Walking backwards keeps the lower indices valid if a listener removes itself during its
        // call.
        for (int i = outputPorts.size() - 1; i >= 0; i --) {
            outputPorts.get(i).notifyUserDeleted();
        }
    }
}
