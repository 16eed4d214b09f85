package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.utilerias.PasswordHelper;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Textbox;

/**
 * 
 * @Controller indica que a classe é um Bean do Spring
 * @Scope define o escopo de duração do Bean ("prototype" instancia uma nova
 *        versão ao requisitar um a cada requisição)
 * 
 */

@SuppressWarnings({ "serial", "unused" })
@Controller("visualizarSenhaInstalacaoController")
@Scope("prototype")
public class VisualizarSenhaInstalacaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private Textbox txtSenha;
	 
	private final Logger log = Logger.getLogger(VisualizarSenhaInstalacaoController.class);
	
	// Shows a freshly generated installation password as soon as the window opens. The textbox is
	// disabled so the value can only be read and copied.
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		String senhaAlpha = geraNovaSenhaInstalacao();
		txtSenha.setText(senhaAlpha);
		txtSenha.setDisabled(true);
	}
	
	// Returns an empty string when generation fails. The error is logged, and the field is then
	// shown blank instead of showing an error.
	private String geraNovaSenhaInstalacao(){
		try{
			new PasswordHelper();
			return PasswordHelper.getInstance().generateRandomPassword();
		}catch(Exception e){
			log.error("Erro ao validar senha Instalação ",e);
			return "";
		}
	}
	
	// Replaces the shown value with a new password. The textbox remains disabled.
	public void onClick$btnRefresh(Event ev) {
		String senhaAlpha = geraNovaSenhaInstalacao();
		txtSenha.setText(senhaAlpha);	
	}
}
