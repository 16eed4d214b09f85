/*
 * Login window composer that also sends password-recovery e-mails. On setup it shows the recovery
 * button only when a constant enables it. A click checks that the typed login maps to exactly one
 * user who has an e-mail, and reads the SMTP settings and the base URL from constants. It then
 * builds a link that carries a Base64 token of login, timestamp and random hex, stores that token
 * as an active RecuperarSenha row and mails the link. Each failed check shows a message and
 * returns; any exception is logged and shown as an alert.
 */
package com.lanbemex.ventaboletos.web.gui.controladores;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.RecuperarSenha;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.SendMail;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.security.SecureRandom;
import java.util.Date;
import java.util.List;

import javax.mail.SendFailedException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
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
import org.zkoss.zul.Button;
import org.zkoss.zul.Textbox;

@Controller("loginController")
@Scope("prototype")
public class LoginController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	/**
	 * This name and the next three are the constants for the SMTP host, port, user and password;
	 * the user also serves as the sender address.
	 */
	private static final String HOST_SMTP_RECUPERACAOSENHA = "HOST_SMTP_RECUPERACAOSENHA";
	private static final String PORTA_SMTP_RECUPERACAOSENHA = "PORTA_SMTP_RECUPERACAOSENHA";
	private static final String USUARIO_SMTP_RECUPERACAOSENHA = "USUARIO_SMTP_RECUPERACAOSENHA";
	private static final String SENHAUSUARIO_SMTP_RECUPERACAOSENHA = "SENHAUSUARIO_SMTP_RECUPERACAOSENHA";
	/**
	 * Base address of the recovery link; the token is appended as the "param" query parameter that
	 * IndexController reads.
	 */
	private static final String URL_ADM = "URL_ADM";
	private static final String ATIVAR_ADM_RECUPERACAOSENHA = "ATIVAR_ADM_RECUPERACAOSENHA";

	private static Logger log = Logger.getLogger(LoginController.class);
	/**
	 * One shared SecureRandom supplies the random part of every token.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();
	
	@Autowired
	private UsuarioService usuarioService;
	
	@Autowired
	private ConstanteService constanteService;
	
	private Button btnRecuperarSenha;
	
	private Textbox u;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		Constante ativarRecuperacao = constanteService.buscarPorNomeConstante(ATIVAR_ADM_RECUPERACAOSENHA);
		// A missing constant, or any value other than "true" (case ignored), keeps the recovery
		// button hidden.
		btnRecuperarSenha.setVisible(ativarRecuperacao == null ? false : Boolean.valueOf(ativarRecuperacao.getValorconstante()));
	}

	public Button getBtnRecuperarSenha() {
		return btnRecuperarSenha;
	}

	public void setBtnRecuperarSenha(Button btnRecuperarSenha) {
		this.btnRecuperarSenha = btnRecuperarSenha;
	}
	
	public void onClick$btnRecuperarSenha(Event ev) {
		try {
			String login = u.getValue();
			
			// A blank login stops with a message before any lookup.
			if(StringUtils.isBlank(login)) {
				Messagebox.show(Labels.getLabel("winCambiaContrasena.erro.camposVazios"), Labels.getLabel("winCambiaContrasena.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;
			}
			
			List<Usuario> usuarioList = usuarioService.buscarPelaCveUsuario(login);
			
			// The login must match exactly one user: no match and several matches each show their
			// own message and stop.
			if(usuarioList.isEmpty()) {
				Messagebox.show(Labels.getLabel("winCambiaContrasena.erro.loginNaoEncontrado"), Labels.getLabel("winCambiaContrasena.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;				
			} else if(usuarioList.size() > 1) {
				Messagebox.show(Labels.getLabel("winCambiaContrasena.erro.multiplusUsuariosPorLogin"), Labels.getLabel("winCambiaContrasena.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;					
			}
			
			Usuario usuario = usuarioList.get(0);
			
			if(StringUtils.isBlank(usuario.getDescCorreo())) {
				Messagebox.show(Labels.getLabel("winCambiaContrasena.erro.emailNaoCadastrado"), Labels.getLabel("winCambiaContrasena.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;						
			}
			
			
			//Enviar link de recuperacao de senha
			Constante hostSmtp = constanteService.buscarPorNomeConstante(HOST_SMTP_RECUPERACAOSENHA);
			Constante portaSmtp = constanteService.buscarPorNomeConstante(PORTA_SMTP_RECUPERACAOSENHA);
			Constante usuarioSmtp = constanteService.buscarPorNomeConstante(USUARIO_SMTP_RECUPERACAOSENHA);
			Constante senhaUsuarioSMTP = constanteService.buscarPorNomeConstante(SENHAUSUARIO_SMTP_RECUPERACAOSENHA);
			Constante urlADM = constanteService.buscarPorNomeConstante(URL_ADM);
			
			
			// isNull treats a missing constant and a blank value alike, so all five settings must
			// be filled before anything is stored or sent.
			if(isNull(hostSmtp) || isNull(portaSmtp) ||
			   isNull(usuarioSmtp) || isNull(senhaUsuarioSMTP) ||
			   isNull(urlADM)) {
				Messagebox.show(Labels.getLabel("winCambiaContrasena.erro.configuracaoConstante"), Labels.getLabel("winCambiaContrasena.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;					
			}
			
			
			// montarURL also stores the token, so its row exists before the mail is sent.
			String URL = montarURL(login, urlADM, usuario);
			
			enviarEmail(usuario, usuarioSmtp.getValorconstante(), hostSmtp.getValorconstante(),
						senhaUsuarioSMTP.getValorconstante(), portaSmtp.getValorconstante(), URL);
			
			Messagebox.show(Labels.getLabel("winCambiaContrasena.MSG.EmailRecuperacaoSenhaEnviado"), Labels.getLabel("winCambiaContrasena.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");
			
		} catch(Exception ex) {
			// Any failure, SMTP errors included, is logged with its stack trace and shown as an
			// alert with the exception's message.
			log.error("Erro: ", ex);
			Clients.alert(ex.getLocalizedMessage(), Labels.getLabel("winCambiaContrasena.title"), "z-msgbox z-msgbox-information");
		}
	}

	private String montarURL(String login, Constante urlADM, Usuario usuario) {	
		
		String URL = urlADM.getValorconstante();
		// RecuperarSenhaController parses this text back with DateUtil.getDateString24Hour to
		// check the five-minute window.
		String dataAtual = DateUtil.getStringDate24Hour(new Date());
		
		// Token layout before encoding is login;timestamp;64 hex characters, e.g.
		// "user1;<timestamp>;3f...". RecuperarSenhaController splits on ";" and requires exactly
		// three parts, so a login containing ";" produces a link it rejects.
		String paramEncode = login.concat(";").concat(dataAtual).concat(";").concat(gerarCodigoAleatorio());
		// The Base64 text serves as both the URL value and the key for looking up the stored row;
		// getBytes uses the platform default charset.
		paramEncode = new String(Base64.encodeBase64(paramEncode.getBytes()));
		URL = URL.concat("?param=").concat(paramEncode);
		
		salvarParametro(paramEncode,usuario);
		
		return URL;
	}

	private String gerarCodigoAleatorio() {
		// 32 random bytes give 64 lowercase hex characters, so tokens for the same login and the
		// same timestamp still differ.
		byte[] bytes = new byte[32];
		RANDOM.nextBytes(bytes);
		return new String(Hex.encodeHex(bytes));
	}

	private void salvarParametro(String paramEncode, Usuario usuario) {
		// A new row is inserted only when no row holds this token yet; an existing row is left
		// unchanged.
		RecuperarSenha recSenhaExiste = usuarioService.buscarLinkRecuperacaoSenhaPeloParam(paramEncode);
		
		if(recSenhaExiste == null) {
			RecuperarSenha recSenha = new RecuperarSenha();
			recSenha.setParam(paramEncode);
			// New rows start active and stamped with the current time; RecuperarSenhaController
			// deactivates the row after a successful password change.
			recSenha.setActivo(Boolean.TRUE);
			recSenha.setFecmodif(new Date());
			recSenha.setUsuarioId(usuario.getUsuarioId());
			usuarioService.salvarLinkRecuperacaoSenha(recSenha);
		}
	}

	private boolean isNull(Constante valorConstante) {		
		// True for a missing constant or for one whose value is empty or only whitespace.
		return valorConstante == null || StringUtils.isBlank(valorConstante.getValorconstante());
	}

	private void enviarEmail(Usuario usuario, String usuarioSmtp, String smtpHost, String senhaSmtp, String portaSmtp, String urlADM) throws SendFailedException {
		SendMail mail = new SendMail();

		mail.setEmailTo(usuario.getDescCorreo());
		// The SMTP user is used both as the From address and as the authentication login.
		mail.setEmailFrom(usuarioSmtp);
		mail.setSmtpHost(smtpHost);
		mail.setSmtpPassword(senhaSmtp);
		mail.setSmtpPort(portaSmtp);
		mail.setSmtpUser(usuarioSmtp);
		mail.setAuth(true);

		String textoEmail = "";

		textoEmail = "RECUPERAÇÃO DE SENHA ADM. \n ";
		textoEmail = textoEmail.concat("Link para recuperacao de senha: " + urlADM + "  \n");
		// The five-minute limit stated in the mail matches the check in
		// RecuperarSenhaController.isDataValida.
		textoEmail = textoEmail.concat("O link tem validade de 5 minutos. ");
		
		mail.setSubject("RECUPERAÇÃO DE SENHA ADM.");
		mail.setText(textoEmail);

		mail.send();

	}

	public Textbox getU() {
		return u;
	}

	public void setU(Textbox u) {
		this.u = u;
	}
	
}
