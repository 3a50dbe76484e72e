package com.melvenex.canteen.activity;

import android.content.Intent;

/**
 * Hears the result of an activity started for a result.
 */
public interface ActivityResultReceiver {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
