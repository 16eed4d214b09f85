package com.lanbemex.ventaboletos.web.gui.controladores.seguridad.api;

import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.api.simulador.ServidorApiSimulado;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.enums.CacheApiEnum;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.api.ApiCallRunnable;
import com.lanbemex.ventaboletos.web.utilerias.api.ETipoEnvio;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

/**
 * API cache screen: the API address comes from the URL_API constant, here the API stand-in on a
 * free port; the chosen cache is cleared with a POST to the address plus the cache's path, with the
 * bracketed tenant as a header and the signed-in user's login and password.
 */
public class LimparCacheApiTelaTest extends TelaSegurancaTeste {

	@Test
	public void limpaCacheDeLocalidadesNaApi() throws Exception {
		ServidorApiSimulado api = ServidorApiSimulado.publicar(0, "ADMIN:admin");
		Constante url = context.getBean(ConstanteService.class).buscarPorNomeConstante("URL_API");
		// Kept so the finally block can restore the seeded URL_API for the tests that run after
		// this one.
		String semeada = url.getValorconstante();
		try {
			url.setValorconstante("[empresa1]" + api.endereco());
			gravar(url);

			// what LimparCacheApiLocalidadeController does for each configured address
			String configurada = context.getBean(ConstanteService.class).buscarURLAPI().split("\\|")[0];
			String tenant = StringUtils.substringBetween(configurada, "[", "]");
			// The non-greedy match removes each bracketed group on its own, so text between two
			// groups is kept.
			String urlBase = configurada.replaceAll("\\[.*?\\]", "");
			String urlRequest = urlBase.toLowerCase() + CacheApiEnum.LOCALIDADES.getUri();

			String retorno = chamar(new ApiCallRunnable(urlRequest, tenant, urlBase, "ADMIN", "admin", ETipoEnvio.POST));
			// The result text starts with the base address, then " - " and the HTTP status.
			assertTrue(retorno, retorno.startsWith(urlBase + " - 200 "));
			assertTrue(retorno, retorno.contains("\"tenant\":\"empresa1\"") && retorno.contains("\"cache\":\"adm/tenant/limparCache/localidades\""));

			retorno = chamar(new ApiCallRunnable(urlRequest, tenant, urlBase, "ADMIN", "errada", ETipoEnvio.POST));
			assertTrue(retorno, retorno.startsWith(urlBase + " - 401 "));

			// the embarked sync menu item (ItemMenuLimparCacheEmbarcadaAPI): a GET with no credentials
			retorno = chamar(new ApiCallRunnable(urlBase.toLowerCase() + "adm/limparCacheSincronizacaoTramos", tenant, urlBase));
			assertTrue(retorno, retorno.startsWith(urlBase + " - 200 ") && retorno.contains("limparCacheSincronizacaoTramos"));
		} finally {
			url.setValorconstante(semeada);
			gravar(url);
			api.parar();
		}
	}

	/**
	 * The call runs on its own thread, as the screen runs it. Reading the result only after join()
	 * means run() has finished and its result is visible here.
	 */
	private String chamar(ApiCallRunnable chamada) throws InterruptedException {
		Thread thread = new Thread(chamada);
		thread.start();
		thread.join();
		return chamada.getRetorno();
	}
}
