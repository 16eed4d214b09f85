/*
 * Stand-in for the sales API (the addresses of the constants URL_API and URL_API_EMB), which can't
 * be had here. It answers the cache clearings the back office asks for (ApiCallRunnable: POST of
 * the address plus the cache's URI, the tenant in the x-tenant-id header, Basic credentials of the
 * signed-in user): it checks the credentials against the users it was started with (401), knows
 * the caches the screens name (404 for any other URI), and keeps, per tenant, when each URI was
 * last cleared, answering with this clearing and the one before it. The embarked sections' sync
 * cache (adm/limparCacheSincronizacaoTramos) is cleared by GET with no credentials, as its menu
 * item asks for it.
 */
package com.lanbemex.ventaboletos.api.simulador;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The API on http://localhost:port/; publicar starts it, parar ends it.
 */
public class ServidorApiSimulado {

	/** The caches the API clears: the general ones, one embarked operator by company, one operator. */
	private static final Pattern URIS = Pattern.compile("adm/tenant/limparCache/"
			+ "(localidades|embarcada_tramos|embarcada_operadores|usuarios|constantes|corridas)"
			+ "|embarcadasync/cache/operador/[^/]+/[^/]+|adm/limparCacheOperador/[^/]+");

	/** The embarked sections' sync cache, asked for by GET without credentials. */
	private static final String SINCRONIZACAO_TRAMOS = "adm/limparCacheSincronizacaoTramos";

	private final HttpServer server;
	private final Map<String, String> usuarios;
	/** Tenant -> URI -> when it was last cleared. */
	private final Map<String, Map<String, String>> limpezas = new HashMap<String, Map<String, String>>();

	private ServidorApiSimulado(int puerto, Map<String, String> usuarios) throws IOException {
		this.usuarios = usuarios;
		server = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				atender(exchange);
			}
		});
		server.start();
	}

	/**
	 * Starts the API on the port (0 takes a free one), accepting the users given as "login:password".
	 */
	public static ServidorApiSimulado publicar(int puerto, String... usuarios) throws IOException {
		Map<String, String> senhas = new HashMap<String, String>();
		for (String usuario : usuarios) {
			int dois = usuario.indexOf(':');
			senhas.put(usuario.substring(0, dois), usuario.substring(dois + 1));
		}
		return new ServidorApiSimulado(puerto, senhas);
	}

	public String endereco() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void parar() {
		server.stop(0);
	}

	private void atender(HttpExchange exchange) throws IOException {
		String uri = exchange.getRequestURI().getPath().substring(1);
		String tenant = exchange.getRequestHeaders().getFirst("x-tenant-id");
		if ("GET".equals(exchange.getRequestMethod()) && SINCRONIZACAO_TRAMOS.equals(uri)) {
			responder(exchange, 200, limpar(tenant, uri).toString());
		} else if (!"POST".equals(exchange.getRequestMethod())) {
			responder(exchange, 405, "Metodo nao permitido: " + exchange.getRequestMethod());
		} else if (!autenticado(exchange.getRequestHeaders().getFirst("Authorization"))) {
			exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"api\"");
			responder(exchange, 401, "Usuario ou senha invalidos");
		} else if (!URIS.matcher(uri).matches()) {
			responder(exchange, 404, "URI desconhecida: " + uri);
		} else {
			responder(exchange, 200, limpar(tenant, uri).toString());
		}
		System.out.println(exchange.getRequestMethod() + " /" + uri + " tenant=" + tenant + " -> "
				+ exchange.getResponseCode());
	}

	private boolean autenticado(String authorization) {
		if (authorization == null || !authorization.startsWith("Basic ")) {
			return false;
		}
		String credenciais;
		try {
			credenciais = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return false;
		}
		int dois = credenciais.indexOf(':');
		return dois > 0 && credenciais.substring(dois + 1).equals(usuarios.get(credenciais.substring(0, dois)));
	}

	private synchronized JSONObject limpar(String tenant, String uri) {
		String chave = tenant == null ? "" : tenant;
		Map<String, String> doTenant = limpezas.get(chave);
		if (doTenant == null) {
			doTenant = new HashMap<String, String>();
			limpezas.put(chave, doTenant);
		}
		String agora = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date());
		String anterior = doTenant.put(uri, agora);
		JSONObject retorno = new JSONObject();
		retorno.put("tenant", tenant == null ? JSONObject.NULL : tenant);
		retorno.put("cache", uri);
		retorno.put("limpoEm", agora);
		retorno.put("limpezaAnterior", anterior == null ? JSONObject.NULL : anterior);
		return retorno;
	}

	private static void responder(HttpExchange exchange, int status, String corpo) throws IOException {
		byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream os = exchange.getResponseBody();
		os.write(bytes);
		os.close();
	}

	/**
	 * Runs the stand-in until the process ends: arguments port and the users (login:password ...).
	 */
	public static void main(String[] args) throws Exception {
		String[] usuarios = new String[args.length - 1];
		System.arraycopy(args, 1, usuarios, 0, usuarios.length);
		ServidorApiSimulado servidor = publicar(Integer.parseInt(args[0]), usuarios);
		System.out.println("API de venda simulada em " + servidor.endereco());
	}
}
