/*
 * Reloads the localities cache on every API endpoint configured in the constant read by
 * ConstanteService.buscarURLAPI. The combo offers only LOCALIDADES. The button handler passes the
 * chosen entry to recarregarCache. That method asks for confirmation, splits the configured URLs,
 * asks once for a secret, and then handles the URLs one at a time. For each URL it strips the
 * tenant, builds the request URL, runs an ApiCallRunnable POST, waits for it to finish and shows
 * its result. Any exception ends the whole run with an error alert and a log entry.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad.api;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.enums.CacheApiEnum;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.InputMessageBox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.api.ApiCallRunnable;
import com.lanbemex.ventaboletos.web.utilerias.api.ETipoEnvio;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;

@Controller(value = "limparCacheApiLocalidadeController")
@Scope(value = "prototype")
public class LimparCacheApiLocalidadeController extends MyGenericForwardComposer {

	private static final String TITULO = "limparCacheAPI.title";

	private static final long serialVersionUID = 1L;

	private static Logger log = LogManager.getLogger(LimparCacheApiLocalidadeController.class);

	private List<CacheApiEnum> lsCachesApiEnum;

	private Combobox cmbItem;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The list is filled before super.doAfterCompose runs, so it already holds its single
		// entry when the composer sets up the page.
		this.setLsCachesApiEnum(Arrays.asList(CacheApiEnum.LOCALIDADES));
		super.doAfterCompose(comp);
	}

	/**
	 * Recarrega o cache da entidade selecionada
	 */
	public void onClick$btnRecarregar(Event ev) throws Exception {
		// With nothing selected this is null and the click does nothing.
		Comboitem cbiEntidade = this.cmbItem.getSelectedItem();
		if (cbiEntidade != null) {
			// The combo items are expected to carry CacheApiEnum values.
			CacheApiEnum entidade = (CacheApiEnum) cbiEntidade.getValue();
			this.recarregarCache(entidade);
		}
	}

	public Combobox getCmbItem() {
		return cmbItem;
	}

	public void setCmbItem(Combobox cmbItem) {
		this.cmbItem = cmbItem;
	}

	public List<CacheApiEnum> getLsCachesApiEnum() {
		return lsCachesApiEnum;
	}

	public void setLsCachesApiEnum(List<CacheApiEnum> lsCachesApiEnum) {
		this.lsCachesApiEnum = lsCachesApiEnum;
	}

	public void recarregarCache(CacheApiEnum entidade) {
		try {
			int resp = Messagebox.show(Labels.getLabel("limparCacheAPI.message.pergunta"), Labels.getLabel(TITULO),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

			// Any answer other than YES skips the reload without a message.
			if (resp == Messagebox.YES) {

				String[] urls = this.getURLSAPI();

				// A non-null constant can still give zero elements: for example "||" splits to an
				// empty array because trailing empty strings are dropped.
				if ((urls == null) || (urls.length == 0)) {
					Clients.alert(Labels.getLabel("limparCacheAPI.message.naoconfigurado"), Labels.getLabel(TITULO),
							Messagebox.INFORMATION);
					return;
				}

				// The secret is asked for once and reused for every URL in the loop.
				String secret = InputMessageBox.showQuestion(Labels.getLabel("limparCacheAPI.message.senha"),
						Labels.getLabel(TITULO), 1);

				for (String url : urls) {
					// Returning here also stops the remaining URLs. For "a||b", "a" has already
					// been called when the blank middle entry ends the run.
					if (StringUtils.isBlank(url) || url.contains("|")) { // TRATA NO CASO DO USUÁRIO CONFIGURAR O PIPE
																			// INDEVIDAMENTE NO CAMPO DE CONFIGURAÇÃO DA
																			// URL NA TABELA DE CONSTANTE.
						Clients.alert(Labels.getLabel("limparCacheAPI.message.naoconfigurado"), Labels.getLabel(TITULO),
								Messagebox.INFORMATION);
						return;
					}

					// For "[t1]base", tenant is "t1" and url becomes "base". Without brackets
					// tenant is null, the URL is left as is, and null is passed on as the tenant.
					String tenant = StringUtils.substringBetween(url, "[", "]");
					if (tenant != null) {
						url = url.replaceAll("\\[.*?\\]", "");
					}

					String urlBase = url;

					// The request URL gets a slash before the entity URI; urlBase keeps the
					// original text.
					url = this.montarUrlRequest(url, entidade.getUri());

					// The logged user's key is sent with each request.
					Usuario user = UsuarioLogado.getUsuarioLogado();

					ApiCallRunnable cache = new ApiCallRunnable(url, tenant, urlBase, user.getClaveUsuario(), secret,
							ETipoEnvio.POST);
					// Starting the thread and joining it at once makes each call effectively
					// synchronous, so URLs are processed in order with one alert each.
					Thread thread = new Thread(cache);
					thread.start();
					// Aguarda o processo termina e mostra ao usuário sua finalização
					thread.join();

					// The result is read only after join, so it reflects the finished call.
					Clients.alert(cache.getRetorno(), Labels.getLabel(TITULO), Messagebox.INFORMATION);
				}
			}
		} catch (Exception e) {
			// An InterruptedException from join also lands here and aborts the loop.
			Clients.alert(e.getMessage(), Labels.getLabel(TITULO), Messagebox.ERROR);
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Monta a URL da requisição a partir da URL base e da URI da entidade
	 * 
	 * @param url URL base da API
	 * @param uri URI da entidade
	 */
	private String montarUrlRequest(String url, String uri) {
		// Both "base" and "base/" with uri "x" produce "base/x".
		if (!url.endsWith("/")) {
			url = url + "/";
		}
		return url.concat(uri);
	}

	/**
	 * Pega da constante as URLs configuradas, separadas por "|"
	 * 
	 * @return lista de URLs ou null quando não configurado
	 */
	private String[] getURLSAPI() {
		ApplicationContext appContext = AppContext.getApplicationContext();
		// The service is looked up by bean name from the Spring context rather than injected into
		// this controller.
		ConstanteService constanteService = (ConstanteService) appContext.getBean("constanteService");
		String constante = constanteService.buscarURLAPI();

		// The pipe is escaped because split takes a regex; "a|b" gives ["a","b"].
		return (constante == null) ? null : constante.split("\\|");
	}

}
