/*
 * Renders one boleto closing per listbox row: company and point of sale reached through the linked
 * account closing, nossonumero, document and due dates, amount as Brazilian currency, and yes/no
 * text for the remittance and print state.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.FechamentoBoleto;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderFechamentoBoleto implements ListitemRenderer {

	/**
	 * Shared by every row; the pt-BR currency format shows 1234.5 as "R$ 1.234,50".
	 */
	NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("pt","BR"));
	
	@Override
	public void render(Listitem item, Object data) throws Exception {
		FechamentoBoleto fechamentoBoleto = (FechamentoBoleto) data;
		
		Listcell lc = new Listcell();
		lc = new Listcell(fechamentoBoleto.getFechamentoCntcorrente().getEmpresa().getNombempresa());
		lc.setParent(item);
		lc = new Listcell(fechamentoBoleto.getFechamentoCntcorrente().getPuntoventa().getNombpuntoventa());
		lc.setParent(item);
		lc = new Listcell(fechamentoBoleto.getNossonumero());
		lc.setParent(item);
		lc = new Listcell(new SimpleDateFormat("dd/MM/yyyy").format(fechamentoBoleto.getFecdocumento()));
		lc.setParent(item);
		lc = new Listcell(new SimpleDateFormat("dd/MM/yyyy").format(fechamentoBoleto.getFecvencimento()));
		lc.setParent(item);
		// The amount is turned into a double before formatting.
		lc = new Listcell(numberFormat.format(fechamentoBoleto.getValordocumento().doubleValue()));
		lc.setParent(item);
		// Any non-null remessa id shows "Sim", otherwise "Não".
		String remessa = fechamentoBoleto.getRemessaId() != null ? "Sim" : "N\u00e3o";
		lc = new Listcell(remessa);
		lc.setParent(item);
		// Only the exact status "I" shows "Impresso"; null or any other code shows "Não Impresso".
		String status = fechamentoBoleto.getStatus() != null && fechamentoBoleto.getStatus().equals("I") ? "Impresso" : "N\u00e3o Impresso";
		lc = new Listcell(status);
		lc.setParent(item);

		item.setAttribute("data", fechamentoBoleto);
	}	
}
