package com.lanbemex.ventaboletos.filters;

import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Filtro para validar usuario pricing do serviço rest.
 */
@WebFilter(filterName = "authenticationPricingRS", urlPatterns = {"/rest/pricing/*"})
public class AuthenticationPricingRS implements Filter {
	
	/**
	 * LOG.
	 */
	private static Logger log = Logger.getLogger(AuthenticationPricingRS.class);

	/**
	 * Método init.
	 * @param filterConfig parâmetro.
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
	}
	
	/**
	 * Filtro possibilita a aplicação validar usuário pricing.
	 * 
	 * @param request Objeto request.
	 * @param response Objeto response.
	 * @param chain Objeto chain.
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {

		try {
			// Verifica se é uma requisição Http
			if (!(request instanceof HttpServletRequest)) {
				// A request that is not HTTP ends here without a response or a call to the chain.
				return;
			}

			HttpServletRequest httpRequest = (HttpServletRequest) request;
			HttpServletResponse httpResponse = null;

			// Testa se é uma resposta HTTP
			if (response instanceof HttpServletResponse) {
				httpResponse = (HttpServletResponse) response;
			}

			// Se a requisição ou a resposta estiverem nulas, sai do método
			if (httpRequest == null || httpResponse == null) {
				return;
			}

			// Recupera variavél de autenticação
			String authorization = httpRequest.getHeader("Authorization");
				
			// Valida acessibilidade do usuário
			if (StringUtils.isNotBlank(authorization)) { 
				
				// A non-blank Authorization header is required, but its content is never read;
				// access depends only on the user UsuarioLogado returns and that user's permission
				// key.
				if(UsuarioLogado.getUsuarioLogado() != null) {
					if (UsuarioLogado.getUsuarioLogado().isPermisoClave("COM.LANBEMEX.ADMINISTRACION.GUI.PRICING.MODIFICACAOMASSIVAWS")) {
						chain.doFilter(httpRequest, httpResponse);
						// Returning here keeps a permitted request from also getting the 401
						// below.
						return;
					}
				}
			}
			
			// Construi mensagem de resposta para cliente
			httpResponse.setHeader("WWW-Authenticate","BASIC realm=\"AlteraPricingRS\"");
			
			// Set status
			httpResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED);
		} catch (Exception e) {
			// Grava log de erro
			log.error(e.toString(), e);
			// Informa erro
			HttpServletResponse httpResponse = (HttpServletResponse) response;
			// Any exception, including one thrown downstream by chain.doFilter, is answered with
			// 400.
			httpResponse.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			((HttpServletResponse) response).sendError(HttpServletResponse.SC_BAD_REQUEST);
		}
	}

	/**
	 * Destroy.
	 */
	public void destroy() {
		 
	}

}
