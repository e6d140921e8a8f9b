/*
 * STAND-IN for the company's web server that the RAT app (br.com.symetor.ratencom) talks to.
 * The real server cannot be had here; this one follows the protocol the app's client code expects
 * (tarefa/Login, tarefa/Importacao, tarefa/Exportacao, net/ClienteHttp, util/Criptografia):
 * POST /login, POST /logoff, GET /importacao_dados/<tabela>, GET /consulta_rat_ja_exportado,
 * POST /exportacao_dados/rats, GET /consulta_integridade_rat, POST /gerar_extrato/extrato and
 * POST /exportar_arquivo_backup. Every answer is computed from the seed data (one JSON file per
 * table, plus usuarios.json) and from what it has received. It binds 127.0.0.1 only.
 *
 * Run:  java -cp <gson.jar> stubs/servidor/ServidorWeb.java [porta]
 * System properties: servidor.dados (seed folder, default stubs/servidor/dados),
 * servidor.recebidos (where received RATs and backups are written, default
 * target/servidor-recebidos), servidor.release_minima (default "8.3 Build 2021052801").
 * In the seed files ${hoje} and ${ontem} become today's and yesterday's UTC date (yyyy-MM-dd),
 * the date SQLite's date('now') gives the app.
 */
package servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorWeb {

    /** Same key as Constantes.CHAVE_CRIPTOGRAFIA in the app. */
    private static final String CHAVE_CRIPTOGRAFIA = "XXXXXX";
    private static final String FORMATO_DATA = "yyyy-MM-dd HH:mm:ss";
    private static final String TEXTO = "text/plain; charset=utf-8";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String BOUNDARY = "--*****";
    /** The 24 tables of importacao_dados, in the app's request order. */
    private static final List<String> TABELAS = Arrays.asList("manutag", "agendatec", "empresa",
            "cliente", "cadendereco", "cliente_endereco", "osproced", "procedim", "equipcont",
            "periodi", "pecasrat", "caddefeito", "cadveic", "cadprod", "cadimposto",
            "cadprod_imposto", "dadprod", "cadfunc", "cadobcl", "cadcida", "cdcontr",
            "cadctequipa", "tpproced", "procedcont");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, List<JsonObject>> tabelas = new HashMap<>();
    private List<JsonObject> usuarios;
    /** username -> imei of the open session. */
    private final Map<String, String> sessoes = new HashMap<>();
    /** RAT number -> the whole json received by exportacao_dados/rats. */
    private final Map<String, JsonObject> ratsRecebidos = new LinkedHashMap<>();
    /** RAT number -> the "emails" field of its last statement request. */
    private final Map<String, String> extratos = new LinkedHashMap<>();
    /** CodRegistro -> bytes of the last backup file. */
    private final Map<String, byte[]> backups = new LinkedHashMap<>();
    private File pastaRecebidos;
    private HttpServer servidor;
    private ExecutorService executor;

    public static void main(String[] args) throws IOException {
        int porta = new ServidorWeb().iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Servidor web (stand-in) ouvindo em http://127.0.0.1:" + porta);
    }

    /** Loads the seed data and starts listening; porta 0 takes a free port. Returns the port. */
    public synchronized int iniciar(int porta) throws IOException {
        File dados = new File(System.getProperty("servidor.dados", "stubs/servidor/dados"));
        pastaRecebidos = new File(System.getProperty("servidor.recebidos", "target/servidor-recebidos"));
        usuarios = carregar(new File(dados, "usuarios.json"));
        for (String tabela : TABELAS) {
            tabelas.put(tabela, carregar(new File(dados, tabela + ".json")));
        }
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), porta), 0);
        servidor.createContext("/", this::atender);
        executor = Executors.newCachedThreadPool();
        servidor.setExecutor(executor);
        servidor.start();
        return servidor.getAddress().getPort();
    }

    public synchronized void parar() {
        if (servidor != null) {
            servidor.stop(0);
            executor.shutdownNow();
            servidor = null;
        }
    }

    public synchronized Map<String, JsonObject> getRatsRecebidos() {
        return new LinkedHashMap<>(ratsRecebidos);
    }

    public synchronized Map<String, String> getExtratos() {
        return new LinkedHashMap<>(extratos);
    }

    public synchronized Map<String, byte[]> getBackups() {
        return new LinkedHashMap<>(backups);
    }

    private List<JsonObject> carregar(File arquivo) throws IOException {
        LocalDate hoje = LocalDate.now(ZoneOffset.UTC);
        String texto = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8)
                .replace("${hoje}", hoje.toString()).replace("${ontem}", hoje.minusDays(1).toString());
        List<JsonObject> linhas = new ArrayList<>();
        for (JsonElement e : gson.fromJson(texto, JsonArray.class)) {
            linhas.add(e.getAsJsonObject());
        }
        return linhas;
    }

    // ---------------------------------------------------------------- HTTP

    private static class Resposta {
        final int status;
        final String tipo;
        final String corpo;

        Resposta(int status, String tipo, String corpo) {
            this.status = status;
            this.tipo = tipo;
            this.corpo = corpo;
        }
    }

    private static Resposta texto(int status, String corpo) {
        return new Resposta(status, TEXTO, corpo);
    }

    private Resposta json(JsonObject objeto) {
        return new Resposta(200, JSON, gson.toJson(objeto));
    }

    private void atender(HttpExchange troca) throws IOException {
        Resposta resposta;
        try {
            byte[] corpo = ler(troca.getRequestBody());
            String caminho = troca.getRequestURI().getPath();
            synchronized (this) {
                if (caminho.equals("/exportar_arquivo_backup")) {
                    resposta = backup(troca.getRequestHeaders(), corpo);
                } else {
                    resposta = rotear(caminho, parametros(troca, corpo));
                }
            }
        } catch (Exception e) {
            resposta = texto(500, "Erro no servidor: " + e);
        }
        try {
            if (resposta.status == 204) {
                troca.sendResponseHeaders(204, -1);
            } else {
                byte[] bytes = resposta.corpo.getBytes(StandardCharsets.UTF_8);
                troca.getResponseHeaders().set("Content-Type", resposta.tipo);
                troca.sendResponseHeaders(resposta.status, bytes.length == 0 ? -1 : bytes.length);
                OutputStream saida = troca.getResponseBody();
                saida.write(bytes);
                saida.close();
            }
        } finally {
            troca.close();
        }
    }

    private Resposta rotear(String caminho, Map<String, String> p) {
        if (caminho.equals("/login")) return login(p);
        if (caminho.equals("/logoff")) return logoff(p);
        if (caminho.startsWith("/importacao_dados/")) return importar(caminho.substring(18), p);
        if (caminho.equals("/consulta_rat_ja_exportado")) return consultarRatJaExportado(p);
        if (caminho.equals("/exportacao_dados/rats")) return receberRat(p);
        if (caminho.equals("/consulta_integridade_rat")) return consultarIntegridade(p);
        if (caminho.equals("/gerar_extrato/extrato")) return gerarExtrato(p);
        return texto(404, "Endere\u00e7o desconhecido: " + caminho);
    }

    /** Query string plus, for form posts, the url-encoded UTF-8 body. A name without '=' is "". */
    private static Map<String, String> parametros(HttpExchange troca, byte[] corpo) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodificarForm(troca.getRequestURI().getRawQuery(), p);
        String tipo = troca.getRequestHeaders().getFirst("Content-Type");
        if (tipo != null && tipo.startsWith("application/x-www-form-urlencoded")) {
            decodificarForm(new String(corpo, StandardCharsets.ISO_8859_1), p);
        }
        return p;
    }

    private static void decodificarForm(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String par : form.split("&")) {
            int i = par.indexOf('=');
            String nome = i < 0 ? par : par.substring(0, i);
            String valor = i < 0 ? "" : par.substring(i + 1);
            p.put(URLDecoder.decode(nome, "UTF-8"), URLDecoder.decode(valor, "UTF-8"));
        }
    }

    private static byte[] ler(InputStream entrada) throws IOException {
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        int n;
        while ((n = entrada.read(buffer)) > 0) {
            saida.write(buffer, 0, n);
        }
        return saida.toByteArray();
    }

    // ---------------------------------------------------------------- regras comuns

    private static String valor(Map<String, String> p, String nome) {
        String v = p.get(nome);
        return v == null ? "" : v;
    }

    private static String campo(JsonObject objeto, String nome) {
        return objeto == null || !objeto.has(nome) || objeto.get(nome).isJsonNull() ? "" : objeto.get(nome).getAsString();
    }

    /** Build number at the end of a release such as "8.3 Build 2021052801"; -1 when absent. */
    private static long build(String release) {
        Matcher m = Pattern.compile("(\\d+)\\s*$").matcher(release == null ? "" : release);
        return m.find() ? Long.parseLong(m.group(1)) : -1;
    }

    /** 403 when the app's release is older than servidor.release_minima, else null. */
    private static Resposta desatualizado(Map<String, String> p) {
        return build(p.get("release")) < build(System.getProperty("servidor.release_minima", "8.3 Build 2021052801"))
                ? texto(403, "Vers\u00e3o do aplicativo desatualizada") : null;
    }

    /** 403 for an old release, 402 when no active user has that CodRegistro, else null. */
    private Resposta verificar(Map<String, String> p) {
        Resposta antiga = desatualizado(p);
        if (antiga != null) return antiga;
        for (JsonObject u : usuarios) {
            if (campo(u, "CodRegistro").equals(valor(p, "CodRegistro")) && u.get("is_active").getAsInt() == 1) {
                return null;
            }
        }
        return texto(402, "Usu\u00e1rio inativo");
    }

    private JsonObject usuario(String username) {
        for (JsonObject u : usuarios) {
            if (campo(u, "username").equals(username)) return u;
        }
        return null;
    }

    /** Reverses util/Criptografia.criptografar: 8-bit fields, comma separated, XOR the key. */
    private static String decodificar(String codificada) {
        StringBuilder senha = new StringBuilder();
        try {
            String[] campos = codificada.split(",");
            for (int i = 0; i < campos.length; i++) {
                senha.append((char) (Integer.parseInt(campos[i].trim(), 2) ^ CHAVE_CRIPTOGRAFIA.charAt(i % 6)));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return senha.toString();
    }

    private JsonObject autenticar(Map<String, String> p) {
        JsonObject u = usuario(valor(p, "username"));
        String senha = decodificar(valor(p, "password"));
        return u != null && senha != null && senha.toUpperCase().equals(campo(u, "password").toUpperCase()) ? u : null;
    }

    private static JsonObject manutag(JsonObject json) {
        if (json == null || !json.has("manutag") || json.getAsJsonArray("manutag").size() == 0) return null;
        return json.getAsJsonArray("manutag").get(0).getAsJsonObject();
    }

    private void gravar(String nome, byte[] bytes) throws IOException {
        pastaRecebidos.mkdirs();
        Files.write(new File(pastaRecebidos, nome).toPath(), bytes);
    }

    // ---------------------------------------------------------------- endpoints

    /** 403 old release, 401 bad login, 401 "401-<imei>" other device, 501 no empresa. */
    private Resposta login(Map<String, String> p) {
        Resposta antiga = desatualizado(p);
        if (antiga != null) return antiga;
        JsonObject u = autenticar(p);
        if (u == null) return texto(401, "Login ou senha inv\u00e1lido");
        String username = campo(u, "username"), imei = valor(p, "imei"), outro = sessoes.get(username);
        if (outro != null && !outro.isEmpty() && !outro.equals(imei)) return texto(401, "401-" + outro);
        boolean temEmpresa = false;
        for (JsonObject e : tabelas.get("empresa")) {
            temEmpresa |= campo(e, "CodEmpresa").equals(campo(u, "CodEmpresa"));
        }
        if (!temEmpresa) return texto(501, "N\u00e3o h\u00e1 dados da empresa deste usu\u00e1rio");
        sessoes.put(username, imei);
        JsonObject resposta = u.deepCopy();
        resposta.addProperty("password", campo(u, "password").toUpperCase());
        resposta.addProperty("last_login", new SimpleDateFormat(FORMATO_DATA).format(new Date()));
        JsonArray lista = new JsonArray();
        lista.add(resposta);
        JsonObject wrapper = new JsonObject();
        wrapper.add("usuarios", lista);
        return json(wrapper);
    }

    /** Closes the user's session. */
    private Resposta logoff(Map<String, String> p) {
        Resposta antiga = desatualizado(p);
        if (antiga != null) return antiga;
        JsonObject u = autenticar(p);
        if (u == null) return texto(401, "Login ou senha inv\u00e1lido");
        sessoes.remove(campo(u, "username"));
        return texto(200, "Sess\u00e3o encerrada");
    }

    /** Rows of the CodRegistro changed after ultima_data_atualizacao, page [offset, offset+tam_pag). */
    private Resposta importar(String tabela, Map<String, String> p) {
        if (!TABELAS.contains(tabela)) return texto(400, "Tabela desconhecida: " + tabela);
        Resposta erro = verificar(p);
        if (erro != null) return erro;
        String codRegistro = valor(p, "CodRegistro"), desde = valor(p, "ultima_data_atualizacao");
        List<JsonObject> linhas = new ArrayList<>();
        for (JsonObject l : tabelas.get(tabela)) {
            if (campo(l, "CodRegistro").equals(codRegistro)
                    && (desde.isEmpty() || campo(l, "ultima_data_atualizacao").compareTo(desde) > 0)) {
                linhas.add(l);
            }
        }
        linhas.sort(Comparator.comparing(l -> campo(l, "ultima_data_atualizacao")));
        int offset = p.containsKey("offset") ? Integer.parseInt(p.get("offset")) : 0;
        long fim = p.containsKey("tam_pag") ? (long) offset + Integer.parseInt(p.get("tam_pag")) : linhas.size();
        List<JsonObject> pagina = linhas.subList(Math.min(offset, linhas.size()), (int) Math.min(fim, linhas.size()));
        String finalizados = tabela.equals("manutag") ? ratsFinalizados(codRegistro) : "";
        // manutag's first page goes out even when empty if it carries finished RATs.
        if (pagina.isEmpty() && (offset > 0 || finalizados.isEmpty())) return new Resposta(204, null, null);
        JsonArray lista = new JsonArray();
        for (JsonObject l : pagina) {
            lista.add(l);
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add(tabela.equals("cadprod_imposto") ? "cadprodimpostos" : tabela + "s", lista);
        if (tabela.equals("manutag")) wrapper.addProperty("rats_finalizados", finalizados);
        return json(wrapper);
    }

    /** RATs finished on the server (seed Finalizado = "S") and received by export: "('R1','R2',)". */
    private String ratsFinalizados(String codRegistro) {
        Set<String> rats = new LinkedHashSet<>();
        for (JsonObject m : tabelas.get("manutag")) {
            if (campo(m, "CodRegistro").equals(codRegistro) && campo(m, "Finalizado").equals("S")) rats.add(campo(m, "Rat"));
        }
        for (JsonObject json : ratsRecebidos.values()) {
            if (campo(manutag(json), "CodRegistro").equals(codRegistro)) rats.add(campo(manutag(json), "Rat"));
        }
        if (rats.isEmpty()) return "";
        StringBuilder lista = new StringBuilder("(");
        for (String rat : rats) {
            lista.append('\'').append(rat).append("',");
        }
        return lista.append(')').toString();
    }

    /** Those of listaRats ("R1-R2") already received, joined by '-'. */
    private Resposta consultarRatJaExportado(Map<String, String> p) {
        Resposta erro = verificar(p);
        if (erro != null) return erro;
        List<String> recebidos = new ArrayList<>();
        for (String rat : valor(p, "listaRats").split("-")) {
            if (ratsRecebidos.containsKey(rat)
                    && campo(manutag(ratsRecebidos.get(rat)), "CodRegistro").equals(valor(p, "CodRegistro"))) {
                recebidos.add(rat);
            }
        }
        return texto(200, String.join("-", recebidos));
    }

    /** Stores the RAT under manutag[0].Rat; the app needs the body exactly "OK". */
    private Resposta receberRat(Map<String, String> p) {
        Resposta erro = verificar(p);
        if (erro != null) return erro;
        JsonObject json = gson.fromJson(valor(p, "json"), JsonObject.class);
        if (manutag(json) == null) return texto(400, "JSON sem manutag");
        String rat = campo(manutag(json), "Rat");
        try {
            gravar("rat_" + rat + ".json", valor(p, "json").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return texto(500, "N\u00e3o foi poss\u00edvel gravar o RAT " + rat);
        }
        ratsRecebidos.put(rat, json);
        return texto(200, "OK");
    }

    /** "OK" when that RAT was received with that manutag hash_exportacao. */
    private Resposta consultarIntegridade(Map<String, String> p) {
        Resposta erro = verificar(p);
        if (erro != null) return erro;
        String rat = valor(p, "rat");
        JsonObject json = ratsRecebidos.get(rat);
        if (json == null) return texto(200, "RAT " + rat + " n\u00e3o foi recebido pelo servidor.");
        if (!campo(manutag(json), "hash_exportacao").equals(valor(p, "hash_exportacao"))) {
            return texto(200, "RAT " + rat + " recebido com outro hash de exporta\u00e7\u00e3o.");
        }
        return texto(200, "OK");
    }

    /** Records the statement's RAT and its e-mails. */
    private Resposta gerarExtrato(Map<String, String> p) {
        Resposta erro = verificar(p);
        if (erro != null) return erro;
        JsonObject json = gson.fromJson(valor(p, "json"), JsonObject.class);
        if (manutag(json) == null) return texto(400, "JSON sem manutag");
        extratos.put(campo(manutag(json), "Rat"), campo(json, "emails"));
        return texto(200, "OK");
    }

    /** Raw multipart body with boundary "*****"; keeps the bytes of the file part. */
    private Resposta backup(Headers cabecalhos, byte[] corpo) throws IOException {
        String codRegistro = cabecalhos.getFirst("CODREGISTRO");
        JsonObject u = usuario(cabecalhos.getFirst("USERNAME"));
        if (u == null || !campo(u, "CodRegistro").equals(codRegistro)) return texto(401, "Usu\u00e1rio desconhecido");
        String bruto = new String(corpo, StandardCharsets.ISO_8859_1);
        int inicio = bruto.indexOf("\r\n\r\n"), fim = bruto.lastIndexOf("\r\n" + BOUNDARY + "--");
        if (!bruto.startsWith(BOUNDARY) || inicio < 0 || fim < inicio + 4) return texto(400, "Corpo multipart inv\u00e1lido");
        byte[] arquivo = Arrays.copyOfRange(corpo, inicio + 4, fim);
        gravar("backup_" + codRegistro + ".zip", arquivo);
        backups.put(codRegistro, arquivo);
        return texto(200, "Backup recebido: " + arquivo.length + " bytes");
    }
}
