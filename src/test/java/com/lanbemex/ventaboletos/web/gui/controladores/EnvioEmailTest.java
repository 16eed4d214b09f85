/*
 * Starts a GreenMail SMTP server on a free port once for the class, and a ServidorApiRjSimulado
 * that delivers through it. Before each test it empties every mailbox and rewrites Constante rows
 * so that the program's SMTP ports and e-mail API address and credentials point at these two
 * servers. Each test triggers a send from a controller or service, often inside the inherited
 * naTela, which returns the messages the screen shows. It then reads the delivered message back
 * from the recipient's inbox. Helpers create users, call private controller methods by reflection
 * and pull out a message's text.
 */
package com.lanbemex.ventaboletos.web.gui.controladores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lanbemex.ventaboletos.api.simulador.ServidorApiRjSimulado;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailConfig;
import com.lanbemex.ventaboletos.entidad.RecuperarSenha;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.CalculoComissaoService;
import com.lanbemex.ventaboletos.service.ConferenciaComissaoService;
import com.lanbemex.ventaboletos.service.PerfilService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.vo.comissao.HistoricoComissao;
import com.lanbemex.ventaboletos.web.gui.controladores.catalogos.ViewTestEmailController;
import com.lanbemex.ventaboletos.web.gui.controladores.expressos.AnularExpresoController;
import com.lanbemex.ventaboletos.web.gui.controladores.expressos.CotizarExpresoController;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.RelatorioMensalDAERController;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Textbox;

/**
 * The jobs that send e-mail, against a GreenMail server started here (and, for the Expressos
 * screens, the stand-in of their e-mail API sending through it): each message is read as received.
 */
public class EnvioEmailTest extends TelaSegurancaTeste {

	private static GreenMail greenMail;
	private static ServidorApiRjSimulado api;

	@BeforeClass
	public static void iniciarServidores() throws Exception {
		// The port is chosen when the server starts, so porta() gives a usable value only after
		// start().
		greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		// The sending code signs in to this account with this password in the e-mail test and in
		// the DAER company settings.
		greenMail.setUser("adm@localhost", "adm@localhost", "segredo");
		greenMail.start();
		// It is given the same credential string that apontarParaOsServidores stores in
		// CREDENCIAIS_API_RJ, and GreenMail's host and port. expressos@localhost is where the
		// quotation test expects the blind copy.
		api = new ServidorApiRjSimulado(0, "api:segredo", "token-optz", Collections.<String> emptyList(), "localhost:" + porta(), "expressos@localhost");
	}

	@AfterClass
	public static void pararServidores() {
		api.parar();
		greenMail.stop();
	}

	@Before
	public void apontarParaOsServidores() throws Exception {
		// Emptying the mailboxes matters because recebida demands exactly one message, and earlier
		// tests reuse the same addresses.
		greenMail.purgeEmailFromAllMailboxes();
		// All three port constants point at the same GreenMail port, so every sending path in the
		// program reaches it.
		for (String nome : new String[] { "PORTA_SMTP_RECUPERACAOSENHA", "SMTP_COMISSAO_PORT", "SMTP_PORT" }) {
			constante(nome, porta());
		}
		constante("URL_API_RJ_INFOBIP", api.endereco() + "/api/");
		// Restored before every test, so the wrong credentials one test sets do not carry over.
		constante("CREDENCIAIS_API_RJ", "api:segredo");
	}

	private static String porta() {
		return String.valueOf(greenMail.getSmtp().getPort());
	}

	private void constante(String nome, String valor) {
		// A bulk HQL update on the inherited session with named parameters; it changes the stored
		// value directly, without going through a service.
		sessao().createQuery("update Constante set valorconstante = :valor where nombconstante = :nome")
				.setString("valor", valor).setString("nome", nome).executeUpdate();
	}

	/** The messages in the inbox of the address (GreenMail makes a mailbox for each recipient). */
	private static List<MimeMessage> caixa(String email) throws Exception {
		List<MimeMessage> mensagens = new ArrayList<MimeMessage>();
		GreenMailUser usuario = greenMail.getUserManager().getUserByEmail(email);
		// An address that has received nothing has no GreenMail user, so the result is an empty
		// list rather than an error.
		if (usuario != null) {
			for (StoredMessage m : greenMail.getManagers().getImapHostManager().getInbox(usuario).getMessages()) {
				mensagens.add(m.getMimeMessage());
			}
		}
		return mensagens;
	}

	private static MimeMessage recebida(String para) throws Exception {
		List<MimeMessage> mensagens = caixa(para);
		// Exactly one message is required, so a duplicate send fails just as a missing one does.
		assertEquals("mensagens para " + para, 1, mensagens.size());
		return mensagens.get(0);
	}

	private static String texto(MimeMessage m) throws Exception {
		Object conteudo = m.getContent();
		// For a multipart message the first part is taken as the body text, and a plain message's
		// content is used as it is.
		return conteudo instanceof MimeMultipart ? (String) ((MimeMultipart) conteudo).getBodyPart(0).getContent() : (String) conteudo;
	}

