/*
 * Starts the program's web context once, then calls the login and password-change REST resources
 * as plain objects and runs the ReloadFlyway servlet against Spring mock request and response
 * objects. Each resource reply is read from the response entity and cast to its return bean, and
 * the status or message is asserted.
 */
package com.lanbemex.ventaboletos.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.ContextoWeb;
import com.lanbemex.ventaboletos.rest.bean.ParamsAlterarSenha;
import com.lanbemex.ventaboletos.rest.bean.ParamsLogin;
import com.lanbemex.ventaboletos.rest.returns.AlteracaoSenhaRetorno;
import com.lanbemex.ventaboletos.rest.returns.LoginRetorno;
import com.lanbemex.ventaboletos.servlet.ReloadFlyway;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The embarked-sale REST resources and the Flyway servlet over the program's Spring context on H2.
 */
public class RecursosRestTest {

	/** The seed user's stored password, which the device sends as it is. */
	private static final String SENHA_ADMIN = "ISMvKXpXpadDiUoOSoAfww==";

	/**
	 * Runs once before any test of the class, so every test shares the same started context and
	 * its data.
	 */
	@BeforeClass
	public static void iniciar() throws Exception {
		ContextoWeb.iniciar();
	}

	/**
	 * Login checks the parameters, then the user and password, then the device's IMEI.
	 */
	@Test
	public void loginRecusaParametrosUsuarioEImeiDesconhecido() {
		assertEquals("Parametros invalidos", logar("ADMIN", SENHA_ADMIN, "").getMensagem());
		assertEquals("Usuario/Senha invalido", logar("ADMIN", "admin", "351756051523999").getMensagem());

		// With valid user and password but an unknown IMEI, the reply is an error that still
		// carries user id 1.
		LoginRetorno retorno = logar("ADMIN", SENHA_ADMIN, "351756051523999");
		assertEquals("ERROR", retorno.getStatus());
		assertEquals("IMEI nao cadastrado", retorno.getMensagem());
		assertEquals(Integer.valueOf(1), retorno.getUsuarioId());
	}

	@Test
	public void alterarSenhaExigeASenhaAtual() {
		ParamsAlterarSenha params = new ParamsAlterarSenha();
		params.setUsuarioId(1);
		params.setSenhaAtual("outra");
		params.setNovaSenha("nova");
		// User 1 with a wrong current password. The reply's entity is cast to read its message.
		AlteracaoSenhaRetorno retorno = (AlteracaoSenhaRetorno) new AlterarSenhaRS().alterarSenha(params).getEntity();
		assertEquals("Senha atual invalida", retorno.getMensagem());
	}

	@Test
	public void reloadFlywayMigraABase() throws Exception {
		MockHttpServletResponse resp = new MockHttpServletResponse();
		new ReloadFlyway().service(new MockHttpServletRequest("GET", "/reloadFlyway"), resp);
		// The body is also the assertion message, so a failure shows what the servlet wrote.
		assertTrue(resp.getContentAsString(), resp.getContentAsString().contains("Processo realizado com sucesso."));
	}

	/**
	 * Builds the parameters and calls the resource directly, with no HTTP layer, casting the
	 * entity to LoginRetorno.
	 */
	private static LoginRetorno logar(String usuario, String senha, String imei) {
		ParamsLogin params = new ParamsLogin();
		params.setUsuario(usuario);
		params.setSenha(senha);
		params.setImei(imei);
		return (LoginRetorno) new LoginRS().login(params).getEntity();
	}
}
