/*
 * Drives the camera StateMachine with a Recorder as the object whose methods the transitions name
 * by string, and checks both the state reached and the action names called. One test loads from
 * the resource name "transitions.txt" with FallbackTransitions.create() as the third argument and
 * expects the fallback rows to apply. The other parses a transition text with TransitionParser,
 * using the machine's own state and event parsers, and installs the rows with setTransitions.
 */
package com.melvenex.canteen.camera.state_machine;

import static org.junit.Assert.assertEquals;

import com.syvotro.android.state_machine.Transition;
import com.syvotro.android.state_machine.TransitionParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraStateMachineTest {
    /** Records the actions the machine calls by name. */
    public static class Recorder {
        /**
         * Appended in call order, so the assertions check both which actions ran and in what
         * sequence.
         */
        public final List<String> calls = new ArrayList<>();

        public void checkPermission() { calls.add("checkPermission"); }

        public void cancelReopen() { calls.add("cancelReopen"); }
    }

    @Test
    public void takesTheFallbackTableWithoutATransitionFile() {
        Recorder recorder = new Recorder();
        StateMachine machine = new StateMachine(State.ToPreview_CameraReleased, recorder);
        machine.loadResources(RuntimeEnvironment.getApplication(), "transitions.txt", FallbackTransitions.create());

        // From CameraReleased, this event moves to CheckingPermission and calls checkPermission.
        machine.handleEvent(Event.ON_REQUEST_OPEN_CAMERA);
        assertEquals(State.ToPreview_CheckingPermission, machine.getCurrentState());
        machine.handleEvent(Event.ON_CAMERA_OPEN_SUCCEED);
        assertEquals("no row for this event: the state stays", State.ToPreview_CheckingPermission, machine.getCurrentState());
        // Only one entry: the unmatched ON_CAMERA_OPEN_SUCCEED called no action.
        assertEquals(Arrays.asList("checkPermission"), recorder.calls);
    }

    @Test
    public void transitionFileRowsReplaceTheTableAndUnknownNamesAreSkipped() throws Exception {
        Recorder recorder = new Recorder();
        StateMachine machine = new StateMachine(State.ToOpen_PermissionRefused, recorder);
        // Each row reads state, event, next state, then the action names in call order; the "#"
        // line is skipped, and the second row names a state the parser does not know.
        String file = "# camera\nToOpen_PermissionRefused, ON_REQUEST_OPEN_CAMERA, ToOpen_CheckingPermission, cancelReopen, checkPermission\n"
                + "NoSuchState,ON_ERROR,ToOpen_CameraReleased\n";
        List<Transition<State, Event>> rows = new TransitionParser<>(machine.stateParser(), machine.eventParser())
                .readStream(new ByteArrayInputStream(file.getBytes(StandardCharsets.UTF_8)));
        machine.setTransitions(rows);

        machine.handleEvent(Event.ON_REQUEST_OPEN_CAMERA);
        // Only the valid row survives parsing, so the unknown-name row was dropped rather than
        // failing the read.
        assertEquals(1, rows.size());
        assertEquals(State.ToOpen_CheckingPermission, machine.getCurrentState());
        assertEquals(Arrays.asList("cancelReopen", "checkPermission"), recorder.calls);
    }
}
