package com.lanbemex.ventaboletos.web.utilerias.api;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Asks each configured embarked-sale API (the URLs of the embarked API constant, else of the sales
 * API, separated by "|", an optional tenant in brackets) to drop what it keeps cached for one
 * operator, after the operator's lines and services change. The call is authenticated with the
 * logged user's login and the password they typed.
 */
public class CacheOperadorEmbarcada {

	private static Logger log = Logger.getLogger(CacheOperadorEmbarcada.class);

	private static final CacheOperadorEmbarcada INSTANCE = new CacheOperadorEmbarcada();

	private CacheOperadorEmbarcada() {
	}

	public static CacheOperadorEmbarcada getInstance() {
		return INSTANCE;
	}

	public void limparCacheOperador(String senha, Usuario usuario) throws InterruptedException {
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		String constante = constanteService.buscarURLAPIEmb();
		if (StringUtils.isBlank(constante)) {
			constante = constanteService.buscarURLAPI();
		}
		// A null usuario also stops here and logs the same message, before any URL is called.
		if (StringUtils.isBlank(constante) || usuario == null) {
			log.info("API da Embarcada nao configurada: cache do operador nao foi limpo");
			return;
		}

		Usuario logado = UsuarioLogado.getUsuarioLogado();
		for (String url : constante.split("\\|")) {
			if (StringUtils.isBlank(url)) {
				continue;
			}
			// For example, "h/api[t1]" gives tenant "t1", urlBase "h/api" and the request
			// "h/api/adm/limparCacheOperador/" followed by the operator's clave.
			String tenant = StringUtils.substringBetween(url, "[", "]");
			if (tenant != null) {
				url = url.replaceAll("\\[.*?\\]", "");
			}
			// urlBase is kept before the slash is added, so it stays exactly as configured without
			// the brackets.
			String urlBase = url;
			if (!url.endsWith("/")) {
				url += "/";
			}
			url += "adm/limparCacheOperador/" + usuario.getClaveUsuario();

			ApiCallRunnable cache = new ApiCallRunnable(url, tenant, urlBase,
					logado == null ? null : logado.getClaveUsuario(), senha, ETipoEnvio.POST);
			Thread thread = new Thread(cache);
			thread.start();
			// The join makes the URLs run one at a time, each result logged before the next call.
			// An interrupt propagates and skips the remaining URLs.
			thread.join();
			log.info(cache.getRetorno());
		}
	}
}
