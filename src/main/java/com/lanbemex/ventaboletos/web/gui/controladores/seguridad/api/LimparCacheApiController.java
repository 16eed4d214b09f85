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

/**
 * Controller que gerencia a tela de limpeza de cache das API.
 *
 */
@Controller(value = "limparCacheApiController")
@Scope(value = "prototype")
public class LimparCacheApiController extends MyGenericForwardComposer {

	private static final String TITULO = "limparCacheAPI.title";

	private static final long serialVersionUID = 1L;

	private static Logger log = LogManager.getLogger(LimparCacheApiController.class);

	private List<CacheApiEnum> lsCachesApiEnum;

	private Combobox cmbItem;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Filled after super.doAfterCompose, so the list holds every CacheApiEnum value; the combo
		// must not depend on it during composition.
		this.setLsCachesApiEnum(Arrays.asList(CacheApiEnum.values()));
	}

	/**
	 * Recarrega o cache da entidade selecionada
	 */
	public void onClick$btnRecarregar(Event ev) throws Exception {
		Comboitem cbiEntidade = this.cmbItem.getSelectedItem();
		if (cbiEntidade != null) {
			// The combo item value is expected to be a CacheApiEnum; nothing is done when no item
			// is selected.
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

	/**
	 * Método que efetua a limpeza no cache
	 * 
	 * @param entidade {@link CacheApiEnum} Objeto contendo o dado da entidade
	 *                 selecionada.
	 */
	public void recarregarCache(CacheApiEnum entidade) {
		try {
			int resp = Messagebox.show(Labels.getLabel("limparCacheAPI.message.pergunta"), Labels.getLabel(TITULO),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

			// Any answer other than YES ends the method without calling any API.
			if (resp == Messagebox.YES) {

				String[] urls = this.getURLSAPI();

				// A null or empty constant stops the whole operation before the password prompt is
				// shown.
				if ((urls == null) || (urls.length == 0)) {
					Clients.alert(Labels.getLabel("limparCacheAPI.message.naoconfigurado"), Labels.getLabel(TITULO),
							Messagebox.INFORMATION);
					return;
				}

				// One password is asked once and reused for every configured URL.
				String secret = InputMessageBox.showQuestion(Labels.getLabel("limparCacheAPI.message.senha"),
						Labels.getLabel(TITULO), 1);

				for (String url : urls) {
					// A blank entry or a leftover pipe aborts the loop; URLs already called before
					// it stay called.
					if (StringUtils.isBlank(url) || url.contains("|")) { // TRATA NO CASO DO USUÁRIO CONFIGURAR O PIPE
																			// INDEVIDAMENTE NO CAMPO DE CONFIGURAÇÃO DA
																			// URL NA TABELA DE CONSTANTE.
						Clients.alert(Labels.getLabel("limparCacheAPI.message.naoconfigurado"), Labels.getLabel(TITULO),
								Messagebox.INFORMATION);
						return;
					}

					String tenant = StringUtils.substringBetween(url, "[", "]");
					if (tenant != null) {
						url = url.replaceAll("\\[.*?\\]", "");
					}

					// urlBase keeps the original case and has no trailing slash or entity URI
					// added.
					String urlBase = url;

					url = this.montarUrlRequest(url, entidade.getUri());

					Usuario user = UsuarioLogado.getUsuarioLogado();

					ApiCallRunnable cache = new ApiCallRunnable(url, tenant, urlBase, user.getClaveUsuario(), secret,
							ETipoEnvio.POST);
					Thread thread = new Thread(cache);
					thread.start();
					// Aguarda o processo termina e mostra ao usuário sua finalização
					thread.join();

					Clients.alert(cache.getRetorno(), Labels.getLabel(TITULO), Messagebox.INFORMATION);
				}
			}
		} catch (Exception e) {
			// Any failure, including on one URL in the middle, ends the loop; later URLs are not
			// called.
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
		ConstanteService constanteService = (ConstanteService) appContext.getBean("constanteService");
		String constante = constanteService.buscarURLAPIEmb();

		// A value like "a|b" yields two URLs; a trailing pipe leaves no empty last entry because
		// split drops trailing empty strings.
		return (constante == null) ? null : constante.split("\\|");
	}

}
