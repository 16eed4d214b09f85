/*
 * Stand-in for the outside HTTP API that the Expressos screens call, which can't be had here:
 * - the generic e-mail service (URL_API_RJ_INFOBIP + "EnviarEmailGenerico", Basic
 *   CREDENCIAIS_API_RJ): a multipart form with emailCliente, assunto, texto, empresaId, one
 *   emailBcc part per blind copy and an optional "arquivo"; it sends each as a real message
 *   through the SMTP server it is given (the customer in To, the copies in Bcc, the file attached);
 * - the dispatch events (URL_API_RJ + "/operativobolivariano/optz-integracao/evento" from the bus
 *   assignment, "/operativoexample/optz-integracao/evento" from the fulfilment; Basic
 *   CREDENCIAIS_API_PAGAMENTO_BOLIVARIANO, ApiEvento): JSON objects it keeps in one list, listed by
 *   a GET on either path;
 * - the OPTZ import query (OPTZ_IMPORT_URL, Bearer TOKEN_OPTZ, ApiOPTZ): the plate and drivers of
 *   the service named by CodigoServico, read from a vehicles file.
 * It answers 200 "OK" as the callers read it, 401 on wrong credentials or token.
 */
package com.lanbemex.ventaboletos.api.simulador;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.ContentDisposition;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The API on http://localhost:port: /api/EnviarEmailGenerico, /operativobolivariano/optz-integracao/evento,
 * /operativoexample/optz-integracao/evento and /optz/importacao. Vehicles file: one line per service, "placa;codigoServico;motorista1,motorista2,..."
 * (blank lines and lines starting with "#" are skipped).
 */
public class ServidorApiRjSimulado {

	public static final String RUTA_EMAIL = "/api/EnviarEmailGenerico";
	public static final String RUTA_EVENTO = "/operativobolivariano/optz-integracao/evento";
	public static final String RUTA_EVENTO_CUMPLIMIENTO = "/operativoexample/optz-integracao/evento";
	public static final String RUTA_OPTZ = "/optz/importacao";

	private final HttpServer server;
	private final String credenciais;
	private final String token;
	private final List<String[]> veiculos = new ArrayList<String[]>();
	private final String smtpHost;
	private final String smtpPort;
	private final String remetente;
	private final List<JSONObject> eventos = Collections.synchronizedList(new ArrayList<JSONObject>());

