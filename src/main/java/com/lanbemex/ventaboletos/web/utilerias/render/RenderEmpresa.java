/*
 * Draws a company row with id, name, a type label, RFC, CNPJ and, depending on a custom setting,
 * the equivalence id, then stores the Empresa under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renderiza uma linha na tabela de empresas.<br>
 * 
 * 
 */
public class RenderEmpresa implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Empresa empresa = (Empresa) o;
		Listcell lc = new Listcell(empresa.getEmpresaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(empresa.getNombempresa());
		lc.setParent(lstm);
		
		Short tipo = empresa.getIndTipo();
		
		// Boxed constants so equals compares like with like against the Short from getIndTipo.
		Short tipoUno = (short) 1;
		Short tipoDos = (short) 2;
		Short tipoTres = (short) 3;
		Short tipoCuatro = (short) 4;
		
		// Types 1 to 4 map to the labels editarEmpresaController.IndTipo.1 through .4; a null type
		// uses the label looked up with an empty key.
		if (tipo != null) {
			
			if (tipo.equals(tipoUno)) {
				
				lc = new Listcell(Labels.getLabel("editarEmpresaController.IndTipo.1"));
				
			} else if (tipo.equals(tipoDos)) {
				
				lc = new Listcell(Labels.getLabel("editarEmpresaController.IndTipo.2"));
				
			} else if (tipo.equals(tipoTres)) {
				
				lc = new Listcell(Labels.getLabel("editarEmpresaController.IndTipo.3"));
				
			} else if (tipo.equals(tipoCuatro)) {
				
				lc = new Listcell(Labels.getLabel("editarEmpresaController.IndTipo.4"));
				
			}
			
		} else {
			
			lc = new Listcell(Labels.getLabel(""));
			
		}
		lc.setParent(lstm);
		
		lc = new Listcell(empresa.getRfc());
		lc.setParent(lstm);
		lc = new Listcell(empresa.getCnpj());
		lc.setParent(lstm);
		// The equivalence column is added only when MOSTRAR_EQUIVALENCIA is not enabled, so the
		// number of cells per row depends on that setting.
		if (!ApplicationProperties.getInstance().isCustomHabilitado(
				CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			lc = new Listcell(empresa.getEquivalenciaId());
			lc.setParent(lstm);
		}
		lstm.setAttribute("data", empresa);
	}

}
