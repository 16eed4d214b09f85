/*
 * Shows trip-generation tasks in two lists, successes and errors, inside a window opened with
 * arguments. After the superclass wiring, doAfterCompose reads both lists from the execution
 * arguments, replaces a missing one with an empty list, and binds each to its listbox through a
 * RenderTarefaGeracaoCorridaVO renderer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.TarefaGeracaoCorridaVO;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarefaGeracaoCorridaVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Button;

@SuppressWarnings("rawtypes")
@Controller("logGeracaoCorridaViaConfServicosController")
@Scope("prototype")
public class LogGeracaoCorridaViaConfServicosController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	private MyListbox tarefasList;
	private MyListbox errosList;
	private Button btnFechar;
	private Empresa empresa;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Called first so the listboxes are wired before they are configured below.
		super.doAfterCompose(comp);
		
		tarefasList.setItemRenderer(new RenderTarefaGeracaoCorridaVO());
		// The key must match exactly what the opener passes; an absent argument becomes an empty
		// list, so the listbox shows nothing instead of failing.
		List<TarefaGeracaoCorridaVO> tarefaSucessoList =  (List<TarefaGeracaoCorridaVO>) Executions.getCurrent().getArg().get("tarfaSucesso");
		if (tarefaSucessoList == null)
			tarefaSucessoList = new ArrayList<>();
		tarefasList.setData(tarefaSucessoList);	
		
		errosList.setItemRenderer(new RenderTarefaGeracaoCorridaVO());
		// Read as a raw List, hence the class-level rawtypes suppression.
		List<TarefaGeracaoCorridaVO> tarefaErroList = (List) Executions.getCurrent().getArg().get("tarefaErros");
		if (tarefaErroList == null)
			tarefaErroList = new ArrayList<>();

		errosList.setData(tarefaErroList);
		
	}

	public MyListbox getTarefasList() {
		return tarefasList;
	}

	public void setTarefasList(MyListbox tarefasList) {
		this.tarefasList = tarefasList;
	}

	public MyListbox getErrosList() {
		return errosList;
	}

	public void setErrosList(MyListbox errosList) {
		this.errosList = errosList;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Button getBtnFechar() {
		return btnFechar;
	}

	public void setBtnFechar(Button btnFechar) {
		this.btnFechar = btnFechar;
	}

}
