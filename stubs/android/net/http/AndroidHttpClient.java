// Stand-in for android.net.http.AndroidHttpClient, the legacy class removed from the Android SDK (not in android-all 15); only the method the app calls.
package android.net.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class AndroidHttpClient {

    private AndroidHttpClient() {
    }

    /** The entity's content, uncompressed when its Content-Encoding is gzip. */
    public static InputStream getUngzippedContent(HttpEntity entity) throws IOException {
        InputStream conteudo = entity.getContent();
        if (conteudo == null) {
            return null;
        }
        Header codificacao = entity.getContentEncoding();
        if (codificacao != null && codificacao.getValue() != null && codificacao.getValue().contains("gzip")) {
            return new GZIPInputStream(conteudo);
        }
        return conteudo;
    }
}
