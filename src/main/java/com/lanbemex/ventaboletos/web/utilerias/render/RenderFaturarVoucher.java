/*
 * Renders one voucher per listbox row for invoicing: ids, contract, expiry and cut-off dates,
 * invoice number, two amounts, origin and destination. While the voucher has no invoice number,
 * the invoice and cut-off cells are inputs whose listeners write straight into the same Voucher
 * object, so edits live in the objects the list holds and nothing is saved here.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import org.zkoss.lang.Strings;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderFaturarVoucher implements ListitemRenderer {
	
	@Override
	public void render(Listitem item, Object data) throws Exception {
		final Voucher voucher = (Voucher) data;
		// Both formatters are built per row; getInstance gives the default locale's plain number
		// format, with no currency symbol.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		NumberFormat currencyFormat = NumberFormat.getInstance();
		Listcell lc = new Listcell(voucher.getVoucherId().toString());
		lc.setParent(item);
		lc = new Listcell(voucher.getNumBono().toString());
		lc.setParent(item);
		lc = new Listcell(voucher.getContrato().getNumContrato());
		lc.setParent(item);
		
		if(voucher.getDataValidade() != null){
			lc = new Listcell(dateFormat.format(voucher.getDataValidade()));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(item);
		
		// Blank covers null, empty or whitespace-only text, and this check and the one below run
		// only at render time, so typing an invoice number does not make the cells read-only until
		// the row is rendered again.
		if(Strings.isBlank(voucher.getNumFatura())) {
			lc = new Listcell();
			final MyTextbox txtFatura = new MyTextbox();
			txtFatura.setWidth("100px;");
			txtFatura.addEventListener("onChange", new EventListener() {
				@Override
				public void onEvent(Event event) throws Exception {
					// onChange fires when the box loses focus after its text changed, and the new
					// text is copied into the voucher.
					voucher.setNumFatura(txtFatura.getValue());
				}
			});
			lc.appendChild(txtFatura);
		} else {
			lc = new Listcell(voucher.getNumFatura());
		}
		lc.setParent(item);
		
		if(Strings.isBlank(voucher.getNumFatura())) {
			lc = new Listcell();
			final Datebox datCorte = new Datebox();
			datCorte.setWidth("100px;");
			// Each time the box loses focus its current value, null if empty, is copied into the
			// voucher.
			datCorte.addEventListener("onBlur", new EventListener() {
				@Override
				public void onEvent(Event event) throws Exception {
					voucher.setDataCorte(datCorte.getValue());
				}
			});
			lc.appendChild(datCorte);
		} else {
			// Rows that already have an invoice number show the stored cut-off date as dd/MM/yyyy.
			lc = new Listcell(dateFormat.format(voucher.getDataCorte()));
		}
		lc.setParent(item);

		if(voucher.getValorLicitado() != null){
			lc = new Listcell(currencyFormat.format(voucher.getValorLicitado()));	
		}else{
			lc = new Listcell("");
		}
		lc.setParent(item);
		
		if(voucher.getValorLegalizado() != null){
			lc = new Listcell(currencyFormat.format(voucher.getValorLegalizado()));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(item);
		
		lc = new Listcell(voucher.getOrigem().getDescparada());
		lc.setParent(item);
		lc = new Listcell(voucher.getDestino().getDescparada());
		lc.setParent(item);
		
		// Stored so screen code can get the Voucher back from the item.
		item.setAttribute("data", voucher);
	}

}
