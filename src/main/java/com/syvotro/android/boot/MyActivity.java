package com.syvotro.android.boot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.syvotro.android.block.Box;
import com.syvotro.android.block.Toasts;
import com.syvotro.android.block.gui.GuiBox;
import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.syvotro.android.file.RootDirUtil;
import com.melvenex.canteen.activity.singleton.Activities;
import com.melvenex.canteen.log.singleton.Logs;
import com.melvenex.canteen.permission.singleton.Permissions;

import java.io.File;

/**
 * The app's only activity. Its layout holds the view group of box 0, where every screen piece
 * lives, and above it the toast layer. It forwards back presses, keys, results and its lifecycle
 * to the boxes, and starts with StartPiece.
 */
public class MyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity);

        // Everything the pieces read through singletons is set before the first piece is built.
        AppContext.activity = this;
        Activities.getInstance().init(this);
        RootDirUtil.getInstance().init(getApplicationContext());
        Logs.get().init(this, new File(getFilesDir(), "log").getAbsolutePath());
        AppContext.getInstance(this); // builds the token manager from this context

        Boxes.getInstance().init(this);
        Boxes.getInstance().addBox(new GuiBox((ViewGroup) findViewById(R.id.box_layout)));
        Toasts.getInstance().setLayout((ViewGroup) findViewById(R.id.toast_layout));

        Boxes.getInstance().getBox(0).add(new StartPiece());
    }

    @Override
    public void onBackPressed() {
        if (!Boxes.getInstance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return Boxes.getInstance().dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Box<GuiPiece> box : Boxes.getInstance().getBoxes()) {
            if (box.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permissions.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Boxes.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        Boxes.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Boxes.getInstance().onDestroy();
        if (AppContext.activity == this) {
            AppContext.activity = null;
        }
        super.onDestroy();
    }
}
