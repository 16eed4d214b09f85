/*
 * Sends the whole browser window to an external BPe panel. The panel address is read from a
 * constant through the constanteService Spring bean on every run. The code then appends the
 * logged-in user's id and URL-encoded password as two path segments. If the constant is blank, the
 * user gets an information alert that names the constant, and no redirect happens.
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

public class ItemMenuPainelBPe extends DefaultItemMenuSistema {

	private static Logger log = Logger.getLogger(ItemMenuPainelBPe.class);

	public ItemMenuPainelBPe() {
		super("indexController.mniPainelBpe.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.PAINEL_BPE";
	}

	/**
	 * Abre o painel de BPe na janela principal do navegador.
	 */
	@Override
	public void ejecutar() {
		Usuario usuario = UsuarioLogado.getUsuarioLogado();
		ApplicationContext appContext = AppContext.getApplicationContext();
		// The service is fetched by bean name from the application context each time rather than
		// held in a field.
		ConstanteService constanteService = (ConstanteService) appContext.getBean("constanteService");
		String urlPainelBPe = constanteService.buscarURLPainelBPe();
		log.info(String.format("URL PainelBPe:%s - Usuario:%s", urlPainelBPe, usuario.getUsername()));

		// isBlank treats null, empty and whitespace-only values alike, so any of them ends the
		// method here.
		if (StringUtils.isBlank(urlPainelBPe)) {
			Clients.alert(Labels.getLabel("painelbpe.message.naoconfigurado", new Object[] {
					constanteService.buscarNomeConstanteURLPainelBPe() }), Labels.getLabel("painelbpe.title"),
					"z-msgbox z-msgbox-information");
			return;
		}

		String password = null;
		try {
			// URL-encoding turns characters such as '/' into escapes such as %2F, so the password
			// stays a single path segment.
			password = URLEncoder.encode(usuario.getPassword(), Charset.forName("UTF-8").displayName());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// This check avoids a double slash. A base of ".../painel/" with user id 7 gives
		// ".../painel/7/<password>", and ".../painel" gives the same result.
		if (urlPainelBPe.endsWith("/")) {
			urlPainelBPe = String.format("%s%s/%s", urlPainelBPe, usuario.getUsuarioId(), password);
		} else {
			urlPainelBPe = String.format("%s/%s/%s", urlPainelBPe, usuario.getUsuarioId(), password);
		}
		// "_top" targets the topmost browser window, so the panel replaces the whole application
		// page.
		Executions.getCurrent().sendRedirect(urlPainelBPe, "_top");
	}
}