	private static Object invocar(Object alvo, String metodo) throws Exception {
		// Only a no-argument method declared in the runtime class itself is found; setAccessible
		// lets a private one be called.
		Method m = alvo.getClass().getDeclaredMethod(metodo);
		m.setAccessible(true);
		try {
			return m.invoke(alvo);
		} catch (InvocationTargetException e) {
			// Unwrapping means the test sees the method's own exception instead of the reflection
			// wrapper.
			throw (Exception) e.getCause();
		}
	}

	private Usuario usuario(String login, String email) throws Exception {
		Usuario usuario = new Usuario();
		usuario.setClaveUsuario(login);
		usuario.setNombusuario("Usuario");
		usuario.setNombpaterno("Teste");
		usuario.setDescCorreo(email);
		UsuarioService usuarioService = context.getBean(UsuarioService.class);
		// The user is saved with the first profile named ADMINISTRADOR and then read back by
		// login, so the returned object carries its id.
		usuarioService.suscribirActualizar(usuario, "senha1", context.getBean(PerfilService.class).buscar("ADMINISTRADOR").get(0));
		limparSessao();
		return usuarioService.buscarPelaCveUsuario(login).get(0);
	}

	private List<String> recuperarSenha(String login) throws Exception {
		final LoginController tela = (LoginController) context.getBean("loginController");
		// naTela returns the messages the screen shows during the click, which the callers compare
		// with a single label.
		return naTela(() -> {
			tela.setU(new Textbox(login));
			tela.onClick$btnRecuperarSenha(null);
		});
	}

	@Test
	public void recuperarSenhaEnviaLinkQueLevaAoPedidoDoUsuario() throws Exception {
		Usuario usuario = usuario("RECSENHA1", "recupera@exemplo.com");

		assertEquals(Collections.singletonList(Labels.getLabel("winCambiaContrasena.MSG.EmailRecuperacaoSenhaEnviado")), recuperarSenha("RECSENHA1"));

		MimeMessage mensagem = recebida("recupera@exemplo.com");
		assertEquals("adm@localhost", mensagem.getFrom()[0].toString());
		// Group 1 is the text before "?param=" and group 2 is the param value, both up to
		// whitespace.
		Matcher link = Pattern.compile("(\\S+)\\?param=(\\S+)").matcher(texto(mensagem));
		assertTrue(texto(mensagem), link.find());
		assertEquals("http://localhost:8080/", link.group(1));
		// the link's param is the recovery row of the user, active
		RecuperarSenha pedido = context.getBean(UsuarioService.class).buscarLinkRecuperacaoSenhaPeloParam(link.group(2));
		assertEquals(usuario.getUsuarioId(), pedido.getUsuarioId());
		assertTrue(pedido.getActivo());
	}

