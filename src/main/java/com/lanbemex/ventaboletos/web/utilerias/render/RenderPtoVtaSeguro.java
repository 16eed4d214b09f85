/*
 * Shows a point-of-sale insurance setup as one row: the company name followed by thirteen yes/no
 * flags, each turned into localized text by getValue.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPtoVtaSeguro implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PtoVtaSeguro pto = (PtoVtaSeguro)o;
		
		//0
		Listcell lc = new Listcell(pto.getEmpresa().getNombempresa());
		// The company is read without a null check, so every entry must have one.
		lc.setParent(lstm);
		
		//01
		lc = new Listcell(getValue(pto.getIndVendeSegOpcional()));
		lc.setParent(lstm);
		
		//02
		lc = new Listcell(getValue(pto.getIndEstanSegOpcional()));
		lc.setParent(lstm);
		
		//03
		lc = new Listcell(getValue(pto.getIndVendeSegTabela()));
		lc.setParent(lstm);
		
		//04
		lc = new Listcell(getValue(pto.getIndEstanSegTabela()));
		lc.setParent(lstm);
		
		//05
		lc = new Listcell(getValue(pto.getIndEstanTasaEmbarque()));
		lc.setParent(lstm);
		
		//06
		lc = new Listcell(getValue(pto.getIndPermisoTasaEmbarque()));
		lc.setParent(lstm);
		
		//07
		lc = new Listcell(getValue(pto.getIndPermisoTasaEmbarqueVtaManual()));
		lc.setParent(lstm);
		
		//08
		lc = new Listcell(getValue(pto.getIndPermisoTasaEmbarqueVtaAgencia()));
		lc.setParent(lstm);
		
		//09
		lc = new Listcell(getValue(pto.getIndVendeSeguroOpcEmbarcada()));
		lc.setParent(lstm);
		
		//10
		lc = new Listcell(getValue(pto.getIndVendeSeguroTabelaEmbarcada()));
		lc.setParent(lstm);
		
		//11
		lc = new Listcell(getValue(pto.getIndTaxaEmbarqueEmbarcada()));
		lc.setParent(lstm);
		
		//12
		lc = new Listcell(getValue(pto.getIndVendeAsistenciaDeViaje()));
		lc.setParent(lstm);
		
		//13
		lc = new Listcell(getValue(pto.getIndEstanAsistenciaDeViaje()));
		lc.setParent(lstm);
		
		//Adiciona em um atributo donde est√° sendo guardado toda la info.
		lstm.setAttribute("data", pto);
	}
	
	/**
	 * Both null and false give the MSG.NO label and only Boolean.TRUE gives MSG.SI, so an unset
	 * flag reads as no.
	 */
	private String getValue(Boolean bol) {
		return Boolean.TRUE.equals(bol) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO");
	}

}
