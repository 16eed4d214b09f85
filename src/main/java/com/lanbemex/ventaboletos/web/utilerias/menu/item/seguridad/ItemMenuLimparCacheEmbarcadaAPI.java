/*
 * Security menu action that, once the user confirms, asks each configured embedded sale API to
 * clear its route synchronization cache. getURLSAPI reads the URL list. ejecutar then validates
 * each entry, splits off an optional bracketed tenant, appends the clearing path and runs one
 * ApiCallRunnable per URL, showing each result in an alert.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.web.utilerias.api.ApiCallRunnable;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Messagebox;

public class ItemMenuLimparCacheEmbarcadaAPI extends DefaultItemMenuSistema {
	private static Logger log = Logger.getLogger(ItemMenuLimparCacheEmbarcadaAPI.class);
	
	public ItemMenuLimparCacheEmbarcadaAPI() {
		super("indexController.mniLimparCacheEmbarcadaAPI.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.RECARREGARCACHEEMBARCADASINCRONIZACAOAPI";
	}

	@Override
	public void ejecutar() {
		try {
			
			int resp = Messagebox.show(Labels.getLabel("limparCacheEmbarcadaAPI.message.pergunta"), Labels.getLabel("limparCacheEmbarcadaAPI.title"), Messagebox.YES|Messagebox.NO,
					          "z-msgbox z-msgbox-question");
			// Any answer other than YES ends the action before the configuration is read.
			if (resp != Messagebox.YES) { return; } 
			
			String[] urls = getURLSAPI();
			if( urls == null || urls.length == 0  )
			{
				Clients.alert(Labels.getLabel("limparCacheEmbarcadaAPI.message.naoconfigurado"  ),  Labels.getLabel("limparCacheEmbarcadaAPI.title"), "z-msgbox z-msgbox-information");
				return;
			}
			
			for (String url : urls) {
				// An empty entry, such as the one produced by a||b, shows the not-configured alert
				// and stops the loop. URLs before it have already been called.
				if ( StringUtils.isBlank(url) || url.contains("|") ) {
					Clients.alert(Labels.getLabel("limparCacheEmbarcadaAPI.message.naoconfigurado"  ),  Labels.getLabel("limparCacheEmbarcadaAPI.title"), "z-msgbox z-msgbox-information");
					return;					
				} 
				
				String tenant = StringUtils.substringBetween(url, "[", "]");
				if (tenant != null) {
					url = url.replaceAll("\\[.*?\\]",""); // Remove o conteudo dentro dos colchetes da url
				}
				String urlBase = url;
				url = montarUrlRequest(url);

				ApiCallRunnable cache = new ApiCallRunnable(url, tenant, urlBase);

				// join makes each call synchronous, so URLs are handled one after another and
				// getRetorno is read only after the runnable ends.
				Thread thread = new Thread(cache);
				thread.start();
				thread.join();
				
				Clients.alert(cache.getRetorno(),  Labels.getLabel("limparCacheEmbarcadaAPI.title"), "z-msgbox z-msgbox-information");
			}
		} catch (Exception e) {
			// Any failure, including an interrupted join, skips the remaining URLs and is shown to
			// the user and logged.
			Clients.alert(e.getMessage(), Labels.getLabel("limparCacheEmbarcadaAPI.title"), "z-msgbox z-msgbox-error");
			log.error(e.getMessage(), e);
		} 
	}
	
	private String montarUrlRequest(String url) {
		if (!url.endsWith("/")) { url += "/"; } 		
		url += "adm/limparCacheSincronizacaoTramos";
		
		return url;
	}
	
	private String[] getURLSAPI()
	{
		ApplicationContext appContext = AppContext.getApplicationContext();
		ConstanteService constanteService = (ConstanteService) appContext.getBean("constanteService");
		String constante = constanteService.buscarURLAPIEmb();
		
		// A blank embedded URL falls back to the sale API URL.
		if (StringUtils.isBlank(constante)) {
			log.debug("Não foi encontrado a constante específica para a API da Embarcada. Será buscado o endereço da api de Venda");
			constante = constanteService.buscarURLAPI();			
		}
		
		// split drops trailing empty strings, so the value a| yields one URL.
		return constante == null ? null : constante.split("\\|");
	}
	
}
