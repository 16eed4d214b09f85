/*
 * Lets a user view, open and, if their profile allows, change the address of the onboard sales
 * panel, which is stored as the URL_PAINEL_EMBARCADA constant. On compose it reads the profile
 * permission and the constant once and keeps both in fields that the click handlers reuse. btnIr
 * redirects to the loaded address in a new window. btnEditar asks for confirmation, checks the
 * scheme and writes the text back through the constant service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.enums.FuncionSistemaEnum;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.UsuarioPerfilService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarPainelVendaEmbarcadaController")
@Scope("prototype")
public class EditarPainelVendaEmbarcadaController extends MyGenericForwardComposer {

	private static final String HTTPS = "https://";
	private static final String HTTP = "http://";
	private static final long serialVersionUID = 1L;
	private String enderecoUrl;

	private Button btnIr;
	private Button btnEditar;

	private Textbox txtEnderecoUrl;

	@Autowired
	private ConstanteService constanteService;

	@Autowired
	private UsuarioPerfilService usuarioPerfilService;

	private Constante constante;
	/**
	 * Computed once in doAfterCompose. Both the widgets disabled there and the check inside
	 * onClick$btnEditar rely on it.
	 */
	private boolean isPermiteEditar;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		isPermiteEditar = usuarioPerfilService.validaPermissaoPerfilEdicao(FuncionSistemaEnum.PAINEL_VENDA_EMBARCADA.getValor());
		
		constante = constanteService.buscarPorNomeConstante("URL_PAINEL_EMBARCADA");
		// Set only here and through setEnderecoUrl. A save in onClick$btnEditar does not refresh
		// it, so btnIr keeps redirecting to the address loaded at compose.
		this.enderecoUrl = constante.getValorconstante();
		
		// An empty or null stored address leaves nothing to open, so the go button starts
		// disabled.
		if(StringUtils.isEmpty(enderecoUrl)) {
			btnIr.setDisabled(true);
		}
		
		if(!isPermiteEditar) {
			txtEnderecoUrl.setDisabled(true);
			btnEditar.setDisabled(true);
		}
	}

	public void onClick$btnEditar(Event ev) throws InterruptedException {
		// Repeats the permission check at click time. With an empty text box nothing happens and
		// no message is shown.
		if(isPermiteEditar) {
			if (StringUtils.isNotEmpty(txtEnderecoUrl.getText())) {
				int resp = -1;
				resp = Messagebox.show(
						Labels.getLabel("painelVendaEmbarcadaController.msg.confirmacaoaltecaourl"),
						Labels.getLabel("painelVendaEmbarcadaController.window.title"),
						Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
	
				if (resp != Messagebox.YES) {
					return;
				}
	
				// The constante instance loaded at compose is changed and saved. A text that fails
				// validaUrl is reported as an invalid format and is not stored.
				if (constante != null && validaUrl(txtEnderecoUrl.getText())) {
					constante.setValorconstante(txtEnderecoUrl.getText());
					constanteService.actualizacion(constante);
					Messagebox.show(Labels.getLabel("painelVendaEmbarcadaController.msg.scusso"),
							Labels.getLabel("painelVendaEmbarcadaController.window.title"), Messagebox.OK,
							"z-msgbox z-msgbox-information");
				} else {
					Messagebox.show(Labels.getLabel("painelVendaEmbarcadaController.msg.urlformatoinvalido"),
							Labels.getLabel("painelVendaEmbarcadaController.window.title"), Messagebox.OK,
							"z-msgbox z-msgbox-information");
				}
	
			}
		}else {
			Messagebox.show(Labels.getLabel("painelVendaEmbarcadaController.msg.usuariosempermisao"),
					Labels.getLabel("painelVendaEmbarcadaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");
		}

	}

	public void onClick$btnIr(Event ev) {
		Executions.getCurrent().sendRedirect(enderecoUrl, "_new");
	}

	public String getEnderecoUrl() {
		return enderecoUrl;
	}

	public void setEnderecoUrl(String enderecoUrl) {
		this.enderecoUrl = enderecoUrl;
	}

	private boolean validaUrl(String url) {
		if (StringUtils.isNotEmpty(url) &&
				(url.toLowerCase().startsWith(HTTP) || url.toLowerCase().startsWith(HTTPS))){
			return true;
		}
		return false;
	}
}
