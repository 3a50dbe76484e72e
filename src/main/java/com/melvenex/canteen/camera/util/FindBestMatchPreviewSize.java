/*
 * Picks a camera size from a comma-separated list of WIDTHxHEIGHT entries, where the first entry
 * whose width is closest to the target width wins. Among entries whose width matches exactly, one
 * whose height equals the target height replaces the chosen height.
 */
package com.melvenex.canteen.camera.util;

import java.util.ArrayList;
import java.util.List;

public class FindBestMatchPreviewSize {
    public static CameraSize getSuitableSize(String str,int width,int height){
        CameraSize size=new CameraSize();
        // Widths 1000 or more away never match, so in that case the method returns a default
        // CameraSize.
        int smallestDifference = 1000;
        int difference= 0;
        List<CameraSize> listCameraSizes = new ArrayList<>();
        String[] strs = str.split(",");
        for (String data : strs) {
            String[] strData = data.split("x");
            difference = Math.abs(Integer.parseInt(strData[0]) - width);
            if (smallestDifference>difference) {
                smallestDifference=difference;
                size.width = Integer.parseInt(strData[0]);
                size.height = Integer.parseInt(strData[1]);
            }

            if (difference==0){
                listCameraSizes.add(new CameraSize(Integer.parseInt(strData[0]),Integer.parseInt(strData[1])));
            }
        }

        if (listCameraSizes.size() > 0) {
            for (CameraSize cameraSize : listCameraSizes) {
                if (height == cameraSize.height) {
                    size.height = cameraSize.height;
                }
            }
        }

        return size;
    }
}
