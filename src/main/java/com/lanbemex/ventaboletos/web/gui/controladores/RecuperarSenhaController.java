/*
 * Password-reset window reached from a recovery link. On setup it takes the token passed under
 * "login" and looks up its RecuperarSenha row. It then decodes the token and, if the token has
 * three parts and its timestamp is at most five minutes old, fills in the login; in the other
 * cases it disables the form and shows the close button. Saving checks the login, that the two
 * passwords match and that the user is the one the token row belongs to. It then changes the
 * password, deactivates the row and returns to the login window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores;

import com.lanbemex.ventaboletos.entidad.RecuperarSenha;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.Date;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Textbox;

@Controller("recuperarSenhaController")
@Scope("prototype")
public class RecuperarSenhaController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(RecuperarSenhaController.class);

	@Autowired
	private UsuarioService usuarioService;

	private Textbox txtUser;
	private Textbox txtNewPassword;
	private Textbox txtConfirmPassword;
	private Button btnSalvar;
	private Button btnFecharTela;

	private RecuperarSenha recSenha;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		String param = (String) Executions.getCurrent().getArg().get("login");

		// Without a token the form stays enabled, but saving then stops at the recSenha null
		// check.
		if (param != null) {
			recSenha = usuarioService.buscarLinkRecuperacaoSenhaPeloParam(param);

			// A token with no stored row disables the form at once.
			if (recSenha == null) {
				desativarCampos();
			} else {
				// The close button is hidden first; desativarCampos shows it again on each failing
				// path below.
				btnFecharTela.setVisible(false);
				String paramDecode = new String(Base64.decodeBase64(param.getBytes()));
				// Expected layout, as built by LoginController.montarURL: login;timestamp;random
				// hex.
				String[] parametros = paramDecode.split(";");

				if (parametros.length != 3) {
					desativarCampos();
				} else if (isDataValida(parametros)) {
					// Only the login is filled in and stays editable; onClick$btnSalvar checks
					// whatever is typed against the token's user.
					txtUser.setText(parametros[0]);
				} else {
					desativarCampos();
					// The button label changes only for an expired link, not for a malformed one.
					btnFecharTela.setLabel("Link expirado. Fechar tela.");
				}
			}

		}

	}

	private void desativarCampos() {
		txtUser.setDisabled(true);
		txtNewPassword.setDisabled(true);
		txtConfirmPassword.setDisabled(true);
		btnSalvar.setVisible(false);
		btnFecharTela.setVisible(true);
	}

	private boolean isDataValida(String[] parametros) {
		Date dataParam = DateUtil.getDateString24Hour(parametros[1]);
		Date dataAtual = new Date();

		Long minutos = DateUtil.getElapsedMinutos(dataParam, dataAtual);
		// Valid when the elapsed count from DateUtil.getElapsedMinutos is at most 5, e.g. 5 passes
		// and 6 fails.
		return minutos <= 5 ? true : false;

	}

	private void fecharTela() {
		closeWindow();
		// Closes this window and reopens /login.zul as a modal.
		openWindow("/login.zul", Labels.getLabel("indexController.app.nome"), arg, MODAL, Boolean.FALSE);
	}

	public void onClick$btnFecharTela(Event ev) {
		fecharTela();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			if (StringUtils.isBlank(txtUser.getValue())) {
				Messagebox.show(Labels.getLabel("winCambiaContrasena.erro.camposVazios"),
						Labels.getLabel("winCambiaContrasena.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				return;
			}

			// An unknown login reuses the empty-fields message rather than a separate one.
			List<Usuario> usuarioList = usuarioService.buscarPelaCveUsuario(txtUser.getValue());

			if (usuarioList.isEmpty()) {
				Messagebox.show(Labels.getLabel("winCambiaContrasena.erro.camposVazios"),
						Labels.getLabel("winCambiaContrasena.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				return;
			}

			// Passwords are compared exactly, and a mismatch stops before any change.
			if (!txtNewPassword.getValue().equals(txtConfirmPassword.getValue())) {
				Messagebox.show(Labels.getLabel("winCambiaContrasena.erro.senhasDiferentes"),
						Labels.getLabel("winCambiaContrasena.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				return;
			}

			Usuario usuario = usuarioList.get(0);

			// The token row must exist and belong to the same user id, so a login typed over the
			// filled-in one cannot change another user's password.
			if (recSenha == null || usuario.getUsuarioId() == null
					|| !usuario.getUsuarioId().equals(recSenha.getUsuarioId())) {
				Messagebox.show(Labels.getLabel("winCambiaContrasena.erro.loginNaoEncontrado"),
						Labels.getLabel("winCambiaContrasena.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				return;
			}

			// Changes the password first, then marks the token row inactive through
			// desativarLinkRecuperacaoSenha.
			usuarioService.cambiarContrasena(usuario, txtNewPassword.getValue());
			usuarioService.desativarLinkRecuperacaoSenha(recSenha);

			Messagebox.show(Labels.getLabel("winCambiaContrasena.MSG.suscribirOK"),
					Labels.getLabel("winCambiaContrasena.title"), Messagebox.OK, "z-msgbox z-msgbox-information");

			// Returns to the login window only after a successful save; every earlier return
			// leaves this window open.
			fecharTela();

		} catch (Exception ex) {
			log.error(ex.getLocalizedMessage());
			Clients.alert(ex.getLocalizedMessage(), Labels.getLabel("winCambiaContrasena.title"),
					"z-msgbox z-msgbox-information");
		}

	}

	public Button getBtnSalvar() {
		return btnSalvar;
	}

	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

	public Button getBtnFecharTela() {
		return btnFecharTela;
	}

	public void setBtnFecharTela(Button btnFecharTela) {
		this.btnFecharTela = btnFecharTela;
	}

}
