/*
 * Reports whether the script named by the request parameter "script" has already been executed, by
 * asking the injected FlywayUtilService once the page is composed and writing either "Script
 * Executado no Banco" or "Pendente" into lblRetorno.
 */
package com.lanbemex.ventaboletos.web.gui.controladores;

import com.lanbemex.ventaboletos.service.FlywayUtilService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Label;

@Controller("scriptExecutadoController")
@Scope("prototype")
public class ScriptExecutadoController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private FlywayUtilService flywayService;
	private Label lblRetorno;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The superclass call runs first because lblRetorno is used only after it, when the
		// composer has attached it to the page's label.
		super.doAfterCompose(comp);
		String script = Executions.getCurrent().getParameter("script");
		if(flywayService.isExisteScriptExecutado(script)){
			lblRetorno.setValue("Script Executado no Banco");
		}else{
			lblRetorno.setValue("Pendente");
		}
	}

}
