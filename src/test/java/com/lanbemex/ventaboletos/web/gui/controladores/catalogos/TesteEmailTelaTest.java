package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.net.ServerSocket;

import org.apache.commons.lang.NullArgumentException;
import org.junit.Test;

/**
 * The e-mail configuration test window: its two steps (connect and authenticate, send a message)
 * report a failure with the cause when the SMTP server can't be reached or no recipient is given.
 */
public class TesteEmailTelaTest extends TelaSegurancaTeste {

	@Test
	public void passosDoTesteDeEmailFalhamSemServidorOuDestinatario() throws Exception {
		// Binding port 0 takes a free port, and closing it at once leaves a port nothing listens
		// on, so the connection step is refused rather than timing out.
		ServerSocket livre = new ServerSocket(0);
		String porta = String.valueOf(livre.getLocalPort());
		livre.close();
		ViewTestEmailController tela = new ViewTestEmailController();

		ViewTestEmailController.TestEmailEvent conexao = tela.new TestEmailEvent(true, "teste@exemplo.com", "x", "localhost", porta, "teste@exemplo.com", null);
		assertFalse(conexao.isAuthentincationOK);
		// the mail layer's failure is unwrapped to its cause (the refused connection)
		assertTrue(conexao.exception instanceof java.net.ConnectException);

		// The connection fails the same way here, yet the expected cause is NullArgumentException,
		// so the send step reports the missing recipient and not the refused connection.
		ViewTestEmailController.SendEmailTestEvent envio = tela.new SendEmailTestEvent(true, "teste@exemplo.com", "x", "localhost", porta, "teste@exemplo.com", null, "", null);
		assertFalse(envio.isAuthentincationOK);
		assertTrue(envio.exception instanceof NullArgumentException);
	}
}
