/*
 * Fills an equivalence row with its id, company name, external commission agent description and
 * equivalence id, and stores the EmpresaEquivalencia under "data". The company and the agent must
 * both be set, because their getters are dereferenced without null checks.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EmpresaEquivalencia;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renderiza uma linha na tabela de configurações.<br>
 * 
 */
public class RenderEmpresaEquivalencia implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		EmpresaEquivalencia empresaEquivalencia = (EmpresaEquivalencia) o;
		Listcell lc = new Listcell(empresaEquivalencia.getEmpresaequivalenciaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(empresaEquivalencia.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lc = new Listcell(empresaEquivalencia.getComisionistaExterno().getDesccomisionista());
		lc.setParent(lstm);
		
		lc = new Listcell(empresaEquivalencia.getEquivalenciaId());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", empresaEquivalencia);
		
	}

}
