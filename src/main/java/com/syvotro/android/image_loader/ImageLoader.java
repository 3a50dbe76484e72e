/*
 * Static entry points for showing or fetching images by path, resource id or OSS path, each
 * starting with argument checks that return early on a null or empty path. The ImageView variants
 * tag the view with the request, then on the image executor get bytes from GateImageDataUseCase
 * and hand them with the path to LoadImageUseCase. The callback variants decode a Bitmap on that
 * executor and post success or failure to the UI thread. The Bitmap and byte[] returning variants
 * fetch on the caller's thread, which their docs say must be a worker thread.
 */
package com.syvotro.android.image_loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.syvotro.android.image_loader.get_image_data.GateImageDataUseCase;
import com.syvotro.android.image_loader.load_image.LoadImageUseCase;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.canteen.executor.singleton.Executors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageLoader {

    /**
     * 显示图片
     *
     * @param imageView 图片显示控件
     * @param imagePath 图片路径
     */
    public static void load(final ImageView imageView, final String imagePath) {
        // Passes 0 as the default id, so an empty path here tags the view "0" and hands id 0 to
        // LoadImageUseCase.
        load(imageView, imagePath, 0);
    }

    /**
     * 显示图片
     *
     * @param imageView   图片显示控件
     * @param imagePath   图片路径
     * @param defaultImgId
     *                    如果没有图片就显示默认图片
     */
    public static void load(final ImageView imageView, final String imagePath, final int defaultImgId) {
        if (imageView == null) {
            return;
        }
        // An empty path skips fetching: the view is tagged with the default id as text and loaded
        // from it right on the calling thread, not through the executor.
        if (imagePath == null || imagePath.length() == 0) {
            imageView.setTag(String.valueOf(defaultImgId));
            LoadImageUseCase.getInstance().loadImage(imageView, defaultImgId);
            return;
        }

        // The tag is set on the calling thread before the task is queued, so it holds the latest
        // request made on this view even while earlier tasks are still running.
        imageView.setTag(imagePath);
        ExecutorProvider.getInstance().imageTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the image executor because getImage may read a file or go through HTTP;
                // the bytes handed on may be null or empty.
                byte[] imageData = GateImageDataUseCase.getInstance().getImage(imagePath);
                LoadImageUseCase.getInstance().loadImage(imageView, imagePath, imageData);
            }
        });
    }

    public static void load(final ImageView imageView, final int imageResourceId) {
        // Ids of zero or below are ignored outright: unlike the string overload, no default is
        // shown and the tag is left as it was.
        if (imageResourceId <= 0 || imageView == null) {
            return;
        }
        imageView.setTag(String.valueOf(imageResourceId));
        ExecutorProvider.getInstance().imageTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                LoadImageUseCase.getInstance().loadImage(imageView, imageResourceId);
            }
        });
    }

    /**
     * 显示本地图片
     *
     * @param imageView 图片显示控件
     * @param imagePath 图片路径
     */
    public static void loadLocal(final ImageView imageView, final String imagePath) {
        // Always reads the file through getLocalImage, skipping the remote check that getImage
        // does and never touching the image cache.
        if (imagePath == null || imagePath.length() == 0) {
            return;
        }
        if (imageView == null) {
            return;
        }

        imageView.setTag(imagePath);
        ExecutorProvider.getInstance().imageTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                byte[] imageData = GateImageDataUseCase.getInstance().getLocalImage(imagePath);
                LoadImageUseCase.getInstance().loadImage(imageView, imagePath, imageData);
            }
        });

    }

    /**
     * 显示远程图片
     *
     * @param imageView 图片显示控件
     * @param imagePath 图片路径
     */
    public static void loadRemote(final ImageView imageView, final String imagePath) {
        // Forces the cache-then-HTTP route of getRemoteImage even for a path that getImage would
        // treat as local.
        if (imagePath == null || imagePath.length() == 0) {
            return;
        }
        if (imageView == null) {
            return;
        }

        imageView.setTag(imagePath);
        ExecutorProvider.getInstance().imageTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                byte[] imageData = GateImageDataUseCase.getInstance().getRemoteImage(imagePath);
                LoadImageUseCase.getInstance().loadImage(imageView, imagePath, imageData);
            }
        });

    }

    /**
     * 获取图片，回调在主线程执行
     *
     * @param imagePath 图片路径
     * @param callback  回调，在主线程执行
     */
    public static void load(final String imagePath, final ImageLoadCallback callback) {
        // No callback is made for an empty path or a null callback, so callers get no failure
        // notice in those cases.
        if (imagePath == null || imagePath.length() == 0) {
            return;
        }
        if (callback == null) {
            return;
        }

        ExecutorProvider.getInstance().imageTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                byte[] imageData = GateImageDataUseCase.getInstance().getImage(imagePath);
                // Failure is reported both when no bytes came back and when BitmapFactory cannot
                // decode them; decoding happens on the image executor and only the callback is
                // posted to the UI thread.
                if (imageData != null && imageData.length > 0) {
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    if (bitmap != null) {
                        Executors.getInstance().ui(new Runnable() {
                            @Override
                            public void run() {
                                callback.onImageLoaded(bitmap);
                            }
                        });
                    } else {
                        Executors.getInstance().ui(new Runnable() {
                            @Override
                            public void run() {
                                callback.onImageLoadedFailed();
                            }
                        });
                    }

                } else {
                    Executors.getInstance().ui(new Runnable() {
                        @Override
                        public void run() {
                            callback.onImageLoadedFailed();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取图片，需要在子线程请求
     *
     * @param imagePath 图片路径
     */
    public static Bitmap load(String imagePath) {
        // Blocking form of the callback overload: returns null for an empty path, for missing
        // data, or for bytes BitmapFactory cannot decode.
        if (imagePath == null || imagePath.length() == 0) {
            return null;
        }
        byte[] imageData = GateImageDataUseCase.getInstance().getImage(imagePath);
        if (imageData != null && imageData.length > 0) {
            return BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        }
        return null;
    }

    /**
     * 获取图片的byte，需要在子线程请求
     */
    public static byte[] loadBytes(String imagePath) {
        if (imagePath == null || imagePath.length() == 0) {
            return null;
        }
        // Returns the bytes exactly as fetched, which may be null or empty.
        byte[] bytes = GateImageDataUseCase.getInstance().getImage(imagePath);
        return bytes;
    }

    /**
     * 获取本地图片byte，需要在子线程请求
     */
    public static byte[] loadLocalBytes(String imagePath) {
        if (imagePath == null || imagePath.length() == 0) {
            return null;
        }
        byte[] bytes = GateImageDataUseCase.getInstance().getLocalImage(imagePath);
        return bytes;
    }

    /**
     * 获取远程图片byte，需要在子线程请求
     */
    public static byte[] loadRemoteBytes(String imagePath) {
        if (imagePath == null || imagePath.length() == 0) {
            return null;
        }
        byte[] bytes = GateImageDataUseCase.getInstance().getRemoteImage(imagePath);
        return bytes;
    }

    /**
     * 显示Oss图片
     */
    public static void loadOss(final ImageView imageView, final String imagePath) {
        // Same flow as loadRemote, but the bytes come through getOssImage, which uses its own
        // cache mode and the OSS gateway.
        if (imagePath == null || imagePath.length() == 0) {
            return;
        }
        if (imageView == null) {
            return;
        }

        imageView.setTag(imagePath);
        ExecutorProvider.getInstance().imageTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = GateImageDataUseCase.getInstance().getOssImage(imagePath);
                LoadImageUseCase.getInstance().loadImage(imageView, imagePath, bytes);
            }
        });
    }

    /**
     * 显示另一Oss服务的图片
     */
    public static void loadZysOss(final ImageView imageView, final String imagePath) {
        // Identical to loadOss except for the gateway getZysOssImage uses on a cache miss.
        if (imagePath == null || imagePath.length() == 0) {
            return;
        }
        if (imageView == null) {
            return;
        }

        imageView.setTag(imagePath);
        ExecutorProvider.getInstance().imageTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = GateImageDataUseCase.getInstance().getZysOssImage(imagePath);
                LoadImageUseCase.getInstance().loadImage(imageView, imagePath, bytes);
            }
        });
    }

    /**
     * 获取Oss图片，回调在主线程执行
     */
    public static void loadOss(final String imagePath, final ImageLoadCallback callback) {
        // Mirrors the callback overload of load; only the byte source differs.
        if (imagePath == null || imagePath.length() == 0) {
            return;
        }
        if (callback == null) {
            return;
        }

        ExecutorProvider.getInstance().imageTaskExecutor().submit(new Runnable() {
            @Override
            public void run() {
                byte[] imageData = GateImageDataUseCase.getInstance().getOssImage(imagePath);
                if (imageData != null && imageData.length > 0) {
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    if (bitmap != null) {
                        Executors.getInstance().ui(new Runnable() {
                            @Override
                            public void run() {
                                callback.onImageLoaded(bitmap);
                            }
                        });
                    } else {
                        Executors.getInstance().ui(new Runnable() {
                            @Override
                            public void run() {
                                callback.onImageLoadedFailed();
                            }
                        });
                    }

                } else {
                    Executors.getInstance().ui(new Runnable() {
                        @Override
                        public void run() {
                            callback.onImageLoadedFailed();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取Oss图片
     */
    public static Bitmap loadOss(String imagePath) {
        if (imagePath != null && imagePath.length() > 0) {
            byte[] bytes = GateImageDataUseCase.getInstance().getOssImage(imagePath);
            // Only null is checked here; empty or corrupt bytes still reach decodeByteArray, which
            // returns null when the data cannot be decoded.
            if (bytes == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap;
        }
        return null;
    }

    /**
     * 获取Oss图片数据
     */
    public static byte[] loadOssBytes(String imagePath) {
        if (imagePath != null && imagePath.length() > 0) {
            byte[] bytes = GateImageDataUseCase.getInstance().getOssImage(imagePath);
            return bytes;
        }
        return null;
    }

    /**
     * 获取多张Oss图片
     */
    public static Map<String, Bitmap> loadOss(List<String> imagePathList) {
        // Fetches every path one after another on the calling thread, then decodes them. Paths are
        // map keys, so a duplicate path is fetched twice but yields one entry, and a path with
        // null or undecodable bytes maps to null rather than being left out. A null or empty list
        // gives an empty map.
        Map<String, Bitmap> bitmapMap = new HashMap<>();
        if (imagePathList == null || imagePathList.size() <= 0) {
            return bitmapMap;
        }

        Map<String, byte[]> bitmaps = new HashMap<>();

        for (String key : imagePathList) {
            byte[] bytes = GateImageDataUseCase.getInstance().getOssImage(key);
            bitmaps.put(key, bytes);
        }

        if (bitmaps.size() > 0) {
            Set<Map.Entry<String, byte[]>> entrySet = bitmaps.entrySet();
            for (Map.Entry<String, byte[]> entry : entrySet) {
                Bitmap bitmap = entry.getValue() == null ? null
                        : BitmapFactory.decodeByteArray(entry.getValue(), 0, entry.getValue().length);
                bitmapMap.put(entry.getKey(), bitmap);
            }
        }
        return bitmapMap;
    }

    /**
     * 获取多张Oss图片数据
     */
    public static Map<String, byte[]> loadOssBytes(List<String> imagePathList) {
        // Same sequential fetch as the Bitmap version but keeps the raw bytes; entries are copied
        // one by one into the returned map, so paths with null data stay as keys with null values.
        Map<String, byte[]> bitmaps = new HashMap<>();
        if (imagePathList == null || imagePathList.size() <= 0) {
            return bitmaps;
        }

        Map<String, byte[]> imageMap = new HashMap<>();

        for (String key : imagePathList) {
            byte[] bytes = GateImageDataUseCase.getInstance().getOssImage(key);
            imageMap.put(key, bytes);
        }

        if (imageMap.size() > 0) {
            Set<Map.Entry<String, byte[]>> entrySet = imageMap.entrySet();
            for (Map.Entry<String, byte[]> entry : entrySet) {
                bitmaps.put(entry.getKey(), entry.getValue());
            }
        }
        return bitmaps;
    }
}
