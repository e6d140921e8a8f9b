/*
 * Wraps one HTTP request built with Apache HttpClient. The constructor picks the request class
 * from the method name. addParametro collects name/value pairs, and executar sends them and keeps
 * the response. The getters then read the status, text, stream or JSON from that response, so they
 * belong after executar. POST and PUT send the parameters as a form body, or as multipart when an
 * upload file is set; the other methods put them in the query string. Cookies from each request
 * that completes are kept in a static list shared by all instances and copied into every new
 * client, so a session carries over to later requests.
 */
package br.com.symetor.ratencom.net;

import android.net.ParseException;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import br.com.symetor.ratencom.util.GsonCustomBuilder;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class ClienteHttp {
    public static final String POST = "POST";
    public static final String GET = "GET";
    /**
     * Milliseconds; it is set only as the connection timeout in createHttpClient.
     */
    private static final int TIMEOUT_CONEXAO = 10000;
    /**
     * Shared across instances; executar replaces it after a request completes, and
     * createHttpClient reads it.
     */
    private static List<Cookie> cookies;
    private DefaultHttpClient cliente;
    private HttpRequestBase request;
    private HttpResponse resposta;
    private List<NameValuePair> parametros;
    private File arquivoUpload;
    private String endereco;
    private String tipo;

    /**
     * The method name is matched without regard to case; any name other than the six handled below
     * throws IllegalArgumentException.
     */
    public ClienteHttp(String endereco, String tipo, boolean gzip) {
        this.endereco = endereco;
        this.cliente = createHttpClient();
        this.tipo = tipo;

        parametros = new ArrayList<>();
        arquivoUpload = null;
        if (tipo.equalsIgnoreCase(POST)) {
            request = new HttpPost(this.endereco);
        } else if (tipo.equalsIgnoreCase(GET)) {
            request = new HttpGet(this.endereco);
        } else if (tipo.equalsIgnoreCase("PUT")) {
            request = new HttpPut(this.endereco);
        } else if (tipo.equalsIgnoreCase("DELETE")) {
            request = new HttpDelete(this.endereco);
        } else if (tipo.equalsIgnoreCase("OPTIONS")) {
            request = new HttpOptions(this.endereco);
        } else if (tipo.equalsIgnoreCase("HEAD")) {
            request = new HttpHead(this.endereco);
        } else {
            throw new IllegalArgumentException("Tipo inv\u00e1lido");
        }

        // Asks the server for a compressed body; obterJson unzips it, but getTextoResposta and
        // getContent return the bytes as received.
        if (gzip) request.addHeader(new BasicHeader("Accept-Encoding", "compress, gzip"));
    }

    private static DefaultHttpClient createHttpClient() {
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_CONEXAO);

        DefaultHttpClient httpClient = new DefaultHttpClient(params);

        // Reuse the session cookies kept from the previous request
        List<Cookie> sessao = cookies;
        if (sessao != null) {
            // Copies each stored cookie into the new client's cookie store before any request is
            // made.
            synchronized (sessao) {
                Log.d("sessao", "adicionando ao httpCliente");

                for (Cookie c : cookies) {
                    httpClient.getCookieStore().addCookie(c);
                    Log.d("sessao", c.getName());
                }
            }
        }

        return httpClient;
    }

    public void addParametro(String param, String value) {
        NameValuePair p = new BasicNameValuePair(param, value);
        parametros.add(p);
    }

    /**
     * Any exception is printed and leaves resposta null, so getStatus then reports 408 and the
     * other getters fail.
     */
    public void executar() {
        try {
            if (tipo.equalsIgnoreCase(POST) || tipo.equalsIgnoreCase("PUT")) {
                // The cast holds because the constructor builds POST and PUT as HttpPost and
                // HttpPut, which carry a body.
                HttpEntityEnclosingRequestBase requestWithBody = (HttpEntityEnclosingRequestBase) request;

                // With no file, the parameters go as an application/x-www-form-urlencoded body in
                // UTF-8.
                if (getArquivoUpload() == null) {
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parametros, "UTF-8");

                    requestWithBody.setEntity(entity);
                } else {
                    // The file is sent in the part named "arquivo_upload", followed by one text
                    // part per parameter.
                    MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                    FileBody fBody = new FileBody(getArquivoUpload());
                    multipart.addPart("arquivo_upload", fBody);

                    for (NameValuePair n : parametros) {
                        multipart.addPart(n.getName(), new StringBody(n.getValue()));
                    }
                    requestWithBody.setEntity(multipart);
                }
                resposta = cliente.execute(requestWithBody);
            } else if (tipo.equalsIgnoreCase(GET) || tipo.equalsIgnoreCase("DELETE") || tipo.equalsIgnoreCase("OPTIONS")
                       || tipo.equalsIgnoreCase("HEAD")) {
                // For example, the parameters a=1 and b="x y" turn the address E into
                // "E?a=1&b=x+y"; the endereco field itself is rewritten, so getEndereco returns
                // the full URL.
                if (!parametros.isEmpty()) {
                    String paramString = URLEncodedUtils.format(parametros, "UTF-8");
                    endereco = String.format("%s?%s", endereco, paramString);
                }
                request.setURI(new URI(endereco));
                resposta = cliente.execute(request);
            }

            // Reached only when execute did not throw, so a failed request leaves the previous
            // cookies in place.
            cookies = cliente.getCookieStore().getCookies();
        } catch (Exception e) {
            e.printStackTrace();
            resposta = null;
        }

    }

    public int getStatus() {
        // With no response, from failure or before executar, this falls back to 408 Request
        // Timeout.
        return (resposta != null) ? resposta.getStatusLine().getStatusCode() : HttpStatus.SC_REQUEST_TIMEOUT;
    }

    /**
     * Needs a response from executar; with resposta null this throws NullPointerException.
     */
    public String getTextoResposta() throws ParseException, IOException {
        return EntityUtils.toString(resposta.getEntity());
    }

    public InputStream getContent() throws IllegalStateException, IOException {

        return resposta.getEntity().getContent();
    }

    /**
     * Unzips the body when it is gzip-encoded and parses it with the project's Gson setup into the
     * given class. It returns null when there is no entity or when one of the caught I/O or number
     * errors occurs.
     */
    public Object obterJson(Class<?> classe) {

        try {

            HttpEntity en = resposta.getEntity();
            if (en != null) {
                Gson gson = GsonCustomBuilder.create();
                InputStream instream = AndroidHttpClient.getUngzippedContent(en);
                BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
                try {
                    return gson.fromJson(reader, classe);
                } finally {
                    // Runs even when parsing throws, so the response stream is always released.
                    reader.close();
                    instream.close();
                }
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public DefaultHttpClient getCliente() {
        return cliente;
    }

    /**
     * Only the client is swapped; the request built in the constructor and its headers stay the
     * same.
     */
    public void setCliente(DefaultHttpClient cliente) {
        this.cliente = cliente;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    private File getArquivoUpload() {
        return arquivoUpload;
    }

}