	/**
	 * credenciais "user:password" of the Basic authentication, token of the OPTZ query, smtp
	 * "host:port" of the mail server, remetente the From address of the e-mails.
	 */
	public ServidorApiRjSimulado(int puerto, String credenciais, String token, List<String> lineasVeiculos, String smtp, String remetente) throws IOException {
		this.credenciais = credenciais;
		this.token = token;
		this.smtpHost = smtp.substring(0, smtp.lastIndexOf(':'));
		this.smtpPort = smtp.substring(smtp.lastIndexOf(':') + 1);
		this.remetente = remetente;
		for (String linea : lineasVeiculos) {
			if (!linea.trim().isEmpty() && !linea.startsWith("#")) {
				veiculos.add(linea.split(";", -1));
			}
		}
		server = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
		server.createContext(RUTA_EMAIL, new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				if (autenticado(exchange, "Basic " + Base64.getEncoder().encodeToString(ServidorApiRjSimulado.this.credenciais.getBytes(StandardCharsets.UTF_8)))) {
					enviarEmail(exchange);
				}
			}
		});
		HttpHandler manejadorEventos = new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				if (autenticado(exchange, "Basic " + Base64.getEncoder().encodeToString(ServidorApiRjSimulado.this.credenciais.getBytes(StandardCharsets.UTF_8)))) {
					evento(exchange);
				}
			}
		};
		server.createContext(RUTA_EVENTO, manejadorEventos);
		server.createContext(RUTA_EVENTO_CUMPLIMIENTO, manejadorEventos);
		server.createContext(RUTA_OPTZ, new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				if (autenticado(exchange, "Bearer " + ServidorApiRjSimulado.this.token)) {
					consultarOptz(exchange);
				}
			}
		});
		server.start();
	}

	public String endereco() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	/** The events received so far, in the order they came. */
	public List<JSONObject> eventos() {
		synchronized (eventos) {
			return new ArrayList<JSONObject>(eventos);
		}
	}

	public void parar() {
		server.stop(0);
	}

	private boolean autenticado(HttpExchange exchange, String esperado) throws IOException {
		if (!esperado.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
			responder(exchange, 401, "Unauthorized", "text/plain");
			return false;
		}
		return true;
	}

	private void enviarEmail(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			responder(exchange, 405, "", "text/plain");
			return;
		}
		try {
			MimeMultipart form = new MimeMultipart(new ByteArrayDataSource(ler(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Content-Type")));
			String emailCliente = null;
			String assunto = null;
			String texto = null;
			List<String> copias = new ArrayList<String>();
			MimeBodyPart arquivo = null;
			for (int i = 0; i < form.getCount(); i++) {
				BodyPart parte = form.getBodyPart(i);
				ContentDisposition disposicao = new ContentDisposition(parte.getHeader("Content-Disposition")[0]);
				String nome = disposicao.getParameter("name");
				if ("arquivo".equals(nome)) {
					arquivo = new MimeBodyPart();
					arquivo.setDataHandler(new javax.activation.DataHandler(new ByteArrayDataSource(parte.getInputStream(), parte.getContentType())));
					arquivo.setFileName(disposicao.getParameter("filename"));
					// the file goes as it came: base64 keeps its line ends
					arquivo.setHeader("Content-Transfer-Encoding", "base64");
					continue;
				}
				String valor = new String(ler(parte.getInputStream()), StandardCharsets.UTF_8);
				if ("emailCliente".equals(nome)) {
					emailCliente = valor;
				} else if ("assunto".equals(nome)) {
					assunto = valor;
				} else if ("texto".equals(nome)) {
					texto = valor;
				} else if ("emailBcc".equals(nome) && !valor.trim().isEmpty()) {
					copias.add(valor.trim());
				}
			}
			if (emailCliente == null || emailCliente.trim().isEmpty()) {
				responder(exchange, 400, "emailCliente nao informado", "text/plain");
				return;
			}
			enviar(emailCliente.trim(), copias, assunto, texto, arquivo);
			System.out.println("E-mail enviado a " + emailCliente + (copias.isEmpty() ? "" : " (copias " + copias + ")") + ": " + assunto);
			responder(exchange, 200, "OK", "text/plain");
		} catch (MessagingException e) {
			responder(exchange, 500, "Falha no envio: " + e.getMessage(), "text/plain");
		}
	}

	private void enviar(String para, List<String> copias, String assunto, String texto, MimeBodyPart arquivo) throws MessagingException {
		Properties props = new Properties();
		props.put("mail.smtp.host", smtpHost);
		props.put("mail.smtp.port", smtpPort);
		MimeMessage message = new MimeMessage(Session.getInstance(props));
		message.setFrom(new InternetAddress(remetente));
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(para));
		for (String copia : copias) {
			message.addRecipients(Message.RecipientType.BCC, InternetAddress.parse(copia));
		}
		message.setSubject(assunto, "UTF-8");
		message.setSentDate(new Date());
		if (arquivo == null) {
			message.setText(texto == null ? "" : texto, "UTF-8");
		} else {
			MimeMultipart corpo = new MimeMultipart();
			MimeBodyPart textoParte = new MimeBodyPart();
			textoParte.setText(texto == null ? "" : texto, "UTF-8");
			corpo.addBodyPart(textoParte);
			corpo.addBodyPart(arquivo);
			message.setContent(corpo);
		}
		Transport.send(message);
	}

	private void evento(HttpExchange exchange) throws IOException {
		if ("GET".equals(exchange.getRequestMethod())) {
			responder(exchange, 200, new JSONArray(eventos()).toString(), "application/json");
			return;
		}
		JSONObject evento;
		try {
			evento = new JSONObject(new String(ler(exchange.getRequestBody()), StandardCharsets.UTF_8));
		} catch (Exception e) {
			responder(exchange, 400, "JSON invalido", "text/plain");
			return;
		}
		String tenant = exchange.getRequestHeaders().getFirst("x-tenant-id");
		if (tenant != null) {
			evento.put("tenant", tenant);
		}
		eventos.add(evento);
		System.out.println("Evento recebido: " + evento);
		responder(exchange, 200, "OK", "text/plain");
	}

	private void consultarOptz(HttpExchange exchange) throws IOException {
		String servico = null;
		String query = exchange.getRequestURI().getRawQuery();
		for (String par : query == null ? new String[0] : query.split("&")) {
			String[] nomeValor = par.split("=", 2);
			if (nomeValor.length == 2 && "CodigoServico".equals(nomeValor[0])) {
				servico = URLDecoder.decode(nomeValor[1], "UTF-8");
			}
		}
		JSONArray resultado = new JSONArray();
		for (String[] veiculo : veiculos) {
			if (veiculo.length >= 2 && veiculo[1].trim().equals(servico)) {
				JSONArray conductores = new JSONArray();
				for (String nome : veiculo.length > 2 ? veiculo[2].split(",") : new String[0]) {
					if (!nome.trim().isEmpty()) {
						conductores.put(new JSONObject().put("Nome", nome.trim()));
					}
				}
				resultado.put(new JSONObject().put("Placa", veiculo[0].trim()).put("Codigo", veiculo[1].trim()).put("Conductores", conductores));
			}
		}
		responder(exchange, 200, resultado.toString(), "application/json");
	}

	private static byte[] ler(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) >= 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void responder(HttpExchange exchange, int status, String corpo, String tipo) throws IOException {
		byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", tipo + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			OutputStream os = exchange.getResponseBody();
			os.write(bytes);
			os.close();
		}
		exchange.close();
	}

	/**
	 * Runs the stand-in until the process ends: arguments port, credentials (user:password), OPTZ
	 * token, vehicles file, SMTP server (host:port) and the From address of the e-mails.
	 */
	public static void main(String[] args) throws Exception {
		ServidorApiRjSimulado servidor = new ServidorApiRjSimulado(Integer.parseInt(args[0]), args[1], args[2],
				Files.readAllLines(new File(args[3]).toPath(), StandardCharsets.UTF_8), args[4], args[5]);
		System.out.println("API simulada em " + servidor.endereco() + " (e-mails por " + args[4] + ")");
	}
}
