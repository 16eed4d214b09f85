/*
 * Runs ContingenciaService against a local HTTP server that a @Before method starts on a free port
 * and an @After method stops. The server's handler and the tests share the fields tipoEmissao,
 * definicaoFalha and pedidos: the handler records each request and answers with the current
 * emission mode, and the tests set the failure flag and check what was asked. apontarBpeUrl must
 * run before the service is called, because it writes the server's new port into the BPE_URL
 * constant. Each test saves a company and a state, builds a request with pedido, and then checks
 * the server's state, the requests received and the stored history.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmail;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailConfig;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.LogHistoricoContingencia;
import com.lanbemex.ventaboletos.enums.EStatusContingencia;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ContingenciaService;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.trg.search.Filter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jakarta.mail.internet.MimeMessage;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Contingency screen: switching a company's BPe issuing mode in a state asks the BPe server (a
 * stand-in on a free local port, named by the BPE_URL constant) for the current mode, sets the
 * new one there and records it in the history the screen lists; a switch the server already has,
 * or one without a reason, is refused and not recorded. The switch to contingency is mailed to the
 * company's recipient.
 */
public class ContingenciaTelaTest extends TelaSegurancaTeste {

	private HttpServer servidorBpe;
	/**
	 * The mode the server reports; it starts at 1 for each test and is replaced only by a
	 * definirTipoEmissaoEmpresa call that succeeds.
	 */
	private int tipoEmissao = 1;
	/**
	 * When true, definirTipoEmissaoEmpresa calls get a 500 with no body, while other paths are
	 * still answered.
	 */
	private boolean definicaoFalha;
	/**
	 * Each entry is the HTTP method and query, e.g. "POST
	 * uf=EC&ambiente=1&cnpj=12345678000190&tpEmis=2", in order of arrival.
	 */
	private final List<String> pedidos = new ArrayList<String>();

	@Before
	public void iniciarServidorBpe() throws IOException {
		// Port 0 lets the system choose a free port, which apontarBpeUrl reads back with
		// getAddress().getPort(); a backlog of 0 means the system default.
		servidorBpe = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// A context matches every path under this prefix, so a single handler serves both the mode
		// query and definirTipoEmissaoEmpresa.
		servidorBpe.createContext("/BPeRS/rest/adm/contingencia/", new HttpHandler() {
			@Override
			public void handle(HttpExchange troca) throws IOException {
				String query = troca.getRequestURI().getQuery();
				pedidos.add(troca.getRequestMethod() + " " + query);
				// The failure check comes before the update, so a failed call leaves tipoEmissao
				// unchanged; the second test relies on this and expects 1.
				if (definicaoFalha && troca.getRequestURI().getPath().endsWith("definirTipoEmissaoEmpresa")) {
					troca.sendResponseHeaders(500, -1);
					troca.close();
					return;
				}
				if (troca.getRequestURI().getPath().endsWith("definirTipoEmissaoEmpresa")) {
					// Takes the digits after tpEmis=, e.g. "...&tpEmis=2" gives 2; a query without
					// tpEmis= is left whole by replaceAll and parseInt then throws
					// NumberFormatException.
					tipoEmissao = Integer.parseInt(query.replaceAll(".*tpEmis=(\\d+).*", "$1"));
				}
				// Answers with, e.g., {"tpEmis":2}; passing the byte length to sendResponseHeaders
				// sets a fixed Content-Length.
				byte[] corpo = ("{\"tpEmis\":" + tipoEmissao + "}").getBytes("UTF-8");
				troca.sendResponseHeaders(200, corpo.length);
				OutputStream saida = troca.getResponseBody();
				saida.write(corpo);
				saida.close();
			}
		});
		servidorBpe.start();
	}

	@After
	public void pararServidorBpe() {
		// Stops the server with no delay; the next test starts its own on a new port.
		servidorBpe.stop(0);
	}

