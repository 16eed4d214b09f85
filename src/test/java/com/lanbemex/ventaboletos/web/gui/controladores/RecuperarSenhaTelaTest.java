package com.lanbemex.ventaboletos.web.gui.controladores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanbemex.ventaboletos.ContextoWeb;
import com.lanbemex.ventaboletos.entidad.RecuperarSenha;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.util.Date;

import javax.servlet.Filter;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The recovery link's window: the link's row is found by its param, the new password is saved and
 * the link deactivated, as RecuperarSenhaController.onClick$btnSalvar does; then the user signs in
 * with the new password.
 */
public class RecuperarSenhaTelaTest extends TelaSegurancaTeste {

	/**
	 * Returns only the redirect: "/index.zul" when the sign-in succeeds and
	 * "/index.zul?login_error=1" when it is refused.
	 */
	private String entrar(String login, String senha) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(ContextoWeb.getServletContext());
		request.setMethod("POST");
		request.setServletPath("/j_spring_security_check");
		request.addParameter("j_username", login);
		request.addParameter("j_password", senha);
		MockHttpServletResponse response = new MockHttpServletResponse();
		context.getBean("springSecurityFilterChain", Filter.class).doFilter(request, response, new MockFilterChain());
		return response.getRedirectedUrl();
	}

	@Test
	public void linkAtivoTrocaSenhaEDesativaOLink() throws Exception {
		UsuarioService service = context.getBean(UsuarioService.class);
		Usuario admin = service.buscarPelaCveUsuario("ADMIN").get(0);
		// The param as LoginController.montarURL builds it: Base64 of "login;date;code".
		String param = new String(Base64.encodeBase64(("ADMIN;" + DateUtil.getStringDate24Hour(new Date()) + ";ab12").getBytes()));
		RecuperarSenha link = new RecuperarSenha();
		link.setParam(param);
		link.setActivo(Boolean.TRUE);
		link.setFecmodif(new Date());
		link.setUsuarioId(admin.getUsuarioId());
		service.salvarLinkRecuperacaoSenha(link);
		// Cleared so the lookups below read from the database.
		limparSessao();

		RecuperarSenha achado = service.buscarLinkRecuperacaoSenhaPeloParam(param);
		assertEquals(admin.getUsuarioId(), achado.getUsuarioId());
		// A param that no link has gives null, not an exception.
		assertNull(service.buscarLinkRecuperacaoSenhaPeloParam("bmFvZXhpc3Rl"));
		// The finally restores "admin", the password other tests sign in with, even when an
		// assertion fails. The user is reloaded because the session was cleared.
		try {
			service.cambiarContrasena(admin, "nova123");
			service.desativarLinkRecuperacaoSenha(achado);
			limparSessao();
			// A used link is no longer found: opened again, the window locks its fields.
			assertNull(service.buscarLinkRecuperacaoSenhaPeloParam(param));
			// The old password is refused once it has been changed.
			assertEquals("/index.zul?login_error=1", entrar("ADMIN", "admin"));
			assertEquals("/index.zul", entrar("ADMIN", "nova123"));
		} finally {
			service.cambiarContrasena(service.buscarPelaCveUsuario("ADMIN").get(0), "admin");
			limparSessao();
		}
	}
}
