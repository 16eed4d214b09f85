/*
 * Menu action that, after a yes/no confirmation, asks each configured API server to clear its
 * cache. ejecutar gets a pipe-separated URL list from getURLSAPI, strips an optional bracketed
 * tenant from each entry and builds the request URL with montarUrlRequest. It then runs one
 * ApiCallRunnable per URL and shows each result in an alert. A missing or blank entry stops the
 * loop with a not-configured alert, and any exception is shown as an error and logged.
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

/**
 * Item menu para recaregar cache de localidades de la api
 * 
 *
 */
public class ItemMenuLimparCacheLocalidadesAPI extends DefaultItemMenuSistema{

	private static Logger log = Logger.getLogger(ItemMenuLimparCacheLocalidadesAPI.class);

	/**
	 * Constructor
	 */
	public ItemMenuLimparCacheLocalidadesAPI() {
		//Y el label lo trae del properties
		super("indexController.mniLimparCacheLocalidadesAPI.label");

	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.RECARREGARCACHELOCALIDADESAPI";
	}


	@Override
	public void ejecutar() {
		try {
			int resp = Messagebox.show(Labels.getLabel("limparCacheLocalidadesAPI.message.pergunta"), 
					Labels.getLabel("limparCacheLocalidadesAPI.title"), 
					Messagebox.YES | Messagebox.NO, 
					Messagebox.QUESTION);
			if(resp == Messagebox.YES) {
				String urls[] = getURLSAPI();
				if(urls == null || urls.length == 0) {
					Clients.alert(Labels.getLabel("limparCacheLocalidadesAPI.message.naoconfigurado"),
							Labels.getLabel("limparCacheLocalidadesAPI.title"),
							Messagebox.INFORMATION);
					return;
				}
				
				for(String url : urls) {
					
					if(StringUtils.isBlank(url) || url.contains("|")) {
						Clients.alert(Labels.getLabel("limparCacheLocalidadesAPI.message.naoconfigurado"),
								Labels.getLabel("limparCacheLocalidadesAPI.title"),
								Messagebox.INFORMATION);
						return;
					}
					
					//Se detecto um tenant
					String tenant = StringUtils.substringBetween(url, "[", "]");
					//Limpando o tenant
					if(tenant != null) {
						url = url.replaceAll("\\[.*?\\]", "");
					}
					
					// Keeps the tenant-free URL before lower-casing and path appending, and passes
					// it to the runnable alongside the request URL.
					String urlBase = url;
					
					//Montando o link
					url = montarUrlRequest(url);
					
					//Executando chamada
					ApiCallRunnable cache = new ApiCallRunnable(url, tenant, urlBase);
					Thread thread = new Thread(cache);
					thread.start();
					// join blocks until the call ends, so servers are called one after another and
					// getRetorno is read only after the thread finishes; an interrupt lands in the
					// catch below.
					thread.join();
					
					Clients.alert(cache.getRetorno(),
							Labels.getLabel("limparCacheLocalidadesAPI.title"),
							Messagebox.INFORMATION);
					
				}
			}
		} catch (Exception e) {
			Clients.alert(e.getMessage(),
					Labels.getLabel("limparCacheLocalidadesAPI.title"),
					Messagebox.ERROR);
			log.error(e.getMessage(), e);
		}
		
		
	}

	private String montarUrlRequest(String url) {
		url = url.toLowerCase();
		if(!url.endsWith("/")) {
			url = url + "/";
		}
		return url.concat("adm/limparCache");
	}

	private String[] getURLSAPI() {
		ApplicationContext appContext = AppContext.getApplicationContext();
		ConstanteService constanteService = (ConstanteService) appContext.getBean("constanteService");
		String constante = constanteService.buscarURLAPI();
		// Null stays null; otherwise the list is split on "|" and trailing empty entries are
		// dropped, so "a||b" yields three entries with a blank middle one.
		return constante == null ? null : constante.split("\\|");
	}

}
