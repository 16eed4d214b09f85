/*
 * Changes a user's password after checking the current credentials. onClick$btnSalvar tests in a
 * fixed order: that all four boxes are filled, that buscarPeloNomeSenha finds the user and
 * password, that the new password differs from the current one, and that it matches the
 * confirmation. Each failed test shows its own message and returns. Only after every test passes
 * does cambiarContrasena run, followed by a success message and closing the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Textbox;

@Controller("cambiaContrasenaController")
@Scope("prototype")
public class CambiaContrasenaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarUsuarioController.class);

	@Autowired
	private UsuarioService usuarioService;

	private Textbox txtUser;
	private Textbox txtPassword;
	private Textbox txtNewPassword;
	private Textbox txtConfirmPassword;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		try {
			// isBlank also rejects boxes that hold only spaces.
			if (StringUtils.isBlank(txtUser.getValue())
					|| StringUtils.isBlank(txtPassword.getValue())
					|| StringUtils.isBlank(txtNewPassword.getValue())
					|| StringUtils.isBlank(txtConfirmPassword.getValue())) {
				Messagebox.show(
						Labels.getLabel("winCambiaContrasena.erro.camposVazios"),
						Labels.getLabel("winCambiaContrasena.title"),
						Messagebox.OK, "z-msgbox z-msgbox-information");
				return;
			}
			
			// The credential lookup runs before the password comparisons, so a wrong current
			// password is reported before any mismatch between the new values.
			Usuario usuario = usuarioService.buscarPeloNomeSenha(txtUser.getValue(), txtPassword.getValue());
			if (usuario == null) {
				Messagebox.show(
						Labels.getLabel("winCambiaContrasena.erro.usuarioSenha"),
						Labels.getLabel("winCambiaContrasena.title"),
						Messagebox.OK, "z-msgbox z-msgbox-information");
				return;				
			}

			// The comparison is exact and case-sensitive, so "Abc1" followed by "abc1" counts as a
			// different password.
			if (txtPassword.getValue().equals(txtNewPassword.getValue())) {
				Messagebox.show(
						Labels.getLabel("winCambiaContrasena.erro.senhasIguais"),
						Labels.getLabel("winCambiaContrasena.title"),
						Messagebox.OK, "z-msgbox z-msgbox-information");
				return;
			}
			
			if (!txtNewPassword.getValue().equals(txtConfirmPassword.getValue())) {
				Messagebox.show(
						Labels.getLabel("winCambiaContrasena.erro.senhasDiferentes"),
						Labels.getLabel("winCambiaContrasena.title"),
						Messagebox.OK, "z-msgbox z-msgbox-information");
				return;				
			}

			usuarioService.cambiarContrasena(usuario, txtNewPassword.getValue());

			Messagebox.show(Labels.getLabel("winCambiaContrasena.MSG.suscribirOK"),
					Labels.getLabel("winCambiaContrasena.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");

			// The window closes only after the success message has been shown.
			closeWindow();
		} catch (BusinessException ex) {
			// Only BusinessException is caught here. Its localized message is logged and also
			// shown to the user as an alert.
			log.error(ex.getLocalizedMessage());
			Clients.alert(ex.getLocalizedMessage(),
					Labels.getLabel("winCambiaContrasena.title"),
					"z-msgbox z-msgbox-information");
		}
	}

}