	@Test
	public void recuperarSenhaSemEmailAvisaENaoEnvia() throws Exception {
		usuario("RECSENHA2", null);

		assertEquals(Collections.singletonList(Labels.getLabel("winCambiaContrasena.erro.emailNaoCadastrado")), recuperarSenha("RECSENHA2"));
		// getReceivedMessages counts every mailbox, so zero means nothing was sent to anyone.
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	public void testeDeEmailConectaEEnvia() throws Exception {
		ViewTestEmailController tela = new ViewTestEmailController();
		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA DO TESTE DE EMAIL");
		// the window's argument "empresa": the company whose settings are tested
		campo(tela, "empresa", empresa);

		assertTrue(tela.new TestEmailEvent(true, "adm@localhost", "segredo", "localhost", porta(), "adm@localhost", null).isAuthentincationOK);
		assertTrue(tela.new SendEmailTestEvent(true, "adm@localhost", "segredo", "localhost", porta(), "adm@localhost", null, "teste@exemplo.com", null).isAuthentincationOK);

		MimeMessage mensagem = recebida("teste@exemplo.com");
		assertEquals("adm@localhost", mensagem.getFrom()[0].toString());
		assertTrue(mensagem.getSubject(), mensagem.getSubject().contains("EMPRESA DO TESTE DE EMAIL"));
	}

	private SolicitudExpreso expreso() {
		SolicitudExpreso expreso = new SolicitudExpreso();
		expreso.setSolicitudExpresoId(4321);
		expreso.setDescNombre("ANA");
		expreso.setDescApellidos("LIMA");
		expreso.setDescEmail("cliente@exemplo.com");
		return expreso;
	}

	@Test
	public void cotacaoDeExpressoChegaAoClienteEACopiaOculta() throws Exception {
		final CotizarExpresoController tela = (CotizarExpresoController) context.getBean("cotizarExpresoController");
		tela.setExpreso(expreso());

		// enviarEmail is private, so it is called through invocar inside naTela, which collects
		// the screen's messages.
		assertEquals(Collections.singletonList(Labels.getLabel("cotizarExpresoController.MSG.emailEnviado")), naTela(() -> invocar(tela, "enviarEmail")));

		MimeMessage mensagem = recebida("cliente@exemplo.com");
		assertEquals(Labels.getLabel("expresoController.MSG.asuntoCorreoCotizacion"), mensagem.getSubject());
		assertTrue(texto(mensagem), texto(mensagem).contains("ANA LIMA"));
		// the blind copy reaches its mailbox and shows in no header
		assertEquals(Labels.getLabel("expresoController.MSG.asuntoCorreoCotizacion"), recebida("expressos@localhost").getSubject());
		// The blind-copy address got its own copy, yet the client's message carries no BCC header.
		assertEquals(null, mensagem.getRecipients(Message.RecipientType.BCC));
	}

	@Test
	public void cotacaoComCredenciaisErradasAvisaQueNaoEnviou() throws Exception {
		constante("CREDENCIAIS_API_RJ", "api:errada");
		final CotizarExpresoController tela = (CotizarExpresoController) context.getBean("cotizarExpresoController");
		tela.setExpreso(expreso());

		// With the wrong credentials set just above, the screen reports that nothing was sent and
		// no mailbox receives a message.
		assertEquals(Collections.singletonList(Labels.getLabel("cotizarExpresoController.MSG.emailNoEnviado")), naTela(() -> invocar(tela, "enviarEmail")));
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	public void anulacaoDeExpressoChegaAoCliente() throws Exception {
		final AnularExpresoController tela = (AnularExpresoController) context.getBean("anularExpresoController");
		campo(tela, "expreso", expreso());

		// A successful cancellation shows no message on the screen; the client still gets the
		// e-mail, which carries the request id 4321.
		assertTrue(naTela(() -> invocar(tela, "enviarEmail")).isEmpty());

		MimeMessage mensagem = recebida("cliente@exemplo.com");
		assertEquals(Labels.getLabel("expresoController.MSG.asuntoCorreoAnulacion"), mensagem.getSubject());
		assertTrue(texto(mensagem), texto(mensagem).contains("4321"));
	}

	@Test
	public void reciboDeComissaoVaiComOPdf() throws Exception {
		HistoricoComissao historico = new HistoricoComissao();
		historico.setDescCorreo("agencia@exemplo.com");
		historico.setCompetencia("03/2024");

		// The bytes only start like a PDF, since the test checks just that an attachment with a
		// .pdf name arrives as the second part.
		assertTrue(context.getBean(CalculoComissaoService.class).enviarEmailReciboComissao(historico, "%PDF-1.4".getBytes()));

		MimeMultipart corpo = (MimeMultipart) recebida("agencia@exemplo.com").getContent();
		assertEquals(2, corpo.getCount());
		assertTrue(corpo.getBodyPart(1).getFileName().endsWith(".pdf"));
	}

	@Test
	public void irregularidadeDaConferenciaChegaAAgencia() throws Exception {
		// The arguments are recipient, body and subject, as the checks below show; the body
		// arrives exactly as given.
		context.getBean(ConferenciaComissaoService.class).enviarEmailIrregularidadeECF("agencia@exemplo.com", "ECF sem reducao Z", "Irregularidade ECF");

		MimeMessage mensagem = recebida("agencia@exemplo.com");
		assertEquals("Irregularidade ECF", mensagem.getSubject());
		assertEquals("ECF sem reducao Z", texto(mensagem));
	}

	@Test
	public void relatorioMensalDaerVaiParaOEmailInformado() throws Exception {
		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA DO DAER POR EMAIL");
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		// gravar is inherited. The company must be saved first because the e-mail settings refer
		// to it, and its id is passed to the send.
		gravar(empresa);
		EmpresaEmailConfig config = new EmpresaEmailConfig();
		config.setEmpresa(empresa);
		config.setSmtp("localhost");
		config.setSmtpPorta(porta());
		config.setSmtpEmail("adm@localhost");
		config.setSenha("segredo");
		config.setIndAutenticacao(Boolean.TRUE);
		config.setActivo(Boolean.TRUE);
		config.setFecmodif(new Date());
		gravar(config);
		final RelatorioMensalDAERController tela = (RelatorioMensalDAERController) context.getBean("relatorioMensalDAERController");
		// A one-element array lets the lambda store the result, since a local variable used inside
		// it cannot be reassigned.
		final boolean[] enviado = { false };

		naTela(() -> {
			// The screen's competence field is filled inside naTela, and the subject of the
			// message must contain it.
			campo(tela, "txtCompetencia", new Textbox("03/2024"));
			enviado[0] = tela.enviarEmailDAER("%PDF-1.4".getBytes(), empresa.getEmpresaId(), "daer@exemplo.com");
		});

		assertTrue(enviado[0]);
		MimeMessage mensagem = recebida("daer@exemplo.com");
		assertTrue(mensagem.getSubject(), mensagem.getSubject().contains("03/2024"));
		// Unlike the commission receipt, this attachment's name ends in upper-case .PDF.
		assertTrue(((MimeMultipart) mensagem.getContent()).getBodyPart(1).getFileName().endsWith(".PDF"));
	}
}