	/**
	 * Builds an unsaved switch request for environment 1, with the status as the enum id in text.
	 */
	private LogHistoricoContingencia pedido(Empresa empresa, Estado estado, EStatusContingencia status, String motivo) {
		LogHistoricoContingencia historico = new LogHistoricoContingencia();
		historico.setEmpresa(empresa);
		historico.setEstado(estado);
		historico.setAmbiente(1);
		historico.setStatus(status.getId().toString());
		historico.setMotivo(motivo);
		return historico;
	}

	/** Points the BPE_URL constant at the stand-in server. */
	private void apontarBpeUrl() {
		// Reuses the active BPE_URL constant if there is one, else creates it; either way the port
		// is rewritten, because each test's server gets a new port, and uniqueResult throws if
		// more than one is active.
		Constante url = (Constante) sessao().createQuery("from Constante c where c.nombconstante = :nome and c.activo = :activo")
				.setString("nome", "BPE_URL").setBoolean("activo", true).uniqueResult();
		if (url == null) {
			url = new Constante();
			url.setNombconstante("BPE_URL");
			url.setActivo(Boolean.TRUE);
		}
		url.setValorconstante("http://localhost:" + servidorBpe.getAddress().getPort());
		url.setFecmodif(new Date());
		gravar(url);
	}

