/*
 * Renders an active EstacionSitef as a row of terminal settings. The row holds the integration
 * type, company name, CNPJ, company number, branch number, PDV number, config password and server
 * IP. Two more cells, serial number and description, are added only for ADYEN and CREDIBANCO. The
 * entity is set as the item's value.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EstacionSitef;
import com.lanbemex.ventaboletos.enums.TipoIntegracaoTEF;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class EstacionSitefRender implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		EstacionSitef es = (EstacionSitef) o;
		
		// An inactive station returns before any cell or value is set.
		if (!es.getActivo())
			return;

		// A station with no integration type is shown as SITEF.
		Listcell lc = new Listcell(es.getTipoIntegracao() != null ? es.getTipoIntegracao().toString() : TipoIntegracaoTEF.SITEF.toString());
		lc.setParent(lstm);
		
		lc = new Listcell(es.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		// A blank CNPJ shows as an empty cell, as do the null numeric fields below.
		lc = new Listcell(StringUtils.isNotBlank(es.getCnpj())?es.getCnpj().toString():"");
		lc.setParent(lstm);
		
		lc = new Listcell(es.getNumempresa()!=null?es.getNumempresa().toString():"");
		lc.setParent(lstm);
		
		lc = new Listcell(es.getNumfilial()!=null?es.getNumfilial().toString():"");
		lc.setParent(lstm);
		
		lc = new Listcell(es.getNumpdv()!=null?es.getNumpdv().toString():"");
		lc.setParent(lstm);		
		
		lc = new Listcell(es.getSenhaConfig()!=null?es.getSenhaConfig().toString():"");
		lc.setParent(lstm);
		
		lc = new Listcell(es.getIpServidor());
		lc.setParent(lstm);
		
		// Only ADYEN and CREDIBANCO get the serial-number cell, so those rows have ten cells and
		// all others have eight.
		if (es.getTipoIntegracao() != null && (es.getTipoIntegracao().equals(TipoIntegracaoTEF.ADYEN) || es.getTipoIntegracao().equals(TipoIntegracaoTEF.CREDIBANCO))){
			lc = new Listcell(es.getNumeroDeSerie());
			lc.setParent(lstm);	
		}
		
		// This is the same condition as above, so the description cell always follows the
		// serial-number cell.
		if (es.getTipoIntegracao() != null && (es.getTipoIntegracao().equals(TipoIntegracaoTEF.ADYEN) || es.getTipoIntegracao().equals(TipoIntegracaoTEF.CREDIBANCO))){
			lc = new Listcell(es.getDescricao());
			lc.setParent(lstm);	
		}
		
		lstm.setValue(es);

	}

}
