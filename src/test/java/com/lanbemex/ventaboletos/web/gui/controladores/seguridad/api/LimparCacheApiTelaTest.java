package com.lanbemex.ventaboletos.web.gui.controladores.seguridad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.enums.CacheApiEnum;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.api.ApiCallRunnable;
import com.lanbemex.ventaboletos.web.utilerias.api.ETipoEnvio;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.junit.Test;

/**
 * API cache screen: the API address comes from the URL_API constant, here a stand-in API on this
 * machine; the chosen cache is cleared with a POST to the address plus the cache's path, with the
 * bracketed tenant as a header and the signed-in user's login and password.
 */
public class LimparCacheApiTelaTest extends TelaSegurancaTeste {

	@Test
	public void limpaCacheDeLocalidadesNaApi() throws Exception {
		final List<String> recebidas = new ArrayList<String>();
		HttpServer api = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		api.createContext("/", new HttpHandler() {
			public void handle(HttpExchange troca) throws java.io.IOException {
				recebidas.add(troca.getRequestMethod() + " " + troca.getRequestURI().getPath() + " "
						+ troca.getRequestHeaders().getFirst("x-tenant-id") + " "
						+ troca.getRequestHeaders().getFirst("Authorization"));
				byte[] corpo = "cache limpo".getBytes("UTF-8");
				troca.sendResponseHeaders(200, corpo.length);
				OutputStream saida = troca.getResponseBody();
				saida.write(corpo);
				saida.close();
			}
		});
		api.start();
		try {
			Constante url = new Constante();
			url.setNombconstante("URL_API");
			url.setValorconstante("[empresa1]http://localhost:" + api.getAddress().getPort() + "/Api");
			url.setActivo(Boolean.TRUE);
			gravar(url);

			// what LimparCacheApiLocalidadeController does for each configured address
			String configurada = context.getBean(ConstanteService.class).buscarURLAPI().split("\\|")[0];
			String tenant = StringUtils.substringBetween(configurada, "[", "]");
			String urlBase = configurada.replaceAll("\\[.*?\\]", "");
			String urlRequest = urlBase.toLowerCase() + "/" + CacheApiEnum.LOCALIDADES.getUri();
			ApiCallRunnable chamada = new ApiCallRunnable(urlRequest, tenant, urlBase, "ADMIN", "segredo", ETipoEnvio.POST);
			Thread thread = new Thread(chamada);
			thread.start();
			thread.join();

			assertEquals(1, recebidas.size());
			assertEquals("POST /api/adm/tenant/limparCache/localidades empresa1 Basic "
					+ new String(Base64.encodeBase64("ADMIN:segredo".getBytes("UTF-8"))), recebidas.get(0));
			assertTrue(chamada.getRetorno(), chamada.getRetorno().startsWith(urlBase + " - 200"));
			url.setActivo(Boolean.FALSE);
			gravar(url);
		} finally {
			api.stop(0);
		}
	}
}
