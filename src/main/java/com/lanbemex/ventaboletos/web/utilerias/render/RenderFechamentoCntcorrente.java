/*
 * Renders one account-closing summary per row, led by a checkbox. Every checkbox gets the single
 * listener passed to the constructor and carries the row's VO under "data", so that listener can
 * tell which row was checked. The remaining cells show company, point of sale, the closing and
 * posting dates as given, the total as pt-BR currency, the id and the integration flag.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.integracao.FechamentoCntCorrenteVO;

import java.text.NumberFormat;
import java.util.Locale;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderFechamentoCntcorrente implements ListitemRenderer {

	NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("pt","BR"));
	/**
	 * Supplied by the caller and shared by the checkboxes of all rows.
	 */
	private EventListener listenerGenerico;

	public RenderFechamentoCntcorrente(EventListener uniqueCheckListener) {
		listenerGenerico = uniqueCheckListener;
	}

	@Override
	public void render(Listitem item, Object data) throws Exception {
		FechamentoCntCorrenteVO fechamentoCntcorrente = (FechamentoCntCorrenteVO) data;
		
		Listcell lc = new Listcell();
		Checkbox chk = new Checkbox();
		// The closing id becomes the checkbox id, and ZK requires ids to be unique within an ID
		// space, so each row must carry a different id.
		chk.setId(fechamentoCntcorrente.getFechamentocntcorrenteId().toString());
		// Lets the shared onCheck listener get the row's VO from the event target.
		chk.setAttribute("data", data);
		chk.addEventListener("onCheck", listenerGenerico);
		lc = new Listcell();
		chk.setParent(lc);
		lc.setParent(item);
		lc = new Listcell(fechamentoCntcorrente.getNombEmpresa());
		lc.setParent(item);
		lc = new Listcell(fechamentoCntcorrente.getNombpuntoventa());
		lc.setParent(item);
		// Both dates arrive from the VO already as text and are shown unchanged.
		lc = new Listcell(fechamentoCntcorrente.getFecfechamento());
		lc.setParent(item);
		lc = new Listcell(fechamentoCntcorrente.getFeclancamento());
		lc.setParent(item);
		lc = new Listcell(numberFormat.format(fechamentoCntcorrente.getTotal()));
		lc.setParent(item);
		lc = new Listcell(fechamentoCntcorrente.getFechamentocntcorrenteId().toString());
		lc.setParent(item);
		// The flag is shown through its own toString.
		lc = new Listcell(fechamentoCntcorrente.getIntegradoSap().toString());
		lc.setParent(item);
		
		item.setAttribute("data", fechamentoCntcorrente);
	}
}
