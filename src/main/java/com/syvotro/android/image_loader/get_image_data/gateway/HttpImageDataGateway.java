/*
 * Fetches raw image bytes for a URL through the shared HTTP tools and returns the response field
 * of the result.
 */
package com.syvotro.android.image_loader.get_image_data.gateway;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.http.all.singleton.HttpTools;

public class HttpImageDataGateway implements ImageDataGateway {

    @Override
    public byte[] getImage(String path) {
        // The Connection: close header asks the server to end the connection after this response.
        return HttpTools.getInstance().getBytes(
                HttpRequest.create().url(path).header("Connection", "close").build()
        ).response;
    }
}
