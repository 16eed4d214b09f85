/*
 * Shows a TarefaGeracaoCorridaVO as a row with a status icon, the task text and its status text,
 * then attaches the object under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.esquemaoperacional.TarefaGeracaoCorridaVO;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTarefaGeracaoCorridaVO implements ListitemRenderer {

	public RenderTarefaGeracaoCorridaVO() {
		
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		TarefaGeracaoCorridaVO tarefa = (TarefaGeracaoCorridaVO) o;
		
		// Code "OK" gets the check icon, "ERRO" gets the close icon, and any other code leaves an
		// empty cell with no image. equals is called on the code, so the code must not be null.
		Listcell lc = new Listcell();
		if(tarefa.getCodStatus().equals("OK"))
			lc.setImage("/gui/img/check_icon.png");
		else if(tarefa.getCodStatus().equals("ERRO"))
			lc.setImage("/gui/img/close_icon.png");
		
		lc.setParent(lstm);
		
		lc = new Listcell(tarefa.getTarefa());
		lc.setParent(lstm);
		
		lc = new Listcell(tarefa.getStatus());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", tarefa);
		
	}
	
}
