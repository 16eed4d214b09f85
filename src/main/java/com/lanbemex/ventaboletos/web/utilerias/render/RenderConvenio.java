/*
 * Renders one listbox row per Convenio with eight cells: a blank first cell, the id, and an Ativo
 * or Inativo status from obterStatus. Then come the description, the key, a folio validation
 * label, a price-printing label and the joined company names. The Convenio is kept on the row
 * under the data attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Convenio;
import com.lanbemex.ventaboletos.entidad.ConvenioEmpresa;
import com.lanbemex.ventaboletos.entidad.ConvenioVigencia;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConvenio implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		
		Convenio convenio = (Convenio)o;
		
		// The first cell always carries empty text, so the values start in the second column.
		Listcell lc  = new Listcell("");
		lc.setParent(lstm);
		
		lc  = new Listcell(convenio.getConvenioId().toString());
		lc.setParent(lstm);
		
	
		lc = new Listcell(this.obterStatus(convenio) ? "Ativo" : "Inativo");
		lc.setParent(lstm);
		
		if(convenio.getDescconvenio() != null){
			lc = new Listcell(convenio.getDescconvenio());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		
		if(convenio.getCveconvenio() != null){
			lc = new Listcell(convenio.getCveconvenio());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// A null validafolio is shown the same as false, with the MSG.NO.VALIDA label.
		Boolean valida = convenio.getValidafolio();
		if(valida == null){
			lc = new Listcell(Labels.getLabel("MSG.NO.VALIDA"));
		}else if (valida){
			lc = new Listcell(Labels.getLabel("MSG.VALIDA"));
		}else{
			lc = new Listcell(Labels.getLabel("MSG.NO.VALIDA"));
		}
		lc.setParent(lstm);
		
		
		// Each of the three Convenio printing constants maps to its own label key. A null value
		// gives an empty cell.
		if(convenio.getImprimeprecio() != null){
			if (convenio.getImprimeprecio().equals(Convenio.IMPRIME_DESCONTO)){
				lc = new Listcell(Labels.getLabel("MSG.IMPRIME.DESCONTO"));
			}else if (convenio.getImprimeprecio().equals(Convenio.IMPRIME_PRECO_MENOS_DESCONTO)){
				lc = new Listcell(Labels.getLabel("MSG.IMPRIME.PRECO.MENOS.DESCONTO"));
			}else if(convenio.getImprimeprecio().equals(Convenio.IMPRIME_PRECO_TOTAL)){
				lc = new Listcell(Labels.getLabel("MSG.IMPRIME.PRECO.TOTAL"));
			}
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		List<ConvenioEmpresa> convenioEmpresaList = convenio.getConvenioEmpresaList();
		StringBuilder empresasBuilder= new StringBuilder();
		// Company names are joined with a space, a backslash and a space. Companies A and B become
		// "A \ B", and an empty list gives an empty cell.
		if (!convenioEmpresaList.isEmpty()){
			Iterator<ConvenioEmpresa> convenioEmpresaIt = convenioEmpresaList.iterator();
			
			empresasBuilder.append(convenioEmpresaIt.next().getEmpresa().getNombempresa());
			
			while(convenioEmpresaIt.hasNext())
				empresasBuilder.append(" \\ ").append(convenioEmpresaIt.next().getEmpresa().getNombempresa());
		}
		lc = new Listcell(empresasBuilder.toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", convenio);
	}

	/**
	 * Returns true when a sale end date lies after the current moment. With no vigencia periods,
	 * only fecVentaFinal counts, and a null value means false. Otherwise the loop returns true at
	 * the first period that is active and whose fecfinventa lies after now.
	 */
	public boolean obterStatus(Convenio convenio) {
		
		if(convenio.getConvenioVigenciaList() == null || convenio.getConvenioVigenciaList().isEmpty()){
			if(convenio.getFecVentaFinal() == null){
				return false;
			} 
			return convenio.getFecVentaFinal().after(new Date());
		}else {
			for(ConvenioVigencia convenioVigencia : convenio.getConvenioVigenciaList()){
				if(convenioVigencia.getActivo() && convenioVigencia.getFecfinventa() != null && convenioVigencia.getFecfinventa().after(new Date())){
					return true;
				}
			}
			return false;
		}
	}
	
}
