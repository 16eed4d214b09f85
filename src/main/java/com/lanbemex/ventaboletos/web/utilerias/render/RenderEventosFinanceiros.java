/*
 * Builds one financial-event row, first setting the VO's conferido flag from its logconferenciaId.
 * The first cell holds a checkbox only when the event requires checking, and the box reflects that
 * flag. The remaining cells show the date, folio, document number, event type, info, total, a
 * credit or debit label, status, payment forms and user. The VO is stored on the row under "data",
 * with the flag already updated.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.vo.comissao.EventosFinanceirosVO;

import java.text.SimpleDateFormat;
import java.util.Random;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEventosFinanceiros implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		EventosFinanceirosVO eventosFinanceiros = (EventosFinanceirosVO)o;
		// conferido is true only when logconferenciaId is non-null and greater than zero, so null
		// or 0 both give false.
		eventosFinanceiros.setConferido((eventosFinanceiros.getLogconferenciaId() != null) && (eventosFinanceiros.getLogconferenciaId() > 0));
		
		// A random int with its minus sign removed serves as text for the checkbox id.
		Random gerador = new Random();
		String id = gerador.nextInt()+"";
		id = id.replace("-","");
		
		Listcell lc = new Listcell();
		// When neither flag is set, the first cell stays empty but is still added, which keeps the
		// columns aligned.
		if(eventosFinanceiros.getExigeConferenciaAba() || eventosFinanceiros.isExigeConferencia()){
			Checkbox chk = new Checkbox();
			chk.setId(eventosFinanceiros.getEventoextraId() + "_" + eventosFinanceiros.getComempformapagoId() != null ? "_" + eventosFinanceiros.getComempformapagoId() + id : id);
			chk.setChecked(eventosFinanceiros.isConferido());
			chk.setParent(lc);	
		}
		lc.setParent(lstm);
		
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		
		// The date shown is the datamovimento of the linked conferencia, in dd/MM/yyyy.
		lc = new Listcell(formato.format(eventosFinanceiros.getConferencia().getDatamovimento()));
		lc.setParent(lstm);
		
		lc = new Listcell(eventosFinanceiros.getNumFolioSistema());
		lc.setParent(lstm);
		
		lc = new Listcell(eventosFinanceiros.getNumdocumento());
		lc.setParent(lstm);
		
		lc = new Listcell(eventosFinanceiros.getDesctipoevento());
		lc.setParent(lstm);
		
		lc = new Listcell(eventosFinanceiros.getDescinfo());
		lc.setParent(lstm);
		
		// The total is formatted by BigDecimalUtil using the locale from LocaleUtil.
		lc = new Listcell(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(eventosFinanceiros.getTotal(), LocaleUtil.getLocale()));
		lc.setParent(lstm);
		
		// isCredito picks between the credit and the debit label key, and ZK Labels resolves the
		// key to display text.
		lc = new Listcell(eventosFinanceiros.isCredito() ? Labels.getLabel("conferenciaController.lbCredito.value") : Labels.getLabel("conferenciaController.lbDebito.value"));
		lc.setParent(lstm);
		
		lc = new Listcell(eventosFinanceiros.getStatusDescricao());
		lc.setParent(lstm);
		
		lc = new Listcell(eventosFinanceiros.getDescFormapagos());
		lc.setParent(lstm);
		
		lc = new Listcell(eventosFinanceiros.getNombusuario());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", eventosFinanceiros);
	}
	
}