	@Test
	public void contingenciaDefinidaNoServidorEGravadaNoHistorico() throws Exception {
		ContingenciaService contingenciaService = context.getBean(ContingenciaService.class);

		apontarBpeUrl();
		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA DA CONTINGENCIA");
		empresa.setCnpj("12.345.678/0001-90");
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		gravar(empresa);
		Estado estado = new Estado();
		estado.setNombestado("ESTADO DA CONTINGENCIA");
		estado.setCveestado("EC");
		estado.setActivo(Boolean.TRUE);
		gravar(estado);

		// the company's e-mail settings: the switch to contingency is mailed to its recipient
		// (SSL, to GreenMail's SMTPS with its own certificate, trusted here)
		GreenMail greenMail = new GreenMail(ServerSetupTest.SMTPS.dynamicPort());
		greenMail.setUser("adm@localhost", "adm@localhost", "segredo");
		greenMail.start();
		EmpresaEmailConfig config = new EmpresaEmailConfig();
		config.setEmpresa(empresa);
		config.setSmtp("localhost");
		config.setSmtpPorta(String.valueOf(greenMail.getSmtps().getPort()));
		config.setSmtpEmail("adm@localhost");
		config.setSenha("segredo");
		config.setIndAutenticacao(Boolean.TRUE);
		config.setTipoAutorizacao("SSL");
		config.setActivo(Boolean.TRUE);
		config.setFecmodif(new Date());
		gravar(config);
		EmpresaEmail email = new EmpresaEmail();
		email.setEmpresa(empresa);
		email.setEmailDe("adm@localhost");
		email.setDestinatario("fiscal@exemplo.com");
		email.setActivo(Boolean.TRUE);
		email.setFecmodif(new Date());
		gravar(email);
		// The JVM-wide default SSL context is kept and restored in finally; in between, the
		// default accepts any server certificate chain, so the mail sent to GreenMail's SMTPS with
		// its own certificate can go through.
		SSLContext padrao = SSLContext.getDefault();
		SSLContext confiaNoGreenMail = SSLContext.getInstance("TLS");
		confiaNoGreenMail.init(null, new TrustManager[] { new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] cadeia, String tipo) {
			}

			public void checkServerTrusted(X509Certificate[] cadeia, String tipo) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} }, null);
		SSLContext.setDefault(confiaNoGreenMail);
		try {
			// The mail is sent during salvarHistoricoContingencia, so it can be checked right
			// after that call.
			contingenciaService.salvarHistoricoContingencia(pedido(empresa, estado, EStatusContingencia.CONTINGENCIA, "Sefaz fora do ar"));
			MimeMessage[] recebidas = greenMail.getReceivedMessages();
			assertEquals(1, recebidas.length);
			assertEquals("fiscal@exemplo.com", recebidas[0].getAllRecipients()[0].toString());
			// The body must name the state by its code EC.
			assertTrue(GreenMailUtil.getBody(recebidas[0]).contains("EC"));
		} finally {
			SSLContext.setDefault(padrao);
			greenMail.stop();
		}
		limparSessao();

		assertEquals(2, tipoEmissao);
		// The CNPJ is sent without its punctuation, "12.345.678/0001-90" becoming 12345678000190,
		// and the last request must be the POST that set tpEmis=2.
		assertEquals("POST uf=EC&ambiente=1&cnpj=12345678000190&tpEmis=2", pedidos.get(pedidos.size() - 1));

		// the history the screen lists for the company and state
		HibernateSearchObject<LogHistoricoContingencia> busqueda = new HibernateSearchObject<LogHistoricoContingencia>(
				LogHistoricoContingencia.class, 10);
		busqueda.addFilter(Filter.equal("empresa", empresa));
		busqueda.addFilter(Filter.equal("estado", estado));
		// Newest first, as the screen lists it.
		busqueda.addSortDesc("logHistoricoContingenciaId");
		List<LogHistoricoContingencia> historico = pesquisar(busqueda);
		assertEquals(1, historico.size());
		assertEquals("2", historico.get(0).getStatus());
		assertEquals("ADMIN", historico.get(0).getUsuario().getClaveUsuario());
		assertEquals(Boolean.FALSE, historico.get(0).getIndautomatica());
		assertEquals(1, contingenciaService.buscarHistorico(empresa.getEmpresaId(), estado.getEstadoId()).size());

		// the server already issues in contingency: nothing is switched or recorded
		int pedidosAntes = pedidos.size();
		try {
			contingenciaService.salvarHistoricoContingencia(pedido(empresa, estado, EStatusContingencia.CONTINGENCIA, "De novo"));
			fail();
		} catch (BusinessException e) {
		}
		assertEquals(pedidosAntes + 1, pedidos.size());
		assertTrue(pedidos.get(pedidosAntes).startsWith("GET "));

		// no reason
		try {
			contingenciaService.salvarHistoricoContingencia(pedido(empresa, estado, EStatusContingencia.NORMAL, null));
			fail();
		} catch (BusinessException e) {
		}
		limparSessao();
		// Neither refused request added a row, so the history still holds only the first switch.
		assertEquals(1, contingenciaService.buscarHistorico(empresa.getEmpresaId(), estado.getEstadoId()).size());
	}

	/** The server fails to set the new mode: the switch is refused and not recorded. */
	@Test
	public void contingenciaNaoDefinidaNoServidorNaoEGravada() throws Exception {
		ContingenciaService contingenciaService = context.getBean(ContingenciaService.class);
		apontarBpeUrl();
		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA DA CONTINGENCIA FALHA");
		empresa.setCnpj("98.765.432/0001-10");
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		gravar(empresa);
		Estado estado = new Estado();
		estado.setNombestado("ESTADO DA CONTINGENCIA FALHA");
		estado.setCveestado("EF");
		estado.setActivo(Boolean.TRUE);
		gravar(estado);
		// Set after the setup and just before the call, so only the request that sets the new mode
		// fails.
		definicaoFalha = true;

		try {
			contingenciaService.salvarHistoricoContingencia(pedido(empresa, estado, EStatusContingencia.CONTINGENCIA, "Sefaz fora do ar"));
			fail();
		} catch (BusinessException e) {
		}
		limparSessao();
		// The failed call did not change the server's mode, so it is still the initial 1.
		assertEquals(1, tipoEmissao);
		assertTrue(contingenciaService.buscarHistorico(empresa.getEmpresaId(), estado.getEstadoId()).isEmpty());
	}
}
