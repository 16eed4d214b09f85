/*
 * Menu action that sends the whole browser window to a BPe panel whose base URL is read through
 * ConstanteService. ejecutar takes the logged-in user and, when the URL is blank, shows a
 * not-configured alert that names the constant. Otherwise it appends the user id and the
 * URL-encoded password as path segments and redirects with target "_top".
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Messagebox;

/**
 * Encaminha para o painel da BPE
 * 
 */
public class ItemMenuPainelBPe extends DefaultItemMenuSistema {

	private static Logger log = Logger.getLogger(ItemMenuPainelBPe.class);

	public ItemMenuPainelBPe() {
		super("indexController.mniPainelBpe.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.PAINEL_BPE";
	}

	@Override
	public void ejecutar() {
		Usuario usuario = UsuarioLogado.getUsuarioLogado();
		// Buscando a URL no banco
		ApplicationContext appContext = AppContext.getApplicationContext();
		ConstanteService constanteService = (ConstanteService) appContext.getBean("constanteService");
		String urlPainelBPe = constanteService.buscarURLPainelBPe();
		
		// Logs the configured URL and the username before validation, so a blank setting is logged
		// too.
		log.info(String.format("URL PainelBPe:%s - Usuario:%s", urlPainelBPe, usuario.getUsername()));
		// Valida
		if (StringUtils.isBlank(urlPainelBPe)) {
			Clients.alert(
					Labels.getLabel("painelbpe.message.naoconfigurado", new Object[] {
							constanteService.buscarNomeConstanteURLPainelBPe() }),
					Labels.getLabel("painelbpe.title"), Messagebox.INFORMATION);
			return;
		}
		
		//Codificando a senha!
		String password = null;
		try {
			// UTF-8 URL encoding turns characters such as "/" into percent escapes, so "a/b"
			// becomes "a%2Fb" and the password stays a single path segment.
			password = URLEncoder.encode(usuario.getPassword(), Charset.forName("UTF-8").displayName());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// Verificando a barra
		urlPainelBPe = urlPainelBPe.endsWith("/")
				? String.format("%s%s/%s", urlPainelBPe, usuario.getUsuarioId(), password)
				: String.format("%s/%s/%s", urlPainelBPe, usuario.getUsuarioId(), password);

		// Executando link
		Executions.getCurrent().sendRedirect(urlPainelBPe, "_top");
	}

}
